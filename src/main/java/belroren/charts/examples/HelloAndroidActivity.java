/*
 * Fills the bar chart declared in the main layout with example data when the activity is created.
 * It builds a three-entry category registry and one discrete series per year holding values for
 * those categories. It then wraps the three series in one DiscreteData sharing the same registry
 * and passes it to the chart. The registry must be built first, because the series and data
 * builders all take it in their constructors.
 */
package belroren.charts.examples;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.SortedSet;

import belroren.charts.R;
import belroren.charts.model.Category;
import belroren.charts.model.CategoryRegistry;
import belroren.charts.model.DiscreteData;
import belroren.charts.model.DiscreteSeries;
import belroren.charts.view.BarChart;

/**
 * Example showing how to create a bar chart with simple data
 */
public class HelloAndroidActivity extends Activity {

    private static String TAG = "charts";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.main);

        try {
            // findViewById is generic here, so the result is typed as BarChart by inference; a
            // view of another class under this id would throw ClassCastException, which the catch
            // below absorbs.
            BarChart barChart = findViewById(R.id.myChart);
            // create the category registry used for the bar chart
            CategoryRegistry.Builder crb = new CategoryRegistry.Builder();
            crb.addCategories("apples", "oranges", "bananas");
            CategoryRegistry cr = crb.build();
            // create the series data (discrete points) for the bar chart - one bar = one discrete point
            DiscreteSeries.Builder seriesBuilder1 = new DiscreteSeries.Builder(cr)
                    .withTitle("2010");
            DiscreteSeries.Builder seriesBuilder2 = new DiscreteSeries.Builder(cr)
                    .withTitle("2011");
            DiscreteSeries.Builder seriesBuilder3 = new DiscreteSeries.Builder(cr)
                    .withTitle("2012");
            // The switch below picks values by position in this sorted set, so which fruit gets
            // which numbers depends on Category's ordering, not on the order given to
            // addCategories.
            SortedSet<Category> categories = cr.getCategories();
            int x = 0;
            for (Category c : categories) {
                switch (x++) {
                    case 0 :
                        seriesBuilder1.addPoint(c, -20.0);
                        seriesBuilder2.addPoint(c, 29.0);
                        seriesBuilder3.addPoint(c, 22.0);
                        break;
                    case 1 :
                        seriesBuilder1.addPoint(c, 25.0);
                        // Series 2011 has no point for the second category, so its range comes
                        // only from its other two points, giving Y bounds 29..30.
                        seriesBuilder3.addPoint(c, 23.0);
                        break;
                    case 2 :
                        seriesBuilder1.addPoint(c, 20.0);
                        seriesBuilder2.addPoint(c, 30.0);
                        seriesBuilder3.addPoint(c, 22.0);
                        break;
                }
            }
            // Each builder's build() may be called only once; a second call throws
            // IllegalStateException.
            DiscreteSeries series1 = seriesBuilder1.build();
            DiscreteSeries series2 = seriesBuilder2.build();
            DiscreteSeries series3 = seriesBuilder3.build();

            // build the bar chart data object
            DiscreteData.Builder dataBuilder = new DiscreteData.Builder(cr);
            dataBuilder.addSeries(series1)
                    .addSeries(series2)
                    .addSeries(series3);
            DiscreteData data = dataBuilder.build();
            // set data for the chart
            barChart.setData(data);
        } catch (Throwable e) {
            // Any failure while building or setting the data leaves the chart without data, while
            // the activity itself still starts.
            Log.i(TAG, "not adding bar chart data due to exception: " + e);
            e.printStackTrace();
        }
    }

}
