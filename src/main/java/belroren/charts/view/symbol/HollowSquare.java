/*
 * Draws a square outline inset one unit from each box edge, so the width-2 stroke centred on the
 * path ends exactly at the box sides.
 */
package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * The outline of a square.
 */
public class HollowSquare extends Symbol {

    public HollowSquare() {
        super(path(), Paint.Style.STROKE);
    }

    private static Path path() {
        Path path = new Path();
        path.addRect(1, 1, SIZE - 1, SIZE - 1, Path.Direction.CW);
        return path;
    }
}
