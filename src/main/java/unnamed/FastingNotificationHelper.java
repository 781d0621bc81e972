/*
 * Maintains an ongoing fasting-progress notification and the exact alarm that refreshes it.
 * updateNotificationAlarm either cancels or calls scheduleNextTick, which arms the alarm for the
 * phase start or end. setExactAlarm and cancelAlarm both use buildTickPendingIntent, so a cancel
 * matches the alarm that was set. buildNotification posts to the channel that createChannel
 * registers under the same id, which must exist on API 26 and above.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.service.IfNotificationAlarmReceiver;
import com.kproduce.weight.ui.activity.MainActivity;

/** IF 진행 알림 빌드 + AlarmManager 틱 예약. */
public final class FastingNotificationHelper {

    /**
     * Reads the plan from the shared AppStateHolder instance rather than taking it as an argument.
     */
    public static IFPlanBean currentPlan() {
        AppStateHolder holder = AppStateHolder.getInstance();
        return holder.plan;
    }

    public static void updateNotificationAlarm(Context context, @Nullable IFPlanBean plan) {
        context = context.getApplicationContext();
        // A missing plan or the "completed_pending" phase means nothing is left to tick, so any
        // pending alarm is removed.
        if (plan == null || "completed_pending".equals(plan.currentPhase)) {
            cancelAlarm(context);
            return;
        }
        scheduleNextTick(context, plan);
    }

    /**
     * The order of checks matters. A future phase start wins even for unlimited plans. Otherwise
     * an unlimited plan cancels, and a future end is scheduled. With a start at 9:00 and an end at
     * 17:00, calling at 8:00 arms 9:00, at 10:00 arms 17:00, and at 18:00 cancels.
     */
    public static void scheduleNextTick(Context context, IFPlanBean plan) {
        context = context.getApplicationContext();
        long now = System.currentTimeMillis();
        if (now < plan.phaseStartedAtMs) {
            setExactAlarm(context, plan.phaseStartedAtMs);
            return;
        }
        if (plan.isUnlimited()) {
            cancelAlarm(context);
            return;
        }
        if (now < plan.phaseEndsAtMs) {
            setExactAlarm(context, plan.phaseEndsAtMs);
        } else {
            cancelAlarm(context);
        }
    }

    public static void setExactAlarm(Context context, long triggerAtMs) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        PendingIntent pi = buildTickPendingIntent(context);
        try {
            // RTC_WAKEUP uses wall-clock time, and setAndAllowWhileIdle lets the alarm fire while
            // the device idles. Any exception is swallowed, leaving no alarm set.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMs, pi);
        } catch (Exception ignored) {
        }
    }

    public static void cancelAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        try {
            // Cancelling needs an equal PendingIntent: the same receiver, action and request code
            // as the one set.
            PendingIntent pi = buildTickPendingIntent(context);
            am.cancel(pi);
        } catch (Exception ignored) {
        }
    }

    public static PendingIntent buildTickPendingIntent(Context context) {
        Intent intent = new Intent(context, IfNotificationAlarmReceiver.class);
        intent.setAction("com.kproduce.weight.action.IF_NOTIFY_TICK");
        // FLAG_UPDATE_CURRENT reuses the matching intent, and FLAG_IMMUTABLE is mandatory from
        // Android 12.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, 8056, intent, flags);
    }

    public static void createChannel(Context context) {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) {
            return;
        }
        NotificationChannel existing = nm.getNotificationChannel("if_fasting_progress");
        // An existing channel is left as it is.
        if (existing != null) {
            return;
        }
        Placeholders.noop();
        NotificationChannel channel = NotificationChannelFactory.create(
                "if_fasting_progress",
                context.getString(R.string.if_title),
                NotificationManager.IMPORTANCE_LOW
        );
        // The channel is low importance, silent, shows no badge and is fully visible on the lock
        // screen.
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setSound(null, null);
        nm.createNotificationChannel(channel);
    }

    public static Notification buildNotification(Context context, IFPlanBean plan) {
        long now = System.currentTimeMillis();
        // Before the phase starts, target is the start time and completed is false, so the
        // countdown runs toward the start. Unlimited applies only once the phase has started.
        // Completed means a limited phase whose target has passed.
        boolean waitingIntro = now < plan.phaseStartedAtMs;
        boolean unlimited = plan.isUnlimited() && !waitingIntro;
        // Both "fasting" and "single_fast" count as fasting phases for the title.
        boolean isFasting = "fasting".equals(plan.currentPhase)
                || "single_fast".equals(plan.currentPhase);
        long target = waitingIntro ? plan.phaseStartedAtMs : plan.phaseEndsAtMs;
        boolean completed = !unlimited && now >= target;

        String title;
        if (waitingIntro) {
            title = context.getString(R.string.if_state_eating_short);
        } else if (isFasting) {
            title = completed ? context.getString(R.string.if_state_fasting_done)
                    : context.getString(R.string.if_state_fasting_short);
        } else {
            title = completed ? context.getString(R.string.if_state_eating_done)
                    : context.getString(R.string.if_state_eating_short);
        }

        String subtitle = buildSubtitle(context, plan);

        Intent openIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a new one.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openIntent.putExtra("open_if_active", true);
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openIntent, piFlags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context,
                "if_fasting_progress"
        )
                .setSmallIcon(R.mipmap.ic_logo_round)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSilent(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(contentIntent);

        if (completed) {
            // 종료 상태: 카운트다운을 멈추고 시계를 숨김
            builder.setShowWhen(false).setUsesChronometer(false);
        } else if (unlimited) {
            // 무제한: 이미 시작한 시간부터 카운트업 (시작 시각 기준)
            builder.setShowWhen(true).setUsesChronometer(true)
                    .setChronometerCountDown(false).setWhen(plan.phaseStartedAtMs);
        } else {
            // 목표가 있는 길이: 남은 시간 카운트다운
            builder.setShowWhen(true).setUsesChronometer(true)
                    .setChronometerCountDown(true).setWhen(target);
        }
        return builder.build();
    }

    /**
     * Precedence is: unlimited, then "single_custom" as hours (16 gives "… · 16h"), then a
     * non-empty preset key other than "single", then the generic title.
     */
    public static String buildSubtitle(Context context, IFPlanBean plan) {
        if (plan.isUnlimited()) {
            return context.getString(R.string.if_preset_single)
                    + " · "
                    + context.getString(R.string.if_single_unlimited);
        }
        if ("single_custom".equals(plan.mode)) {
            return context.getString(R.string.if_preset_single) + " · " + plan.fastingHours + "h";
        }
        String key = plan.presetKey;
        if (key != null && !key.isEmpty() && !"single".equals(key)) {
            return key;
        }
        return context.getString(R.string.if_title);
    }
}
