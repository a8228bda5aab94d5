/*
 * The tests draw charts and inspect the LegendItem children of the chart's LegendView, which
 * legend() finds among the chart's children. For each item they check the title text, the text
 * color, the left compound drawable used as the symbol, the left-to-right order, and that the
 * legend sits in one row below the plot. They also check how colors wrap when there are fewer
 * colors than series, and that no legend view exists when the legend is disabled.
 */
package belroren.charts.view;

import static belroren.charts.view.ChartTestSupport.COLORS;
import static belroren.charts.view.ChartTestSupport.context;
import static belroren.charts.view.ChartTestSupport.draw;
import static belroren.charts.view.ChartTestSupport.legend;
import static belroren.charts.view.ChartTestSupport.numeric;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belroren.charts.model.NumericData;
import belroren.charts.model.NumericSeries;
import belroren.charts.view.symbol.Circle;
import belroren.charts.view.symbol.Square;
import belroren.charts.view.symbol.Triangle;

/**
 * One legend item per series, in a row below the plot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegendTest {

    @Test
    public void showsOneItemPerSeriesWithItsTitleColorAndSymbolBelowThePlot() {
        LineChart chart = new LineChart(context());
        // With symbols on, the three series are expected to get Circle, Square and Triangle in
        // series order.
        chart.setShowSymbols(true);
        NumericSeries red = new NumericSeries.Builder().withTitle("red").withColor(Color.RED)
                .addPoint(1, 5).addPoint(3, 2).build();
        NumericSeries plain = new NumericSeries.Builder().withTitle("plain").addPoint(2, 4).build();
        NumericSeries third = new NumericSeries.Builder().withTitle("third").addPoint(2, 1).build();
        chart.setData(new NumericData.Builder().addSeries(red, plain, third).build());
        draw(chart);

        LegendView legend = legend(chart);
        assertEquals(3, legend.getChildCount());
        String[] titles = {"red", "plain", "third"};
        // "plain" is the second series and expects COLORS[1], not COLORS[0], so a series without
        // its own color takes the default color at its own index even when an earlier series set a
        // color.
        int[] colors = {Color.RED, COLORS[1], COLORS[2]};
        Class<?>[] symbols = {Circle.class, Square.class, Triangle.class};
        int left = -1;
        for (int i = 0; i < 3; i++) {
            LegendItem item = (LegendItem) legend.getChildAt(i);
            assertEquals(titles[i], item.getText().toString());
            assertEquals(colors[i], item.getCurrentTextColor());
            // Index 0 of getCompoundDrawables is the left drawable, where the item shows its
            // symbol.
            assertTrue(symbols[i].isInstance(item.getCompoundDrawables()[0]));
            // left starts at -1 so that the first item passes; each later item must start strictly
            // to the right of the one before, which keeps them in one row in series order.
            assertTrue(item.getLeft() > left);
            left = item.getLeft();
        }
        // axisY1 is the bottom edge of the plot on screen, so a larger legend top means that the
        // legend starts below the plot.
        assertTrue(legend.getTop() > chart.axisY1);
        // A legend exactly as tall as one item has not wrapped onto a second line.
        assertEquals(legend.getChildAt(0).getHeight(), legend.getHeight());
    }

    @Test
    public void plainSquaresWithoutSymbolsAndColorsGoRoundTheList() {
        BarChart chart = new BarChart(context());
        // With two colors and three series, the third series, at index 2, wraps to index 0 and is
        // expected to be red.
        chart.setColors(Color.RED, Color.GREEN);
        chart.setData(numeric(new double[] {1, 1}, new double[] {2, 2}, new double[] {3, 3}));
        // No draw call is made, so the legend items are expected to exist as soon as setData
        // returns.
        LegendItem third = (LegendItem) legend(chart).getChildAt(2);
        assertEquals(Color.RED, third.getCurrentTextColor());
        assertTrue(third.getCompoundDrawables()[0] instanceof Square);
    }

    @Test
    public void noLegendWhenDisabled() {
        BarChart chart = new BarChart(context());
        // With the legend disabled, the chart holds no LegendView child even after it is drawn.
        chart.setLegendEnabled(false);
        chart.setData(numeric(new double[] {1, 1}));
        draw(chart);
        assertNull(legend(chart));
    }
}
