package belroren.charts.view;

import android.view.View;

/**
 * A floating point value that can be a fixed number of pixels, density independent pixels or scaled pixels.
 *
 */
public class ScalableValue {
  
  /**
   * The unit types a scalable value can have
   *
   */
  public static enum Unit {
    px, dp, sp
  }

  private Unit unit;
  
  private float value;
  
  /**
   * Create a new instance with the given units and value
   * 
   * @param unit
   * @param value
   */
  public ScalableValue(Unit unit, float value) {
    this.unit = unit;
    this.value = value;
  }
  
  /**
   * Calculate and return the pixel value using the display metrics of the
   * given view.
   * 
   * @param view the view whose display metrics are used
   * @return the pixel value
   */
  public float getPixelValue(View view) {
    switch (unit) {
      // Example: 4dp at density 2.0 gives 8px.
      case dp: return value * view.getResources().getDisplayMetrics().density;
      // scaledDensity also includes the user's font scale, so sp values follow the system text
      // size.
      case sp: return  value * view.getResources().getDisplayMetrics().scaledDensity;
      // px values are returned unchanged.
      default: return value;
    }
  }
  
  /**
   * Calculate and return the density independent pixel value using the
   * display metrics of the given view.
   * 
   * @param view the view whose display metrics are used
   * @return the dp value
   */
  public float getDpValue(View view) {
    switch (unit) {
      case dp: return value;
      // Non-dp values go through pixels: 6sp with scaledDensity 3 and density 2 gives 18px, which
      // is 9dp.
      default: return getPixelValue(view) / view.getResources().getDisplayMetrics().density;
    }
  }
  
  /**
   * Calculate and return the scaled pixel value using the display metrics
   * of the given view.
   * 
   * @param view the view whose display metrics are used
   * @return the sp value
   */
  public float getSpValue(View view) {
    switch (unit) {
      case sp: return value;
      default: return getPixelValue(view) / view.getResources().getDisplayMetrics().scaledDensity;
    }
  }
}
