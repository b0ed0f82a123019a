/*
 * Blends two colors channel by channel into an opaque color, weighting red, green and blue
 * linearly; source alpha is dropped.
 */
package com.velvovex.dranotia.widgets;

import android.graphics.Color;

public class ColorUtils {

  public static int getRGBGradient(int startColor, int endColor, float proportion) {

      int[] rgb = new int[] {
          interpolate(Color.red(startColor), Color.red(endColor), proportion),
          interpolate(Color.green(startColor), Color.green(endColor), proportion),
          interpolate(Color.blue(startColor), Color.blue(endColor), proportion)
      };

      return Color.argb(255, rgb[0], rgb[1], rgb[2]);    //Change alpha also if required
  }

  private static int interpolate(float start, float end, float proportion) {

      // proportion weights start, so 1.0 gives startColor and 0.0 gives endColor; e.g. red 200 to
      // 100 at 0.25 gives 200*0.25+100*0.75 = 125.
      return Math.round(start * proportion + end * (1 - proportion));
  }
}
