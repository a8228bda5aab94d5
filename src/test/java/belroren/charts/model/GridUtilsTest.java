package belroren.charts.model;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * The grid rules that the data models rest on: snapped bounds, the interval and the formats.
 */
public class GridUtilsTest {

    private static void assertGrid(double min, double max, double newMin, double newMax, double interval) {
        GridUtils.GridParameters grid = GridUtils.calculateGrids(min, max, false);
        assertEquals(newMin, grid.getMin(), 1e-9);
        assertEquals(newMax, grid.getMax(), 1e-9);
        assertEquals(interval, grid.getGridInterval(), 1e-9);
    }

    @Test
    public void boundsSnapOutwardToTheSmallestIntervalGivingAtMostSixGrids() {
        assertGrid(-20, 30, -20, 30, 10);      // already on the grid, 5 grids of 1 x 10
        assertGrid(-25, 26, -30, 30, 10);      // both pushed outward
        assertGrid(3, 17, 0, 20, 5);           // 7 grids of 2 are too many, so 5 is taken
        assertGrid(-17, -3, -20, 0, 5);        // a negative range snaps up towards zero at the top
        assertGrid(0, 310, 0, 350, 50);        // no factor reaches six grids: the last one stays
        assertGrid(5, 5, 0, 10, 2);            // a zero-width range is widened to 0 .. 2 x max
        assertGrid(-5, -5, -10, 0, 2);         // or to 2 x min .. 0 below zero
        assertGrid(0, 0, 0, 1, 0.2);           // and to 0 .. 1 at zero
    }

    @Test
    public void numberFormatsAddDecimalsForSmallRanges() {
        assertEquals("1,235", GridUtils.calculateGrids(0, 5000, false).getFormat().format(1234.567));
        assertEquals("0.25", GridUtils.calculateGrids(0, 0.25, false).getFormat().format(0.2512));
    }

    @Test
    public void dateFormatsFollowTheRange() {
        String[][] cases = {{"999", "S'ms'"}, {"1000", "s's'"}, {"3599999", "m.s"}, {"7200000", "h:mm a"},
                {"86400000", "EEE ha"}, {"604800000", "MMM d"}, {"31622400000", "MMM yyyy"},
                {"189734400000", "yyyy"}};
        for (String[] c : cases) {
            assertEquals(c[1], ((SimpleDateFormat) GridUtils.getDateFormat(Long.valueOf(c[0]))).toPattern());
        }
        assertEquals("h:mm a", ((SimpleDateFormat) GridUtils.calculateGrids(0, 7200000, true).getFormat()).toPattern());
    }
}
