package unnamed;

import android.content.Context;

import com.kproduce.weight.ui.widget.IFWidget;

/** Arms the fasting plan's next phase alarm (and its notification), or clears it. */
public final class FastingAlarms {
    public static void schedule(Context context) {
        NotificationToggleHelper.enable(context);
        IFWidget.refreshAllWidgets(context);
    }

    public static void cancel(Context context) {
        NotificationToggleHelper.disable(context);
    }
}
