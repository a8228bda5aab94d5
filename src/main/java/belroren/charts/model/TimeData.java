package belroren.charts.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class can be used as a model what maps to timelines. The data
 * can be grouped into different series, each of which can be
 * associated with a distinct title (eg. Cats, Dogs, etc.) and color
 * (eg. Blue, Red, etc.)
 */

public interface TimeData extends Data {


    final static public class Builder extends AbstractBuilder<TimeData> {

        /**
         * Kept in insertion order; the same series can be added more than once.
         */
        private List<TimeSeries> timeSeries;


        public Builder() {
            this.timeSeries = new ArrayList<TimeSeries>();
        }


        /**
         * Adds series to the Builder object. These should be unique!
         *
         * @param series The series to add
         * @return This instance of TimeData.Builder with the series added.
         */
        public Builder addSeries(TimeSeries... series) {
            // A null or empty argument list changes nothing.
            if (series == null || series.length == 0) {
                return this;
            }
            // Every entry is checked before any is added, so one null leaves the builder
            // unchanged. The reported position counts from 1.
            for (int x = 0; x < series.length; x++) {
                if (series[x] == null) {
                    throw new NullPointerException("Can not accept a null TimeSeries at argument: " + (x + 1));
                }
            }
            this.timeSeries.addAll(Arrays.asList(series));
            return this;
        }

        @Override
        /* (non-Javadoc)
         * @see belroren.charts.model.AbstractBuilder#buildOnce()
         */
        TimeData buildOnce() {
            TimeDataImpl result = new TimeDataImpl();
            // The series list is handed over in the order it was added.
            result.setSeries(this.timeSeries);
            return result;

        }


    }


}
