package belroren.charts.model;

/**
 * The chart model can not be updated after build.
 *
 * @param <T> Type of object to generate out of the build method.
 */
public interface IBuilder<T> {

    /**
     * Returns the finished object. The type comment states it is not meant to change afterward.
     */
    T build();
}
