/*
 * Base for a titled, colored series of points. setPoints stores the collection and scans it once
 * for the smallest and largest X and Y, which the range getters then return without rescanning.
 * Points are handed out as TreeSet copies, so callers can't change the stored collection through
 * them.
 */
package belroren.charts.model;

import java.util.Collection;
import java.util.TreeSet;

abstract class AbstractSeries<P extends Point> implements Series {

    private String title;
    private int color;
    private Collection<P> points;
    /**
     * With no points these extremes are never replaced, so an empty series reports a minimum
     * greater than its maximum.
     */
    private transient double maxXValue = -Double.MAX_VALUE;
    private transient double minXValue = Double.MAX_VALUE;
    private transient double maxYValue = -Double.MAX_VALUE;
    private transient double minYValue = Double.MAX_VALUE;

    protected AbstractSeries() {
    }

    void setColor(int color) {
        this.color = color;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setPoints(Collection<P> points) {
        this.points = points;
        calculateRange();
    }

    protected Collection<P> getNativePoints() {
        // TreeSet orders by the points' natural ordering, so points must be mutually comparable,
        // and two points that compare as equal collapse into one in the copy.
        TreeSet<P> copy = new TreeSet<P>();
        copy.addAll(points);
        return copy;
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

    private void calculateRange() {
        // Example: points (1,-20), (2,25) and (3,20) give X range 1..3 and Y range -20..25.
        for (P p : points) {
            if (p.getX() > maxXValue) {
                maxXValue = p.getX();
            }
            if (p.getX() < minXValue) {
                minXValue = p.getX();
            }
            if (p.getY() > maxYValue) {
                maxYValue = p.getY();
            }
            if (p.getY() < minYValue) {
                minYValue = p.getY();
            }
        }
    }

    @Override
    public Collection<Point> getPoints() {
        TreeSet<Point> copy = new TreeSet<Point>();
        copy.addAll(points);
        return copy;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractSeries)) return false;

        AbstractSeries that = (AbstractSeries) o;

        Collection oPoints = that.getPoints();
        // Title and color are left out, so two series with the same points are equal even when
        // labelled differently.
        if (points != null ? !points.equals(oPoints) : oPoints != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return points != null ? points.hashCode() : 0;
    }

}
