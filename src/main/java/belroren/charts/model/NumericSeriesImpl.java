package belroren.charts.model;

import java.util.Collection;

/**
 * Developers will want to deal with this class as their ticket to manipulating series content along with the DataPoints implementation.
 */
final class NumericSeriesImpl extends AbstractSeries<NumericPoint> implements NumericSeries {

    /**
     * Same points that AbstractSeries holds, typed as NumericPoint.
     */
    public Collection<NumericPoint> getNumericPoints() {
        return getNativePoints();
    }


    @Override
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Lists the points and the raw extents that AbstractSeries reports, for debugging.
        final StringBuilder sb = new StringBuilder();
        sb.append("NumericSeries");
        sb.append("{points=").append(getPoints());
        sb.append(", maxXValue=").append(getMaxXValue());
        sb.append(", minXValue=").append(getMinXValue());
        sb.append(", maxYValue=").append(getMaxYValue());
        sb.append(", minYValue=").append(getMinYValue());
        sb.append('}');
        return sb.toString();
    }

}
