/*
 * Shows a compact popup of four line-spacing choices above an anchor view and reports the chosen
 * multiplier. Each option calls changeLineHeight, which notifies the listener and closes the
 * window, so a choice is one-shot. showAsDropUp closes the window if it is already open. Otherwise
 * it positions the window using a content height that is measured on the first show and then
 * cached.
 */
package com.kproduce.weight.widget.editor.quill.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.kproduce.weight.R;

public class LineHeightPop {

    private final PopupWindow mLineHeightPop;

    private final int[] bottomLocation = new int[2];

    private final OnLineHeightChangeListener mOnLineHeightChangeListener;

    /**
     * Content height in pixels; zero until measured in showAsDropUp, then reused on every later
     * show.
     */
    private int mPopHeight;

    public LineHeightPop(Context context, OnLineHeightChangeListener mOnLineHeightChangeListener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_editor_line_height, null);
        View ivLineSmall = (ImageView) rootView.findViewById(R.id.iv_line_small);
        View ivLineNormal = (ImageView) rootView.findViewById(R.id.iv_line_normal);
        View ivLineMedium = (ImageView) rootView.findViewById(R.id.iv_line_medium);
        View ivLineLarge = (ImageView) rootView.findViewById(R.id.iv_line_large);

        this.mOnLineHeightChangeListener = mOnLineHeightChangeListener;

        // Small, normal, medium and large map to multipliers 1.0, 1.5, 1.8 and 2.0.
        ivLineSmall.setOnClickListener(v -> changeLineHeight(1.00f));
        ivLineNormal.setOnClickListener(v -> changeLineHeight(1.50f));
        ivLineMedium.setOnClickListener(v -> changeLineHeight(1.80f));
        ivLineLarge.setOnClickListener(v -> changeLineHeight(2.00f));


        mLineHeightPop = new PopupWindow(rootView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        mLineHeightPop.setOutsideTouchable(true);
        mLineHeightPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void changeLineHeight(float lineHeight) {
        if (mOnLineHeightChangeListener != null) {
            mOnLineHeightChangeListener.onChange(lineHeight);
        }
        dismiss();
    }

    /**
     * dismiss pop
     */
    public void dismiss() {
        if (mLineHeightPop != null && mLineHeightPop.isShowing()) {
            mLineHeightPop.dismiss();
        }
    }

    public void showAsDropUp(View anchor) {
        if (mLineHeightPop == null) {
            return;
        }
        if (mLineHeightPop.isShowing()) {
            mLineHeightPop.dismiss();
            return;
        }
        // Before the first show the content view has no layout, so it is measured with unspecified
        // specs to learn its natural height.
        if(mPopHeight <=0 ){
            mLineHeightPop.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            mPopHeight = mLineHeightPop.getContentView().getMeasuredHeight();
        }
        anchor.getLocationOnScreen(bottomLocation);
        // The pop's bottom edge lands 24 px above the anchor's top: an anchor top of 1600 and a
        // height of 200 give y 1376. The 24 is raw pixels, not dp.
        int y = bottomLocation[1] - mPopHeight - 24;

        // x is a fixed 24 px inset from the left edge.
        mLineHeightPop.showAtLocation(anchor, Gravity.NO_GRAVITY, 24, y);
    }

    public interface OnLineHeightChangeListener {

        void onChange(float lineHeight);
    }
}
