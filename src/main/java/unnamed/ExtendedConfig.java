/*
 * Config subclass that sets the default option to 65520 on construction and exposes capacity and
 * enabled-state updates through public setters.
 */
package unnamed;

public class ExtendedConfig extends BaseConfig {
    public ExtendedConfig(ConfigContext context, ConfigCallback callback) {
        super(context, callback);
        setOption(BaseConfig.DEFAULT_OPTION, 65520);
    }

    public final void setCapacity(int capacity) {
        super.updateCapacity(capacity);
    }

    public void setEnabledState(boolean enabled) {
        super.updateEnabledState(enabled);
    }
}
