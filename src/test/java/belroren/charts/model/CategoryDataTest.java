/*
 * Exercises category data through its builders. A registry numbers its categories, series attach y
 * values to registered categories, and data built from the series derive axis ranges, grid
 * intervals and formats. The tests also cover what the builders refuse: a second point for the
 * same category, an unregistered category, a second build call and null arguments, each with its
 * asserted exception type.
 */
package belroren.charts.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Category data through the registry, series and data builders.
 */
public class CategoryDataTest {

    /**
     * The names are given out of order; the first test shows that the registry numbers them
     * alphabetically.
     */
    private final CategoryRegistry registry = new CategoryRegistry.Builder()
            .addCategories("pears", "apples", "figs").build();

    private Category category(String name) {
        return new Category.Builder().withName(name).build();
    }

    @Test
    public void categoriesAreNumberedByNameAndBecomeTheXAxis() {
        List<String> names = new ArrayList<String>();
        for (Category c : registry.getCategories()) {
            names.add(c.getName() + "@" + registry.getCategoryPosition(c));
        }
        // Positions start at 1 and follow name order (apples 1, figs 2, pears 3), whatever the
        // insertion order.
        assertEquals(List.of("apples@1", "figs@2", "pears@3"), names);

        // The points use newly built Category objects, not the registry's own, and they match
        // because categories compare by name. pears is added before apples, yet the series returns
        // apples first.
        DiscreteSeries s0 = new DiscreteSeries.Builder(registry).withTitle("2011")
                .addPoint(category("pears"), 12).addPoint(category("apples"), -3).build();
        DiscreteSeries s1 = new DiscreteSeries.Builder(registry).addPoint(category("figs"), 7).build();
        DiscreteData data = new DiscreteData.Builder(registry).addSeries(s0).addSeries(s1).build();

        // With three categories the x axis spans 0 to 4, one unit per category, leaving a free
        // slot at each end. The x format therefore gives names only at 1 to 3.
        assertEquals(0.0, data.getXAxisMin(), 0);
        assertEquals(4.0, data.getXAxisMax(), 0);
        assertEquals(1.0, data.getXGridInterval(), 0);
        Format x = data.getXFormat();
        assertEquals("|apples|figs|pears|", x.format(0.0) + "|" + x.format(1.0) + "|" + x.format(2.0) + "|"
                + x.format(3.0) + "|" + x.format(4.0));
        // The y axis is checked against GridUtils itself: the y range over both series, -3 to 12,
        // goes through calculateGrids as non-date data.
        GridUtils.GridParameters y = GridUtils.calculateGrids(-3, 12, false);
        assertEquals(y.getMin(), data.getYAxisMin(), 0);
        assertEquals(y.getMax(), data.getYAxisMax(), 0);
        assertEquals(y.getGridInterval(), data.getYGridInterval(), 0);
        assertEquals("12", data.getYFormat().format(12.0));
        // points come back in category order
        List<Double> ys = new ArrayList<Double>();
        for (DiscretePoint p : s0.getDiscretePoints()) ys.add(p.getY());
        assertEquals(List.of(-3.0, 12.0), ys);
    }

    @Test
    public void aSecondPointForOneCategoryInASeriesIsRefused() {
        DiscreteSeries.Builder series = new DiscreteSeries.Builder(registry).addPoint(category("figs"), 1);
        try {
            series.addPoint(category("figs"), 2);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("figs"));
        }
        // The refused call leaves the builder usable: it still builds with only the first figs
        // point, and the exception message names the category.
        assertEquals(1, series.build().getPoints().size());
    }

    @Test
    public void aCategoryOutsideTheRegistryIsRefused() {
        try {
            new DiscreteSeries.Builder(registry).addPoint(category("kiwis"), 1);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("kiwis"));
        }
    }

    @Test
    public void eachBuilderBuildsOnce() {
        // A second build on either builder must throw IllegalStateException; the builder's class
        // name becomes the failure message.
        IBuilder<?>[] builders = {new Category.Builder().withName("a"), new DiscreteData.Builder(registry)};
        for (IBuilder<?> builder : builders) {
            builder.build();
            try {
                builder.build();
                fail(builder.getClass().getName());
            } catch (IllegalStateException expected) {
            }
        }
    }

    @Test
    public void nullEntriesAreRefused() {
        NumericPoint p = new NumericPoint.Builder(1, 1).build();
        NumericSeries.Builder numeric = new NumericSeries.Builder();
        // Each call passes null as a category, registry, series or point, or as an element of a
        // varargs call, and every one must throw NullPointerException.
        Runnable[] calls = {
                () -> new CategoryRegistry.Builder().addCategories((Category) null),
                () -> new DiscreteData.Builder(null),
                () -> new DiscreteData.Builder(registry).addSeries(null),
                () -> new DiscreteSeries.Builder(registry).addPoint(null, 1),
                () -> new DiscreteSeries.Builder(registry).addPoints(null, null),
                () -> numeric.addPoints(p, null),
                () -> new NumericData.Builder().addSeries(new NumericSeries.Builder().build(), null),
                () -> new TimeSeries.Builder().addPoint(null),
                () -> new TimeData.Builder().addSeries((TimeSeries) null),
                () -> registry.getCategoryPosition(null)};
        // Because numeric.addPoints(p, null) throws, the check after the loop expects p to be
        // missing too: a varargs call that holds a null adds none of its points.
        for (Runnable call : calls) {
            try {
                call.run();
                fail();
            } catch (NullPointerException expected) {
            }
        }
        // the point before the null was not added either
        assertEquals(0, numeric.build().getPoints().size());
    }
}
