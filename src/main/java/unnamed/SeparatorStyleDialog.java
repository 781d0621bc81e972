package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;

/**
 * Lists the six separator styles of the shared text, each with its name and a preview at the
 * current length measured with the text's paint. Picking one closes the sheet and reports it.
 */
public class SeparatorStyleDialog {

    public interface OnStyleSelectedListener {
        void onStyleSelected(int style);
    }

    public static final int STYLE_COUNT = 6;

    public static BottomSheetDialog showSeparatorStyleDialog(Context context, Paint paint, int currentStyle, int length,
                                                             OnStyleSelectedListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout content = DialogViews.column(context);
        content.addView(DialogViews.title(context, context.getString(R.string.share_separator_style_select_title)));
        for (int style = 0; style < STYLE_COUNT; style++) {
            final int picked = style;
            String text = context.getString(ShareImages.styleStringRes(style)) + "   "
                    + ShareImages.fitSeparator(paint, style, length);
            TextView item = DialogViews.action(context, text, v -> {
                dialog.dismiss();
                if (listener != null) listener.onStyleSelected(picked);
            });
            if (style == ShareImages.normalizeStyle(currentStyle)) item.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(item);
        }
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
