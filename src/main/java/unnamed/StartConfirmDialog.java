/*
 * Shows a bottom-sheet confirmation with a plan name, an optional title and footer, and start and
 * end labels, and calls a listener when the user confirms. The constructor inflates the layout,
 * fills in the texts, looks up the four date and time views, fills them through updateTimes and
 * tints the dots and the start button with the theme color. formatDate turns each moment into
 * today, yesterday, month/day or year/month/day. The sheet appears only after show is called.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;

import java.util.Calendar;

/**
 * 開始確認ダイアログ
 */
public class StartConfirmDialog {
    public final Context context;
    public final BottomSheetDialog dialog;
    public final TextView startDateView;
    public final TextView startTimeView;
    public final TextView endDateView;
    public final TextView endTimeView;

    /**
     * 24-hour hours and minutes in the default locale, shared by every updateTimes call.
     */
    public final java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());

    public interface OnConfirmListener {
        void onConfirm();
    }

    public StartConfirmDialog(Context context, String plan, long startTime, long endTime, String footer, String title, OnConfirmListener listener) {
        this.context = context;
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_if_start_confirm, null);
        dialog.setContentView(view);
        // Applies the transparent background each time the dialog is shown.
        dialog.setOnShowListener(d -> applyTransparentBackground(context, d));

        TextView tvPlan = view.findViewById(R.id.tv_if_confirm_plan);
        tvPlan.setText(plan);

        // A null or empty title keeps the text the layout already gives the title view.
        if (title != null && !title.isEmpty()) {
            TextView tvTitle = view.findViewById(R.id.tv_if_confirm_title);
            tvTitle.setText(title);
        }

        TextView tvFooter = view.findViewById(R.id.tv_if_confirm_footer);
        // The footer is made visible only when it has text; otherwise its layout visibility stays
        // as it is.
        if (footer != null && !footer.isEmpty()) {
            tvFooter.setText(footer);
            tvFooter.setVisibility(View.VISIBLE);
        }

        // 日付・時刻ラベルを取得
        startDateView = view.findViewById(R.id.tv_if_confirm_start_date);
        startTimeView = view.findViewById(R.id.tv_if_confirm_start_time);
        endDateView = view.findViewById(R.id.tv_if_confirm_end_date);
        endTimeView = view.findViewById(R.id.tv_if_confirm_end_time);

        // Must run after the four date and time views are assigned, because updateTimes writes to
        // them.
        updateTimes(startTime, endTime);

        // テーマカラーを適用
        int themeColor = context.getResources().getColor(AppUtil.getCurrentThemeColorRes());
        ColorStateList colorStateList = ColorStateList.valueOf(themeColor);
        
        View dotStart = view.findViewById(R.id.dot_start);
        View dotEnd = view.findViewById(R.id.dot_end);
        ViewCompat.setBackgroundTintList(dotStart, colorStateList);
        ViewCompat.setBackgroundTintList(dotEnd, colorStateList);

        TextView btnStart = view.findViewById(R.id.btn_if_confirm_start);
        ViewCompat.setBackgroundTintList(btnStart, colorStateList);

        // ボタンのアクション設定
        view.findViewById(R.id.btn_if_confirm_cancel).setOnClickListener(v -> dialog.dismiss());
        // Cancel only dismisses, whereas the start button also notifies the listener through
        // onConfirmClick.
        btnStart.setOnClickListener(v -> onConfirmClick(listener, v));
    }

    public final void applyTransparentBackground(Context context, DialogInterface d) {
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // Does nothing when the container view is not found, leaving the background unchanged.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    public final void onConfirmClick(OnConfirmListener listener, View v) {
        // Dismisses before notifying; a null listener just closes the sheet.
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * 開始・終了時刻を更新し、必要に応じて日付表示を切り替える
     */
    public void updateTimes(long startTime, long endTime) {
        Calendar todayCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);

        startDateView.setText(formatDate(startCal, todayCal));
        startTimeView.setText(timeFormat.format(new java.util.Date(startTime)));

        // A zero or negative end time means a manual end: the end date is hidden and the
        // if_manual_end text, enlarged to 16sp, takes the place of the end time.
        if (endTime <= 0) {
            // 手動終了の場合：終了日付を隠し、ラベルを大きくする
            endDateView.setVisibility(View.GONE);
            endTimeView.setText(R.string.if_manual_end);
            endTimeView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            boolean sameDay = startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR) &&
                              startCal.get(Calendar.DAY_OF_YEAR) == endCal.get(Calendar.DAY_OF_YEAR);

            // When start and end fall on the same calendar day, the end date is formatted from
            // startCal, so both labels show identical text, such as the today label.
            if (sameDay) {
                endDateView.setText(formatDate(startCal, todayCal));
            } else {
                endDateView.setText(formatDate(endCal, todayCal));
            }
            endTimeView.setText(timeFormat.format(new java.util.Date(endTime)));
        }
    }

    public void show() {
        dialog.show();
    }

    public final String formatDate(Calendar target, Calendar today) {
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR) && 
            target.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.calendar_today);
        }
        // Cloning keeps the caller's calendar unchanged; Calendar.add rolls across year ends, so
        // on the first day of a year, yesterday falls in the previous year.
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (target.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && 
            target.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.common_yesterday);
        }
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // MONTH is zero-based, so a target in the current year with MONTH 2 and DATE 5 becomes
            // 3/5; a target in another year gets the year first, as in year/3/5.
            return (target.get(Calendar.MONTH) + 1) + "/" + target.get(Calendar.DATE);
        }
        return target.get(Calendar.YEAR) + "/" + (target.get(Calendar.MONTH) + 1) + "/" + target.get(Calendar.DATE);
    }
}
