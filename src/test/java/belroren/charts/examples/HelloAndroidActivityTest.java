/*
 * Starts the example activity under Robolectric with native graphics and checks the data of its
 * bar chart: three series titled by year, eight points in all, and an x format that turns
 * positions 1 to 3 into the fruit names. It then lays the root view out at 800 x 600, draws it
 * into a bitmap and samples the pixels just below the top of each bar whose value is 29 or 30.
 */
package belroren.charts.examples;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belroren.charts.R;
import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.BarChart;

/**
 * The example activity shows its bar chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelloAndroidActivityTest {

    @Test
    public void showsABarChartOfThreeSeriesOverApplesBananasAndOranges() {
        HelloAndroidActivity activity = Robolectric.buildActivity(HelloAndroidActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.myChart);
        List<String> titles = new ArrayList<String>();
        int points = 0;
        for (Series series : chart.getData().getSeries()) {
            titles.add(series.getTitle());
            points += series.getPoints().size();
        }
        assertEquals(List.of("2010", "2011", "2012"), titles);
        Format x = chart.getData().getXFormat();
        assertEquals("apples bananas oranges", x.format(1.0) + " " + x.format(2.0) + " " + x.format(3.0));

        View root = activity.findViewById(R.id.mainLayout);
        // Measuring with exact specs and then laying out gives every view its real size, which the
        // point-to-screen mappings and the pixel checks below depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 600);
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        assertEquals(600, chart.getHeight());
        assertEquals(8, points);
        // the 2011 bars stand in the middle of apples (29) and oranges (30), in the 2011 color
        for (Map.Entry<Point, PointF> e : chart.getPointToScreenCoordinateMappings().entrySet()) {
            if (e.getKey().getY() == 29 || e.getKey().getY() == 30) {
                PointF top = e.getValue();
                // A point five pixels below a bar's top lies inside the bar, so its pixel must
                // equal the second configured colour, which belongs to series 2011.
                assertEquals(chart.getColors()[1], bitmap.getPixel((int) top.x, (int) top.y + 5));
            }
        }
    }
}
