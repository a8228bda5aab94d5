/*
 * Category-based chart data, built through its Builder from a registry and series.
 */
package belroren.charts.model;

import java.util.ArrayList;
import java.util.List;

public interface DiscreteData extends Data {


    public final static class Builder extends AbstractBuilder<DiscreteData> {

        private List<DiscreteSeries> discreteSerieses;
        private CategoryRegistry cr;

        /**
         * The registry is required up front because the built data uses it to turn X positions
         * back into category names.
         */
        public Builder(CategoryRegistry cr) {
            if (cr == null) {
                throw new NullPointerException("Can not operate with null CategoryRegistry");
            }
            this.cr = cr;
            discreteSerieses = new ArrayList<DiscreteSeries>();
        }

        public Builder addSeries(DiscreteSeries ds) {
            if (ds == null) {
                throw new NullPointerException("Can not accept a null DiscreteSeries");
            }
            this.discreteSerieses.add(ds);
            return this;
        }

        @Override
        DiscreteData buildOnce() {
            DiscreteDataImpl result = new DiscreteDataImpl(cr);
            // setSeries hands over the builder's own list and triggers range and grid computation,
            // so the result is ready to read.
            result.setSeries(discreteSerieses);

            return result;
        }
    }

}
