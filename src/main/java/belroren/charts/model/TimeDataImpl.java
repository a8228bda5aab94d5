package belroren.charts.model;

import java.text.Format;

/**
 * Type of data that incorporates the time series into a data block.
 */
final class TimeDataImpl extends AbstractData<TimeSeries> implements TimeData {


    private GridUtils.GridParameters xGridParams;

    private GridUtils.GridParameters yGridParams;


    /**
     * Argument order is minX, minY, maxX, maxY. Only x gets a date format. Until this runs, the
     * grid fields are null and every getter below throws NullPointerException.
     */
    void recomputeGrid(double minXValue, double minYValue, double maxXValue, double maxYValue) {
        this.xGridParams = GridUtils.calculateGrids(minXValue, maxXValue, true);
        this.yGridParams = GridUtils.calculateGrids(minYValue, maxYValue, false);
    }


    /**
     * Gets the xGridInterval attribute of the TimeData object
     *
     * @return The xGridInterval value
     */
    public double getXGridInterval() {
        // In milliseconds, from powers of ten rather than calendar units. A one-hour range of
        // 3,600,000 ms gives a 1,000,000 ms interval.
        return this.xGridParams.getGridInterval();
    }

    /**
     * Gets the yGridInterval attribute of the TimeData object
     *
     * @return The yGridInterval value
     */
    public double getYGridInterval() {
        return this.yGridParams.getGridInterval();
    }

    /**
     * Gets the xAxisMin attribute of the TimeData object
     *
     * @return The xAxisMin value
     */
    public double getXAxisMin() {
        return this.xGridParams.getMin();
    }

    /**
     * Gets the xAxisMax attribute of the TimeData object
     *
     * @return The xAxisMax value
     */
    public double getXAxisMax() {
        return this.xGridParams.getMax();
    }


    /**
     * Gets the yAxisMin attribute of the TimeData object
     *
     * @return The yAxisMin value
     */
    public double getYAxisMin() {
        return this.yGridParams.getMin();
    }

    /**
     * Gets the yAxisMax attribute of the TimeData object
     *
     * @return The yAxisMax value
     */
    public double getYAxisMax() {
        return this.yGridParams.getMax();
    }

    /**
     * Gets the format for the X axis
     *
     * @return The xFormat value
     */
    public Format getXFormat() {
        // Chosen from the x range in milliseconds, for example "h:mm a" for ranges from one hour
        // up to one day.
        return this.xGridParams.getFormat();
    }


    /**
     * Gets the format for the Y axis
     *
     * @return The yFormat value
     */
    public Format getYFormat() {
        return this.yGridParams.getFormat();
    }


    /**
     * Mostly for debugging.
     */
    @Override
    public String toString() {
        // Reports the raw data extents, not the snapped grid bounds.
        final StringBuilder sb = new StringBuilder();
        sb.append("TimeData");
        sb.append("{series=").append(getSeries());
        sb.append(", maxXValue=").append(getMaxXValue());
        sb.append(", minXValue=").append(getMinXValue());
        sb.append(", maxYValue=").append(getMaxYValue());
        sb.append(", minYValue=").append(getMinYValue());
        sb.append('}');
        return sb.toString();
    }
}
