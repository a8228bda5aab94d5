/*
 * Draws the frame of a two-axis chart (title, axis labels, grid labels with ticks, and axis lines)
 * and positions a legend child and a chart view child over the plot area. Settings live in an
 * XYChartConfiguration keyed by name. The constructor fills it from XML attributes, and setters
 * change it later. Each setter marks the cached text measurements it affects as dirty and, unless
 * refreshOnSetter is off, requests layout and redraw. On each layout, calculateValues measures the
 * dirty texts and stacks the label bands inward from the edges to find the plot rectangle. It then
 * maps every data point into that rectangle and hands listeners a copy of the map when any
 * position changed. onDraw reads the same bounds and endpoints, so it depends on a prior layout.
 */
package belroren.charts.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belroren.charts.R;
import belroren.charts.event.EventBus;
import belroren.charts.event.data.DataUpdateEvent;
import belroren.charts.model.Data;
import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.ScalableValue.Unit;
import belroren.charts.view.config.XYChartConfiguration;
import belroren.charts.view.symbol.Square;

/**
 * Subclasses get the frame drawing and layout from here. The plot area they work in is given by
 * the protected axis fields, and a child ChartView, if present, is laid exactly over it.
 */
public abstract class XYChart extends RelativeLayout {
	/**
	 * Receives a fresh copy of the point-to-screen map each time calculateScreenPoints finds that
	 * any mapped position changed, so a listener may keep the map without reaching the chart's
	 * own.
	 */
	public interface PointsOnScreenChangedListener {
		public void pointsOnScreenChanged(Map<Point,PointF> newScreenPoints);
	}
	
	/**
	 * Selects which color, text size, alignment and stroke width setPaintSettings loads into the
	 * one shared Paint before a measuring or drawing step.
	 */
	private enum PAINT_SETTINGS {
		CHART_LABEL, GRID_LABEL, GRID_LINE_HORIZONTAL_TICKS, GRID_LINE_VERTICAL_TICKS, X_AXIS, X_AXIS_LABEL, Y_AXIS, Y_AXIS_LABEL
	}
	
	private static final String TAG = XYChart.class.getName();
	
	/**
	 * The height is an int and the width a double, so their quotient in onMeasure is computed in
	 * floating point as 0.75 instead of by integer division, which would give 0.
	 */
	private static final int ASPECT_RATIO_HEIGHT = 3;
	private static final double ASPECT_RATIO_WIDTH = 4;
	
	/**
	 * Gap placed between adjacent label bands and around the chart label; it is converted to
	 * pixels for this view at each use.
	 */
	private static final ScalableValue PADDING = new ScalableValue(
			Unit.dp, 3);
	private static final int DEFAULT_BACKGROUND_COLOR = Color
			.parseColor("#FFFFFF");
	
	private Data data;
	
	private XYChartConfiguration configuration;
	
	private Paint paint;
	
	/**
	 * Last mapping from each data point to its screen position. It is replaced only when a new
	 * mapping differs, and it is what that comparison runs against.
	 */
	private Map<Point,PointF> screenPoints;
	
	private List<PointsOnScreenChangedListener> registeredPointScreenCoordinatesChangeListeners;
	
	/**
	 * Stays false until calculateValues has set the axis bounds once, so calculateScreenPoints
	 * called earlier, as from setData during construction, returns without mapping.
	 */
	private boolean screenLocationsInitialized = false;
	
	/**
	 * Cached text extents and baseline offsets produced by calculateValues, in pixels from the
	 * view's top or left edge, and read by onDraw and onLayout.
	 */
	private float chartLabelHeight;
	private float chartLabelYOffset;
	private float internalPaddingBottom;
	private int xAxisGridLabelHeight;
	private float xAxisGridLabelYOffset;
	private int xAxisLabelHeight;
	private float xAxisLabelYOffset;
	private float xAxisTickYOffset;
	private int yAxisGridLabelWidth;
	private float yAxisGridLabelXOffset;
	private int yAxisLabelWidth;
	private float yAxisLabelXOffset;
	private float yAxisTickXOffset;
	
	/**
	 * Plot rectangle in view pixels: axisX1 is the left edge, axisX2 the right edge, axisY1 the
	 * bottom edge and axisY2 the top edge. axisY1 is therefore larger than axisY2, and data y
	 * values grow upward on screen.
	 */
	protected float axisX1;
	protected float axisX2;
	protected float axisY1;
	protected float axisY2;
	
	/**
	 * Each flag starts true so the first calculateValues measures every text; setters that change
	 * a measured text or the values its labels are built from set the matching flag again.
	 */
	private boolean chartLabelHeightDirty = true;
	private boolean xAxisGridLabelHeightDirty = true;
	private boolean xAxisLabelHeightDirty = true;
	private boolean yAxisGridLabelWidthDirty = true;
	private boolean yAxisLabelWidthDirty = true;
	
	/**
	 * When false, setters only store their value; refreshOnSetter(boolean) switches it and
	 * refreshes once on the change back to true.
	 */
	boolean refreshOnSetter = true;

	protected XYChart(Context context) {
		super(context);
		// A ViewGroup skips onDraw unless this is cleared, and the whole frame is drawn in onDraw.
		setWillNotDraw(false);
		configuration = new XYChartConfiguration();
		screenPoints = new HashMap<Point,PointF>();
		registeredPointScreenCoordinatesChangeListeners = new ArrayList<PointsOnScreenChangedListener>();
		refreshOnSetter = true;
		init();
	}
	
	protected XYChart(Context context,
					  AttributeSet attributeSet) {
		super(context, attributeSet);
		configuration = new XYChartConfiguration();
		screenPoints = new HashMap<Point,PointF>();
		registeredPointScreenCoordinatesChangeListeners = new ArrayList<PointsOnScreenChangedListener>();
		// Attribute names are scanned case-insensitively, so the white default is applied only
		// when the layout declares no background of its own.
		boolean backgroundAttributeSet = false;
		for (int i = 0; i < attributeSet.getAttributeCount(); i++) {
			String attributeName = attributeSet.getAttributeName(i);
			if (attributeName == null) continue;
			if (attributeName.equalsIgnoreCase("background")) backgroundAttributeSet = true;
		}
		if (backgroundAttributeSet == false) setBackgroundColor(DEFAULT_BACKGROUND_COLOR);

		// Four styled-attribute groups are read. The finally block recycles all four even when an
		// endpoint check below throws.
		TypedArray chartArray = context.getTheme()
							   		   .obtainStyledAttributes(attributeSet,
							   				   				   R.styleable.belroren_charts_view_Chart,
							   				   				   0,
							   				   				   0);
		
		TypedArray xyChartArray = context.getTheme()
				   						 .obtainStyledAttributes(attributeSet,
				   								 		     R.styleable.belroren_charts_view_XYChart,
				   								 		     0,
				   								 		     0);
		
		TypedArray seriesArray = context.getTheme()
				   				  	    .obtainStyledAttributes(attributeSet,
				   				  	    		  			R.styleable.belroren_charts_view_XYChart_series,
				   				  	    		  			0,
				   				  	    		  			0);
		
		TypedArray gridArray = context.getTheme()
				   				  	  .obtainStyledAttributes(attributeSet,
				   				  	    		  			  R.styleable.belroren_charts_view_XYChart_grid,
				   				  	    		  			  0,
				   				  	    		  			  0);
		try {
			// refreshOnSetter is already true from its field initializer, so each setter here also
			// requests layout. paint is not created until init, and calculateScreenPoints returns
			// early until init has run calculateValues.
			setChartLabel(chartArray.getString(R.styleable.belroren_charts_view_Chart_chartLabel));
			setChartLabelColor(chartArray.getColor(R.styleable.belroren_charts_view_Chart_chartLabelColor,
												   XYChartDefaults.DEFAULT_CHART_LABEL_COLOR));
			setChartLabelSize(chartArray.getFloat(R.styleable.belroren_charts_view_Chart_chartLabelSize,
												  XYChartDefaults.DEFAULT_CHART_LABEL_SIZE));
			// Legend enablement is stored before the data prototype so that the refreshLegend run
			// inside setData already sees it.
			setLegendEnabled(chartArray.getBoolean(R.styleable.belroren_charts_view_Chart_legendEnabled,
												   true));
			setNumericDataPrototype(chartArray.getString(R.styleable.belroren_charts_view_Chart_numericDataPrototype));
			
			
			boolean xMinSet = xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_xAxisMin);
			boolean xMaxSet = xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_xAxisMax);
			// Giving exactly one endpoint fails, since one value cannot form a range. Giving
			// neither leaves the data's own range in use.
			if (xMinSet ^ xMaxSet) throw new RuntimeException("if either xAxisMin or xAxisMax is set, both must be set");
			if (xMinSet && xMaxSet) {
				float minX = xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_xAxisMin, 0f);
				float maxX = xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_xAxisMax, 0f);
				setXAxisEndpoints(minX, maxX);
			}
			// A value of 0 or less still reaches setXAxisInterval and is ignored there with a
			// warning.
			if (xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_xAxisInterval)) {
				int stepX = xyChartArray.getInt(R.styleable.belroren_charts_view_XYChart_xAxisInterval, 0);
				setXAxisInterval(stepX);
			}
			boolean yMinSet = xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_yAxisMin);
			boolean yMaxSet = xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_yAxisMax);
			if (yMinSet ^ yMaxSet) throw new RuntimeException("if either yAxisMin or yAxisMax is set, both must be set");
			if (xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_yAxisMin)
				&& xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_yAxisMax)) {
				float minY = xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_yAxisMin, 0f);
				float maxY = xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_yAxisMax, 0f);
				setYAxisEndpoints(minY, maxY);
			}
			if (xyChartArray.hasValue(R.styleable.belroren_charts_view_XYChart_yAxisInterval)) {
				int stepY = xyChartArray.getInt(R.styleable.belroren_charts_view_XYChart_yAxisInterval, 0);
				setYAxisInterval(stepY);
			}
			
			setChartAreaBackground(xyChartArray.getColor(R.styleable.belroren_charts_view_XYChart_chartAreaBackground,
												  		 XYChartDefaults.DEFAULT_CHART_AREA_BACKGROUND));
			setGridLabelColor(xyChartArray.getColor(R.styleable.belroren_charts_view_XYChart_gridLabelColor,
												    XYChartDefaults.DEFAULT_GRID_LABEL_COLOR));
			setGridLabelSize(xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_gridLabelSize,
												   XYChartDefaults.DEFAULT_GRID_LABEL_SIZE));
			setGridLabelTickLength(xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_gridLabelTickLength,
          		 								 		 XYChartDefaults.DEFAULT_GRID_LABEL_TICK_LENGTH));
			setXAxisColor(xyChartArray.getColor(R.styleable.belroren_charts_view_XYChart_xAxisColor,
												XYChartDefaults.DEFAULT_X_AXIS_COLOR));
			setXAxisLabel(xyChartArray.getString(R.styleable.belroren_charts_view_XYChart_xAxisLabel));
			setXAxisLabelColor(xyChartArray.getColor(R.styleable.belroren_charts_view_XYChart_xAxisLabelColor,
												     XYChartDefaults.DEFAULT_X_AXIS_LABEL_COLOR));
			setXAxisLabelSize(xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_xAxisLabelSize,
												    XYChartDefaults.DEFAULT_X_AXIS_LABEL_SIZE));
			setXAxisVisible(xyChartArray.getBoolean(R.styleable.belroren_charts_view_XYChart_xAxisVisible,
												    true));
			setYAxisColor(xyChartArray.getColor(R.styleable.belroren_charts_view_XYChart_yAxisColor,
									   		   	XYChartDefaults.DEFAULT_Y_AXIS_COLOR));
			setYAxisLabel(xyChartArray.getString(R.styleable.belroren_charts_view_XYChart_yAxisLabel));
			setYAxisLabelColor(xyChartArray.getColor(R.styleable.belroren_charts_view_XYChart_yAxisLabelColor,
										  		     XYChartDefaults.DEFAULT_Y_AXIS_LABEL_COLOR));
			setYAxisLabelSize(xyChartArray.getFloat(R.styleable.belroren_charts_view_XYChart_yAxisLabelSize,
										 		    XYChartDefaults.DEFAULT_Y_AXIS_LABEL_SIZE));
			setYAxisVisible(xyChartArray.getBoolean(R.styleable.belroren_charts_view_XYChart_yAxisVisible,
										 		    true));
			
			// setShowSymbols rebuilds the legend again, so items made for the data prototype above
			// switch to the configured symbols if enabled.
			setShowSymbols(seriesArray.getBoolean(R.styleable.belroren_charts_view_XYChart_series_showSymbols,
												  false));
			setSymbolSize(seriesArray.getFloat(R.styleable.belroren_charts_view_XYChart_series_symbolSize,
											   XYChartDefaults.DEFAULT_SYMBOL_SIZE));
			
			setGridLineColor(gridArray.getColor(R.styleable.belroren_charts_view_XYChart_grid_gridLineColor,
											   	XYChartDefaults.DEFAULT_GRID_LINE_COLOR));
			setGridLinesVisible(gridArray.getBoolean(R.styleable.belroren_charts_view_XYChart_grid_gridLinesVisible,
											   		 true));
			
		} finally {
			chartArray.recycle();
			xyChartArray.recycle();
			seriesArray.recycle();
			gridArray.recycle();
		}

		// Creates the paint and runs the first calculateValues, which enables point mapping and
		// maps any data set above; the legend is then rebuilt.
		init();
	}
	
	public Data getData() {
		return data;
	}
	
	/**
	 * This marks the grid label measurements dirty. They are remeasured when calculateValues runs
	 * from init or onLayout.
	 */
	public void setData(Data data) {
		this.data = data;
		xAxisGridLabelHeightDirty = true;
		yAxisGridLabelWidthDirty = true;
		// The update is published on the global EventBus under this chart's id before the legend
		// and point map are rebuilt.
		EventBus.INSTANCE.fireEvent(new DataUpdateEvent(configuration.getChartId(), data));
		refreshLegend();
		// Points are mapped with the bounds of the last layout. If those bounds move, the layout
		// requested below maps them again.
		calculateScreenPoints();
		if (refreshOnSetter) refreshView();

	}
	
	public void setData(Data data, Format customXFormat, Format customYFormat) {
		// Formats are stored before setData so the y grid label width measured after it uses them.
		configuration.setXFormat(customXFormat);
		configuration.setYFormat(customYFormat);
		setData(data);
	}
	
	public void setCustomXFormat(Format customXFormat) {
		// No dirty flag is set because the x grid label height comes from a fixed sample text, not
		// from formatted values.
		configuration.setXFormat(customXFormat);
		if (refreshOnSetter) refreshView();
	}
	
	public void clearCustomXFormat() {
		configuration.setXFormat(null);
		if (refreshOnSetter) refreshView();
	}
	
	public void setCustomYFormat(Format customYFormat) {
		configuration.setYFormat(customYFormat);
		// y grid labels are measured for width, and their width depends on the format.
		yAxisGridLabelWidthDirty = true;
		if (refreshOnSetter) refreshView();
	}
	
	public void clearCustomYFormat() {
		configuration.setYFormat(null);
		yAxisGridLabelWidthDirty = true;
		if (refreshOnSetter) refreshView();
	}
	
	public void setXAxisEndpoints(double xAxisMin, double xAxisMax) {
		// Equal or reversed endpoints are refused because the pixel scale divides by max - min,
		// which must be positive.
		if (xAxisMin == xAxisMax || xAxisMin > xAxisMax) {
			Log.w(TAG, "attempt to set invalid x-axis endpoints - min=" + xAxisMin + " | max=" + xAxisMax + " -- ignoring input");
			return;
		}
		configuration.setDoubleValue("xAxisMin", xAxisMin);
		configuration.setDoubleValue("xAxisMax", xAxisMax);
		// x endpoints change no cached measurement, only where the points map to.
		calculateScreenPoints();
		if (refreshOnSetter) refreshView();
	}
	
	public void setXAxisInterval(int xAxisGridLinesCount) {
		// A positive count splits the endpoint range into that many equal steps in onDraw,
		// replacing the data's own grid interval.
		if (xAxisGridLinesCount > 0) {
			configuration.setIntValue("xAxisGridLinesCount", xAxisGridLinesCount);
			if (refreshOnSetter) refreshView();
		} else Log.w(TAG, "attempt to set invalid xAxisGridLinesCount: " + xAxisGridLinesCount + " - value must be > 0");
	}
	
	public void setYAxisEndpoints(double yAxisMin, double yAxisMax) {
		if (yAxisMin == yAxisMax || yAxisMin > yAxisMax) {
			Log.w(TAG, "attempt to set invalid y-axis endpoints - min=" + yAxisMin + " | max=" + yAxisMax + " -- ignoring input");
			return;
		}
		configuration.setDoubleValue("yAxisMin", yAxisMin);
		configuration.setDoubleValue("yAxisMax", yAxisMax);
		yAxisGridLabelWidthDirty = true;
		calculateScreenPoints();
		if (refreshOnSetter) refreshView();
	}
	
	public void setYAxisInterval(int yAxisGridLinesCount) {
		if (yAxisGridLinesCount > 0) {
			configuration.setIntValue("yAxisGridLinesCount", yAxisGridLinesCount);
			// The count changes which y values are labeled, and so the widest label.
			yAxisGridLabelWidthDirty = true;
			if (refreshOnSetter) refreshView();
		} else Log.w(TAG, "attempt to set invalid yAxisGridLinesCount: " + yAxisGridLinesCount + " - value must be > 0");
	}
	
	public Map<Point, PointF> getPointToScreenCoordinateMappings() {
		// New PointF objects are built instead of copying references, so changes a caller makes to
		// the returned positions do not reach screenPoints.
		Map<Point,PointF> copy = new HashMap<Point, PointF>();
		for (Point point : screenPoints.keySet()) {
			PointF pointF = screenPoints.get(point);
			copy.put(point, new PointF(pointF.x, pointF.y));
		}
		return copy;
	}
	
	public void setNumericDataPrototype(String data) {
		// The string is parsed by ModelUtils.fromString and passed through setData, so the event,
		// legend and mapping all follow from it.
		setData(ModelUtils.fromString(data));
	}
	
	public int getChartAreaBackground() {
		return configuration.getIntValue("chartAreaBackground", XYChartDefaults.DEFAULT_CHART_AREA_BACKGROUND);
	}
	
	public void setChartAreaBackground(int background) {
		configuration.setIntValue("chartAreaBackground", background);
		if (refreshOnSetter) refreshView();
	}
	
	public String getChartLabel() {
		return configuration.getStringValue("chartLabel", "");
	}
	
	public void setChartLabel(String chartLabel) {
		configuration.setStringValue("chartLabel", chartLabel);
		chartLabelHeightDirty = true;
		if (refreshOnSetter) refreshView();
	}
	
	public int getChartLabelColor() {
		return configuration.getIntValue("chartLabelColor", XYChartDefaults.DEFAULT_CHART_LABEL_COLOR);
	}
	
	public void setChartLabelColor(int chartLabelColor) {
		configuration.setIntValue("chartLabelColor", chartLabelColor);
		if (refreshOnSetter) refreshView();
	}
	
	public float getChartLabelSize() {
		// Stored with unit sp. Each read returns getPixelValue for this view, and setPaintSettings
		// passes that straight to the paint as text size.
		return configuration.getScalableValue("chartLabelSize", Unit.sp, XYChartDefaults.DEFAULT_CHART_LABEL_SIZE).getPixelValue(this);
	}
	
	public void setChartLabelSize(float chartLabelSize) {
		configuration.setScalableValue("chartLabelSize", Unit.sp, chartLabelSize);
		if (refreshOnSetter) refreshView();
	}
	
	public int getGridLabelColor() {
		return configuration.getIntValue("gridLabelColor", XYChartDefaults.DEFAULT_GRID_LABEL_COLOR);
	}
	
	public void setGridLabelColor(int gridLabelColor) {
		configuration.setIntValue("gridLabelColor", gridLabelColor);
		if (refreshOnSetter) refreshView();
	}
	
	public float getGridLabelSize() {
		return configuration.getScalableValue("gridLabelSize", Unit.sp, XYChartDefaults.DEFAULT_GRID_LABEL_SIZE).getPixelValue(this);
	}
	
	public void setGridLabelSize(float gridLabelSize) {
		configuration.setScalableValue("gridLabelSize", Unit.sp, gridLabelSize);
		if (refreshOnSetter) refreshView();
	}

	public float getGridLabelTickLength() {
		// Stored in dp. The same pixel length is used for the ticks in onDraw and for the gap
		// reserved for them in calculateValues.
		return configuration.getScalableValue("gridLabelTickLength", Unit.dp, XYChartDefaults.DEFAULT_GRID_LABEL_TICK_LENGTH)
							.getPixelValue(this);
	}
	
	public void setGridLabelTickLength(float gridLabelTickLength) {
		configuration.setScalableValue("gridLabelTickLength", Unit.dp, gridLabelTickLength);
		if (refreshOnSetter) refreshView();
	}
	
	public int getGridLineColor() {
		return getConfiguration().getIntValue("gridLineColor",
				   				  			  XYChartDefaults.DEFAULT_GRID_LINE_COLOR);
	}
	
	public void setGridLineColor(int gridLineColor) {
		getConfiguration().setIntValue("gridLineColor", gridLineColor);
		if (refreshOnSetter) refreshView();
	}
	
	public boolean getGridLinesVisible() {
		return getConfiguration().getBooleanValue("gridLinesVisible", true);
	}
	
	public void setGridLinesVisible(boolean gridLinesVisible) {
		getConfiguration().setBooleanValue("gridLinesVisible", gridLinesVisible);
		if (refreshOnSetter) refreshView();
	}
	
	public boolean getLegendEnabled() {
		return configuration.getBooleanValue("legendEnabled", true);
	}
	
	public void setLegendEnabled(boolean legendEnabled) {
		configuration.setBooleanValue("legendEnabled", legendEnabled);
		if (refreshOnSetter) refreshView();
	}
	
	public boolean showSymbols() {
		return getConfiguration().getBooleanValue("showSymbols", false);
	}
	
	public void setShowSymbols(boolean showSymbols) {
		getConfiguration().setBooleanValue("showSymbols", showSymbols);
		// Legend items choose between configured symbols and squares by this flag, so they are
		// rebuilt.
		refreshLegend();
		if (refreshOnSetter) refreshView();
	}
	
	public float getSymbolSize() {
		return getConfiguration().getScalableValue("symbolSize",
				   				   				   Unit.dp,
				   				   				   XYChartDefaults.DEFAULT_SYMBOL_SIZE)
				   				 .getPixelValue(this);
	}
	
	public void setSymbolSize(Float symbolSize) {
		getConfiguration().setScalableValue("symbolSize",
				   				  	  			Unit.dp,
				   				  	  			symbolSize);
		if (refreshOnSetter) refreshView();
	}
	
	public int getXAxisColor() {
		return configuration.getIntValue("xAxisColor", XYChartDefaults.DEFAULT_X_AXIS_COLOR);
	}
	
	
	public void setXAxisColor(int xAxisColor) {
		configuration.setIntValue("xAxisColor", xAxisColor);
		if (refreshOnSetter) refreshView();
	}
	
	public String getXAxisLabel() {
		return configuration.getStringValue("xAxisLabel", "");
	}
	
	public void setXAxisLabel(String xAxisLabel) {
		configuration.setStringValue("xAxisLabel", xAxisLabel);
		xAxisLabelHeightDirty = true;
		if (refreshOnSetter) refreshView();
	}
	
	public int getXAxisLabelColor() {
		return configuration.getIntValue("xAxisLabelColor", XYChartDefaults.DEFAULT_X_AXIS_LABEL_COLOR);
	}
	
	public void setXAxisLabelColor(int xAxisLabelColor) {
		configuration.setIntValue("xAxisLabelColor", xAxisLabelColor);
		if (refreshOnSetter) refreshView();
	}
	
	public float getXAxisLabelSize() {
		return configuration.getScalableValue("xAxisLabelSize", Unit.sp, XYChartDefaults.DEFAULT_X_AXIS_LABEL_SIZE).getPixelValue(this);
	}
	
	public void setXAxisLabelSize(float xAxisLabelSize) {
		configuration.setScalableValue("xAxisLabelSize", Unit.sp, xAxisLabelSize);
		if (refreshOnSetter) refreshView();
	}
	
	public boolean getXAxisVisible() {
		return configuration.getBooleanValue("xAxisVisible", true);
	}
	
	public void setXAxisVisible(boolean xAxisVisible) {
		configuration.setBooleanValue("xAxisVisible", xAxisVisible);
		if (refreshOnSetter) refreshView();
	}
	
	public int getYAxisColor() {
		return configuration.getIntValue("yAxisColor", XYChartDefaults.DEFAULT_Y_AXIS_COLOR);
	}
	
	
	public void setYAxisColor(int yAxisColor) {
		configuration.setIntValue("yAxisColor", yAxisColor);
		if (refreshOnSetter) refreshView();
	}
	
	public String getYAxisLabel() {
		return configuration.getStringValue("yAxisLabel", "");
	}
	
	public void setYAxisLabel(String yAxisLabel) {
		configuration.setStringValue("yAxisLabel", yAxisLabel);
		yAxisLabelWidthDirty = true;
		if (refreshOnSetter) refreshView();
	}
	
	public int getYAxisLabelColor() {
		return configuration.getIntValue("yAxisLabelColor", XYChartDefaults.DEFAULT_Y_AXIS_LABEL_COLOR);
	}
	
	public void setYAxisLabelColor(int yAxisLabelColor) {
		configuration.setIntValue("yAxisLabelColor", yAxisLabelColor);
		if (refreshOnSetter) refreshView();
	}

	public float getYAxisLabelSize() {
		return configuration.getScalableValue("yAxisLabelSize", Unit.sp, XYChartDefaults.DEFAULT_Y_AXIS_LABEL_SIZE).getPixelValue(this);
	}
	
	public void setYAxisLabelSize(float yAxisLabelSize) {
		configuration.setScalableValue("yAxisLabelSize", Unit.sp, yAxisLabelSize);
		if (refreshOnSetter) refreshView();
	}
	
	public boolean getYAxisVisible() {
		return configuration.getBooleanValue("yAxisVisible", true);
	}
	
	public void setYAxisVisible(boolean yAxisVisible) {
		configuration.setBooleanValue("yAxisVisible", yAxisVisible);
		if (refreshOnSetter) refreshView();
	}
	
	public List<ShapeDrawable> getSymbols() {
		return configuration.getSymbols();
	}

	public void setSymbols(ShapeDrawable... symbols) {
		configuration.setSymbols(symbols);
		// Legend items take their symbol by series position, so they are rebuilt.
		refreshLegend();
		if (refreshOnSetter) refreshView();
	}
	
	public int[] getColors() {
		return configuration.getColors();
	}

	public void setColors(int... colors) {
		// Legend items fall back to these colors by series position, so they are rebuilt.
		configuration.setColors(colors);
		refreshLegend();
		if (refreshOnSetter) refreshView();
	}
	
	public void refreshOnSetter(boolean refresh) {
		// A refresh happens only on a false-to-true change. A caller can turn refreshing off,
		// apply many setters, and turn it back on for a single layout and redraw.
		boolean wasFalse = !refreshOnSetter;
		refreshOnSetter = refresh;
		if (wasFalse && refreshOnSetter) refreshView();
	}
	
	/**
	 * This lays the chart out again, which recomputes the cached offsets and axis bounds, and
	 * redraws it.
	 */
	public void refreshView() {
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// draw chart label
		if (getChartLabel().trim().length() > 0) {
			setPaintSettings(PAINT_SETTINGS.CHART_LABEL);
			canvas.drawText(getChartLabel(), getWidth() / 2, chartLabelYOffset, paint);
		}
		// draw x-axis label
		if (getXAxisLabel().trim().length() > 0) {
			setPaintSettings(PAINT_SETTINGS.X_AXIS_LABEL);
			// Centers the label under the span from the plot's left edge to the right padding, not
			// under the whole view.
			float width = getWidth() - axisX1 - getPaddingRight();
			canvas.drawText(getXAxisLabel(), axisX1 + width / 2, xAxisLabelYOffset, paint);
		}
		// draw y-axis label (rotate the canvas, draw the text, rotate the canvas back again)
		if (getYAxisLabel().trim().length() > 0) {
			setPaintSettings(PAINT_SETTINGS.Y_AXIS_LABEL);
			// After translate(0, height) and rotate(-90), canvas x runs upward from the bottom
			// edge and canvas y runs rightward. The label's x is therefore its distance from the
			// bottom, and yAxisLabelXOffset acts as its baseline distance from the left edge.
			canvas.translate(0, getHeight());
			canvas.rotate(-90);
			float pixelsBetweenAxisPoints = axisY1 - axisY2;
			float pixelsToAxisStart = getHeight() - axisY1;
			// For example, with height 500, axisY1 400 and axisY2 100, the label centers at 100 +
			// 300 / 2 = 250 from the bottom, which is the middle of the plot's height.
			float x = 0 + pixelsToAxisStart + pixelsBetweenAxisPoints / 2;
			canvas.drawText(getYAxisLabel(), x, yAxisLabelXOffset, paint);
			// In the rotated frame this translate moves the origin back up by the height, and the
			// opposite rotation then returns the matrix to its state before the label.
			canvas.translate(getHeight(), 0);
			canvas.rotate(90);
		}
		
		// Without data there is no range, so grid labels, ticks and axis lines are skipped and
		// only the texts above are drawn.
		if (data == null) return;
		
		// draw x-axis grid labels and corresponding ticks
		Format xnf = configuration.getXFormat(data.getXFormat());
		double minX = configuration.getDoubleValue("xAxisMin", data.getXAxisMin());
		double maxX = configuration.getDoubleValue("xAxisMax", data.getXAxisMax());
		// The data's own interval applies unless a positive grid line count was set. With a count,
		// the range is split evenly: min 0, max 10 and count 4 give a step of 2.5.
		double stepX = data.getXGridInterval();
		int numXSteps = configuration.getIntValue("xAxisGridLinesCount", -1);
		if (numXSteps > 0) stepX = (maxX - minX) / numXSteps;
		// Pixels per x unit. With min 0, max 10, axisX1 63 and axisX2 463 this is 40, so x = 2.5
		// lands at 163.
		double h = (axisX2 - axisX1) / (maxX - minX);
		for (double x = minX; x <= maxX; x += stepX) {
			double labelX = (((x-minX) * h) + axisX1);
			String formattedLabel = xnf.format(x);
			setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
			// The first label is left-aligned and the last right-aligned so neither extends past
			// the plot's ends. This overrides the right alignment that GRID_LABEL sets, for every
			// label in this loop.
			if (x == minX) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if (x == maxX) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
			}
			canvas.drawText(formattedLabel, (float) labelX, xAxisGridLabelYOffset, paint);
			setPaintSettings(PAINT_SETTINGS.GRID_LINE_VERTICAL_TICKS);
			// Ticks hang below the plot's bottom edge for the tick length, into the gap
			// calculateValues reserved.
			canvas.drawLine((float) labelX,
							axisY1,
							(float) labelX,
							axisY1 + getGridLabelTickLength(),
							paint);
		}
		
		// draw y-axis grid labels and corresponding ticks
		double minY = configuration.getDoubleValue("yAxisMin", data.getYAxisMin());
		double maxY = configuration.getDoubleValue("yAxisMax", data.getYAxisMax());
		double stepY = data.getYGridInterval();
		int numYSteps = configuration.getIntValue("yAxisGridLinesCount", -1);
		if (numYSteps > 0) stepY = (maxY - minY) / numYSteps;
		Format ynf = configuration.getYFormat(data.getYFormat());
		h = (axisY1 - axisY2) / (maxY - minY);
		for (double y = minY; y <= maxY; y += stepY) {
			// y grows upward, so the scaled value is subtracted from the bottom edge axisY1.
			double labelCenterY = (axisY1 - ((((float)y) - minY) * h));
			String formattedLabel = ynf.format(y);
			Rect r = new Rect();
			paint.getTextBounds(formattedLabel, 0, formattedLabel.length(), r);
			// drawText places text by its baseline. The lowest label's baseline sits on its line,
			// and the highest is moved down one text height so its top meets its line. Every other
			// label is moved down half a height to center on its line.
			float startY = 0;
			if (y == minY) {
				startY = (float) labelCenterY;
			} else if (y == maxY) {
				startY = (float) labelCenterY + r.height();
			} else {
				startY = ((float) labelCenterY) + (r.height() / 2);
			}
			setPaintSettings(PAINT_SETTINGS.GRID_LINE_HORIZONTAL_TICKS);
			canvas.drawLine(axisX1,
							(float) labelCenterY,
							axisX1 - getGridLabelTickLength(),
							(float) labelCenterY,
							paint);
			setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
			// GRID_LABEL aligns right, so each label ends at yAxisGridLabelXOffset, just left of
			// the padding before the ticks.
			canvas.drawText(formattedLabel, yAxisGridLabelXOffset, startY, paint);
		}
		
		// draw the x- and y-axes if necessary
		if (getYAxisVisible()) {
			setPaintSettings(PAINT_SETTINGS.Y_AXIS);
			// The y-axis is drawn on the left edge when both x endpoints share a sign or the
			// minimum is 0, and on the right edge when the maximum is 0. When the x range crosses
			// zero, no y-axis line is drawn here.
			if (minX * maxX > 0) {
				canvas.drawLine(axisX1, axisY1, axisX1, axisY2, paint);
			} else if (maxX == 0) {
				canvas.drawLine(axisX2, axisY1, axisX2, axisY2, paint);
			} else if (minX == 0) {
				canvas.drawLine(axisX1, axisY1, axisX1, axisY2, paint);
			}
		}
		if (getXAxisVisible()) {
			setPaintSettings(PAINT_SETTINGS.X_AXIS);
			// The x-axis runs along the bottom when both y endpoints share a sign or the minimum
			// is 0, and along the top when the maximum is 0. A y range crossing zero draws no
			// x-axis line here.
			if (minY * maxY > 0) {
				canvas.drawLine(axisX1, axisY1, axisX2, axisY1, paint);
			} else if (maxY == 0) {
				canvas.drawLine(axisX1, axisY2, axisX2, axisY2, paint);
			} else if (minY == 0) {
				canvas.drawLine(axisX1, axisY1, axisX2, axisY1, paint);
			}
		}
	}
	
	/**
	 * Height is capped at width * 3 / 4, and an unspecified height, as in a scrolling parent, is
	 * width * 3 / 4. For example, a width of 800 with 1000 available gives 600.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// The cast truncates: a width of 801 gives 600.75, stored as 600.
		int aspectRatioHeight = (int) (width * (ASPECT_RATIO_HEIGHT / ASPECT_RATIO_WIDTH));
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = aspectRatioHeight;
		height = Math.min(height, aspectRatioHeight);
		
		setMeasuredDimension(width, height);
		
		// Children are measured against the final size, with both specs forced to EXACTLY.
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
	/**
	 * The frame is recomputed on every layout, so that data and settings given to a chart already
	 * on screen are measured as if given before it was shown.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int h = b - t;
		LegendView legend = getLegend();
		// Reserves the legend's measured height plus 5 pixels at the bottom, so calculateValues
		// places the x-axis labels above the legend.
		if (legend != null) internalPaddingBottom = legend.getMeasuredHeight() + 5;
		
		// set new values that are affected by the size, data and settings (e.g. axes and such,
		// all dependent on the newly calculated chart area)
		calculateValues();
		
		// now, set the positioning of the legend
		if (legend != null) {
	        int legendHeight = legend.getMeasuredHeight();
			LayoutParams params = (LayoutParams) legend.getLayoutParams();
	        params.leftMargin = (int) axisX1 - getPaddingLeft();
	        // The margins are kept current for later layout passes; the explicit layout call below
	        // places the legend for this one.
	        params.topMargin = h - legendHeight - getPaddingBottom() - getPaddingTop();
		}
		super.onLayout(changed, l, t, r, b);
		// RelativeLayout placed the legend while measuring, before the margins above were set.
		if (legend != null) legend.layout((int) axisX1, h - legend.getMeasuredHeight() - getPaddingBottom(),
										  (int) axisX1 + legend.getMeasuredWidth(), h - getPaddingBottom());
		ChartView chartView = getChartView();
		// The chart view covers the plot rectangle with one extra pixel on each side.
		if (chartView != null) chartView.layout((int) axisX1 - 1, (int) axisY2 - 1, (int) axisX2 + 1, (int) axisY1 + 1);
	}
	
	protected XYChartConfiguration getConfiguration() {
		return configuration;
	}
	
	private void init() {
		// One Paint is shared by all measuring and drawing, and setPaintSettings reconfigures it
		// before each use.
		paint = new Paint();
		paint.setAntiAlias(true);
		calculateValues();
		refreshLegend();
	}

	private void refreshLegend() {
		// The old legend is removed before a new one is built. None is built without data or with
		// the legend disabled.
		clearLegendItems();
		if (data == null || !getLegendEnabled()) return;
		int seriesCount = 0;
		LegendView legendView = new LegendView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
									   		   LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// This margin uses the axisX1 from the latest calculateValues; onLayout sets the margin
		// again after recomputing it.
		params.leftMargin = (int) axisX1;
		legendView.setLayoutParams(params);
		for (Series series : data.getSeries()) {
			String title = series.getTitle();
			// When symbols are shown, each series takes the configured symbol at its position;
			// otherwise every series gets a square.
			ShapeDrawable symbol = showSymbols() ? configuration.getNthSymbol(seriesCount)
												 : new Square();
			int symbolSize = (int) configuration.getScalableValue("legendSymbolSize", Unit.dp, XYChartDefaults.DEFAULT_LEGEND_SYMBOL_SIZE)
												.getPixelValue(this);
			// A series color of 0 counts as unset and falls back to the configured color at the
			// series position.
			int color = series.getColor() != 0 ? series.getColor()
										  	   : configuration.getNthColor(seriesCount);
			LegendItem legendItem = new LegendItem(getContext(),
					   							   symbol,
					   							   title,
					   							   color,
					   							   symbolSize);
			legendItem.setTextSize(configuration.getScalableValue("legendTextSize",
					   											  Unit.sp,
					   											  XYChartDefaults.DEFAULT_LEGEND_TEXT_SIZE)
					   							.getPixelValue(this));
			legendView.addView(legendItem);
			seriesCount++;
		}
		addView(legendView);
	}
	
	private void clearLegendItems() {
		int count = getChildCount();
		// The loop stops at the first legend found, which also avoids stepping through indices
		// that shift after a removal.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LegendView) {
				removeView(child);
				break;
			}
		}
	}
	
	private LegendView getLegend() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LegendView) return (LegendView) child;
		}
		return null;
	}
	
	private ChartView getChartView() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// isInstance matches subclasses of ChartView as well, and the first match is used.
			if (ChartView.class.isInstance(child)) return (ChartView) child;
		}
		return null;
	}
	
	private void setPaintSettings(PAINT_SETTINGS paintSettings) {
		// Each case changes only the fields it names. Text cases keep the stroke width from
		// earlier calls, and line cases keep the text size and alignment.
		switch (paintSettings) {
		case CHART_LABEL:
			paint.setColor(getChartLabelColor());
			paint.setTextSize(getChartLabelSize());
			paint.setTextAlign(Align.CENTER);
			paint.setPathEffect(null);
			break;
		case GRID_LABEL:
			paint.setColor(getGridLabelColor());
			paint.setTextSize(getGridLabelSize());
			paint.setTextAlign(Align.RIGHT);
			paint.setPathEffect(null);
			break;
		case GRID_LINE_HORIZONTAL_TICKS:
			paint.setColor(getGridLabelColor());
			// Ticks use the grid label color, not the grid line color.
			paint.setStrokeWidth(1);
			paint.setPathEffect(null);
			break;
		case GRID_LINE_VERTICAL_TICKS:
			paint.setColor(getGridLabelColor());
			paint.setStrokeWidth(1);
			paint.setPathEffect(null);
			break;
		case X_AXIS:
			paint.setColor(getXAxisColor());
			paint.setStrokeWidth(2);
			paint.setPathEffect(null);
			break;
		case X_AXIS_LABEL:
			paint.setColor(getXAxisLabelColor());
			paint.setTextSize(getXAxisLabelSize());
			paint.setTextAlign(Align.CENTER);
			paint.setPathEffect(null);
			break;
		case Y_AXIS_LABEL:
			paint.setColor(getYAxisLabelColor());
			paint.setTextSize(getYAxisLabelSize());
			paint.setTextAlign(Align.CENTER);
			paint.setPathEffect(null);
			break;
		case Y_AXIS:
			paint.setColor(getYAxisColor());
			paint.setStrokeWidth(1);
			paint.setPathEffect(null);
			break;
		}
	}
	
	private void calculateValues() {
		// recalculate label heights if necessary
		if (yAxisLabelWidthDirty) {
			// The y-axis label is drawn rotated, so its text height is its horizontal extent and
			// is what gets stored as the width.
			if (getYAxisLabel().trim().length() == 0) {
				yAxisLabelWidth = 0;
			} else {
				setPaintSettings(PAINT_SETTINGS.Y_AXIS_LABEL);
				Rect r = new Rect();
				paint.getTextBounds(getYAxisLabel(), 0, getYAxisLabel().length(), r);
				yAxisLabelWidth = r.height();
			}
			yAxisLabelWidthDirty = false;
		}
		if (yAxisGridLabelWidthDirty) {
			if (data == null) {
				yAxisGridLabelWidth = 0;
			} else {
				// find the y-axis range for our data set, with the endpoints, count and format
				// that onDraw labels it with
				double minY = configuration.getDoubleValue("yAxisMin", data.getYAxisMin());
				double maxY = configuration.getDoubleValue("yAxisMax", data.getYAxisMax());
				double stepY = data.getYGridInterval();
				int numYSteps = configuration.getIntValue("yAxisGridLinesCount", -1);
				if (numYSteps > 0) stepY = (maxY - minY) / numYSteps;
				Format nf = configuration.getYFormat(data.getYFormat());
				setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
				Rect labelRect = new Rect();
				yAxisGridLabelWidth = 0;
				// Keeps the widest of all formatted labels, so every right-aligned label fits left
				// of the ticks.
				for (double y = minY; y <= maxY; y += stepY) {
					String formattedLabel = nf.format(y);
					paint.getTextBounds(formattedLabel, 0, formattedLabel.length(), labelRect);
					if (labelRect.width() > yAxisGridLabelWidth) yAxisGridLabelWidth = labelRect.width();
				}
			}
			yAxisGridLabelWidthDirty = false;
		}
		if (chartLabelHeightDirty) {
			if (getChartLabel().trim().length() == 0) {
				chartLabelHeight = 0;
			} else {
				setPaintSettings(PAINT_SETTINGS.CHART_LABEL);
				Rect r = new Rect();
				paint.getTextBounds(getChartLabel(), 0, getChartLabel().length(), r);
				chartLabelHeight = r.height();
			}
			chartLabelHeightDirty = false;
		}
		if (xAxisGridLabelHeightDirty) {
			if (data == null) {
				xAxisGridLabelHeight = 0;
			} else {
				setPaintSettings(PAINT_SETTINGS.GRID_LABEL);
				Rect r = new Rect();
				// A fixed sample with a capital and a descender gives a height covering any grid
				// label, so the height does not depend on data values or format.
				paint.getTextBounds("Ay", 0, 2, r);
				xAxisGridLabelHeight = r.height();
			}
			xAxisGridLabelHeightDirty = false;
		}
		if (xAxisLabelHeightDirty) {
			if (getXAxisLabel().trim().length() == 0) {
				xAxisLabelHeight = 0;
			} else {
				setPaintSettings(PAINT_SETTINGS.X_AXIS_LABEL);
				Rect r = new Rect();
				paint.getTextBounds(getXAxisLabel(), 0, getXAxisLabel().length(), r);
				xAxisLabelHeight = r.height();
			}
			xAxisLabelHeightDirty = false;
		}
		
		// first, calculate y-axis values
		
		// y-axis offset calculation is straightforward: the offset from the left
		// is calculated as getPaddingLeft() + the width of the y-axis label +
		// the width of the y-axis grid label
		yAxisLabelXOffset = getPaddingLeft() + yAxisLabelWidth;
		yAxisGridLabelXOffset = yAxisLabelXOffset +
								(yAxisLabelWidth > 0 ? (int) PADDING.getPixelValue(this)
													 : 0) +
								yAxisGridLabelWidth;
		yAxisTickXOffset = yAxisGridLabelXOffset +
						   (yAxisGridLabelWidth > 0 ? (int) PADDING.getPixelValue(this)
													: 0);
		
		axisX1 = yAxisTickXOffset + getGridLabelTickLength() + 1;
		axisX2 = getWidth() - 1 - getPaddingRight();
		
		getLegend();

		// Bottom to top: padding, legend reserve, x-axis label baseline, two PADDINGs if that
		// label exists, grid label baseline, one PADDING if grid labels exist, tick, then one
		// pixel. For example, height 500, reserve 25, label 14, grid height 16, PADDING 6 and tick
		// 8 give 475, 449 and 427, and axisY1 = 418.
		xAxisLabelYOffset = getHeight() -
							getPaddingBottom() -
							internalPaddingBottom;
		xAxisGridLabelYOffset = xAxisLabelYOffset -
								xAxisLabelHeight -
								(xAxisLabelHeight > 0 ? (int) PADDING.getPixelValue(this) * 2
													  : 0);
		xAxisTickYOffset = xAxisGridLabelYOffset -
						   xAxisGridLabelHeight -
						   (xAxisGridLabelHeight > 0 ? (int) PADDING.getPixelValue(this)
													 : 0);
		
		axisY1 = xAxisTickYOffset - getGridLabelTickLength() - 1;
		// At the top come padding, then the chart label whose baseline this is, two PADDINGs if it
		// exists, one more PADDING and one pixel. With padding 0, label 20 and PADDING 6, axisY2 =
		// 20 + 12 + 6 + 1 = 39.
		chartLabelYOffset = getPaddingTop() + chartLabelHeight;
		axisY2 = chartLabelYOffset +
				 (chartLabelHeight > 0 ? 2 * (int) PADDING.getPixelValue(this)
				 					   : 0) +
				 (int) PADDING.getPixelValue(this) +
				 1;
		
		// With the bounds now set, mapping is enabled and points are mapped onto them right away.
		screenLocationsInitialized = true;
		
		calculateScreenPoints();
	}
	
	private void calculateScreenPoints() {
		if (!screenLocationsInitialized) return;
		
		Map<Point,PointF> newScreenPoints = new HashMap<Point, PointF>();
		
		// iterate through all of our data points, setting the cartesian x-y
		// coordinates of each point
		if (data == null) return;
		// Endpoints come from the configuration when set and from the data otherwise, matching
		// onDraw.
		float minX = (float) configuration.getDoubleValue("xAxisMin", data.getXAxisMin());
		float minY = (float) configuration.getDoubleValue("yAxisMin", data.getYAxisMin());
		float maxX = (float) configuration.getDoubleValue("xAxisMax", data.getXAxisMax());
		float maxY = (float) configuration.getDoubleValue("yAxisMax", data.getYAxisMax());
		float hX = (axisX2 - axisX1) / (maxX - minX);
		float hY = (axisY1 - axisY2) / (maxY - minY);
		for (Series series : data.getSeries()) {
			for (Point point : series.getPoints()) {
				float screenX = ((float) point.getX() - minX) * hX + axisX1;
				// This reduces to axisY1 - (y - minY) * hY. With minY 0, maxY 10, axisY1 400 and
				// axisY2 100, hY is 30 and y = 5 maps to 250.
				float screenY = (axisY1 - axisY2 - ((float) point.getY() - minY) * hY) + axisY2;
				
				// Points are map keys, so two points that compare equal keep only the later
				// position.
				newScreenPoints.put(point,new PointF(screenX,screenY));
			}
		}
		
		// if there is no change in the locations of the points, then we don't need to notify
		boolean notifyChangeListeners = false;
		// Listeners are told when the size differs or any point is absent from the old map or has
		// moved. An identical map skips the notification.
		if (newScreenPoints.size() == screenPoints.size()) {
			for (Point dataPoint : newScreenPoints.keySet()) {
				PointF oldPoint = screenPoints.get(dataPoint);
				PointF newPoint = newScreenPoints.get(dataPoint);
				// kind of kludgy, but as long as we don't subclass PointF, this should
				// be good enough
				if (oldPoint != null && oldPoint.x == newPoint.x && oldPoint.y == newPoint.y) {
					continue;
				} else {
					notifyChangeListeners = true;
					break;
				}
			}
		} else {
			notifyChangeListeners = true;
		}
		
		if (notifyChangeListeners) {
			Log.i(TAG, "\nnotifying change listeners");
			// The existing map object is updated in place, not replaced.
			screenPoints.clear();
			screenPoints.putAll(newScreenPoints);
			// All listeners receive this one copy, in registration order, before the calling
			// setter or layout continues.
			Map<Point,PointF> copy = getPointToScreenCoordinateMappings();
			// notify registered listeners that our points' screen coordinates have changed
			for (PointsOnScreenChangedListener listener : registeredPointScreenCoordinatesChangeListeners) {
				listener.pointsOnScreenChanged(copy);
			}
		} else {
			Log.i(TAG, "\nno change to data screen points - no notification needed");
		}
	}

	public void addPointsOnScreenChangedListener(PointsOnScreenChangedListener listener) {
		// The list accepts the same listener twice, and it is then called twice; remove drops only
		// its first occurrence.
		registeredPointScreenCoordinatesChangeListeners.add(listener);
	}
	
	public void removePointsOnScreenChangedListener(PointsOnScreenChangedListener listener) {
		registeredPointScreenCoordinatesChangeListeners.remove(listener);
	}
	
}
