package belroren.charts.model;

/**
 * Base of the point implementations. Points are ordered by x, then y, so a TreeSet keeps them in
 * x order and keeps two points that share an x.
 */
abstract class AbstractPoint implements Point, Comparable<Point> {

    private final double x;

    private final double y;

    AbstractPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public int compareTo(Point other) {
        int result = Double.compare(getX(), other.getX());
        return result != 0 ? result : Double.compare(getY(), other.getY());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point && compareTo((Point) o) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(getX()).hashCode() * 31 + Double.valueOf(getY()).hashCode();
    }

    @Override
    public String toString() {
        return "(" + getX() + "," + getY() + ")";
    }
}
