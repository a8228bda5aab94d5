package belroren.charts.model;

/**
 * Extendable hook for adding time supporting capabilities to the data point.
 */
final class TimePointImpl extends AbstractPoint implements TimePoint {

    private long timeInMillis;

    //package level constructor
    TimePointImpl(NumericPoint point, long timeInMillis) {
        // Only the coordinates are copied; the NumericPoint itself is not kept.
        super(point.getX(), point.getY());
        this.timeInMillis = timeInMillis;
    }

    @Override
    public long getTimeInMillis() {
        return this.timeInMillis;
    }

}
