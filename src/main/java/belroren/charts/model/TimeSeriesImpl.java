package belroren.charts.model;

import java.util.Collection;

/**
 * Developers will want to deal with this class as their ticket to manipulating series content along with the DataPoints implementation.
 */
final class TimeSeriesImpl extends AbstractSeries<TimePoint> implements TimeSeries {

    public Collection<TimePoint> getTimePoints() {
        // Same points that AbstractSeries holds, typed as TimePoint.
        return getNativePoints();
    }


    @Override
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Lists the points and the raw extents; x values appear as milliseconds.
        final StringBuilder sb = new StringBuilder();
        sb.append("TimeSeries");
        sb.append("{points=").append(getPoints());
        sb.append(", maxXValue=").append(getMaxXValue());
        sb.append(", minXValue=").append(getMinXValue());
        sb.append(", maxYValue=").append(getMaxYValue());
        sb.append(", minYValue=").append(getMinYValue());
        sb.append('}');
        return sb.toString();
    }
}
