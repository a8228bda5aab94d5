/*
 * Adapter that forwards EventBus dispatch to legendItemSelected, so subclasses override only that
 * typed callback.
 */
package belroren.charts.event.legend;

import belroren.charts.event.EventHandler;

public abstract class LegendItemSelectedHandler implements EventHandler<LegendItemSelectedEvent> {

    @Override
    public void handleEvent(LegendItemSelectedEvent e) {
        legendItemSelected(e);
    }

    public abstract void legendItemSelected(LegendItemSelectedEvent event);

}
