/*
 * Handler that is always enabled, accepts every leaf, ignores text and returns one PickerState
 * instance for the handler's lifetime.
 */
package unnamed;

public class PassThroughHandler extends EmptyCallback {

    public final PickerState state = new PickerState();

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean handle(BlockNode leaf) {
        return true;
    }

    @Override
    public void onText(CharSequence text) {
        // Do nothing...
    }

    @Override
    public CountLimit getLimit(Request2 request) {
        // The limit is built from the request's count through CountLimit.atLeast.
        return CountLimit.atLeast(request.getCount());
    }

    @Override
    public PickerState getState() {
        return state;
    }

}
