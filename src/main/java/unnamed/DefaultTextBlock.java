/*
 * TextBlock subclass whose getText override simply returns the superclass's text.
 */
package unnamed;

public class DefaultTextBlock extends TextBlock {
    @Override
    public String getText() {
        return super.getText();
    }
}
