/*
 * Draws two stroked diagonals, one from the top left to the bottom right corner and one from the
 * top right to the bottom left.
 */
package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Two diagonal strokes crossing in the middle.
 */
public class X extends Symbol {

    public X() {
        super(path(), Paint.Style.STROKE);
    }

    private static Path path() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(SIZE, SIZE);
        path.moveTo(SIZE, 0);
        path.lineTo(0, SIZE);
        return path;
    }
}
