/*
 * Builds a bottom sheet from DialogViews with a title, one wheel of number labels and a button
 * row. A wheel index maps back to its number by adding min. The second button handler dismisses
 * the sheet and reports the number; the first only dismisses it.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a whole number from min to max (both included) on one wheel in a bottom sheet.
 */
public class WheelPickerDialog {

    public interface OnValuePickedListener {
        void onValuePicked(int value);
    }

    public final BottomSheetDialog dialog;
    public final WheelView<String> wheel;

    public WheelPickerDialog(Context context, String title, int value, int min, int max, OnValuePickedListener listener) {
        dialog = new BottomSheetDialog(context);
        LinearLayout content = DialogViews.column(context);
        content.addView(DialogViews.title(context, title));
        List<String> labels = new ArrayList<>();
        // One label per integer from min up to max; if min is greater than max the list is empty.
        for (int i = min; i <= max; i++) labels.add(String.valueOf(i));
        // The start value is clamped into range before it becomes an index: with min 30, max 200
        // and value 250, the wheel opens at index 170, which shows 200.
        wheel = DialogViews.wheel(context, labels, Math.max(min, Math.min(max, value)) - min);
        LinearLayout row = DialogViews.row(context);
        row.addView(wheel);
        content.addView(row);
        content.addView(DialogViews.buttons(context, v -> dialog.dismiss(), v -> {
            dialog.dismiss();
            // Adding min reverses the label mapping, so index 0 reports min; with a null listener
            // the sheet just closes.
            if (listener != null) listener.onValuePicked(min + wheel.getSelectedItemPosition());
        }));
        dialog.setContentView(content);
    }

    public void show() { dialog.show(); }
}
