/*
 * Base for subclasses only; its constructor always passes null to PositionedTarget.
 */
package unnamed;

public class NullSourceBase
extends PositionedTarget
{
    protected NullSourceBase() {
        super(null);
    }
}
