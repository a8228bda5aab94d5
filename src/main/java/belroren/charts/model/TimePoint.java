package belroren.charts.model;

import java.util.Date;

/**
 * Defines an interface to access the content within a data point with a time coordinate
 */
public interface TimePoint extends Point {

    /**
     * Gets the time represented by the x values on the time series
     *
     * @return The time attribute of the TimePoint object as a long in millis, the return value of {@link java.util.Date}.getTime().
     */
    public long getTimeInMillis();

    /**
     * Abstraction for building a time point.
     */
    public static class Builder extends AbstractBuilder<TimePoint> {

        private long timeInMillis;

        private double x;

        private double y;

        /**
         * x holds the same instant as a double for plotting, while timeInMillis keeps the exact
         * long value.
         */
        public Builder(long at, double y) {
            this.timeInMillis = at;
            this.x = Long.valueOf(at).doubleValue();
            this.y = y;
        }

        /**
         * A null Date throws NullPointerException at getTime().
         */
        public Builder(Date at, double y) {
            this(at.getTime(), y);
        }

        @Override
        TimePoint buildOnce() {
            // The NumericPoint only carries x and y into TimePointImpl, which copies them.
            return new TimePointImpl(
                    new NumericPoint.Builder(x, y).build(),
                    timeInMillis);
        }


    }
}
