package belroren.charts.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * A series of numeric points.
 */
public interface NumericSeries extends Series {

    Collection<NumericPoint> getNumericPoints();

    /**
     * Build a Series object. A Series must have a color, title (mostly for human readability), and a
     * series of DataPoints.
     */
    final public static class Builder extends AbstractBuilder<NumericSeries> {

        /**
         * Held in their natural ordering. A point that compares equal to one already held is
         * dropped by TreeSet.add without any error.
         */
        private TreeSet<NumericPoint> points;
        private String title;
        private int color;


        public Builder() {
            this.points = new TreeSet<NumericPoint>();
            this.title = "";
            this.color = 0;
        }


        /**
         * Sets the title attribute of the Builder object
         *
         * @param title The new title value
         * @return This instance of NumericSeries.Builder with the title attribute set.
         */
        public Builder withTitle(String title) {
            // A null title is stored as the empty string.
            if (title == null) {
                title = "";
            }
            this.title = title;
            return this;
        }


        /**
         * Sets the color attribute of the Builder object
         *
         * @param color The integer color value.
         * @return This instance of NumericSeries.Builder with the color attribute set.
         */
        public Builder withColor(int color) {
            this.color = color;
            return this;
        }


        /**
         * Adds a NumericPoint to the Builder object.
         *
         * @param numericPoint The point to add. See {@link NumericPoint.Builder}
         * @return This instance of NumericSeries.Builder with the point added.
         */
        public Builder addPoint(NumericPoint numericPoint) {
            // A single point goes through addPoints, so a null point throws NullPointerException
            // instead of being skipped.
            return addPoints(numericPoint);
        }


        /**
         * Builds a NumericPoint from the values and adds it to the Builder object.
         *
         * @param xValue       This is the the x value of the data series
         * @param yValue       This is the y value of the data series
         * @return This instance of NumericSeries.Builder with the point added.
         */
        public Builder addPoint(double xValue, double yValue) {
            // Builds the point from raw values and goes straight to addPointsInternal, without the
            // null check in addPoints.
            addPointsInternal(new NumericPoint.Builder(xValue, yValue).build());
            return this;
        }


        @Override
        /* (non-Javadoc)
         * @see belroren.charts.model.AbstractBuilder#buildOnce()
         */
        NumericSeries buildOnce() {
            // Color, title and the ordered point set are passed to the new series.
            NumericSeriesImpl result = new NumericSeriesImpl();
            result.setTitle(this.title);
            result.setColor(this.color);
            result.setPoints(this.points);
            return result;
        }

        /**
         * Handles adding points
         *
         * @param pointsToAdd is the points to add
         */
        private void addPointsInternal(NumericPoint... pointsToAdd) {
            // Null entries are skipped, and points after them are still added.
            List<NumericPoint> numericPointsList = Arrays.asList(pointsToAdd);
            //test these and add them to the real list if they pass. Note that addAll
            //is performed on the back of Arrays.asList and thus will handle nulls differently.
            for (NumericPoint numericPoint : numericPointsList) {
                if (numericPoint == null) {
                    continue; // keep all the successful adds if the nulls stop the chain.
                }
                this.points.add(numericPoint);
            }
        }

        /**
         * Handles adding points
         *
         * @param points is the points to add
         * @return If successful, this instance of NumericSeries.Builder with the point added.
         */
        public Builder addPoints(NumericPoint... points) {
            // A null or empty argument list changes nothing.
            if (points == null || points.length <= 0) {//same thing
                return this;
            }
            // Every entry is checked before any is added, so one null leaves the builder
            // unchanged. The reported position counts from 1.
            for (int x = 0; x < points.length; x++) {
                if (points[x] == null) {
                    throw new NullPointerException("Can not handle a null NumericPoint at argument: " + (x + 1));
                }
            }
            addPointsInternal(points);
            return this;
        }
    }

}
