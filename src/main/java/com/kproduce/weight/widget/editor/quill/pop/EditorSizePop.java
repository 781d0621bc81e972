/*
 * Shows a full-width seek bar above an anchor view for picking a font size, and streams progress
 * changes made by the user to the listener. Unlike the color and line-height pops, a change does
 * not close it. It closes only through dismiss, a second showAsDropUp call while open, or an
 * outside touch.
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
import android.widget.SeekBar;

import com.kproduce.weight.R;

import unnamed.DensityUtils;

public class EditorSizePop {

    private final PopupWindow mSizePop;

    private SeekBar seekBar;

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the anchor's top edge in screen pixels.
     */
    private int[] bottomLocation = new int[2];

    public EditorSizePop(Context context, NoteFontSizeSelectListener listener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_editor_size, null);
        seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);

        mSizePop = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        mSizePop.setOutsideTouchable(true);
        mSizePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so the setProgress call in showAsDropUp that
                // syncs the bar to the current size does not echo back to the listener.
                if (fromUser) {
                    if (listener != null) {
                        listener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * dismiss pop
     */
    public void dismiss() {
        if (mSizePop != null && mSizePop.isShowing()) {
            mSizePop.dismiss();
        }
    }

    /**
     * @return 显示状态
     */
    public boolean isShow() {
        return mSizePop == null ? false : mSizePop.isShowing();
    }


    public void showAsDropUp(View anchor, int size) {
        if (mSizePop == null) {
            return;
        }
        if (mSizePop.isShowing()) {
            mSizePop.dismiss();
            return;
        }
        // The size maps straight to progress; SeekBar clamps values outside the bar's range.
        seekBar.setProgress(size);
        anchor.getLocationOnScreen(bottomLocation);
        // Raised 90 dp above the anchor's top at x 0, a smaller offset than the color pop uses.
        int y = bottomLocation[1] - DensityUtils.dp2px(anchor.getContext(), 90f);

        mSizePop.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
    }

    public interface NoteFontSizeSelectListener {

        void onProgressChanged(int progress);
    }
}
