/*
 * Creates a camera output configuration for the given size and output class.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public final class OutputConfigs{
  public static OutputConfiguration create(Size size, Class<?> klass) {
    return new OutputConfiguration(size, klass);
  }
}
