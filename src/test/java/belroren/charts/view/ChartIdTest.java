/*
 * Two tests check that a chart's inner ChartView takes DataUpdateEvents from the shared
 * EventBus.INSTANCE only when the event's chart id matches its own chart's id, and only while it
 * is attached to a window. Both find the inner view through chartView and compare its data field
 * by identity with assertSame, so a copy of the right data would fail. The second test also checks
 * that data set while the chart is detached is the data shown once it is added back.
 */
package belroren.charts.view;

import static belroren.charts.view.ChartTestSupport.chartView;
import static belroren.charts.view.ChartTestSupport.context;
import static belroren.charts.view.ChartTestSupport.draw;
import static belroren.charts.view.ChartTestSupport.numeric;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import belroren.charts.event.EventBus;
import belroren.charts.event.data.DataUpdateEvent;
import belroren.charts.model.Data;

/**
 * A chart's inner view takes only the events carrying its own chart's id.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartIdTest {

    @Test
    public void twoChartsSideBySideKeepTheirOwnData() {
        LinearLayout screen = new LinearLayout(context());
        BarChart left = new BarChart(context());
        LineChart right = new LineChart(context());
        // Width 0 with weight 1 splits the row evenly, so when draw lays the row out at 800 wide,
        // each chart gets 400 pixels and a height of 300.
        screen.addView(left, new LinearLayout.LayoutParams(0, 300, 1));
        screen.addView(right, new LinearLayout.LayoutParams(0, 300, 1));
        Data leftData = numeric(new double[] {1, 2});
        Data rightData = numeric(new double[] {3, 4});
        left.setData(leftData);
        right.setData(rightData);
        // Drawing the whole row measures and lays out both charts before either inner view's data
        // is read.
        draw(screen);
        assertSame(leftData, chartView(left).data);
        assertSame(rightData, chartView(right).data);

        Data update = numeric(new double[] {5, 6});
        // The event carries only the right chart's id, so the left inner view must keep leftData
        // while the right one switches to update.
        EventBus.INSTANCE.fireEvent(new DataUpdateEvent(right.getConfiguration().getChartId(), update));
        assertSame(leftData, chartView(left).data);
        assertSame(update, chartView(right).data);
    }

    @Test
    public void anInnerViewLeavesTheBusWithItsWindowAndComesBackWithTheChartsData() {
        // A real activity window is used so that adding and removing the chart attaches it to and
        // detaches it from that window, which is what moves its inner view on and off the bus.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        BarChart chart = new BarChart(activity);
        screen.addView(chart);
        int id = chart.getConfiguration().getChartId();
        Data shown = numeric(new double[] {1, 2});
        chart.setData(shown);
        // The chart is now detached, so the event fired next with this chart's own id must leave
        // the shown data in place.
        screen.removeView(chart);
        EventBus.INSTANCE.fireEvent(new DataUpdateEvent(id, numeric(new double[] {3, 4})));
        assertSame(shown, chartView(chart).data);

        Data offScreen = numeric(new double[] {5, 6});
        chart.setData(offScreen);
        screen.addView(chart);
        assertSame(offScreen, chartView(chart).data);
        Data update = numeric(new double[] {7, 8});
        // Once reattached, events for the chart's id reach its inner view again.
        EventBus.INSTANCE.fireEvent(new DataUpdateEvent(id, update));
        assertSame(update, chartView(chart).data);
    }
}
