/*
 * Holds one category name and makes it the whole identity: ordering uses String.compareTo on the
 * name, and equality and hash use the name too. Two separately built categories with the same name
 * are therefore interchangeable as set or map keys. Instances come only from the nested Builder,
 * whose buildOnce creates the category from the name last given to withName.
 */
package belroren.charts.model;

/**
 * A named category on a discrete x axis. Categories are ordered, compared and hashed by name.
 */
public final class Category implements Comparable<Category> {

    private final String name;

    private Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Category other) {
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Category && name.equals(((Category) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    public final static class Builder extends AbstractBuilder<Category> {

        private String name;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        @Override
        Category buildOnce() {
            return new Category(name);
        }
    }
}
