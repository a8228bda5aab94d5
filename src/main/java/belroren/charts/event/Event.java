/*
 * Events name a Type key under which EventBus stores their handlers.
 */
package belroren.charts.event;

public abstract class Event<H extends EventHandler> {

    public static class Type<H> {
    }

    public abstract Type<H> getAssociatedType();

}
