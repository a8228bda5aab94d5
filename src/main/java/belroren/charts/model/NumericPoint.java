package belroren.charts.model;

/**
 * Defines an interface to access the content within a data point with the x and y coordinates. This starts out as an unscaled class, meaning that the "scale" should not be applied to graph specific functions like determining the length of a stroke. Rather, use the converted value elsewhere.
 */
public interface NumericPoint extends Point {

    /**
     * Abstraction for building a data point.
     */
    public static class Builder extends AbstractBuilder<NumericPoint> {

        double x;

        double y;

        /**
         * Coordinates are stored exactly as given, with no range check.
         */
        public Builder(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        NumericPoint buildOnce() {
            // Every build gets a new NumericPointImpl carrying x and y unchanged.
            return new NumericPointImpl(x, y);
        }
    }
}
