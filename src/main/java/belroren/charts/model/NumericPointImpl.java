package belroren.charts.model;

/**
 * Basically a pass through. Extendable hook for adding time supporting capabilities to the data point. This starts out as an unscaled class, meaning that the "scale" should not be applied to graph specific functions like determining the length of a stroke. Rather, use the converted value elsewhere.
 */
class NumericPointImpl extends AbstractPoint implements NumericPoint {

    //package level access constructor
    NumericPointImpl(double x, double y) {
        // Adds nothing of its own; x and y are held by AbstractPoint.
        super(x, y);
    }

}
