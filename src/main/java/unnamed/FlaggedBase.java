/*
 * An abstract Block that adds a single public boolean flag, which is false until it is set through
 * the field or setEnabled.
 */
package unnamed;

public abstract class FlaggedBase extends Block {
  public boolean enabled;

  public FlaggedBase() {
  }

  public boolean getEnabled() {
    return this.enabled;
  }

  public void setEnabled(boolean value) {
    this.enabled = value;
  }
}
