package belroren.charts.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The legend container: holds one LegendItem per series, laid out in one row, and is as high as
 * its items.
 */
public class LegendView extends LinearLayout {

	public LegendView(final Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}
}
