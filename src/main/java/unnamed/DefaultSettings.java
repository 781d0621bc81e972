/*
 * A base service bound to the DEFAULT constant of DefaultSettings2, taking no arguments.
 */
package unnamed;

public class DefaultSettings extends BaseService
{
    public DefaultSettings() {
        super(DefaultSettings2.DEFAULT);
    }
}
