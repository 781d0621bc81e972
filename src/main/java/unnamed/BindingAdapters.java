/*
 * Data-binding adapters that let layout XML toggle a view's visibility and selected state, and set
 * the start margin of a RelativeLayout used as a RecyclerView item.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class BindingAdapters {

    @BindingAdapter("davinci_bind_isGone")
    public static void setViewGone(View v, boolean gone) {
        // True maps to GONE, which also removes the view from layout, not just from sight.
        v.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("davinci_bind_isSelected")
    public static void setViewSelected(View v, boolean selected) {
        v.setSelected(selected);
    }

    @BindingAdapter("davinci_rlrv_marginStart")
    public static void setRecyclerMarginStart(RelativeLayout rl, int marginStart) {
        // Only RecyclerView item params are changed; any other kind of params is left untouched.
        // The params are reapplied so that the new leftMargin triggers a layout pass.
        if (rl.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rl.getLayoutParams();
            lp.leftMargin = marginStart;
            rl.setLayoutParams(lp);
        }
    }

}
