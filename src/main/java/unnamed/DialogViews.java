/*
 * Builds picker layouts in code. column gives a vertical container padded 20 dp on every side.
 * title and action build on text, which sets the size and the shared black text color. wheel
 * returns a WheelView that takes an equal share of a row. buttons assembles the cancel / confirm
 * row. Each call creates new views that the caller adds to its own dialog layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

/**
 * Builders for the pickers whose content is made in code: a padded column, a title, a wheel and a
 * cancel / confirm bar.
 */
public class DialogViews {

    public static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtils.dp2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        return layout;
    }

    public static LinearLayout row(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    public static TextView title(Context context, CharSequence text) {
        // 17 sp bold with a 12 dp gap below sets the title apart from the content under it.
        TextView tv = text(context, text, 17);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setPadding(0, 0, 0, DensityUtils.dp2px(context, 12));
        return tv;
    }

    public static TextView text(Context context, CharSequence text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // setTextSize with a bare number treats it as sp.
        tv.setTextSize(sp);
        tv.setTextColor(context.getResources().getColor(R.color.text_black_color));
        return tv;
    }

    /** A clickable text with padding, e.g. a chip or an action. */
    public static TextView action(Context context, CharSequence text, View.OnClickListener listener) {
        TextView tv = text(context, text, 15);
        int pad = DensityUtils.dp2px(context, 10);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        return tv;
    }

    public static <T> WheelView<T> wheel(Context context, List<T> data, int position) {
        WheelView<T> wheel = new WheelView<>(context);
        wheel.setTypeface(Typeface.DEFAULT, true);
        wheel.setData(data);
        // Set after setData, so the position indexes the new list.
        wheel.setSelectedItemPosition(position);
        // Zero width with weight 1 splits a horizontal LinearLayout equally among sibling wheels;
        // the height is fixed at 200 dp.
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 200), 1f));
        return wheel;
    }

    /** Cancel on the left, confirm on the right, each half the width. */
    public static LinearLayout buttons(Context context, View.OnClickListener cancel, View.OnClickListener confirm) {
        LinearLayout bar = row(context);
        TextView tvCancel = action(context, context.getString(R.string.cancel), cancel);
        // The fixed ids tv_cancel and tv_confirm let callers find the two buttons with
        // findViewById.
        tvCancel.setId(R.id.tv_cancel);
        TextView tvConfirm = action(context, context.getString(R.string.confirm), confirm);
        tvConfirm.setId(R.id.tv_confirm);
        tvConfirm.setTypeface(Typeface.DEFAULT_BOLD);
        // Zero width and equal weights give each button half the bar, whatever the length of its
        // text.
        bar.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(tvConfirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return bar;
    }
}
