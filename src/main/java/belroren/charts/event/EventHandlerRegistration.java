/*
 * Returned by EventBus.addHandler; removeHandler takes that handler out of its list.
 */
package belroren.charts.event;

public interface EventHandlerRegistration {

    void removeHandler();

}
