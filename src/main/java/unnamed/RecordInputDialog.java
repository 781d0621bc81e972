/*
 * Builds a bottom sheet in code through DialogViews: a title, one button per type, a time row, a
 * remark field and cancel/confirm buttons. The type and time fields start from the constructor and
 * are changed by the type buttons and the date-time picker. Confirm dismisses the sheet and hands
 * the current type, time and trimmed remark to the listener. showDialog and open both just show
 * the sheet.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.widget.dialog.DateTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bowel-movement record input: type (0 normal, 1 constipation, 2 diarrhea, 3 loose, 4 hard,
 * 5 soft), time and remark. The time starts at the one given and can be changed through a
 * date-time picker.
 */
public class RecordInputDialog {

    public interface OnRecordInputListener {
        void onInput(int type, @Nullable Long datetime, String remark);
    }

    /**
     * Index i of this array is type code i, so the order must match the codes the listener
     * receives.
     */
    public static final int[] TYPE_NAMES = {R.string.defecate_type_normal, R.string.defecate_type_constipation,
            R.string.defecate_type_diarrhea, R.string.defecate_type_loose, R.string.defecate_type_hard,
            R.string.defecate_type_soft};

    public final Context context;
    public final BottomSheetDialog dialog;
    public int type;
    public long time;
    public final List<TextView> typeViews = new ArrayList<>();
    public final TextView tvTime;
    public final EditText etRemark;

    /**
     * Without a remark argument, the remark field starts empty.
     */
    public RecordInputDialog(Context context, int type, long time, OnRecordInputListener listener) {
        this(context, type, time, null, listener);
    }

    public RecordInputDialog(Context context, int type, long time, @Nullable String remark, OnRecordInputListener listener) {
        this.context = context;
        this.type = type;
        this.time = time;
        dialog = new BottomSheetDialog(context);
        LinearLayout content = DialogViews.column(context);
        content.addView(DialogViews.title(context, context.getString(R.string.defecate_title)));

        LinearLayout types = DialogViews.row(context);
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            final int index = i;
            // The loop counter is copied because lambdas may only capture effectively final
            // locals. Each button selects its own index.
            TextView tv = DialogViews.action(context, context.getString(TYPE_NAMES[i]), v -> selectType(index));
            typeViews.add(tv);
            // Width 0 with weight 1 shares the row equally among the six type buttons.
            types.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(types);

        tvTime = DialogViews.action(context, "", v -> pickTime());
        content.addView(tvTime);

        etRemark = new EditText(context);
        etRemark.setHint(R.string.measure_remark_input_hint);
        // Remarks are capped at 200 characters while they are typed.
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        if (remark != null) etRemark.setText(remark);
        content.addView(etRemark);

        content.addView(DialogViews.buttons(context, v -> dialog.dismiss(), v -> {
            dialog.dismiss();
            // this.type and this.time are read at click time, so they hold whatever selectType and
            // pickTime last set, not the constructor values.
            if (listener != null) listener.onInput(this.type, this.time, etRemark.getText().toString().trim());
        }));
        dialog.setContentView(content);
        // Runs only after every type view exists, so the starting type is highlighted. An index
        // outside 0 to 5 highlights nothing but is still stored as type.
        selectType(type);
        showTime();
    }

    public final void selectType(int index) {
        type = index;
        int themeColor = context.getResources().getColor(AppUtil.getCurrentThemeColorRes());
        int black = context.getResources().getColor(R.color.text_black_color);
        for (int i = 0; i < typeViews.size(); i++) {
            TextView tv = typeViews.get(i);
            // Only the chosen button gets the theme colour, bold text and the selected state. All
            // others are reset, so switching types leaves exactly one highlighted.
            tv.setTextColor(i == index ? themeColor : black);
            tv.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv.setSelected(i == index);
        }
    }

    public final void showTime() {
        // A new formatter is made on each call in the device locale. The pattern stops at minutes,
        // so seconds kept in time are not shown.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time));
    }

    public final void pickTime() {
        // Opens DateTimeDialog at the current time value, with 0 and the present moment as its
        // other two values. The chosen millis replace time and refresh the label.
        new DateTimeDialog(context, context.getString(R.string.defecate_title), time, 0L,
                System.currentTimeMillis(), millis -> {
            time = millis;
            showTime();
        }).show();
    }

    public void showDialog() { dialog.show(); }

    public void open() { showDialog(); }
}
