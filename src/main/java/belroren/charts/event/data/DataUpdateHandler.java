/*
 * Adapter that forwards EventBus dispatch to dataUpdated, so subclasses implement only the typed
 * callback.
 */
package belroren.charts.event.data;

import belroren.charts.event.EventHandler;

public abstract class DataUpdateHandler implements EventHandler<DataUpdateEvent> {

    @Override
    public void handleEvent(DataUpdateEvent e) {
        dataUpdated(e);
    }

    public abstract void dataUpdated(DataUpdateEvent event);

}
