package belroren.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An item to be displayed inside a legend container.
 *
 */
public class LegendItem extends TextView {
	private static final String TAG = LegendItem.class.getName();
	private static final ScalableValue PADDING = new ScalableValue(ScalableValue.Unit.dp, 2F);

	private final ShapeDrawable symbol;
	private final String label;
	private final int color;
	private final int symbolSize;

	/**
	 * Constructor
	 * @param context
	 *          The context
	 * @param symbol
	 *          The symbol
	 * @param label
	 *          The label
	 * @param color
	 *          the color
	 * @param symbolSize
	 *          the width = height of the symbol
	 */
	public LegendItem(final Context context, final ShapeDrawable symbol, final String label, final int color, final int symbolSize) {
		super(context);
		this.symbol = symbol;
		this.label = label;
		this.color = color;
		this.symbolSize = symbolSize;

		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Bounds are applied again on every draw, so the symbol keeps this size even if its bounds
		// are changed elsewhere.
		symbol.setBounds(0, 0, symbolSize, symbolSize);
		super.onDraw(canvas);
	}

	private void init() {
		setGravity(Gravity.CENTER_VERTICAL);
		setText(label);
		setTextColor(color);
		symbol.setBounds(0, 0, symbolSize, symbolSize);
		// setCompoundDrawables uses the bounds already on the drawable, so they are set before
		// this call.
		setCompoundDrawables(symbol, null, null, null);
		setCompoundDrawablePadding((int) PADDING.getPixelValue(this));

		// The symbol is filled with the same color as the label text.
		symbol.getPaint().setColor(color);
	}
}
