/*
 * Shows one optional line of small, dimmed text (for example a character count) as a header above
 * another list. While visible is false it reports zero items. setVisible and setText change state
 * and send only the notifications that state needs. The text view is built in code rather than
 * inflated. On a staggered grid it is stretched across every column. Callers should use the
 * setters rather than the public fields, or the RecyclerView will not be told about changes.
 */
package com.kproduce.weight.adapter.note;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kproduce.weight.R;

public class NoteCharCountHeaderAdapter extends RecyclerView.Adapter<NoteCharCountHeaderAdapter.HeaderHolder> {

    public boolean visible;

    public String text;

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public HeaderHolder(@NonNull TextView view) {
            super(view);
            this.textView = view;
        }
    }

    public boolean getVisible() {
        return visible;
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {
        // Null text is shown as an empty string, since setText stores empty input as null.
        holder.textView.setText(text == null ? "" : text);
    }

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.START);
        view.setPadding(
                dpToPx(context, 16),
                dpToPx(context, 8),
                dpToPx(context, 16),
                dpToPx(context, 2)
        );
        // Uses the theme's black text color with its alpha replaced by round(255 * 0.38) = 97,
        // about 38% opacity.
        view.setTextColor(ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.text_black_color),
                Math.round(255 * 0.38f)));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        return new HeaderHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull HeaderHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only a StaggeredGridLayoutManager gives this params type; under other layout managers
        // nothing changes and the header takes a single cell.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    public void setText(String value) {
        // Empty and null are treated alike, so switching between them does not count as a change.
        String normalized = TextUtils.isEmpty(value) ? null : value;
        if (TextUtils.equals(text, normalized)) {
            return;
        }
        text = normalized;
        // When hidden there is no row to update; the new text is picked up at the next bind after
        // setVisible(true).
        if (visible) {
            notifyItemChanged(0);
        }
    }

    public void setVisible(boolean visible) {
        // Skipping repeated values keeps insert and remove notifications paired with the real item
        // count; an extra notifyItemInserted would announce a row getItemCount never reports.
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    public static int dpToPx(Context context, int dp) {
        // Scales by the screen density and rounds; at density 2.75, 16 dp gives 44 px and 2 dp
        // gives 6 px (5.5 rounded up).
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
