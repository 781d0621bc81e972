package unnamed;

/**
 * Holds the fully qualified name of {@link Logger}.
 */
public class ClassNames {
  /**
   * Taken from the class itself, so renaming Logger keeps this current.
   */
  public static final String FQCN = Logger.class.getName();
}
