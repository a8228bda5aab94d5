package belroren.charts.view.symbol;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

/**
 * A chart symbol: a path drawn in a 10 x 10 box that is scaled to the drawable's bounds.
 */
abstract class Symbol extends ShapeDrawable {

    static final float SIZE = 10f;

    Symbol(Path path, Paint.Style style) {
        super(new PathShape(path, SIZE, SIZE));
        getPaint().setStyle(style);
        getPaint().setStrokeWidth(2f);
    }
}
