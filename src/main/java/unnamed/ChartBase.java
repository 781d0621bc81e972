/*
 * Adds nothing to ShellLinkItem; it is a separate name for the same behaviour.
 */
package unnamed;

public class ChartBase extends ShellLinkItem {
}
