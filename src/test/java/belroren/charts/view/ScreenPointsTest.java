/*
 * Draws a scatter chart and checks that getPointToScreenCoordinateMappings places each data point
 * linearly between the plot edges axisX1..axisX2 and axisY1..axisY2, with y flipped because screen
 * y grows downward. One mapped point is also checked against the pixels drawn there. A second test
 * checks that PointsOnScreenChangedListeners are called only when a setter actually moves the
 * points, and not after they are removed.
 */
package belroren.charts.view;

import static belroren.charts.view.ChartTestSupport.COLORS;
import static belroren.charts.view.ChartTestSupport.context;
import static belroren.charts.view.ChartTestSupport.draw;
import static belroren.charts.view.ChartTestSupport.numeric;
import static belroren.charts.view.ChartTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belroren.charts.model.Point;

/**
 * Each data point mapped to its pixel in the plot; listeners told of changes only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenPointsTest {

    @Test
    public void mapsEachPointToItsPixelInsideThePlot() {
        ScatterChart chart = new ScatterChart(context());
        // Turning grid lines off keeps them out of the pixels around the point read by shows.
        chart.setGridLinesVisible(false);
        chart.setData(numeric(new double[] {0, 0, 4, 6, 10, 10}));
        Bitmap bitmap = draw(chart);
        Map<Point, PointF> screen = chart.getPointToScreenCoordinateMappings();
        // Three x, y pairs give three points, so three entries are expected.
        assertEquals(3, screen.size());
        for (Map.Entry<Point, PointF> e : screen.entrySet()) {
            PointF p = e.getValue();
            // the data's axes run 0..10 both ways
            assertEquals(chart.axisX1 + (chart.axisX2 - chart.axisX1) * e.getKey().getX() / 10, p.x, 0.01f);
            // For the point (4, 6), y lands at axisY1 minus 0.6 of the plot height, that is 60
            // percent of the way up from the bottom edge.
            assertEquals(chart.axisY1 - (chart.axisY1 - chart.axisY2) * e.getKey().getY() / 10, p.y, 0.01f);
            // Only the point at x = 4 is checked for pixels; it must look nearest to COLORS[0],
            // the default color of the single series s0.
            if (e.getKey().getX() == 4) assertTrue(shows(bitmap, p.x, p.y, COLORS[0]));
        }
    }

    @Test
    public void listenersAreToldOnlyWhenTheMappingChanges() {
        LineChart chart = new LineChart(context());
        chart.setData(numeric(new double[] {0, 0, 10, 10}));
        draw(chart);
        final List<Map<Point, PointF>> told = new ArrayList<Map<Point, PointF>>();
        XYChart.PointsOnScreenChangedListener listener = new XYChart.PointsOnScreenChangedListener() {
            @Override
            public void pointsOnScreenChanged(Map<Point, PointF> newScreenPoints) {
                told.add(newScreenPoints);
            }
        };
        chart.addPointsOnScreenChangedListener(listener);
        // The data already spans 0..10, so these endpoints move no point and the listener must not
        // be called.
        chart.setXAxisEndpoints(0, 10);
        assertEquals(0, told.size());
        // Widening x to 0..20 moves the point at x = 10 to the middle of the plot, so the listener
        // is called once, with a map equal to the chart's current mapping.
        chart.setXAxisEndpoints(0, 20);
        assertEquals(1, told.size());
        assertEquals(chart.getPointToScreenCoordinateMappings(), told.get(0));
        chart.removePointsOnScreenChangedListener(listener);
        // After the listener is removed, a further change is not reported, and the count stays at
        // 1.
        chart.setXAxisEndpoints(0, 40);
        assertEquals(1, told.size());
    }
}
