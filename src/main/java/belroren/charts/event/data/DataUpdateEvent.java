/*
 * Carries a chart id and its Data to every handler registered under the single shared TYPE key;
 * EventBus does no filtering by chart id, so handlers must compare getChartId themselves.
 */
package belroren.charts.event.data;

import belroren.charts.event.Event;
import belroren.charts.model.Data;

public class DataUpdateEvent extends Event<DataUpdateHandler> {

    public static final Type<DataUpdateHandler> TYPE = new Type<DataUpdateHandler>();

    private final int chartId;
    private final Data data;

    public DataUpdateEvent(int chartId, Data data) {
        this.chartId = chartId;
        this.data = data;
    }

    public int getChartId() {
        return this.chartId;
    }

    public Data getData() {
        return this.data;
    }

    @Override
    public Type<DataUpdateHandler> getAssociatedType() {
        return TYPE;
    }

}
