/*
 * Single-use builder base: build() delegates to buildOnce the first time and throws
 * IllegalStateException on any later call.
 */
package belroren.charts.model;

abstract class AbstractBuilder<T> implements IBuilder<T> {

    private boolean isDirty = false;

    public final T build() {
        if (isDirty) {
            throw new IllegalStateException("Can't call build() more than once");
        }
        isDirty = true;
        return buildOnce();
    }

    abstract T buildOnce();
}
