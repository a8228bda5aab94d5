package belroren.charts.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class models data in terms of numbers. These numbers have decimal values
 * so users must be prepared to format in such a way that the data will eventually
 * show up the way they mean it to, be it with currency, or any other numerical context.
 */
public interface NumericData extends Data {

    final public static class Builder extends AbstractBuilder<NumericData> {

        /**
         * Kept in insertion order; the same series can be added more than once.
         */
        private List<NumericSeries> numericSeries;

        public Builder() {
            this.numericSeries = new ArrayList<NumericSeries>();
        }


        /**
         * Adds series to the Builder object
         *
         * @param series The series to add
         * @return This instance of NumericData.Builder with the series added.
         */
        public Builder addSeries(NumericSeries... series) {
            // A null or empty argument list changes nothing.
            if (series == null || series.length == 0) {
                return this;
            }
            // Every entry is checked before any is added, so one null leaves the builder
            // unchanged. The reported position counts from 1.
            for (int x = 0; x < series.length; x++) {
                if (series[x] == null) {
                    throw new NullPointerException("Can not accept a null NumericSeries at argument: " + (x + 1));
                }
            }
            this.numericSeries.addAll(Arrays.asList(series));
            return this;
        }

        @Override
		/* (non-Javadoc)
		 * @see belroren.charts.model.AbstractBuilder#buildOnce()
		 */
        NumericData buildOnce() {
            NumericDataImpl result = new NumericDataImpl();
            // The series list is handed over in the order it was added.
            result.setSeries(this.numericSeries);
            return result;

        }

    }


}
