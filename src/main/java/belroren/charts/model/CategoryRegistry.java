/*
 * Maps each chart category to a numeric X position. The Builder gathers categories into a sorted
 * set, and build() creates a CategoryRegistryImpl that numbers them from 1 in that order, so three
 * categories get positions 1, 2 and 3.
 */
package belroren.charts.model;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public interface CategoryRegistry {

    SortedSet<Category> getCategories();

    Map<Category,Integer> getCategoryPositions();

    int getCategoryPosition(Category category);

    public final static class Builder extends AbstractBuilder<CategoryRegistry> {

        /**
         * A TreeSet sorts by Category's ordering and drops any category that compares equal to one
         * already added.
         */
        private final TreeSet<Category> categories = new TreeSet<Category>();

        public Builder addCategory(Category c) {
            addCategoryInternal(c);
            return this;
        }

        public Builder addCategories(Category... categories) {

            // A null or empty array is ignored, but a null element inside it throws
            // NullPointerException.
            if (categories == null || categories.length == 0) {
                return this;
            }

            for (Category c : categories) {
                addCategoryInternal(c);
            }
            return this;
        }

        public Builder addCategories(String... categoryNames) {
            if (categoryNames == null || categoryNames.length == 0) {
                return this;
            }
            for (String catName : categoryNames) {
                // Each name becomes a Category built from that name.
                addCategoryInternal(new Category.Builder().withName(catName).build());
            }
            return this;
        }

        private void addCategoryInternal(Category c) {
            if (c == null) {
                throw new NullPointerException("Can not accept a null Category");
            }
            categories.add(c);
        }

        @Override
        public CategoryRegistry buildOnce() {
            return new CategoryRegistryImpl(categories);
        }
    }
}
