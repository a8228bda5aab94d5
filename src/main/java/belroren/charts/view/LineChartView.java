/*
 * Draws each series as a polyline with optional marker symbols. calculateValues maps data
 * coordinates to pixels once and caches one PointF list per series. It runs on new data and on
 * size changes, and onDraw only reads that cache by series index. Axis bounds come from the
 * configuration when set there, otherwise from the data.
 */
package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;

import java.util.ArrayList;

import belroren.charts.model.Data;
import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.config.XYChartConfiguration;

/**
 * Line Chart View class
 * 
 */
class LineChartView extends ChartView {

	private static final String TAG = LineChartView.class.getName();

	private XYChartConfiguration configuration;

	/**
	 * Parallel to data.getSeries(): onDraw looks up entry n for the nth series.
	 */
	private ArrayList<ArrayList<PointF>> points;

	/**
	 * Create a new instance with the given configuration.
	 * 
	 * @param context
	 * @param configuration
	 */
	LineChartView(Context context, XYChartConfiguration configuration) {
		super(context, configuration);
		this.configuration = configuration;
		points = new ArrayList<ArrayList<PointF>>();
	}

	@Override
	protected void onDataUpdated(Data data) {
		this.data = data;
		// If the view has no size yet this does nothing, and onSizeChanged fills the cache later.
		calculateValues();
	}

	@Override
	protected void onLegendItemSelected(String label) {
		Log.d(TAG, "LineChartView detected legend item selected: " + label);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null) {
			return;
		}
		super.onDraw(canvas);

		boolean showSymbols = this.configuration.getBooleanValue("showSymbols",
				XYChartDefaults.DEFAULT_SHOW_SYMBOLS);
		if (showSymbols) {
			paint.setStrokeWidth(1.5f);
		} else {
			paint.setStrokeWidth(2.5f);
		}

		int seriesCount = 0;
		int symbolSize = (int) configuration.getScalableValue("symbolSize",
				ScalableValue.Unit.dp, 4.0f)
				.getPixelValue(this);

		for (Series series : data.getSeries()) {
			// A series colour of 0 means unset, so the palette colour for this index is used for
			// both the line and the symbol.
			paint.setColor(series.getColor() != 0 ? series.getColor()
					: configuration.getNthColor(seriesCount));
			ArrayList<PointF> seriesPoints = points.get(seriesCount);
			ShapeDrawable symbol = configuration.getNthSymbol(seriesCount);
			symbol.getPaint()
					.setColor(
							series.getColor() != 0 ? series.getColor()
									: configuration.getNthColor(seriesCount));

			for (int i = 0; i < seriesPoints.size(); i++) {
				PointF point = seriesPoints.get(i);
				// The last point starts no segment, so a one-point series shows only its symbol.
				if (i < seriesPoints.size() - 1) {
					PointF nextPoint = seriesPoints.get(i + 1);
					canvas.drawLine(point.x, point.y, nextPoint.x, nextPoint.y,
							paint);
				}
				if (showSymbols) {
					// symbolSize / 2 is integer division, so a 5 px symbol gives bounds from x-2
					// to x+3.
					int leftX = (int) (point.x - symbolSize / 2);
					int topY = (int) (point.y - symbolSize / 2);
					symbol.setBounds(leftX, topY, leftX + symbolSize, topY
							+ symbolSize);
					symbol.draw(canvas);
				}
			}
			seriesCount++;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		calculateValues();
	}

	private void calculateValues() {
		// Checked before clear, so a zero size leaves the cache as it was.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return;
		}

		points.clear();
		if (data == null) {
			return;
		}

		float xAxisMin = (float) configuration.getDoubleValue("xAxisMin",
				data.getXAxisMin());
		float yAxisMin = (float) configuration.getDoubleValue("yAxisMin",
				data.getYAxisMin());
		float xAxisMax = (float) configuration.getDoubleValue("xAxisMax",
				data.getXAxisMax());
		float yAxisMax = (float) configuration.getDoubleValue("yAxisMax",
				data.getYAxisMax());
		// Pixels per data unit, with PADDING left free on both sides; for example, width 400 and
		// an x range of 0 to 10 give (400 - 2 * PADDING) / 10.
		float dx = (getWidth() - PADDING - PADDING) / (xAxisMax - xAxisMin);
		float dy = (getHeight() - PADDING - PADDING) / (yAxisMax - yAxisMin);

		for (Series series : data.getSeries()) {
			ArrayList<PointF> seriesPoints = new ArrayList<PointF>();
			for (Point point : series.getPoints()) {
				float x = ((float) point.getX() - xAxisMin) * dx + PADDING;
				// Screen y grows downward, so yAxisMin lands at height - PADDING and yAxisMax at
				// PADDING.
				float y = getHeight() - ((float) point.getY() - yAxisMin) * dy - PADDING;
				seriesPoints.add(new PointF(x, y));
			}
			points.add(seriesPoints);
		}
	}
}
