package belroren.charts.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

/**
 * Similar functionality to {@link NumericSeries}, without support for scaling.
 */
public interface DiscreteSeries extends Series {

    Collection<DiscretePoint> getDiscretePoints();

    /**
     * Builds a DiscreteSeries. A DiscreteSeries has a title, a color, and a series of DiscretePoints.
     * Create shared series will require multiple builders that share the same CategoryRegistry, because
     * Category uniqueness may not be enforced otherwise. All DiscreteSeries that are in a single DiscreteData
     * will gain from sharing a CategoryRegistry.
     */
    public final static class Builder extends AbstractBuilder<DiscreteSeries> {


        /**
         * Handed to every DiscretePoint.Builder made by addPoint(Category, double), so points from
         * builders sharing one registry draw on the same Category set.
         */
        private CategoryRegistry cr;

        //use a points tree set to get comparable functionality.
        private TreeSet<DiscretePoint> points;

        private String title;

        private int color;

        //Track this for other screening
        private HashSet<Category> categoriesInSeries;

        /**
         * Title starts empty and color starts at 0 until the with-methods replace them. The
         * registry is stored as given, without a null check.
         */
        public Builder(CategoryRegistry cr) {
            this.cr = cr;
            this.points = new TreeSet<DiscretePoint>();
            this.title = "";
            this.color = 0;
            this.categoriesInSeries = new HashSet<Category>();
        }


        /**
         * Sets the title attribute of the Builder object
         *
         * @param title The new title value
         * @return This instance of DiscreteSeries.Builder with the title attribute set.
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
         * @param color The new color value
         * @return This instance of DiscreteSeries.Builder with the color attribute set.
         */
        public Builder withColor(int color) {
            this.color = color;
            return this;
        }


        /**
         * For the DiscreteSeries Builder. Note that there can be no more than 1 DiscretePoint
         * supplied for any Category added to this DiscreteSeries. If your data doesn't support
         * this, you must use multiple series in your {@link DiscreteData} object.
         *
         * @param category      is the category associated with this point.
         * @param yValue        is the y value for this point.
         * @return If succesful, this instance of DiscreteSeries.Builder with the point added.
         */
        public Builder addPoint(Category category, double yValue) {
            // Checked here so the caller gets a clear message before any point is built.
            if (category == null) {
                throw new NullPointerException("Null category supplied");
            }
            addPointsInternal(new DiscretePoint.Builder(this.cr).withCategory(category).withValue(yValue).build());
            return this;
        }

        /**
         * Allows the passing of a discrete point that was already built. This way, the same points
         * can be reused between series, data objects, etc.
         *
         * @param point    This is the point to add. See {@link DiscretePoint.Builder}
         * @return If successful, this instance of DiscreteSeries.Builder with the point added.
         */
        public Builder addPoint(DiscretePoint point) {
            // A single point goes through addPoints, so a null point throws NullPointerException
            // instead of being skipped.
            return addPoints(point);
        }


        /**
         * Handles adding points
         *
         * @param pointsToAdd is the points to add
         */
        private void addPointsInternal(DiscretePoint... pointsToAdd) {
            // Points are checked one at a time, in argument order. If a category repeats, the
            // exception leaves earlier points in this call added and the failing point and later
            // ones out. Null entries are skipped.
            List<DiscretePoint> pointsList = Arrays.asList(pointsToAdd);
            //test these and add them to the real list if they pass. Note that addAll
            //is performed on the back of Arrays.asList and thus will handle nulls differently.
            for (DiscretePoint point : pointsList) {
                if (point == null) {
                    continue; // keep all the successful adds if the nulls stop the chain.
                }
                Category catToTest = point.getCategory();
                //fast check to see if the category is already present
                if (categoriesInSeries.contains(catToTest)) {
                    throw new IllegalArgumentException(
                            "This series already has a DiscretePoint for the supplied Category in point: ("
                            + catToTest.getName() + "," + point.getY() + ")");
                }
                // The category is recorded first. TreeSet.add orders points by their natural
                // ordering and drops any point that compares equal to one already held.
                categoriesInSeries.add(catToTest);
                points.add(point);
            }
        }

        /**
         * Handles adding points
         *
         * @param points is the points to add
         * @return If successful, this instance of DiscreteSeries.Builder with the point added.
         */
        public Builder addPoints(DiscretePoint... points) {
            // A null or empty argument list changes nothing.
            if (points == null || points.length <= 0) {//same thing
                return this;
            }
            // Every entry is checked before any is added, so one null leaves the builder
            // unchanged. The reported position counts from 1.
            for (int x = 0; x < points.length; x++) {
                if (points[x] == null) {
                    throw new NullPointerException("Can not handle a null point at argument: " + (x + 1));
                }
            }
            addPointsInternal(points);
            return this;
        }

        @Override
        /* (non-Javadoc)
         * @see belroren.charts.model.AbstractBuilder#buildOnce()
         */
        DiscreteSeries buildOnce() {
            // The category tracking set stays with the builder; only color, title and points reach
            // the series.
            DiscreteSeriesImpl result = new DiscreteSeriesImpl();
            result.setColor(this.color);
            result.setTitle(this.title);
            result.setPoints(this.points);
            return result;
        }

    }

}
