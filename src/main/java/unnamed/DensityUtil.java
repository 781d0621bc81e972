package unnamed;

/** DensityUtils under another name. */
public class DensityUtil extends DensityUtils {
}
