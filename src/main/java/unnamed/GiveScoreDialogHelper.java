/*
 * Shows the rating dialog only when FrequencyCapGate allows it and the activity is neither
 * finishing nor destroyed.
 */
package unnamed;

import android.app.Activity;

import com.kproduce.weight.widget.dialog.GiveScoreDialog;

/**
 * 给好评弹窗显示辅助类
 */
public class GiveScoreDialogHelper {

    public static void showGiveScoreDialog(Activity activity, String source) {
        try {
            if (!FrequencyCapGate.isAllowed()) {
                new StringBuilder().append("skip (").append(source).append("): gated by frequency cap");
                return;
            }
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                new StringBuilder().append("skip (").append(source).append("): activity not available");
                return;
            }
            // The show is recorded before the dialog is built, so a show that throws still counts
            // against the cap.
            FrequencyCapGate.recordShown();
            new GiveScoreDialog(activity).show();
            new StringBuilder().append("show dialog (").append(source).append(")");
        } catch (Exception e) {
            new StringBuilder().append("error (").append(source).append(")");
        }
    }
}
