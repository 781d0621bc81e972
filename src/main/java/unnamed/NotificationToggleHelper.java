/*
 * Posts or withdraws one fixed-id notification, together with the alarm FastingNotificationHelper
 * keeps for it. enable reads the current plan and the preference, then posts and reschedules.
 * disable cancels both, and enable falls back to it when nothing should be shown.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.kproduce.weight.model.IFPlanBean;

/** Shows or removes the ongoing fasting notification, following the switch on the fasting screen. */
public final class NotificationToggleHelper {
    public static final int NOTIFICATION_ID = 8057;

    public static void enable(Context context) {
        IFPlanBean plan = AppStateHolder.currentPlanState().plan;
        // If notifications are off, there is no plan, or the plan sits in the completed_pending
        // phase, anything already shown is taken down instead.
        if (!AppPreferences.isNotificationEnabled() || plan == null || "completed_pending".equals(plan.currentPhase)) {
            disable(context);
            return;
        }
        // The channel is created before notify because Android 8 and later do not show a
        // notification posted to a channel that does not exist.
        FastingNotificationHelper.createChannel(context);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        try {
            nm.notify(NOTIFICATION_ID, FastingNotificationHelper.buildNotification(context, plan));
        } catch (SecurityException ignored) {
            // No permission to post notifications.
        }
        // Runs even when notify threw SecurityException, but not when the NotificationManager was
        // unavailable.
        FastingNotificationHelper.updateNotificationAlarm(context, plan);
    }

    public static void disable(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
        FastingNotificationHelper.cancelAlarm(context.getApplicationContext());
    }
}
