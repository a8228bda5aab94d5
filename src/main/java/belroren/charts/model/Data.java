/*
 * Read-only view a chart draws from: its series, the value range across them, axis bounds, grid
 * spacing and label formats.
 */
package belroren.charts.model;

import java.text.Format;
import java.util.List;

public interface Data {

    List<Series> getSeries();

    Format getXFormat();

    Format getYFormat();

    double getMinXValue();

    double getMaxYValue();

    double getMinYValue();

    double getMaxXValue();

    double getXGridInterval();

    double getYGridInterval();

    double getXAxisMin();

    double getXAxisMax();

    double getYAxisMin();

    double getYAxisMax();

}
