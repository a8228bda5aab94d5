package belroren.charts.model;

import java.util.Collection;

/**
 * Basic series that has absolute minimum requirements. The shared data among the numeric and the time series functionality
 * is that both contain points that can be located as an x,y pair. the title, color and maximum
 * allowed data points can vary with implementation.
 * Shared by {@link DiscreteSeries}, {@link NumericSeries} and {@link TimeSeries}
 */
public interface Series {


    String getTitle();

    int getColor();

    /**
     * Untyped view of the points; subtypes add typed getters such as getTimePoints.
     */
    Collection<Point> getPoints();

    /**
     * Raw extent of the points, before grid snapping.
     */
    double getMaxXValue();

    double getMinXValue();

    double getMinYValue();

    double getMaxYValue();


}
