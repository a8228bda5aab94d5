/*
 * Callback that EventBus.fireEvent invokes with each event of the registered Type.
 */
package belroren.charts.event;

public interface EventHandler<X extends Event<?>> {

    void handleEvent(X e);

}
