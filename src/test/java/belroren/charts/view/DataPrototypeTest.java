/*
 * Checks that prototype text of the form title=[(x,y),...] becomes one series per title, whether
 * it is passed to setNumericDataPrototype or given as the numericDataPrototype layout attribute.
 * It also checks that null or empty text leaves the chart with no data. describe flattens the
 * chart's data into one string per series so that whole results can be compared at once.
 */
package belroren.charts.view;

import static belroren.charts.view.ChartTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import belroren.charts.R;
import belroren.charts.model.Point;
import belroren.charts.model.Series;

/**
 * Numeric data from text, set in code or as a layout attribute.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPrototypeTest {

    /**
     * The strings follow the order of getSeries and getPoints, so the assertions also check series
     * and point order, and the doubles print in Java's form, so 1 reads as 1.0.
     */
    private static List<String> describe(XYChart chart) {
        List<String> result = new ArrayList<String>();
        for (Series series : chart.getData().getSeries()) {
            StringBuilder sb = new StringBuilder(series.getTitle()).append('=');
            for (Point p : series.getPoints()) sb.append('(').append(p.getX()).append(',').append(p.getY()).append(')');
            result.add(sb.toString());
        }
        return result;
    }

    @Test
    public void textGivesSeriesWithTheirPoints() {
        LineChart chart = new LineChart(context());
        chart.setNumericDataPrototype("a=[(1,2),(3,4)],b=[(5,6)]");
        assertEquals(List.of("a=(1.0,2.0)(3.0,4.0)", "b=(5.0,6.0)"), describe(chart));

        // The attribute text has spaces around the equals sign, the brackets, the commas and the
        // numbers, and holds negative and fractional values; the expected title "low" and the
        // values -1.5 and -3.0 show that the spaces are dropped and the signs are kept.
        BarChart inflated = new BarChart(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.numericDataPrototype, "low = [( -1.5 , 2 ), (0,-3)]").build());
        assertEquals(List.of("low=(-1.5,2.0)(0.0,-3.0)"), describe(inflated));
    }

    @Test
    public void nullOrEmptyTextGivesNoData() {
        LineChart chart = new LineChart(context());
        chart.setNumericDataPrototype("a=[(1,2)]");
        // Empty text given after valid text must clear the data rather than keep the earlier
        // series.
        chart.setNumericDataPrototype("");
        assertNull(chart.getData());
        chart.setNumericDataPrototype("a=[(1,2)]");
        // Null behaves like empty text.
        chart.setNumericDataPrototype(null);
        assertNull(chart.getData());
    }
}
