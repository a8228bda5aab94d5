package belroren.charts.model;

import java.util.Collection;

/**
 * Implementation of DiscreteSeries. This class provides convenience methods for accessing DiscretePoints
 */
final class DiscreteSeriesImpl extends AbstractSeries<DiscretePoint>
		implements DiscreteSeries {

	@Override
	public Collection<DiscretePoint> getDiscretePoints() {
		// Same points that AbstractSeries holds, typed as DiscretePoint.
		return getNativePoints();
	}


}
