/*
 * Turns each series into filled areas and draws them over the grid and axes that ChartView draws.
 * calculatePaths maps values to pixels using the configured or data-derived axis ranges. It splits
 * every series into closed polygons wherever its values change sign, so each area lies wholly on
 * one side of a baseline. It runs when data arrives and when the size changes. onDraw fills each
 * stored polygon translucently, then outlines it.
 */
package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import belroren.charts.model.Data;
import belroren.charts.model.Point;
import belroren.charts.model.Series;
import belroren.charts.view.config.XYChartConfiguration;

/**
 * The actual view which draws the graphs
 *
 */
class AreaChartView extends ChartView {
    private static final String TAG = AreaChartView.class.getName();
    /**
     * Closed areas per series, keyed by the series' position in data.getSeries(); onDraw looks
     * them up by the same index, and a series without points holds an empty list.
     */
    SparseArray<List<Path>> paths;
    private XYChartConfiguration configuration;

    /**
     * Constructor
     */
    AreaChartView(final Context context, final XYChartConfiguration configuration) {
        super(context, configuration);
        this.configuration = configuration;
        paths = new SparseArray<List<Path>>();
    }

    @Override
    protected void onDataUpdated(Data data) {
        this.data = data;
        calculatePaths();
    }

    @Override
    protected void onLegendItemSelected(String selectedLegendItem) {
        Log.d(TAG, "AreaChartView detected legend item selected: " + selectedLegendItem);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }

        super.onDraw(canvas);

        int seriesIndex = 0;
        for (Series series : data.getSeries()) {
            // A series color of 0 counts as unset and falls back to the configuration's color for
            // this index.
            paint.setColor(series.getColor() != 0 ? series.getColor() : configuration.getNthColor(seriesIndex));
            for (Path path : paths.get(seriesIndex)) {
                // Set for every path because the outline pass below leaves alpha at 255.
                paint.setAlpha(150);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, paint);
                paint.setAlpha(255);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.5f);
                canvas.drawPath(path, paint);
            }
            seriesIndex++;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculatePaths();
    }

    private void calculatePaths() {
        // Without a size nothing is cleared, so the last calculated paths stay until a resize
        // recomputes them.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        paths.clear();

        if (data == null) return;

        float xMin = (float) configuration.getDoubleValue("xAxisMin", data.getXAxisMin());
        float yMin = (float) configuration.getDoubleValue("yAxisMin", data.getYAxisMin());
        float xMax = (float) configuration.getDoubleValue("xAxisMax", data.getXAxisMax());
        float yMax = (float) configuration.getDoubleValue("yAxisMax", data.getYAxisMax());

        // Pixels per data unit: a view 202 px wide with PADDING 1 and x range 0 to 10 gives w =
        // 20, so x = 3 maps to 1 + 3 * 20 = 61.
        float w = (getWidth() - PADDING - PADDING) / (xMax - xMin);
        float h = (getHeight() - PADDING - PADDING) / (yMax - yMin);

        // Strict comparisons: a range ending exactly at zero puts the baseline on an edge instead
        // of a zero line.
        boolean zeroOnGraph = ((yMin < 0) && (yMax > 0));

        int seriesIndex = 0;

        for (Series series : data.getSeries()) {
            boolean first = true;
            List<PointF> points = new ArrayList<PointF>();
            Point previous = null;
            for (Point point : series.getPoints()) {
                float x = PADDING + (((float) point.getX() - xMin) * w);
                if (first) {
                    points.add(createFirstPoint(x, (float) point.getY(), yMin, h, zeroOnGraph));
                    first = false;
                }
                // Only a real sign flip gives a negative product; a point exactly at 0 does not
                // split the area.
                if (previous != null && previous.getY() * point.getY() < 0) {
                    // We have a zero crossing so interpolate the point where the graph crosses zero
                    double deltaY = previous.getY() - point.getY();
                    double deltaX = previous.getX() - point.getX();
                    double a = deltaY / deltaX;
                    double b = point.getY() - (a * point.getX());
                    // The line through both points, solved for y = 0: previous (1, 2) and point
                    // (3, -2) give a = 4 / -2 = -2, b = -2 + 6 = 4, zeroCrossing = -4 / -2 = 2.
                    double zeroCrossing = (0 - b) / a;
                    // The finished area closes on the baseline at the crossing, and the next area
                    // starts from the baseline at that same x.
                    Path path = closeAndCreatePath(points, PADDING + (((float) zeroCrossing - xMin) * w));
                    List<Path> pathList = paths.get(seriesIndex);
                    if (pathList == null) {
                        pathList = new ArrayList<Path>();
                    }
                    pathList.add(path);
                    paths.put(seriesIndex, pathList);

                    points.clear();
                    points.add(createFirstPoint(PADDING + (((float) zeroCrossing - xMin) * w), (float) point.getY(), yMin, h, zeroOnGraph));
                }

                float y = getHeight() - ((float) point.getY() - yMin) * h - PADDING;
                previous = point;
                points.add(new PointF(x, y));
            }
            // A series without points has no area. Otherwise the last area of the series is
            // closed at the x of its final point.
            if (previous == null) {
                paths.put(seriesIndex++, new ArrayList<Path>());
                continue;
            }
            float lastX = PADDING + (((float) previous.getX() - xMin) * w);
            Path path = closeAndCreatePath(points, lastX);
            points.clear();
            List<Path> pathList = paths.get(seriesIndex);
            if (pathList == null) {
                pathList = new ArrayList<Path>();
            }
            pathList.add(path);
            paths.put(seriesIndex, pathList);
            seriesIndex++;
        }
    }

    /**
     * Baseline choice: the zero line when zero lies inside the range, else the top edge for
     * negative values and the bottom edge otherwise.
     */
    private PointF createFirstPoint(float x, float yValue, float yMin, float h, boolean zeroOnGraph) {
        if (zeroOnGraph) {
            float y = getHeight() - ((0 - yMin) * h) - PADDING;
            return new PointF(x, y);
        } else if (yValue < 0) {
            return new PointF(x, PADDING);
        } else {
            return new PointF(x, getHeight() - PADDING);
        }
    }

    /**
     * The added corner takes the y of the first point, always a baseline point, so the area drops
     * straight back to the baseline.
     */
    private Path closeAndCreatePath(List<PointF> points, float x) {
        float y = points.get(0).y;
        points.add(new PointF(x, y));
        return createPath(points);
    }

    /**
     * Needs at least one point, which callers guarantee through the baseline start; the final
     * lineTo draws the closing edge before close().
     */
    private Path createPath(List<PointF> points) {
        Path path = new Path();
        PointF point = points.get(0);
        path.moveTo(point.x, point.y);
        for (int i = 1; i < points.size(); i++) {
            point = points.get(i);
            path.lineTo(point.x, point.y);
        }
        point = points.get(0);
        path.lineTo(point.x, point.y);
        path.close();
        return path;
    }
}
