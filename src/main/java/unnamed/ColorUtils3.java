/*
 * Keeps the color's RGB bits and puts the given alpha (0 to 255) into the top byte.
 */
package unnamed;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public abstract class ColorUtils3 {

  @ColorInt
  public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 0xFF) int alpha) {
    return (color & 0x00FFFFFF) | (alpha << 24);
  }

}
