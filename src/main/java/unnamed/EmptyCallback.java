/*
 * Base Callback3 whose every method does nothing: onAttach, onText and onReset ignore their input,
 * and isEnabled, isVisible and handle return false.
 */
package unnamed;

public abstract class EmptyCallback implements Callback3 {
    @Override
    public void onAttach(ResultCallback callback) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean handle(BlockNode block) {
        return false;
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void onReset() {
    }
}
