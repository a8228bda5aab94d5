/*
 * A point tied to a category, whose X is that category's registry position.
 */
package belroren.charts.model;

public interface DiscretePoint extends Point {

    Category getCategory();

    class Builder extends AbstractBuilder<DiscretePoint> {
        private Category category;
        private double x;
        private double value;
        private CategoryRegistry cr;

        Builder(CategoryRegistry cr) {
            if (cr == null) {
                throw new NullPointerException("Can not operate with a null CategoryRegistry");
            }
            this.cr = cr;
        }

        /**
         * X is looked up at once, so a category missing from the registry fails here; with
         * CategoryRegistryImpl that is an IllegalArgumentException.
         */
        public Builder withCategory(Category c) {
            if (c != null) {
                this.category = c;
                this.x = cr.getCategoryPosition(c);
            } else {
                throw new NullPointerException("Null category not permitted");
            }
            return this;
        }

        public Builder withValue(double value) {
            this.value = value;
            return this;
        }

        @Override
        DiscretePoint buildOnce() {
            return new DiscretePointImpl(category, x, value);
        }
    }
}
