/*
 * Builds a bottom sheet where the user confirms a start or end time for a fast and, when ending
 * one, rates it as one of three moods. The constructor wires every view and starts a one-second
 * ticker that keeps the time row at the current moment until selectTime marks a time as picked.
 * Dismissing the sheet removes the ticker. Tapping the time row opens a DateTimeDialog whose
 * result comes back through selectTime. Confirm dismisses the sheet and reports the mood, or -1
 * when not fasting, with the picked time or, if none was picked, the time of the tap.
 */
package com.kproduce.weight.widget.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AppUtil;

public class FastingMoodDialog {

    public interface OnMoodSelectedListener {
        void onMoodSelected(int mood, long endAtTime);
    }

    public final BottomSheetDialog dialog;
    public final boolean fasting;
    public final TextView endAtValue;
    public final long startTime;
    /**
     * Time shown in the row; the ticker overwrites it each second while picked is false.
     */
    public long selectedTime;
    /**
     * Set only by selectTime and never cleared, so after a pick both the ticker and confirm leave
     * selectedTime alone.
     */
    public boolean picked = false;
    public final Context context;
    /**
     * Mood index: 0 easy, 1 moderate, 2 hard; starts at easy.
     */
    public int selectedMood = 0;

    public final FrameLayout easyLayout, moderateLayout, hardLayout;
    public final ImageView easyIcon, moderateIcon, hardIcon;
    public final float density;
    public final int themeColor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Refreshes the shown time every second until the user picks one.
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!picked) {
                selectedTime = System.currentTimeMillis();
                updateTimeText();
            }
            // Reposts itself even after a pick, so only removeCallbacks in the dismiss listener
            // ends the loop.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Same as the full constructor but keeps the layout's default label on the time row.
     */
    public FastingMoodDialog(Context context, boolean fasting, long startTime, @Nullable String title, @Nullable String desc,
                            OnMoodSelectedListener listener) {
        this(context, fasting, startTime, title, desc, null, listener);
    }

    public FastingMoodDialog(Context context, boolean fasting, long startTime, @Nullable String title, @Nullable String desc,
                            @Nullable String confirmText, OnMoodSelectedListener listener) {
        this.context = context;
        this.fasting = fasting;
        this.startTime = startTime;
        this.selectedTime = System.currentTimeMillis();
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_if_mood, null);
        dialog.setContentView(view);
        // The sheet container can only be looked up once the dialog is shown, so its background is
        // made transparent here rather than in the constructor body.
        dialog.setOnShowListener(d -> {
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        });

        TextView tvTitle = view.findViewById(R.id.tv_if_mood_title);
        TextView tvDesc = view.findViewById(R.id.tv_if_mood_desc);
        if (title != null) tvTitle.setText(title);
        // A null title keeps the layout's text, while a null description hides its view instead of
        // leaving it empty.
        if (desc != null) tvDesc.setText(desc); else tvDesc.setVisibility(View.GONE);

        LinearLayout llEasy = view.findViewById(R.id.ll_mood_easy);
        LinearLayout llModerate = view.findViewById(R.id.ll_mood_moderate);
        LinearLayout llHard = view.findViewById(R.id.ll_mood_hard);
        LinearLayout cardMood = view.findViewById(R.id.ll_if_mood_card);
        LinearLayout llEndAt = view.findViewById(R.id.ll_if_end_at);
        TextView labelEndAt = view.findViewById(R.id.tv_if_end_at_label);
        if (confirmText != null) labelEndAt.setText(confirmText);
        endAtValue = view.findViewById(R.id.tv_if_end_at_value);

        easyLayout = view.findViewById(R.id.fl_mood_easy);
        moderateLayout = view.findViewById(R.id.fl_mood_moderate);
        hardLayout = view.findViewById(R.id.fl_mood_hard);
        easyIcon = view.findViewById(R.id.iv_mood_easy);
        moderateIcon = view.findViewById(R.id.iv_mood_moderate);
        hardIcon = view.findViewById(R.id.iv_mood_hard);
        density = context.getResources().getDisplayMetrics().density;

        // The mood card appears only when ending a fast; updateMoods also returns early otherwise.
        cardMood.setVisibility(fasting ? View.VISIBLE : View.GONE);

        llEndAt.setOnClickListener(v -> showTimePicker());
        // Shows the time captured at construction before the first tick arrives.
        updateTimeText();

        llEasy.setOnClickListener(v -> {
            selectedMood = 0;
            updateMoods();
        });
        llModerate.setOnClickListener(v -> {
            selectedMood = 1;
            updateMoods();
        });
        llHard.setOnClickListener(v -> {
            selectedMood = 2;
            updateMoods();
        });

        TextView confirmBtn = view.findViewById(R.id.btn_if_mood_confirm);
        confirmBtn.setText(fasting ? R.string.if_end_fasting_confirm_btn : R.string.if_start_button);
        themeColor = context.getResources().getColor(AppUtil.getCurrentThemeColorRes());
        ViewCompat.setBackgroundTintList(confirmBtn, ColorStateList.valueOf(themeColor));
        confirmBtn.setOnClickListener(v -> {
            // Without a pick, the moment of the tap is used instead of the last ticker value,
            // which can be up to a second old.
            long finalTime = picked ? selectedTime : System.currentTimeMillis();
            dialog.dismiss();
            if (listener != null) {
                // -1 tells the listener that no mood applies when starting a fast.
                listener.onMoodSelected(fasting ? selectedMood : -1, finalTime);
            }
        });

        view.findViewById(R.id.btn_if_mood_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Covers confirm, cancel and any other dismissal, since all of them end here.
        dialog.setOnDismissListener(d -> handler.removeCallbacks(ticker));
        
        handler.postDelayed(ticker, 1000);
        
        updateMoods();
    }

    public final void selectTime(long timestamp) {
        this.selectedTime = timestamp;
        this.picked = true;
        updateTimeText();
    }

    public final void showTimePicker() {
        long now = System.currentTimeMillis();
        // Reopening the picker starts from the earlier pick; otherwise it starts from now.
        long def = picked ? selectedTime : now;
        String title = context.getString(fasting ? R.string.if_fasting_end : R.string.if_fasting_start);
        // Also passes the fast's start time and the current time to the picker, and routes its
        // result to selectTime.
        new DateTimeDialog(context, title, def, startTime, now, this::selectTime).show();
    }

    /**
     * Compares year and day-of-year, so the same date in different years does not match.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public final void updateTimeText() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(selectedTime);

        Calendar today = Calendar.getInstance();
        // Cloning and subtracting a day rolls over year boundaries, so on the first day of a year
        // the last day of the previous year still counts as yesterday.
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        StringBuilder sb = new StringBuilder();
        
        if (isSameDay(cal, today)) {
            sb.append(context.getString(R.string.calendar_today));
        } else if (isSameDay(cal, yesterday)) {
            sb.append(context.getString(R.string.common_yesterday));
        } else {
            
            if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                // Calendar.MONTH is zero-based, hence the +1: MONTH 2 with day 7 gives "3/7".
                sb.append(cal.get(Calendar.MONTH) + 1).append("/").append(cal.get(Calendar.DAY_OF_MONTH));
            } else {
                sb.append(cal.get(Calendar.YEAR)).append("/").append(cal.get(Calendar.MONTH) + 1).append("/").append(cal.get(Calendar.DAY_OF_MONTH));
            }
        }

        // Zero-padded 24-hour time: hour 9, minute 5 gives "09:05", so a full label reads like
        // "3/7 09:05".
        String timeStr = String.format(Locale.getDefault(), "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        sb.append(" ").append(timeStr);

        endAtValue.setText(sb.toString());
    }

    public void show() {
        dialog.show();
    }

    /**
     * The selected mood gets a tinted oval with a theme-colored ring and a larger icon; the others
     * fall back to the default background shape.
     */
    public final void updateMoodStyle(FrameLayout layout, ImageView icon, boolean isSelected) {
        if (isSelected) {
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            gd.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            // Keeps the theme's RGB and sets alpha to 0x1F (31 of 255, about 12%): 0xFF4CAF50
            // becomes 0x1F4CAF50.
            gd.setColor((themeColor & 0x00FFFFFF) | 0x1F000000); 
            // Stroke is 2dp; at density 2.0 that is 4 pixels.
            gd.setStroke((int)(2 * density), themeColor);
            layout.setBackground(gd);
        } else {
            layout.setBackgroundResource(R.drawable.shape_if_mood_bg_default);
        }
        
        // 24dp selected versus 20dp otherwise; at density 2.0 that is 48 versus 40 pixels,
        // truncated by the int cast.
        int size = isSelected ? (int)(24 * density) : (int)(20 * density);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = size;
        params.height = size;
        icon.setLayoutParams(params);
    }

    public final void updateMoods() {
        // Skipped when not fasting, because the mood card is hidden.
        if (!fasting) return;

        // Each of the three calls restyles one mood, so exactly one ends up marked as selected.
        updateMoodStyle(easyLayout, easyIcon, selectedMood == 0);
        updateMoodStyle(moderateLayout, moderateIcon, selectedMood == 1);
        updateMoodStyle(hardLayout, hardIcon, selectedMood == 2);
    }
}
