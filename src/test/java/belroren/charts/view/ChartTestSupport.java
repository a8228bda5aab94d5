package belroren.charts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import belroren.charts.model.NumericData;
import belroren.charts.model.NumericSeries;
import belroren.charts.model.Point;

/**
 * Builds data for the view tests, draws a chart at 800 x 600 and reads its pixels.
 */
final class ChartTestSupport {

    static final int[] COLORS = XYChartDefaults.DEFAULT_COLORS;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** One series per array, titled s0, s1, ..., each array holding x, y pairs. */
    static NumericData numeric(double[]... series) {
        NumericData.Builder data = new NumericData.Builder();
        for (int s = 0; s < series.length; s++) {
            NumericSeries.Builder builder = new NumericSeries.Builder().withTitle("s" + s);
            for (int i = 0; i < series[s].length; i += 2) {
                builder.addPoint(series[s][i], series[s][i + 1]);
            }
            data.addSeries(builder.build());
        }
        return data.build();
    }

    /** The screen position of the point (x, y) of the chart's data. */
    static PointF at(XYChart chart, double x, double y) {
        for (Map.Entry<Point, PointF> e : chart.getPointToScreenCoordinateMappings().entrySet()) {
            if (e.getKey().getX() == x && e.getKey().getY() == y) return e.getValue();
        }
        throw new AssertionError("no point " + x + "," + y);
    }

    static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static ChartView chartView(XYChart chart) {
        for (int i = 0; i < chart.getChildCount(); i++) {
            if (chart.getChildAt(i) instanceof ChartView) return (ChartView) chart.getChildAt(i);
        }
        return null;
    }

    static LegendView legend(XYChart chart) {
        for (int i = 0; i < chart.getChildCount(); i++) {
            if (chart.getChildAt(i) instanceof LegendView) return (LegendView) chart.getChildAt(i);
        }
        return null;
    }

    /**
     * Whether a pixel within one pixel of (x, y) is nearer to color than to white, black and every
     * other given or default series color, which allows for anti-aliased edges.
     */
    static boolean shows(Bitmap bitmap, float x, float y, int color, int... others) {
        for (int px = (int) x - 1; px <= (int) x + 1; px++) {
            for (int py = (int) y - 1; py <= (int) y + 1; py++) {
                if (nearest(bitmap.getPixel(px, py), color, others)) return true;
            }
        }
        return false;
    }

    /** How many pixels in the rectangle are nearer to color than to the other colors. */
    static int count(Bitmap bitmap, int left, int top, int right, int bottom, int color, int... others) {
        int n = 0;
        for (int px = Math.max(left, 0); px < Math.min(right, bitmap.getWidth()); px++) {
            for (int py = Math.max(top, 0); py < Math.min(bottom, bitmap.getHeight()); py++) {
                if (nearest(bitmap.getPixel(px, py), color, others)) n++;
            }
        }
        return n;
    }

    private static boolean nearest(int pixel, int color, int... others) {
        int best = distance(pixel, color);
        int[][] rivals = {{Color.WHITE, Color.BLACK}, COLORS, others};
        for (int[] group : rivals) {
            for (int other : group) {
                if (other != color && best >= distance(pixel, other)) return false;
            }
        }
        return true;
    }

    private static int distance(int a, int b) {
        int r = Color.red(a) - Color.red(b);
        int g = Color.green(a) - Color.green(b);
        int bl = Color.blue(a) - Color.blue(b);
        return r * r + g * g + bl * bl;
    }
}
