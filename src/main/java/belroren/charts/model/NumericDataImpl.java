package belroren.charts.model;

import java.text.Format;

/**
 * Custom type that handles Numeric data, see also {@link belroren.charts.model.NumericPoint.Builder} ,
 * {@link belroren.charts.model.NumericSeries.Builder}.
 */
final class NumericDataImpl extends AbstractData<NumericSeries> implements NumericData {

    private GridUtils.GridParameters xGridParams;

    private GridUtils.GridParameters yGridParams;


    /**
     * Argument order is minX, minY, maxX, maxY, not the x pair first. Both axes get numeric
     * formats. Until this runs, the grid fields are null and every getter below throws
     * NullPointerException.
     */
    void recomputeGrid(double minXValue, double minYValue, double maxXValue, double maxYValue) {
        this.xGridParams = GridUtils.calculateGrids(minXValue, maxXValue, false);
        this.yGridParams = GridUtils.calculateGrids(minYValue, maxYValue, false);
    }

    /**
     * Gets the xGridInterval attribute of the NumericData object
     *
     * @return The xGridInterval value
     */
    public double getXGridInterval() {
        // Spacing in x data units, from the grid computed in recomputeGrid.
        return this.xGridParams.getGridInterval();
    }


    /**
     * Gets the yGridInterval attribute of the NumericData object
     *
     * @return The yGridInterval value
     */
    public double getYGridInterval() {
        return this.yGridParams.getGridInterval();
    }


    /**
     * Gets the xAxisMin attribute of the NumericData object
     *
     * @return The xAxisMin value
     */
    public double getXAxisMin() {
        return this.xGridParams.getMin();
    }


    /**
     * Gets the xAxisMax attribute of the NumericData object
     *
     * @return The xAxisMax value
     */
    public double getXAxisMax() {
        return this.xGridParams.getMax();
    }


    /**
     * Gets the yAxisMin attribute of the NumericData object
     *
     * @return The yAxisMin value
     */
    public double getYAxisMin() {
        return this.yGridParams.getMin();
    }


    /**
     * Gets the yAxisMax attribute of the NumericData object
     *
     * @return The yAxisMax value
     */
    public double getYAxisMax() {
        return this.yGridParams.getMax();
    }

    public Format getXFormat() {
        return this.xGridParams.getFormat();
    }

    public Format getYFormat() {
        return this.yGridParams.getFormat();
    }


    @Override
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Reports the raw data extents, not the snapped grid bounds from recomputeGrid.
        final StringBuilder sb = new StringBuilder();
        sb.append("NumericData");
        sb.append("{series=").append(getSeries());
        sb.append(", maxXValue=").append(getMaxXValue());
        sb.append(", minXValue=").append(getMinXValue());
        sb.append(", maxYValue=").append(getMaxYValue());
        sb.append(", minYValue=").append(getMinYValue());
        sb.append('}');
        return sb.toString();
    }


}
