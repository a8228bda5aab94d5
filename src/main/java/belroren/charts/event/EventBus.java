package belroren.charts.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single process-wide bus; handlers are kept per event Type and called in registration order.
 */
public enum EventBus {

    INSTANCE;

    private Map<Event.Type<? extends EventHandler>, List<? extends EventHandler>> eventHandlerMap;

    private EventBus() {
        eventHandlerMap = new HashMap<Event.Type<? extends EventHandler>, List<? extends EventHandler>>();
    }

    /**
     * Each call appends, so registering the same handler twice makes it run twice per event.
     */
    public <H extends EventHandler> EventHandlerRegistration addHandler(Event.Type<H> type, final H eventHandler) {
        List<H> list = (List<H>) eventHandlerMap.get(type);
        if (list == null) {
            list = new ArrayList<H>();
        }
        list.add(eventHandler);
        // The registration keeps this exact list, so removeHandler edits the list the map holds.
        final List<H> removeReference = list;
        EventHandlerRegistration result = new EventHandlerRegistration() {
            public void removeHandler() {
                removeReference.remove(eventHandler);
            }
        };
        eventHandlerMap.put(type, list);
        return result;
    }

    public <H extends EventHandler> void fireEvent(Event<H> e) {
        List<H> list = (List<H>) eventHandlerMap.get(e.getAssociatedType());
        // Events whose type has no registered handlers are dropped without notice. The handlers are
        // called from a copy, so one may add or remove handlers while the event is dispatched.
        if (list != null && list.size() > 0) {
            for (H h : new ArrayList<H>(list)) {
                h.handleEvent(e);
            }
        }
    }

}
