package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A vertical and a horizontal stroke crossing in the middle.
 */
public class Plus extends Symbol {

    public Plus() {
        super(path(), Paint.Style.STROKE);
    }

    private static Path path() {
        Path path = new Path();
        path.moveTo(SIZE / 2, 0);
        path.lineTo(SIZE / 2, SIZE);
        path.moveTo(0, SIZE / 2);
        path.lineTo(SIZE, SIZE / 2);
        return path;
    }
}
