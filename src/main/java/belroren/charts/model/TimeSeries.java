package belroren.charts.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * A series that contains {@link TimePoint}'s points
 */
public interface TimeSeries extends Series {

    public Collection<TimePoint> getTimePoints();

    /**
     * Build a TimeSeries object. A TimeSeries must have a color, title (mostly for human readability), and a
     * series of DataPoints.
     */
    public final static class Builder extends AbstractBuilder<TimeSeries> {

        /**
         * Held in their natural ordering. A point that compares equal to one already held is
         * dropped by TreeSet.add without any error.
         */
        private TreeSet<TimePoint> points;

        private String title;

        private int color;

        public Builder() {
            this.points = new TreeSet<TimePoint>();
            this.title = "";
            this.color = 0;
        }


        /**
         * Sets the title attribute of the Builder object
         *
         * @param title The new title value. should be human readable and describe the data set physically
         * @return This instance of TimeSeries.Builder with the title attribute set.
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
         * @param color The new color value.
         * @return This instance of TimeSeries.Builder with the color attribute set.
         */
        public Builder withColor(int color) {
            this.color = color;
            return this;
        }


        /**
         * Adds a TimePoint to the Builder object.
         *
         * @param timePoint The point to add. See {@link TimePoint.Builder}
         * @return This instance of TimeSeries.Builder with the point added.
         */
        public Builder addPoint(TimePoint timePoint) {
            // A single point goes through addPoints, so a null point throws NullPointerException
            // instead of being skipped.
            return addPoints(timePoint);
        }

        /**
         * Handles adding points
         *
         * @param pointsToAdd is the points to add
         */
        private void addPointsInternal(TimePoint... pointsToAdd) {
            // Null entries are skipped, and points after them are still added.
            List<TimePoint> timePointsList = Arrays.asList(pointsToAdd);
            //test these and add them to the real list if they pass. Note that addAll
            //is performed on the back of Arrays.asList and thus will handle nulls differently.
            for (TimePoint timePoint : timePointsList) {
                if (timePoint == null) {
                    continue; // keep all the successful adds if the nulls stop the chain.
                }
                this.points.add(timePoint);
            }
        }

        /**
         * Handles adding points
         *
         * @param points is the points to add
         * @return If successful, this instance of TimeSeries.Builder with the point added.
         */
        public Builder addPoints(TimePoint... points) {
            // A null or empty argument list changes nothing.
            if (points == null || points.length <= 0) {//same thing
                return this;
            }
            // Every entry is checked before any is added, so one null leaves the builder
            // unchanged. The reported position counts from 1.
            for (int x = 0; x < points.length; x++) {
                if (points[x] == null) {
                    throw new NullPointerException("Can not handle a null TimePoint at argument: " + (x + 1));
                }
            }
            addPointsInternal(points);
            return this;
        }

        @Override
        /* (non-Javadoc)
         * @see belroren.charts.model.AbstractBuilder#buildOnce()
         */
        TimeSeries buildOnce() {
            // Title, color and the ordered point set are passed to the new series.
            TimeSeriesImpl result = new TimeSeriesImpl();
            result.setTitle(this.title);
            result.setColor(this.color);
            result.setPoints(this.points);
            return result;
        }
    }

}
