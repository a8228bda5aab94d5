/*
 * Chart data for category series, with a categorical X axis and a numeric Y axis. Once setSeries
 * supplies the combined bounds, recomputeGrid fixes the X axis from 0 to one past the largest X
 * position with a step of 1, and asks GridUtils for the Y bounds, interval and format. X labels
 * come from a CategoryFormat that maps positions back to category names.
 */
package belroren.charts.model;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.Map;

final class DiscreteDataImpl extends AbstractData<DiscreteSeries> implements DiscreteData {

    private double maxX;
    private CategoryRegistry cr;
    private GridUtils.GridParameters yGridParams;

    DiscreteDataImpl(CategoryRegistry cr) {
        this.cr = cr;
    }

    @Override
    void recomputeGrid(double minXValue, double minYValue, double maxXValue, double maxYValue) {
        // The extra unit leaves one empty unit past the last position, mirroring position 0 before
        // the first: points at positions 1..3 give an axis spanning 0..4.
        maxX = maxXValue + 1;

        yGridParams = GridUtils.calculateGrids(minYValue, maxYValue, false);
    }

    @Override
    public double getXGridInterval() {
        return 1; // this is always constant
    }

    @Override
    public double getYGridInterval() {
        // yGridParams is set only by recomputeGrid, so these getters need setSeries to have run
        // first; the Builder always does this.
        return yGridParams.getGridInterval();
    }

    @Override
    public double getXAxisMin() {
        return 0.0;
    }

    @Override
    public double getXAxisMax() {
        return maxX;
    }

    @Override
    public double getYAxisMin() {
        return yGridParams.getMin();
    }

    @Override
    public double getYAxisMax() {
        return yGridParams.getMax();
    }

    @Override
    public Format getXFormat() {
        return new CategoryFormat(cr);
    }

    @Override
    public Format getYFormat() {
        return yGridParams.getFormat();
    }

    @Override
    public String toString() {
        return "DiscreteData{" +
                "series=" + getSeries() +
                ", maxXValue=" + getMaxXValue() +
                ", minXValue=" + getMinXValue() +
                ", maxYValue=" + getMaxYValue() +
                ", minYValue=" + getMinYValue() +
                '}';
    }

    class CategoryFormat extends Format {

        private Map<Integer, Category> reverseMap = new HashMap<Integer, Category>();

        CategoryFormat(CategoryRegistry cr) {
            Map<Category, Integer> cmap = cr.getCategoryPositions();
            for (Category c : cmap.keySet()) {
                reverseMap.put(cmap.get(c), c);
            }
        }

        @Override
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
            Double xd = (Double) obj;
            // The value is truncated to an int: 2.0 and 2.7 both show the category at position 2,
            // while positions with no category, such as the axis ends 0 and 4 in the
            // three-category example, print an empty string.
            Category c = reverseMap.get(xd.intValue());
            String name = "";
            if (c != null) {
                name = c.getName();
            }
            toAppendTo.append(name);
            return toAppendTo;
        }

        @Override
        public Object parseObject(String source, ParsePosition pos) {
            throw new IllegalArgumentException("Can't use this Format to parseObject");
        }
    }

}
