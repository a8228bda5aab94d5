package belroren.charts.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import belroren.charts.R;

/**
 * Scatter Chart View class
 * 
 */
public final class ScatterChart extends XYChart {

	@SuppressWarnings("unused")
	private static final String TAG = ScatterChart.class.getName();

	private static final float DEFAULT_SYMBOL_SIZE = 3.0f;

	/**
	 * Create a new instance with the given context. Use this method to create a
	 * Chart instance from your java code.
	 * 
	 * @param context
	 */
	public ScatterChart(Context context) {
		super(context);
		// Settings are applied before init() creates the child view.
		setShowSymbols(true);
		setSymbolSize(DEFAULT_SYMBOL_SIZE);
		init();
	}

	/**
	 * Create a new instance with the given context and attribute set. Use this
	 * method to create a Chart instance from an xml layout.
	 * 
	 * @param context
	 * @param attributeSet
	 */
	public ScatterChart(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray seriesArray = context.getTheme()
				.obtainStyledAttributes(attributeSet,
						R.styleable.belroren_charts_view_XYChart_series, 0, 0);
		try {
			// Defaults to 3.0 when the attribute is absent.
			setSymbolSize(seriesArray.getFloat(R.styleable.belroren_charts_view_XYChart_series_symbolSize, DEFAULT_SYMBOL_SIZE));
		} finally {
			// A TypedArray must be recycled even if reading it throws.
			seriesArray.recycle();
		}
		setShowSymbols(true);
		init();
	}
	
	@Override
	public void setShowSymbols(boolean showSymbols) {
		// The argument is ignored, so a scatter chart always shows symbols.
		super.setShowSymbols(true);
	}

	private void init() {
		ScatterChartView chartView = new ScatterChartView(getContext(),
				getConfiguration());
		// Hands the current data to the new view, because data may already be set before the view
		// exists.
		chartView.onDataUpdated(getData());
		addView(chartView);
	}

}
