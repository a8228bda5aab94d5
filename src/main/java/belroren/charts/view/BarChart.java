package belroren.charts.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An XYChart with bars representing the new data point values
 *
 */
public final class BarChart extends XYChart {
    private static final String TAG = BarChart.class.getName();


    /**
     * Constructor
     *
     * @param context
     *          The context
     */
    public BarChart(final Context context) {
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
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Writes into the shared configuration before the inner view is created, so ChartView reads
     * false for this key and replaces any earlier value.
     */
    private void init() {
        // Symbols are not supported for bar charts
        setShowSymbols(false);
        // Override the default value for drawVerticalGridlines
        getConfiguration().setBooleanValue("drawVerticalGridLines", false);

        BarChartView barChartView = new BarChartView(getContext(), getConfiguration());
        barChartView.onDataUpdated(getData());

        addView(barChartView);
    }
}
