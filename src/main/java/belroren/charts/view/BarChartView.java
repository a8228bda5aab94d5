package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belroren.charts.model.Data;
import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.config.XYChartConfiguration;

/**
 * The actual view which draws the bars
 *
 */
class BarChartView extends ChartView {
    private static final String TAG = BarChartView.class.getName();
    private static final float DEFAULT_BAR_WIDTH = 30;
    private static final int SERIES_PADDING = 20;
    /**
     * Bars are grouped by fill color, not by series. Series that share a color share one list.
     */
    SparseArray<List<RectF>> bars;
    private XYChartConfiguration configuration;

    /**
     * Constructor
     *
     * @param context
     *          the context
     * @param configuration
     *          the configuration
     */
    BarChartView(final Context context, final XYChartConfiguration configuration) {

        super(context, configuration);
        this.configuration = configuration;
        bars = new SparseArray<List<RectF>>();
    }

    @Override
    public void onDataUpdated(Data data) {
        // The bars are computed at once. If the view has no size yet, calculateBars returns
        // without work and runs again on resize.
        this.data = data;
        calculateBars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || bars == null) {
            return;
        }
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < bars.size(); i++) {
            // Each key is the color itself, used directly for painting.
            paint.setColor(bars.keyAt(i));
            for (RectF bar : bars.get(bars.keyAt(i))) {
                canvas.drawRect(bar, paint);
            }
        }
    }

    @Override
    protected void onLegendItemSelected(String selectedLegendItem) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateBars();
    }

    private void calculateBars() {
        if (getWidth() <= 0 || getHeight() <= 0 || data == null) {
            return;
        }

        bars.clear();

        float xMin = (float) configuration.getDoubleValue("xAxisMin", data.getXAxisMin());
        float yMin = (float) configuration.getDoubleValue("yAxisMin", data.getYAxisMin());
        float xMax = (float) configuration.getDoubleValue("xAxisMax", data.getXAxisMax());
        float yMax = (float) configuration.getDoubleValue("yAxisMax", data.getYAxisMax());

        float w = (getWidth() - PADDING - PADDING) / (xMax - xMin);
        float h = (getHeight() - PADDING - PADDING) / (yMax - yMin);

        calculateVerticalBars(xMin, xMax, yMin, yMax, w, h);
    }

    private void calculateVerticalBars(float xMin, float xMax, float yMin, float yMax, float w, float h) {
        int noOfSeries = data.getSeries().size();
        // Horizontal room left after one padding per series plus one, split into noOfSeries+1
        // slots. Example: width 402 and 3 series give 400-80=320, so each slot is 80.
        float spaceForBars = getWidth() - PADDING - PADDING - (noOfSeries + 1) * SERIES_PADDING;
        float widthOfOneSerie = spaceForBars / (noOfSeries + 1);
        int biggestSeries = 0;
        for(Series series : data.getSeries()) {
            int points = series.getPoints().size();
            biggestSeries = points > biggestSeries ? points : biggestSeries;
        }
        // The slot is divided by the largest point count and capped at 30 px, e.g. 80/4=20. With
        // no points, float division gives Infinity, so the cap of 30 applies.
        float barWidth = widthOfOneSerie / biggestSeries;
        barWidth = Math.min(barWidth, DEFAULT_BAR_WIDTH);
        // Count for each X value the number of points for this y value so we can distribute the series again
        Map<Long, Integer> categoryPointCounter = new HashMap<Long, Integer>();
        for (Series series : data.getSeries()) {
            for (Point p : series.getPoints()) {
                Long x = Double.doubleToLongBits(p.getX());
                Integer counter = categoryPointCounter.get(x);
                if (counter == null) {
                    counter = 1;
                } else {
                    counter++;
                }
                categoryPointCounter.put(x, counter);
            }
        }
        // Bars already placed at each X value, so each series takes the next free slot there
        Map<Long, Integer> placedBars = new HashMap<Long, Integer>();
        int seriesIndex = 0;
        for (Series series : data.getSeries()) {
            int color = series.getColor() != 0 ? series.getColor() : configuration.getNthColor(seriesIndex);
            for (Point p : series.getPoints()) {
                Long x = Double.doubleToLongBits(p.getX());
                float xValue = PADDING + (((float) p.getX() - xMin) * w);
                // Inverted y: yMin maps to height-1.
                float yValue = getHeight() - ((float) p.getY() - yMin) * h - PADDING;
                Integer counter = categoryPointCounter.get(x);
                if (counter != null && counter > 1) {
                    // Multiple series have the same category, so must be displayed next to each other
                    float moveLeft = (barWidth * counter) / 2;
                    Integer slot = placedBars.get(x);
                    slot = slot == null ? 0 : slot;
                    placedBars.put(x, slot + 1);
                    float moveToRight = (slot * barWidth) + (barWidth / 2);
                    xValue = xValue - moveLeft + moveToRight;
                }
                RectF bar = new RectF();
                // When zero is inside the y range or at its top edge, a bar runs between the point
                // and the zero line. Otherwise it runs from the point to the bottom edge. Each branch
                // keeps top above bottom.
                if ((yMin < 0) && (yMax >= 0)) {
                    // we are interested in the position of zero Y in the graph
                    float zeroY = getHeight() - ((0 - yMin) * h) - PADDING;
                    if (p.getY() > 0) {
                        // above zero, bar needs to be drawn from point to zero
                        bar.set(
                                xValue - (barWidth / 2),
                                yValue,
                                xValue + (barWidth / 2),
                                zeroY);
                    } else {
                        // below zero. Bar needs to be drawn from zero to point
                        bar.set(
                                xValue - (barWidth / 2),
                                zeroY,
                                xValue + (barWidth / 2),
                                yValue);
                    }
                } else {
                    // zero out of view. Bar needs to be drawn from point to x-axis
                    bar.set(
                            xValue - (barWidth / 2),
                            yValue,
                            xValue + (barWidth / 2),
                            getHeight() - PADDING);
                }
                List<RectF> seriesBars = bars.get(color);
                if (seriesBars == null) {
                    seriesBars = new ArrayList<RectF>();
                }
                seriesBars.add(bar);
                bars.put(color, seriesBars);
            }
            seriesIndex++;
        }
    }
}
