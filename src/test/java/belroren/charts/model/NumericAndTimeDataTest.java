/*
 * Builds numeric and time series through their builders and checks what the data objects derive:
 * points sorted by x, raw minimum and maximum over all series, axis bounds and grid intervals
 * snapped by the grid rules, and formats. The time test adds one point by epoch millis and one by
 * Date. It expects both back as x values in millis, with an hours-and-minutes format for a
 * two-hour range.
 */
package belroren.charts.model;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Numeric and time data through their builders.
 */
public class NumericAndTimeDataTest {

    @Test
    public void numericDataKeepsPointsInXOrderWithRangesAndGridFromGridUtils() {
        // The points are added at x 8, -4 and 2 and must come back as -4, 2, 8. The third point
        // goes in prebuilt, to cover that overload.
        NumericSeries a = new NumericSeries.Builder().withTitle("a").addPoint(8, 3).addPoint(-4, 1)
                .addPoint(new NumericPoint.Builder(2, 250).build()).build();
        // two points at one x both stay
        NumericSeries b = new NumericSeries.Builder().addPoints(new NumericPoint.Builder(2, 5).build(),
                new NumericPoint.Builder(2, -40).build()).build();
        // The minimum and maximum are taken over both series: y -40 comes from b and 250 from a.
        NumericData data = new NumericData.Builder().addSeries(a, b).build();

        List<String> points = new ArrayList<String>();
        for (NumericPoint p : a.getNumericPoints()) points.add(p.getX() + "," + p.getY());
        assertEquals(List.of("-4.0,1.0", "2.0,250.0", "8.0,3.0"), points);
        assertEquals(2, b.getPoints().size());
        assertEquals(-4, data.getMinXValue(), 0);
        assertEquals(8, data.getMaxXValue(), 0);
        assertEquals(-40, data.getMinYValue(), 0);
        assertEquals(250, data.getMaxYValue(), 0);
        // x -4..8 snaps to -4..8 at 2; y -40..250 snaps to -50..250 at 50
        assertEquals(-4, data.getXAxisMin(), 0);
        assertEquals(8, data.getXAxisMax(), 0);
        assertEquals(2, data.getXGridInterval(), 0);
        assertEquals(-50, data.getYAxisMin(), 0);
        assertEquals(250, data.getYAxisMax(), 0);
        assertEquals(50, data.getYGridInterval(), 0);
        // For this range the y format groups thousands and shows no decimals, so 1250.4 prints as
        // 1,250.
        assertEquals("1,250", data.getYFormat().format(1250.4));
    }

    @Test
    public void timeDataTakesEpochMillisAndAFormatForItsRange() throws Exception {
        Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-01 10:00");
        long twoHours = 2 * 3600000L;
        TimeSeries series = new TimeSeries.Builder().withTitle("visits")
                .addPoint(new TimePoint.Builder(start.getTime() + twoHours, 9).build())
                .addPoints(new TimePoint.Builder(start, 4).build()).build();
        TimeData data = new TimeData.Builder().addSeries(series).build();

        // The later point was added first, yet iteration starts with the earlier one, built from
        // the Date, and its x is the same time in millis.
        TimePoint first = series.getTimePoints().iterator().next();
        assertEquals(start.getTime(), first.getTimeInMillis());
        assertEquals((double) start.getTime(), first.getX(), 0);
        assertEquals(start.getTime(), data.getMinXValue(), 0);
        assertEquals(start.getTime() + twoHours, data.getMaxXValue(), 0);
        // The two-hour span of 7200000 ms selects the h:mm a pattern, matching the date rule in
        // GridUtils.
        assertEquals("h:mm a", ((SimpleDateFormat) data.getXFormat()).toPattern());
    }
}
