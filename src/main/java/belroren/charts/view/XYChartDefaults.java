/*
 * Holds fallback values for an XY chart: symbol size, whether symbols are shown, marker shapes,
 * the series colour palette, and label, axis, grid and legend styling. Every value is a static
 * constant fixed at class load, and the class cannot be instantiated.
 */
package belroren.charts.view;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;

import belroren.charts.view.symbol.Circle;
import belroren.charts.view.symbol.HollowCircle;
import belroren.charts.view.symbol.HollowSquare;
import belroren.charts.view.symbol.HollowTriangle;
import belroren.charts.view.symbol.Plus;
import belroren.charts.view.symbol.Square;
import belroren.charts.view.symbol.Triangle;
import belroren.charts.view.symbol.X;

/**
 * Holds the defaults for an XY chart
 * 
 */
@SuppressWarnings("deprecation")
public class XYChartDefaults {
  
  /**
   * Read as dp by the scatter view, so on a screen with density 2.0 it becomes 10 px.
   */
  public static final float DEFAULT_SYMBOL_SIZE = 5.0f;

  /**
   * With false, the line view draws lines only, at stroke width 2.5 instead of 1.5.
   */
  public static final boolean DEFAULT_SHOW_SYMBOLS = false;

  /**
   * Eight shapes are created once at class load. A final array still lets its elements and their
   * paints change, and every reader shares these same instances.
   */
  public static final ShapeDrawable[] DEFAULT_SYMBOLS = {
    new Circle(), new Square(), new Triangle(), new Plus(),
    new HollowCircle(), new HollowSquare(), new HollowTriangle(), new X()
  };
  
  /**
   * A palette of five colours, parsed once at class load from hex strings.
   */
  public static final int[] DEFAULT_COLORS = { 
      Color.parseColor("#9C1028"), // Cherry
      Color.parseColor("#073142"), // Dark Teal
      Color.parseColor("#00658F"), // Dark Blue
      Color.parseColor("#5C5809"), // Olive
      Color.parseColor("#DBD10B")  // Mustard
  };
  
  public static final String DEFAULT_CHART_LABEL = "";
  
  public static final float DEFAULT_CHART_LABEL_SIZE = 16.0f;
  
  public static final int DEFAULT_CHART_LABEL_COLOR = Color.parseColor("#000000");
  
  public static final int DEFAULT_CHART_AREA_BACKGROUND = Color.parseColor("#FFFFFF");
  
  public static final boolean DEFAULT_X_AXIS_VISIBLE = true;
  
  public static final String DEFAULT_X_AXIS_LABEL = "";
  
  public static final float DEFAULT_X_AXIS_LABEL_SIZE = 10.0f;
  
  public static final int DEFAULT_X_AXIS_LABEL_COLOR = Color.parseColor("#000000");
  
  public static final int DEFAULT_X_AXIS_COLOR = Color.parseColor("#000000");
  
  public static final boolean DEFAULT_Y_AXIS_VISIBLE = true;
  
  public static final String DEFAULT_Y_AXIS_LABEL = "";
  
  public static final float DEFAULT_Y_AXIS_LABEL_SIZE = 10.0f;

  public static final int DEFAULT_Y_AXIS_LABEL_COLOR = Color.parseColor("#000000");

  public static final int DEFAULT_Y_AXIS_COLOR = Color.parseColor("#000000");
  
  public static final boolean DEFAULT_GRID_LINES_VISIBLE = true;
  
  public static final float DEFAULT_GRID_LABEL_SIZE = 10.0f;
  
  public static final int DEFAULT_GRID_LABEL_COLOR = Color.parseColor("#000000");
  
  public static final int DEFAULT_GRID_LINE_COLOR = Color.parseColor("#BABABA");
  
  public static final float DEFAULT_GRID_LABEL_TICK_LENGTH = 4.0f;
  
  public static final boolean DEFAULT_LEGEND_ENABLED = true;
  
  public static final float DEFAULT_LEGEND_SYMBOL_SIZE = 8.0f;

  public static final float DEFAULT_LEGEND_TEXT_SIZE = 6.0f;
  
  /**
   * Private, so the class is used only for its constants.
   */
  private XYChartDefaults() {}
}
