package unnamed;

import android.app.Activity;

/** KeyboardHelper with its listener under the names the note editor uses. */
public class KeyboardHeightProvider extends KeyboardHelper {
    public interface Listener extends KeyboardHelper.KeyboardListener {
    }

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
    }

    public void setListener(Listener listener) {
        setKeyboardListener(listener);
    }
}
