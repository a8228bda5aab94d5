/*
 * Outlines a triangle pointing up, with its apex at the top centre and its base along the bottom.
 * Every corner is inset one unit, so the width-2 stroke stays within the 10 x 10 box.
 */
package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * The outline of a triangle, pointing up.
 */
public class HollowTriangle extends Symbol {

    public HollowTriangle() {
        super(path(), Paint.Style.STROKE);
    }

    private static Path path() {
        Path path = new Path();
        path.moveTo(SIZE / 2, 1);
        path.lineTo(SIZE - 1, SIZE - 1);
        path.lineTo(1, SIZE - 1);
        path.close();
        return path;
    }
}
