/*
 * Configures a chart with labels, colors, axis settings and data, either through setters or
 * through layout attributes, and checks by counting pixels in each screen region that every
 * element is drawn where and in the color it should be. Each label and the axis get their own
 * distinct color, and count() decides which color a pixel is nearest to. Further tests cover the
 * default height, a layout that gives only one axis endpoint, settings applied once the chart is
 * on screen, invalid endpoints and intervals, holding redraws with refreshOnSetter, and custom
 * label formats.
 */
package belroren.charts.view;

import static belroren.charts.view.ChartTestSupport.at;
import static belroren.charts.view.ChartTestSupport.context;
import static belroren.charts.view.ChartTestSupport.count;
import static belroren.charts.view.ChartTestSupport.draw;
import static belroren.charts.view.ChartTestSupport.numeric;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View.MeasureSpec;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import belroren.charts.R;
import belroren.charts.model.Data;
import belroren.charts.model.Point;

/**
 * The chart frame takes its settings from setters and from layout attributes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XYChartSettingsTest {

    /**
     * Five primary and secondary colors lie far apart, so count can tell each drawn element from
     * the others and from the default series colors.
     */
    private static final int LABEL = Color.RED, X_LABEL = Color.GREEN, Y_LABEL = Color.BLUE,
            GRID_LABEL = Color.MAGENTA, AXIS = Color.CYAN;

    /** The chart label above the plot, the axis labels beside and below it, the grid labels and ticks. */
    private static void assertDrawnAsConfigured(XYChart chart) {
        assertEquals("Fruit sales", chart.getChartLabel());
        Bitmap b = draw(chart);
        int[] all = {LABEL, X_LABEL, Y_LABEL, GRID_LABEL, AXIS};
        // axisX1 and axisX2 are the left and right edges of the plot, and axisY2 and axisY1 its
        // top and bottom edges; the cast to int truncates them to whole pixels.
        int x1 = (int) chart.axisX1, x2 = (int) chart.axisX2, y1 = (int) chart.axisY1, y2 = (int) chart.axisY2;
        // More than 20 pixels means some text was drawn in that color, while allowing for
        // anti-aliased edges; the chart label must appear above the plot's top edge.
        assertTrue(count(b, 0, 0, 800, y2, LABEL, all) > 20);
        assertTrue(count(b, x1, y1, 800, 600, X_LABEL, all) > 20);
        // The 10-pixel strip at the left edge holds the y axis label.
        assertTrue(count(b, 0, 0, 10, 600, Y_LABEL, all) > 20);
        // grid labels left of and below the ticks, which are drawn in the grid label color too
        assertTrue(count(b, 0, y2, x1 - 6, y1, GRID_LABEL, all) > 20);
        assertTrue(count(b, x1, y1 + 6, x2, 600, GRID_LABEL, all) > 20);
        // the x axis runs along the bottom of the plot, as the y range lies above 0
        assertTrue(count(b, x1, y1 - 2, x2, y1 + 2, AXIS, all) > x2 - x1);
        // No chart-label-colored pixel appears inside the plot; the 2-pixel margin at its left
        // edge leaves the y axis line out of the check.
        assertEquals(0, count(b, x1 + 2, y2, x2, y1, LABEL, all));
    }

    @Test
    public void codeSettersConfigureTheChart() {
        LineChart chart = new LineChart(context());
        chart.refreshOnSetter(false);
        chart.setChartLabel("Fruit sales");
        chart.setChartLabelColor(LABEL);
        chart.setChartLabelSize(20f);
        chart.setXAxisLabel("Month");
        chart.setXAxisLabelColor(X_LABEL);
        chart.setYAxisLabel("Crates");
        chart.setYAxisLabelColor(Y_LABEL);
        chart.setGridLabelColor(GRID_LABEL);
        chart.setXAxisColor(AXIS);
        // The y values 10 and 20 lie above 0, which the axis check in assertDrawnAsConfigured
        // depends on.
        chart.setData(numeric(new double[] {0, 10, 40, 20}));
        chart.refreshOnSetter(true);
        assertDrawnAsConfigured(chart);
    }

    @Test
    public void layoutAttributesConfigureTheChart() {
        // Each hex string is the same color as the matching constant, so the same drawing
        // assertions hold; x runs from 0 to 80 in steps of 4.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.chartLabel, "Fruit sales")
                .addAttribute(R.attr.chartLabelColor, "#FF0000")
                .addAttribute(R.attr.chartLabelSize, "20")
                .addAttribute(R.attr.xAxisLabel, "Month")
                .addAttribute(R.attr.xAxisLabelColor, "#00FF00")
                .addAttribute(R.attr.yAxisLabel, "Crates")
                .addAttribute(R.attr.yAxisLabelColor, "#0000FF")
                .addAttribute(R.attr.gridLabelColor, "#FF00FF")
                .addAttribute(R.attr.xAxisColor, "#00FFFF")
                .addAttribute(R.attr.xAxisMin, "0")
                .addAttribute(R.attr.xAxisMax, "80")
                .addAttribute(R.attr.xAxisInterval, "4")
                .addAttribute(R.attr.numericDataPrototype, "a=[(0,10),(40,20)]")
                .build();
        LineChart chart = new LineChart(context(), attrs);
        assertDrawnAsConfigured(chart);
        // x = 40 lies halfway along the configured x axis 0..80
        assertEquals((chart.axisX1 + chart.axisX2) / 2, at(chart, 40, 20).x, 0.5f);
    }

    @Test
    public void anUnspecifiedHeightTakesThreeQuartersOfTheWidth() {
        BarChart chart = new BarChart(context());
        // With an unspecified height and an exact width of 800, the chart is expected to measure
        // 800 × 3/4 = 600 high.
        chart.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(600, chart.getMeasuredHeight());
    }

    @Test
    public void onlyOneAxisEndpointInTheLayoutIsRefused() {
        try {
            // Only yAxisMax is given, without yAxisMin, so the constructor must throw a
            // RuntimeException whose message contains "both must be set".
            new BarChart(context(), Robolectric.buildAttributeSet().addAttribute(R.attr.yAxisMax, "5").build());
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("both must be set"));
        }
    }

    /**
     * The chart of res/layout/main.xml in a shown activity, drawn as the window laid it out, with
     * the data and the settings given in onCreate or once the chart is on screen.
     */
    private static Bitmap shown(boolean dataOnScreen, boolean settingsOnScreen) {
        // Only create is run here, so the first loop pass below acts as if it ran inside onCreate.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        controller.get().setContentView(R.layout.main);
        BarChart chart = (BarChart) controller.get().findViewById(R.id.myChart);
        Data data = numeric(new double[] {1, -1, 2, 3, 3, 2});
        // Pass false runs before the activity is shown and pass true after; each flag picks the
        // pass in which the data or the settings are applied.
        for (boolean onScreen : new boolean[] {false, true}) {
            if (dataOnScreen == onScreen) chart.setData(data);
            if (settingsOnScreen == onScreen) {
                chart.setChartLabel("Label");
                // zero leaves the y range and the grid lines go
                chart.setYAxisEndpoints(0, 40);
                chart.setYAxisInterval(5);
                chart.setGridLinesVisible(false);
            }
            // After the first pass, the activity is moved to started, resumed and visible; idling
            // the main looper then runs queued layout and posted work before the next pass or the
            // drawing.
            if (!onScreen) controller.start().resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bitmap takes the size the window gave the chart rather than 800 × 600.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void dataAndSettingsGivenOnScreenDrawAsIfGivenBefore() {
        Bitmap before = shown(false, false);
        // sameAs compares pixels, so settings given on screen, and then both data and settings
        // given on screen, must draw exactly like giving everything before the activity is shown.
        assertTrue(before.sameAs(shown(false, true)));
        assertTrue(before.sameAs(shown(true, true)));
    }

    @Test
    public void invalidEndpointsAndIntervalsAreIgnoredWithAWarning() {
        BarChart chart = new BarChart(context());
        chart.setData(numeric(new double[] {1, 1, 2, 4}));
        draw(chart);
        Map<Point, PointF> before = chart.getPointToScreenCoordinateMappings();
        // Clearing the log drops entries from setup, so only the four setter calls below are
        // counted.
        ShadowLog.clear();
        // Equal endpoints, then reversed ones with the minimum above the maximum, then a zero
        // interval, then a negative interval, each of which must be ignored.
        chart.setXAxisEndpoints(5, 5);
        chart.setYAxisEndpoints(10, 0);
        chart.setXAxisInterval(0);
        chart.setYAxisInterval(-1);
        // Point positions are unchanged, and no xAxisGridLinesCount value was stored, so the
        // default of -1 comes back.
        assertEquals(before, chart.getPointToScreenCoordinateMappings());
        assertEquals(-1, chart.getConfiguration().getIntValue("xAxisGridLinesCount", -1));
        int warnings = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(XYChart.class.getName())) {
            if (item.type == Log.WARN) warnings++;
        }
        // One warning per ignored call gives four, logged under the XYChart class name.
        assertEquals(4, warnings);
    }

    @Test
    public void refreshOnSetterHoldsRedrawsUntilTurnedBackOn() {
        BarChart chart = new BarChart(context());
        chart.refreshOnSetter(false);
        // Resetting the flag lets the assertion see only invalidations caused by the setters
        // below.
        shadowOf(chart).clearWasInvalidated();
        chart.setChartLabel("Fruit");
        chart.setGridLineColor(Color.RED);
        assertFalse(shadowOf(chart).wasInvalidated());
        chart.refreshOnSetter(true);
        // Turning refreshing back on invalidates once to show the changes that were held.
        assertTrue(shadowOf(chart).wasInvalidated());
    }

    @Test
    public void customFormatsReplaceTheDataFormatsUntilCleared() {
        // This Format appends nothing, so every grid label it formats comes out empty.
        Format blank = new Format() {
            @Override
            public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                return toAppendTo;
            }

            @Override
            public Object parseObject(String source, ParsePosition pos) {
                return null;
            }
        };
        BarChart chart = new BarChart(context());
        chart.setGridLabelColor(GRID_LABEL);
        // The two formats passed to setData replace the x and the y label formats.
        chart.setData(numeric(new double[] {10, 10, 40, 40}), blank, blank);
        Bitmap b = draw(chart);
        int x1 = (int) chart.axisX1, y1 = (int) chart.axisY1;
        // Without others, count weighs the grid label color only against white, black and the
        // default colors; stopping 6 pixels short of the axis and starting 6 pixels below the plot
        // keeps the ticks, drawn in the same color, out of both regions.
        assertEquals(0, count(b, 0, 0, x1 - 6, 600, GRID_LABEL));
        assertEquals(0, count(b, 0, y1 + 6, 800, 600, GRID_LABEL));
        // Clearing only the x format brings the x grid labels back below the plot, while the y
        // labels stay blank.
        chart.clearCustomXFormat();
        b = draw(chart);
        assertTrue(count(b, 0, y1 + 6, 800, 600, GRID_LABEL) > 20);
        assertEquals(0, count(b, 0, 0, x1 - 6, 600, GRID_LABEL));
    }
}
