package belroren.charts.model;

/**
 * Same deal as {@link NumericPointImpl}, but implements these {@link DiscretePoint}s. Note that
 * these are discrete, not time dependent, so there is no {@link belroren.charts.model.TimePoint} generation for these
 * points.
 */
final class DiscretePointImpl extends AbstractPoint implements DiscretePoint {

    private Category category;

    private double x;

    private double value;

    //package level constructor
    DiscretePointImpl(Category c, double x, double value) {
        super(x, value);
        this.category = c;
        this.x = x;
        this.value = value;
    }

    public Category getCategory() {
        return this.category;
    }

    public double getY() {
        return this.value;
    }

    public double getX() {
        return this.x;
    }

    /**
     * Equality looks only at the category and the y value, and x is ignored. hashCode below mixes
     * the same two fields, so equal points hash alike.
     */
    public boolean equals(Object o) {
        if (o instanceof DiscretePoint) {
            DiscretePoint other = (DiscretePoint) o;
            // A point holding a null category throws NullPointerException here instead of
            // returning false.
            return (this.category.equals(other.getCategory()) && this.value == other.getY());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Double.valueOf(this.value).hashCode() + this.category.hashCode();
    }
}
