package belroren.charts.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An XYChart, showing values for the area between the x-axis and the graph.
 *
 */
public final class AreaChart extends XYChart {
    private static final String TAG = AreaChart.class.getName();


    /**
     * Constructor
     *
     * @param context
     *          The context
     */
    public AreaChart(final Context context) {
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
    public AreaChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Runs only after the superclass constructor, so the configuration and data handed to the
     * inner view are the ones set up there. Symbols are turned off before the view exists.
     */
    private void init() {
        // Symbols are not supported for area charts
        setShowSymbols(false);

        AreaChartView areaChartView = new AreaChartView(getContext(), getConfiguration());
        areaChartView.onDataUpdated(getData());

        addView(areaChartView);
    }
}
