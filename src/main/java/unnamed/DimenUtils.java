package unnamed;

/** DensityUtils under another name. */
public class DimenUtils extends DensityUtils {
}
