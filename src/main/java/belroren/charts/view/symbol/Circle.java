/*
 * Draws a filled circle that touches all four sides of the 10 x 10 symbol box, which the base
 * drawable scales to its bounds.
 */
package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A filled circle.
 */
public class Circle extends Symbol {

    public Circle() {
        super(path(), Paint.Style.FILL);
    }

    private static Path path() {
        Path path = new Path();
        path.addOval(0, 0, SIZE, SIZE, Path.Direction.CW);
        return path;
    }
}
