/*
 * Shows a full-width color picker above an anchor view, passes each pick to the caller and then
 * closes itself. showAsDropUp primes the picker with the text count and the current value before
 * placing the window. When the window is already open, that call closes it instead.
 */
package com.kproduce.weight.widget.editor.quill.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.editor.quill.NoteEditorFontColorView;

import unnamed.DensityUtils;

public class EditorColorPop {

    private final PopupWindow mColorPop;

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the anchor's top edge in screen pixels.
     */
    private int[] bottomLocation = new int[2];

    private final NoteEditorFontColorView viewNoteColor;

    public EditorColorPop(Context context, NoteEditorFontColorView.NoteColorSelectListener listener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_editor_color, null);
        viewNoteColor = (NoteEditorFontColorView) rootView.findViewById(R.id.view_note_color);
        viewNoteColor.setNoteColorSelectListener((value, isOpenNoteColor) -> {
            if (listener != null) {
                listener.onSelect(value, isOpenNoteColor);
            }
            // Dismisses even when no listener is set, so a pick always closes the window.
            dismiss();
        });
        // Not focusable, so the editor underneath keeps focus and input while the picker is open.
        mColorPop = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        mColorPop.setOutsideTouchable(true);
        mColorPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * dismiss pop
     */
    public void dismiss() {
        if (mColorPop != null && mColorPop.isShowing()) {
            mColorPop.dismiss();
        }
    }

    /**
     * @return 显示状态
     */
    public boolean isShow() {
        return mColorPop == null ? false : mColorPop.isShowing();
    }

    public void showAsDropUp(View anchor, int textCount, String value) {
        if (mColorPop == null || viewNoteColor == null) {
            return;
        }
        if (mColorPop.isShowing()) {
            mColorPop.dismiss();
            return;
        }
        viewNoteColor.open(textCount, value);
        anchor.getLocationOnScreen(bottomLocation);
        // Placed 120 dp above the anchor's top at x 0; if dp2px gives 360 and the anchor top is
        // 1800, y is 1440.
        int y = bottomLocation[1] - DensityUtils.dp2px(anchor.getContext(), 120f);

        mColorPop.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
    }
}
