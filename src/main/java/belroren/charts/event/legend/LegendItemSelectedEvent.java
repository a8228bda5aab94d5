/*
 * Carries a chart id and a legend item id string to handlers registered under TYPE; because one
 * TYPE serves every chart, handlers compare getChartId to ignore events meant for other charts.
 */
package belroren.charts.event.legend;

import belroren.charts.event.Event;

public class LegendItemSelectedEvent extends Event<LegendItemSelectedHandler> {

    public static final Type<LegendItemSelectedHandler> TYPE = new Type<LegendItemSelectedHandler>();

    private final int chartId;
    private final String legendItemId;

    public LegendItemSelectedEvent(int chartId, String legendItemId) {
        this.chartId = chartId;
        this.legendItemId = legendItemId;
    }

    public int getChartId() {
        return this.chartId;
    }

    public String getSelectedLegendItem() {
        return this.legendItemId;
    }

    @Override
    public Type<LegendItemSelectedHandler> getAssociatedType() {
        return TYPE;
    }

}
