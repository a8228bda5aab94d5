package belroren.charts.model;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

final class CategoryRegistryImpl implements CategoryRegistry {

    private TreeSet<Category> categories;
    private TreeMap<Category, Integer> categoryMapping = new TreeMap<Category, Integer>();

    /**
     * Positions start at 1 and follow sorted order, e.g. three categories get 1, 2 and 3, leaving
     * 0 as the axis start.
     */
    CategoryRegistryImpl(TreeSet<Category> categories) {
        // create the positions of each Category in the Graph on the underlying model
        this.categories = new TreeSet<Category>();
        int x = 1;
        for (Category c : categories) {
            categoryMapping.put(c, x++);
            // unroll the iterator of categories and add to member TreeSet
            this.categories.add(c);
        }
    }

    @Override
    public SortedSet getCategories() {
        // NULL SAFE - defensive copy
        return new TreeSet<Category>(categories);
    }

    @Override
    public Map<Category, Integer> getCategoryPositions() {
        // NULL SAFE - defensive copy
        return new TreeMap<Category, Integer>(categoryMapping);
    }

    @Override
    public int getCategoryPosition(Category c) {
        if (c == null) {
            throw new NullPointerException("Supplied Category is null");
        }

        Integer result = categoryMapping.get(c);
        if (result == null) {
            throw new IllegalArgumentException("Category: " + c + " is not defined in this CategoryRegistry" +
                    ". This registry contains: " + this.categories);
        }

        return result;
    }
}
