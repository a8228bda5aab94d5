/*
 * Checks the shared EventBus singleton. Handlers registered for one event type are called in
 * registration order, events of another type reach only their own handlers, and removing a
 * registration stops further calls. The second test lets a handler change the registrations while
 * an event is dispatched; the changes take effect only from the next event. Every handler appends
 * a name plus the event's chart id to one list, and each registration is removed in a finally
 * block because the bus outlives the test.
 */
package belroren.charts.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import belroren.charts.event.data.DataUpdateEvent;
import belroren.charts.event.data.DataUpdateHandler;
import belroren.charts.event.legend.LegendItemSelectedEvent;
import belroren.charts.event.legend.LegendItemSelectedHandler;

/**
 * Handlers of a type are called in order; a removed handler is called no more.
 */
public class EventBusTest {

    private final List<String> calls = new ArrayList<String>();

    /**
     * Records each call as the name followed by the chart id, so "first" with id -7 gives
     * "first-7". Negative ids cannot match any configuration's id, because those count up from
     * zero.
     */
    private DataUpdateHandler dataHandler(final String name) {
        return new DataUpdateHandler() {
            @Override
            public void dataUpdated(DataUpdateEvent event) {
                calls.add(name + event.getChartId());
            }
        };
    }

    @Test
    public void callsTheHandlersOfAnEventsTypeInOrderUntilRemoved() {
        EventHandlerRegistration first = EventBus.INSTANCE.addHandler(DataUpdateEvent.TYPE, dataHandler("first"));
        EventHandlerRegistration second = EventBus.INSTANCE.addHandler(DataUpdateEvent.TYPE, dataHandler("second"));
        EventHandlerRegistration legend = EventBus.INSTANCE.addHandler(LegendItemSelectedEvent.TYPE,
                new LegendItemSelectedHandler() {
                    @Override
                    public void legendItemSelected(LegendItemSelectedEvent event) {
                        calls.add(event.getSelectedLegendItem() + event.getChartId());
                    }
                });
        try {
            EventBus.INSTANCE.fireEvent(new DataUpdateEvent(-7, null));
            EventBus.INSTANCE.fireEvent(new LegendItemSelectedEvent(-8, "apples"));
            // With first removed, only second is left for the third event, so id -9 adds just
            // "second-9".
            first.removeHandler();
            EventBus.INSTANCE.fireEvent(new DataUpdateEvent(-9, null));
            assertEquals(List.of("first-7", "second-7", "apples-8", "second-9"), calls);
        } finally {
            // first has already been removed inside the try block, so this test expects a second
            // removeHandler call to be allowed.
            first.removeHandler();
            second.removeHandler();
            legend.removeHandler();
        }
    }

    @Test
    public void aHandlerMayRemoveItselfAndAddAnotherWhileAnEventIsDispatched() {
        // The array slots let the anonymous handler reach its own registration and keep the one it
        // adds, since captured locals must be effectively final.
        final EventHandlerRegistration[] own = new EventHandlerRegistration[2];
        own[0] = EventBus.INSTANCE.addHandler(DataUpdateEvent.TYPE, new DataUpdateHandler() {
            @Override
            public void dataUpdated(DataUpdateEvent event) {
                calls.add("once" + event.getChartId());
                own[0].removeHandler();
                own[1] = EventBus.INSTANCE.addHandler(DataUpdateEvent.TYPE, dataHandler("added"));
            }
        });
        EventHandlerRegistration after = EventBus.INSTANCE.addHandler(DataUpdateEvent.TYPE, dataHandler("after"));
        try {
            EventBus.INSTANCE.fireEvent(new DataUpdateEvent(-7, null));
            EventBus.INSTANCE.fireEvent(new DataUpdateEvent(-8, null));
            // The handler added during the -7 dispatch is not called for -7, and "after" still
            // runs although a handler before it removed itself. For -8 the removed handler is gone
            // and the newly added one runs after "after".
            assertEquals(List.of("once-7", "after-7", "after-8", "added-8"), calls);
        } finally {
            own[0].removeHandler();
            after.removeHandler();
            if (own[1] != null) own[1].removeHandler();
        }
    }
}
