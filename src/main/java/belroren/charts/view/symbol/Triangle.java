/*
 * Fills a triangle pointing up, with its apex at the top centre of the 10 x 10 box and its base
 * along the full bottom edge.
 */
package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A filled triangle, pointing up.
 */
public class Triangle extends Symbol {

    public Triangle() {
        super(path(), Paint.Style.FILL);
    }

    private static Path path() {
        Path path = new Path();
        path.moveTo(SIZE / 2, 0);
        path.lineTo(SIZE, SIZE);
        path.lineTo(0, SIZE);
        path.close();
        return path;
    }
}
