/*
 * Draws a circle outline inset one unit from each box edge, so the stroke of width 2 set by the
 * base class stays inside the 10 x 10 box.
 */
package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * The outline of a circle.
 */
public class HollowCircle extends Symbol {

    public HollowCircle() {
        super(path(), Paint.Style.STROKE);
    }

    private static Path path() {
        Path path = new Path();
        path.addOval(1, 1, SIZE - 1, SIZE - 1, Path.Direction.CW);
        return path;
    }
}
