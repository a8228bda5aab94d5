/*
 * Draws each chart type with the ChartTestSupport helpers and checks both geometry and pixels. Bar
 * charts stand bars side by side from the zero line, and a bar chart redraws when the bus delivers
 * data for its chart id. Line charts join points and show symbols only on request, area charts
 * fill to zero and split where a series crosses zero, and scatter charts always draw symbols. Most
 * tests hide grid lines and fix the axis endpoints, so the sampled pixels depend only on the
 * series drawn, each in COLORS at its index.
 */
package belroren.charts.view;

import static belroren.charts.view.ChartTestSupport.COLORS;
import static belroren.charts.view.ChartTestSupport.at;
import static belroren.charts.view.ChartTestSupport.chartView;
import static belroren.charts.view.ChartTestSupport.context;
import static belroren.charts.view.ChartTestSupport.draw;
import static belroren.charts.view.ChartTestSupport.numeric;
import static belroren.charts.view.ChartTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belroren.charts.event.EventBus;
import belroren.charts.event.data.DataUpdateEvent;
import belroren.charts.model.Category;
import belroren.charts.model.CategoryRegistry;
import belroren.charts.model.DiscreteData;
import belroren.charts.model.DiscreteSeries;

/**
 * Each chart type drawn at 800 x 600 with its data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDrawingTest {

    @Test
    public void barChartDrawsOneBarPerPointSideBySideFromTheZeroLine() {
        CategoryRegistry cr = new CategoryRegistry.Builder().addCategories("a", "b", "c").build();
        Category[] c = cr.getCategories().toArray(new Category[0]);
        // the first series has no point for b, so b's two bars must still stand side by side
        DiscreteSeries s0 = new DiscreteSeries.Builder(cr).addPoint(c[0], 10).addPoint(c[2], 20).build();
        DiscreteSeries s1 = new DiscreteSeries.Builder(cr).addPoint(c[0], -5).addPoint(c[1], 15)
                .addPoint(c[2], 5).build();
        DiscreteSeries s2 = new DiscreteSeries.Builder(cr).addPoint(c[1], 8).addPoint(c[2], 12).build();
        BarChart chart = new BarChart(context());
        chart.setGridLinesVisible(false);
        chart.setData(new DiscreteData.Builder(cr).addSeries(s0).addSeries(s1).addSeries(s2).build());
        Bitmap bitmap = draw(chart);

        BarChartView view = (BarChartView) chartView(chart);
        // The zero line is found the same way the test maps data: the y axis spans -5 to 20, so 25
        // units cover the height minus 2 pixels, with a one-pixel offset. For a view 500 pixels
        // high, 500 - 5 x 498 / 25 - 1 = 399.4.
        float zeroY = view.getHeight() - (0 - (-5f)) * (view.getHeight() - 2) / 25f - 1;
        List<RectF> all = new ArrayList<RectF>();
        int[] pointsPerSeries = {2, 3, 2};
        for (int s = 0; s < 3; s++) {
            // view.bars keeps the bar rectangles by series colour, so the counts equal each
            // series' number of points: 2, 3 and 2.
            List<RectF> bars = view.bars.get(COLORS[s]);
            assertEquals(pointsPerSeries[s], bars.size());
            for (RectF bar : bars) {
                // Every bar must have one edge on the zero line, either its top or its bottom.
                assertTrue(Math.abs(bar.top - zeroY) < 0.01f || Math.abs(bar.bottom - zeroY) < 0.01f);
                // Bar rectangles are in the inner view's coordinates, so the view's left and top
                // are added before sampling the bitmap of the whole chart.
                assertTrue(shows(bitmap, view.getLeft() + bar.centerX(), view.getTop() + bar.centerY(), COLORS[s]));
                for (RectF other : all) {
                    // No two bars anywhere in the chart may intersect, including b's bars from
                    // series 1 and 2 while series 0 has no b point.
                    assertFalse("bars overlap", RectF.intersects(bar, other));
                }
                all.add(bar);
            }
        }
        // the negative bar hangs from the zero line
        RectF negative = view.bars.get(COLORS[1]).get(0);
        assertEquals(zeroY, negative.top, 0.01f);
    }

    @Test
    public void barChartHangsBarsFromTheTopWhenTheYRangeEndsAtZero() {
        CategoryRegistry cr = new CategoryRegistry.Builder().addCategories("a", "b", "c").build();
        Category[] c = cr.getCategories().toArray(new Category[0]);
        DiscreteSeries s0 = new DiscreteSeries.Builder(cr).addPoint(c[0], -2).addPoint(c[1], -28)
                .addPoint(c[2], -15).build();
        BarChart chart = new BarChart(context());
        chart.setData(new DiscreteData.Builder(cr).addSeries(s0).build());
        // All values are negative, so the snapped y axis ends at 0 and the zero line becomes the
        // top edge of the plot.
        assertEquals(0, chart.getData().getYAxisMax(), 0);
        draw(chart);
        List<RectF> bars = ((BarChartView) chartView(chart)).bars.get(COLORS[0]);
        for (RectF bar : bars) {
            // The top of each bar sits at 1, the one-pixel offset of the mapping at the axis
            // maximum.
            assertEquals(1, bar.top, 0.01f);
        }
        // b (-28) is the longest bar, a (-2) the shortest
        assertTrue(bars.get(1).height() > bars.get(2).height());
        assertTrue(bars.get(2).height() > bars.get(0).height());
    }

    @Test
    public void barChartOnScreenRedrawsItsBarsAndAxisForDataFromTheBus() {
        BarChart chart = new BarChart(context());
        chart.setData(numeric(new double[] {1, 2, 3, 4}));
        draw(chart);
        BarChartView view = (BarChartView) chartView(chart);
        // y -4..4 brings the x axis into the middle of the plot
        EventBus.INSTANCE.fireEvent(new DataUpdateEvent(chart.getConfiguration().getChartId(),
                numeric(new double[] {1, -4, 2, 4, 3, 1})));
        // The event carries this chart's id, so the view replaces its bars: the three new points
        // give three bars.
        assertEquals(3, view.bars.get(COLORS[0]).size());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // With y from -4 to 4 the zero line sits halfway down; for a view 400 high it is 400 - 4 x
        // 398 / 8 - 1 = 200.
        float zeroY = view.getHeight() - 4f * (view.getHeight() - 2) / 8f - 1;
        // A quarter of the way across, that row must be black, which is where the x axis is now
        // drawn.
        assertTrue(shows(bitmap, view.getWidth() / 4f, zeroY, Color.BLACK));
    }

    @Test
    public void lineChartJoinsPointsAndShowsSymbolsOnlyWhenAsked() {
        LineChart chart = new LineChart(context());
        chart.setGridLinesVisible(false);
        // Fixing both axes at 0 to 10 keeps the screen positions independent of the grid rules
        // applied to the data range.
        chart.setXAxisEndpoints(0, 10);
        chart.setYAxisEndpoints(0, 10);
        chart.setSymbolSize(12f);
        chart.setData(numeric(new double[] {2, 3, 5, 3, 8, 3}, new double[] {2, 7, 8, 7}));
        Bitmap bitmap = draw(chart);
        // Series 0 runs along y 3 and series 1 along y 7, so the midpoint between two of its
        // points must lie on the drawn line.
        PointF a = at(chart, 2, 3), b = at(chart, 5, 3), c = at(chart, 2, 7), d = at(chart, 8, 7);
        assertTrue(shows(bitmap, (a.x + b.x) / 2, a.y, COLORS[0]));
        assertTrue(shows(bitmap, (c.x + d.x) / 2, c.y, COLORS[1]));
        // Four pixels above a point lies off the line, so without symbols it must not show series
        // 0's colour.
        assertFalse(shows(bitmap, b.x, b.y - 4, COLORS[0]));

        chart.setShowSymbols(true);
        bitmap = draw(chart);
        // series 0 shows a circle, series 1 a square, both 12 px wide, in the series' colors
        assertTrue(shows(bitmap, b.x, b.y - 4, COLORS[0]));
        assertTrue(shows(bitmap, c.x + 4, c.y - 4, COLORS[1]));
        assertFalse(shows(bitmap, c.x + 4, c.y - 4, COLORS[0]));
    }

    @Test
    public void areaChartFillsToTheZeroLineAndSplitsWhereASeriesCrossesZero() {
        AreaChart chart = new AreaChart(context());
        chart.setGridLinesVisible(false);
        chart.setXAxisEndpoints(0, 10);
        chart.setYAxisEndpoints(-10, 10);
        // Series 1 goes from (5,-2) to (7,2) and crosses zero between those points, so its area
        // splits into two paths. Series 0 stays above zero and keeps one.
        chart.setData(numeric(new double[] {1, 4, 4, 4}, new double[] {5, -2, 7, 2, 9, 6}));
        Bitmap bitmap = draw(chart);
        AreaChartView view = (AreaChartView) chartView(chart);
        assertEquals(1, view.paths.get(0).size());
        assertEquals(2, view.paths.get(1).size());

        // zero maps the midpoint of (5,-2) and (7,2), which lies on y 0 because those values are
        // symmetric about it; top is series 0's first point.
        PointF top = at(chart, 1, 4), zero = new PointF(top.x, (at(chart, 5, -2).y + at(chart, 7, 2).y) / 2);
        // translucent fill between the graph and the zero line, nothing on the other side
        int fill = Color.rgb((Color.red(COLORS[0]) * 150 + 255 * 105) / 255,
                (Color.green(COLORS[0]) * 150 + 255 * 105) / 255, (Color.blue(COLORS[0]) * 150 + 255 * 105) / 255);
        // The expected fill is the series colour at alpha 150 over white, per channel (c x 150 +
        // 255 x 105) / 255, so a channel of 0 gives 105. It is sampled 20 pixels right of the
        // first point, halfway between the graph and the zero line, and may differ by 40 per
        // channel.
        int x = (int) (top.x + 20);
        int inside = bitmap.getPixel(x, (int) ((top.y + zero.y) / 2));
        assertEquals(Color.red(fill), Color.red(inside), 40);
        assertEquals(Color.green(fill), Color.green(inside), 40);
        // The mirrored point on the far side of the zero line must stay pure white.
        assertEquals(Color.WHITE, bitmap.getPixel(x, (int) (zero.y + (zero.y - top.y) / 2)));
        // the x axis is drawn on the zero line, also with the grid lines hidden
        assertTrue(shows(bitmap, at(chart, 4, 4).x + 20, zero.y, Color.BLACK));

        // a series without points has no area
        chart.setData(numeric(new double[] {1, 4, 4, 4}, new double[0]));
        draw(chart);
        // New data rebuilds the paths: the empty second series now has none.
        assertEquals(1, view.paths.get(0).size());
        assertEquals(0, view.paths.get(1).size());
    }

    @Test
    public void scatterChartDrawsOneSymbolPerPointEvenWithSymbolsTurnedOff() {
        ScatterChart chart = new ScatterChart(context());
        chart.setShowSymbols(false);
        // Turning symbols off has no effect on a scatter chart: showSymbols still reports true.
        assertTrue(chart.showSymbols());
        chart.setGridLinesVisible(false);
        chart.setXAxisEndpoints(0, 10);
        chart.setYAxisEndpoints(0, 10);
        // two points at the same x both stay
        chart.setData(numeric(new double[] {3, 2, 3, 8}, new double[] {7, 5}));
        Bitmap bitmap = draw(chart);
        PointF low = at(chart, 3, 2), high = at(chart, 3, 8), other = at(chart, 7, 5);
        assertTrue(shows(bitmap, low.x, low.y, COLORS[0]));
        assertTrue(shows(bitmap, high.x, high.y, COLORS[0]));
        assertTrue(shows(bitmap, other.x, other.y, COLORS[1]));
        // Scatter points are not joined, so halfway between a series 0 point and a series 1 point
        // nothing shows in series 0's colour.
        assertFalse(shows(bitmap, (low.x + other.x) / 2, (low.y + other.y) / 2, COLORS[0]));
    }
}
