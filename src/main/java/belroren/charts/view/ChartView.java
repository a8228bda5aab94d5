package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belroren.charts.event.EventBus;
import belroren.charts.event.EventHandlerRegistration;
import belroren.charts.event.data.DataUpdateEvent;
import belroren.charts.event.data.DataUpdateHandler;
import belroren.charts.event.legend.LegendItemSelectedEvent;
import belroren.charts.event.legend.LegendItemSelectedHandler;
import belroren.charts.model.Data;
import belroren.charts.view.config.XYChartConfiguration;

/**
 * The super class of all chart views. Handles the proper display of axes and grid lines
 */
abstract class ChartView extends View {
	private static final String TAG = ChartView.class.getName();

	/**
	 * Dash on/off lengths in dp, converted to pixels on each draw.
	 */
	private static final ScalableValue HORIZONTAL_ON = new ScalableValue(ScalableValue.Unit.dp, 3F);
	private static final ScalableValue HORIZONTAL_OFF = new ScalableValue(ScalableValue.Unit.dp, 1.5F);
	private static final ScalableValue VERTICAL_ON = new ScalableValue(ScalableValue.Unit.dp, 1.5F);
	private static final ScalableValue VERTICAL_OFF = new ScalableValue(ScalableValue.Unit.dp, 1.5F);
	/** The padding used to indent the content from the borders of the canvas */
	public static final int PADDING = 1;


	/** The paint used to draw the grid lines and chart contents onto the view */
	protected Paint paint;
	/** A posibly shifted value for zero on the x-axis. */
	private float zeroX;
	/** A posibly shifted value for zero on the y-axis. */
	private float zeroY;
	/** The horizontal grid lines which shall be drawn onto the chart. */
	private ArrayList<Path> horizontalGridLines;
	/** The vertical grid lines which shall be drawn onto the chart. */
	private ArrayList<Path> verticalGridLines;

	/** The data of this chart which will be displayed */
	protected Data data;
	/** The configuration of this chart, containing data like colors and so on */
	private XYChartConfiguration configuration;
	private boolean zeroXOnChart;
	private boolean zeroYOnChart;
	private RectF border;
	/** This view's handlers on the shared bus, and their registrations while they are on it. */
	private DataUpdateHandler dataUpdateHandler;
	private LegendItemSelectedHandler legendItemSelectedHandler;
	private List<EventHandlerRegistration> registrations = new ArrayList<EventHandlerRegistration>();

	/**
	 * Constructor
	 */
	ChartView(final Context context, final XYChartConfiguration configuration) {
		super(context);

		this.configuration = configuration;
		init();
	}

	protected abstract void onDataUpdated(Data data);

	protected abstract void onLegendItemSelected(String selectedLegendItem);

	@Override
	protected void onDraw(Canvas canvas) {
		// Order matters: background first, then grid lines, then axes. Subclasses draw their
		// series after calling this.
		paint.setColor(configuration.getIntValue("chartAreaBackground",
                                                 XYChartDefaults.DEFAULT_CHART_AREA_BACKGROUND));
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRect(border, paint);

		// The paint is shared with subclasses. Path effect and stroke width are restored so series
		// are not drawn dashed; color and style are left as set here.
		PathEffect originalPathEffect = paint.getPathEffect();
		float originalStrokeWidth = paint.getStrokeWidth();

		// draw grid lines
		paint.setColor(configuration.getIntValue("gridLineColor",
                                                 XYChartDefaults.DEFAULT_GRID_LINE_COLOR));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setPathEffect(new DashPathEffect(new float[] {
                HORIZONTAL_ON.getPixelValue(ChartView.this),
                HORIZONTAL_OFF.getPixelValue(ChartView.this)
            }, 0));
		for (Path gridLine : horizontalGridLines) {
			canvas.drawPath(gridLine, paint);
		}
		paint.setPathEffect(new DashPathEffect(new float[] {
                VERTICAL_ON.getPixelValue(ChartView.this),
                VERTICAL_OFF.getPixelValue(ChartView.this)
			}, 0));
		for (Path gridLine : verticalGridLines) {
			canvas.drawPath(gridLine, paint);
		}

		// restore settings
		paint.setPathEffect(originalPathEffect);

		// Drawn only when zero lies strictly inside the x range and the axis is not hidden.
		if (zeroXOnChart && configuration.getBooleanValue("yAxisVisible", true)) {
			paint.setColor(configuration.getIntValue("yAxisColor", XYChartDefaults.DEFAULT_Y_AXIS_COLOR));
			paint.setStrokeWidth(2);
			canvas.drawLine(zeroX, PADDING, zeroX, getHeight() - PADDING, paint);
		}

		if (zeroYOnChart && configuration.getBooleanValue("xAxisVisible", true)) {
			paint.setColor(configuration.getIntValue("xAxisColor", XYChartDefaults.DEFAULT_X_AXIS_COLOR));
			paint.setStrokeWidth(2);
			canvas.drawLine(PADDING, zeroY, getWidth() - PADDING, zeroY, paint);
		}

		// restore settings
		paint.setStrokeWidth(originalStrokeWidth);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		calculatePaths();
	}

	private void init() {
		paint = new Paint();

		// set the paint to be anti-aliased
		paint.setAntiAlias(true);

		horizontalGridLines = new ArrayList<Path>();
		verticalGridLines = new ArrayList<Path>();

		border = new RectF(0, 0, 0, 0);
		// Every instance registers on the shared bus, and leaves it while off its window. The
		// chart id check makes each view react only to events for its own chart.
		dataUpdateHandler = new DataUpdateHandler() {
			@Override
			public void dataUpdated(DataUpdateEvent e) {
				if (e.getChartId() == configuration.getChartId()) {
					// The field is set before the callback, so subclasses see the new data even if
					// they do not store it.
					data = e.getData();
					onDataUpdated(data);
					calculatePaths();
				}
			}
		};
		legendItemSelectedHandler = new LegendItemSelectedHandler() {
			@Override
			public void legendItemSelected(LegendItemSelectedEvent e) {
				if (e.getChartId() == configuration.getChartId()) {
					onLegendItemSelected(e.getSelectedLegendItem());
				}
			}
		};
		addHandlers();
	}

	private void addHandlers() {
		registrations.add(EventBus.INSTANCE.addHandler(DataUpdateEvent.TYPE, dataUpdateHandler));
		registrations.add(EventBus.INSTANCE.addHandler(LegendItemSelectedEvent.TYPE, legendItemSelectedHandler));
	}

	/**
	 * Back on a window, the handlers return to the bus and the view takes the chart's data, which
	 * may have changed while it was off.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (registrations.isEmpty()) {
			addHandlers();
			dataUpdateHandler.dataUpdated(new DataUpdateEvent(configuration.getChartId(), ((XYChart) getParent()).getData()));
		}
	}

	/**
	 * Off its window, as when its activity is destroyed, the view leaves the shared bus, so the bus
	 * keeps no discarded view alive.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		for (EventHandlerRegistration registration : registrations) registration.removeHandler();
		registrations.clear();
	}

	private void calculatePaths() {
		// The background rectangle is set before the early return, so it follows the size even
		// without grid lines or data.
		border.set(2, PADDING, getWidth() - PADDING, getHeight() - PADDING - PADDING);
		boolean drawGridLines = configuration.getBooleanValue("gridLinesVisible", true);
		// On this return the grid line lists are not cleared and keep their previous contents.
		// Hidden grid lines still need the zero axes below, so only missing data returns here.
		if (data == null) {
			return;
		}

		boolean drawHGridLines = configuration.getBooleanValue("drawHorizontalGridLines", drawGridLines);
		boolean drawVGridLines= configuration.getBooleanValue("drawVerticalGridLines", drawGridLines);

		double xMin = configuration.getDoubleValue("xAxisMin", data.getXAxisMin());
		double xMax = configuration.getDoubleValue("xAxisMax", data.getXAxisMax());
		double gridGapX = data.getXGridInterval();
		int noGridLinesX = configuration.getIntValue("xAxisGridLinesCount", -1);
		// A positive count overrides the data's interval. Example: range 0..100 with 4 lines gives
		// a gap of 25, so lines fall at 0, 25, 50, 75 and 100.
		if (noGridLinesX > 0) {
			gridGapX = (xMax - xMin) / noGridLinesX;
		}
		double yMin = configuration.getDoubleValue("yAxisMin", data.getYAxisMin());
		double yMax = configuration.getDoubleValue("yAxisMax", data.getYAxisMax());
		double gridGapY = data.getYGridInterval();
		int noGridLinesY = configuration.getIntValue("yAxisGridLinesCount", -1);
		if (noGridLinesY > 0) {
			gridGapY = (yMax - yMin) / noGridLinesY;
		}

		double w = (getWidth() - PADDING - PADDING) / (xMax - xMin);
		double h = (getHeight() - PADDING - PADDING) / (yMax - yMin);

		// determine 0 of x-axis
		zeroXOnChart = xMin * xMax < 0;
		if (zeroXOnChart) {
			zeroX = (float) ((0 - xMin) * w) + PADDING;
		}

		// determine 0 of y-axis
		zeroYOnChart = yMin * yMax < 0;
		if (zeroYOnChart) {
			zeroY = getHeight() - (float) ((0 - yMin) * h) - PADDING;
		}

		horizontalGridLines.clear();
		verticalGridLines.clear();
		if (drawHGridLines) {
			boolean xAxisVisible = configuration.getBooleanValue("xAxisVisible", true);
			// horizontal grid lines
			for(double y=yMin; y<=yMax; y+=gridGapY) {
				// Skips the line at zero under a visible x-axis. It also skips the bottom line
				// when the whole range has one sign.
				if (xAxisVisible && y == 0) {
					// overlaps with x-axis, so don't display
					continue;
				} else if (xAxisVisible && y != 0 && y == yMin && yMin * yMax > 0) {
					// overlaps with x-axis
					continue;
				}
				// Inverted: yMin maps to height-1.
				float y2 = getHeight() - (float) ((y-yMin)*h) - PADDING;
				Path gridLine = new Path();
				gridLine.moveTo(PADDING, y2);
				gridLine.lineTo(getWidth() - PADDING, y2);
				gridLine.close();
				horizontalGridLines.add(gridLine);
			}
		}
		if (drawVGridLines) {
			boolean yAxisVisible = configuration.getBooleanValue("yAxisVisible", true);
			// vertical grid lines
			for( double x=xMin; x<=xMax; x+=gridGapX ) {
				if (yAxisVisible && x == 0) {
					// overlaps with y-axis
					continue;
				} else if (yAxisVisible && x != 0 && x == xMin && xMin * xMax > 0) {
					// overlaps with y-axis
					continue;
				}
				float x2 = PADDING + (float) ((x-xMin)*w);
				Path gridLine = new Path();
				gridLine.moveTo(x2, PADDING);
				gridLine.lineTo(x2, getHeight() - PADDING);
				verticalGridLines.add(gridLine);
			}
		}
	}
}
