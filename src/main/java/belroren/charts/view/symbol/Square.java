/*
 * Draws a filled square covering the whole 10 x 10 symbol box, which the base drawable scales to
 * its bounds.
 */
package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A filled square.
 */
public class Square extends Symbol {

    public Square() {
        super(path(), Paint.Style.FILL);
    }

    private static Path path() {
        Path path = new Path();
        path.addRect(0, 0, SIZE, SIZE, Path.Direction.CW);
        return path;
    }
}
