/*
 * Base for chart data holding a list of series. setSeries stores the list and folds every series'
 * min and max X and Y into combined bounds. It then hands those bounds to recomputeGrid so the
 * subclass can derive axis limits and grid spacing.
 */
package belroren.charts.model;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractData<S extends Series> implements Data {

    private List<S> series;
    /**
     * Start values are the opposite extremes so the first series always replaces them; with an
     * empty series list they stay as they are and reach recomputeGrid unchanged.
     */
    private transient double maxXValue = -Double.MAX_VALUE;
    private transient double minXValue = Double.MAX_VALUE;
    private transient double maxYValue = -Double.MAX_VALUE;
    private transient double minYValue = Double.MAX_VALUE;

    @Override
    public List<Series> getSeries() {
        List<Series> copy = new ArrayList<Series>();
        copy.addAll(series);
        return copy;
    }

    void setSeries(List<S> series) {
        this.series = series;
        calculateRange();
    }

    @Override
    public double getMinXValue() {
        return minXValue;
    }

    @Override
    public double getMaxYValue() {
        return maxYValue;
    }

    @Override
    public double getMinYValue() {
        return minYValue;
    }

    @Override
    public double getMaxXValue() {
        return maxXValue;
    }

    /**
     * For example, series with Y ranges -20..25 and 22..30 give minYValue -20 and maxYValue 30.
     */
    private void calculateRange() {
        for (S singleSeries : series) {
            if (singleSeries.getMaxXValue() > maxXValue) {
                maxXValue = singleSeries.getMaxXValue();
            }
            if (singleSeries.getMinXValue() < minXValue) {
                minXValue = singleSeries.getMinXValue();
            }
            if (singleSeries.getMaxYValue() > maxYValue) {
                maxYValue = singleSeries.getMaxYValue();
            }
            if (singleSeries.getMinYValue() < minYValue) {
                minYValue = singleSeries.getMinYValue();
            }
        }
        recomputeGrid(minXValue, minYValue, maxXValue, maxYValue);
    }

    abstract void recomputeGrid(double minXValue, double minYValue, double maxXValue, double maxYValue);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractData)) return false;

        AbstractData that = (AbstractData) o;

        List oSeries = that.getSeries();
        // Equality and hash depend only on the series lists in order; the cached bounds are not
        // compared.
        if (series != null ? !series.equals(oSeries) : oSeries != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return series != null ? series.hashCode() : 0;
    }

}
