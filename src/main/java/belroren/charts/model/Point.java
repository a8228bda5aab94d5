package belroren.charts.model;

/**
 * Low level point implementation, onto which the functionality of more concrete implementations can be applied. Specifically,
 * time and discrete series should be compounded.
 */
public interface Point {

    /**
     * For time points this is epoch milliseconds converted to double.
     */
    double getX();

    double getY();

}
