/*
 * Finishes the held activity from any of three entry points: a dialog button click, a dialog
 * cancel, or being run as a Runnable. Every path goes through run(), and the button that was
 * pressed is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 用来关闭Activity
 */
public final class ActivityFinisher implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener, Runnable {
    public final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        run();
    }
}
