/*
 * Record subclass whose getData logs the concrete class name and the record type's value in
 * hexadecimal, then returns null instead of bytes.
 */
package unnamed;

public class EscherAtom extends BaseRecord {
  public static AbstractLogger logger = AbstractLogger.getLogger(EscherAtom.class);

  public EscherAtom(DefaultSettings2 settings) {
    super(settings);
  }

  @Override
  public byte[] getData() {
    logger.info("escher atom getData called on object of type " + this.getClass().getName() + " code " + Integer.toString(getType().getValue(), 16));
    return null;
  }

  public EscherAtom(RecordType type) {
    super(type);
  }
}
