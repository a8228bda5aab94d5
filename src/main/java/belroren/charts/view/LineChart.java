package belroren.charts.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An XYChart with lines
 */
public final class LineChart extends XYChart {
    private static final String TAG = LineChart.class.getName();


    /**
     * Constructor
     *
     * @param context
     *          The context
     */
    public LineChart(final Context context) {
        super(context);

        init();
    }

    /**
     * Constructor
     * @param context
     *          The context
     * @param attrs
     *          the attribute set
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Unlike the area and bar charts, this changes no symbol or grid setting. The inner view gets
     * the current data before it is added.
     */
    private void init() {
        LineChartView lineChartView = new LineChartView(getContext(), getConfiguration());
        lineChartView.onDataUpdated(getData());

        addView(lineChartView);
    }
}
