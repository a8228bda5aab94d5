/*
 * Draws every point of every series as a marker symbol, with no connecting lines. Unlike the line
 * view it keeps no cached positions: onDraw maps each data point to pixels on every pass. New data
 * therefore only needs storing, and size changes need no extra work. Axis bounds come from the
 * configuration when set there, otherwise from the data.
 */
package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;

import belroren.charts.model.Data;
import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.config.XYChartConfiguration;

/**
 * Scatter Chart View class
 * 
 */
class ScatterChartView extends ChartView {

	private static final String TAG = ScatterChartView.class.getName();

	private XYChartConfiguration configuration;

	/**
	 * Create a new instance with the given configuration.
	 * 
	 * @param context
	 * @param configuration
	 */
	ScatterChartView(Context context, XYChartConfiguration configuration) {
		super(context, configuration);
		this.configuration = configuration;
	}

	@Override
	protected void onDataUpdated(Data data) {
		// No recalculation is needed here because onDraw derives all positions from data and the
		// current size.
		this.data = data;
	}

	@Override
	protected void onLegendItemSelected(String label) {
		Log.d(TAG, "ScatterChartView detected legend item selected: " + label);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null) {
			return;
		}
		super.onDraw(canvas);

		float xAxisMin = (float) configuration.getDoubleValue("xAxisMin",
				data.getXAxisMin());
		float yAxisMin = (float) configuration.getDoubleValue("yAxisMin",
				data.getYAxisMin());
		float xAxisMax = (float) configuration.getDoubleValue("xAxisMax",
				data.getXAxisMax());
		float yAxisMax = (float) configuration.getDoubleValue("yAxisMax",
				data.getYAxisMax());
		// Pixels per data unit, leaving PADDING on each side; this is the same mapping the line
		// chart caches.
		float dx = (getWidth() - PADDING - PADDING) / (xAxisMax - xAxisMin);
		float dy = (getHeight() - PADDING - PADDING) / (yAxisMax - yAxisMin);

		int seriesCount = 0;
		int symbolSize = (int) configuration.getScalableValue("symbolSize",
				ScalableValue.Unit.dp, XYChartDefaults.DEFAULT_SYMBOL_SIZE).getPixelValue(this);

		for (Series series : data.getSeries()) {
			ShapeDrawable symbol = configuration.getNthSymbol(seriesCount);
			symbol.getPaint()
					.setColor(
							series.getColor() != 0 ? series.getColor()
									: configuration.getNthColor(seriesCount));

			for (Point point : series.getPoints()) {
				float x = ((float) point.getX() - xAxisMin) * dx + PADDING;
				// Flips y so that yAxisMin sits at height - PADDING and yAxisMax at PADDING.
				float y = getHeight() - ((float) point.getY() - yAxisMin) * dy
						- PADDING;
				int leftX = (int) (x - symbolSize / 2);
				int topY = (int) (y - symbolSize / 2);
				symbol.setBounds(leftX, topY, leftX + symbolSize, topY
						+ symbolSize);
				symbol.draw(canvas);
			}
			seriesCount++;
		}
	}
}
