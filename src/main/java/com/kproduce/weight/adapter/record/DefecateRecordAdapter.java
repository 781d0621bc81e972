/*
 * Adapter for a list of bowel-movement records, with one extra footer row after the last record.
 * onBindViewHolder hands each record to DefecateRecordHolder.bind, which fills in the type and
 * time and updates the not-uploaded badge. bind also calls bindDetails, which parses the record's
 * remark into DefecateDetails, maps each field to localized text, and builds a horizontal strip of
 * separated labels, with a colored dot for the color entry. The adapter's two listener fields are
 * copied into a holder only when it is bound, so a listener set later reaches existing rows only
 * after they are rebound. Each holder also watches scroll changes while attached, so it can show a
 * fade when its detail strip overflows to the right.
 */
package com.kproduce.weight.adapter.record;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.DefecateDetails;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.LoginStore;

public class DefecateRecordAdapter extends BaseListAdapter<Defecate, RecyclerView.ViewHolder> {

    /**
     * Copied into each row holder on every bind and never read directly by the adapter.
     */
    public OnDelClickListener delListener;
    /**
     * Same hand-off as delListener: replacing it only affects rows bound afterwards.
     */
    public OnDefecatePressListener pressListener;

    public DefecateRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // An empty data list still gives a count of 1, so the footer always shows.
        return super.getItemCount() + 1; // +1 for footer
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, type 1. For 3 records the count is 4, so position
        // 3 is the footer and positions 0 to 2 are records.
        return (position == getItemCount() - 1) ? 1 : 0; // 1: footer, 0: normal
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, and the size check keeps the footer position from
        // indexing past the end of mDatas.
        if (holder instanceof DefecateRecordHolder) {
            DefecateRecordHolder recordHolder = (DefecateRecordHolder) holder;
            if (position < mDatas.size()) {
                recordHolder.bind(mDatas.get(position), position, delListener, pressListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must match the view types returned by getItemViewType; any type other than 1 gets a
        // record row.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_footer, parent, false);
            return new FooterHolder2(view);
        } else {
            return new DefecateRecordHolder(LayoutInflater.from(mContext).inflate(R.layout.item_defecate_record, parent, false));
        }
    }

    /**
     * Holds the views for one record row and rebuilds its contents on each bind, because
     * RecyclerView reuses a holder for different records.
     */
    public static class DefecateRecordHolder extends RecyclerView.ViewHolder {
        /**
         * Passed to TextView.setTextSize(float), which reads the value as scaled pixels.
         */
        private static final int DETAIL_TEXT_SP = 9;
        private static final float DETAIL_TEXT_ALPHA = 0.6f;
        private static final float DETAIL_DOT_DP = 7f;
        private static final float DETAIL_DOT_TEXT_GAP_DP = 4f;
        private static final int DETAIL_PALE_COLOR = 0xFFDCDDDF;
        private static final int DETAIL_YELLOW_COLOR = 0xFFF3C631;
        private static final int DETAIL_TAN_COLOR = 0xFFCDA465;
        private static final int DETAIL_BROWN_COLOR = 0xFF8B4513;
        private static final int DETAIL_DARK_BROWN_COLOR = 0xFF54382C;
        private static final int DETAIL_GREEN_COLOR = 0xFF2D6F47;
        private static final int DETAIL_BLACK_COLOR = 0xFF202020;
        private static final int DETAIL_RED_COLOR = 0xFFD95454;
        private static final int DETAIL_BORDER_COLOR = 0xFFB9BBC0;
        /**
         * GradientDrawable.setStroke takes its width in raw pixels, so this border is one pixel at
         * every screen density.
         */
        private static final int DETAIL_BORDER_WIDTH = 1;
        public Context context;
        public TextView typeView;
        public TextView timeView;
        public LinearLayout notUploadLayout;
        public LinearLayout mainCardLayout;
        public View detailsFrame;
        public HorizontalScrollView detailsScroll;
        public LinearLayout detailsContainer;
        public View detailFade;
        public Defecate defecate;
        public OnDelClickListener delListener;
        public OnDefecatePressListener pressListener;
        public int position;
        /**
         * Built once as a field so that the same instance is passed to both add and remove on the
         * observer; a fresh method reference each time could not be removed.
         */
        private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = this::updateFadeVisibility;

        public DefecateRecordHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.typeView = itemView.findViewById(R.id.tv_defecate_type);
            this.timeView = itemView.findViewById(R.id.tv_defecate_time);
            this.notUploadLayout = itemView.findViewById(R.id.ll_not_upload);
            this.mainCardLayout = itemView.findViewById(R.id.ll_defecate_main_card);
            this.detailsFrame = itemView.findViewById(R.id.fl_defecate_details);
            this.detailsScroll = itemView.findViewById(R.id.hsv_defecate_details);
            this.detailsContainer = itemView.findViewById(R.id.ll_defecate_details);
            this.detailFade = itemView.findViewById(R.id.v_defecate_detail_fade);
            // This listener is registered on the view tree observer while the row is attached, so
            // it runs on scroll changes anywhere in the tree and re-checks this row's fade each time.
            this.detailsScroll.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                // Keeps the observer captured at attach time, so detaching unregisters from that
                // same instance rather than from whatever observer the view returns later.
                private ViewTreeObserver observer;

                @Override
                public void onViewAttachedToWindow(View v) {
                    observer = v.getViewTreeObserver();
                    observer.addOnScrollChangedListener(scrollChangedListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                    // used, so removal is skipped in that case.
                    if (observer != null && observer.isAlive()) {
                        observer.removeOnScrollChangedListener(scrollChangedListener);
                    }
                    observer = null;
                }
            });

            // Both a tap and a long press notify the press listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyPress();
                }
            });
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same gesture.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    notifyPress();
                    return true;
                }
            });
        }

        public static OnDefecatePressListener getPressListener(DefecateRecordHolder holder) {
            return holder.pressListener;
        }

        /**
         * Does nothing before the first bind, after a bind with a null record, or while no press
         * listener is set.
         */
        private void notifyPress() {
            if (defecate != null && getPressListener(this) != null) {
                getPressListener(this).onPress(defecate);
            }
        }

        /**
         * Maps the numeric type codes 0 to 5 to strings; any other code, including a negative one,
         * shows the same text as type 0.
         */
        private String getTypeText(int type) {
            switch (type) {
                case 0:
                    return context.getString(R.string.defecate_type_normal);
                case 1:
                    return context.getString(R.string.defecate_type_constipation);
                case 2:
                    return context.getString(R.string.defecate_type_diarrhea);
                case 3:
                    return context.getString(R.string.defecate_type_loose);
                case 4:
                    return context.getString(R.string.defecate_type_hard);
                case 5:
                    return context.getString(R.string.defecate_type_soft);
                default:
                    return context.getString(R.string.defecate_type_normal);
            }
        }

        /**
         * Null or empty text is dropped. Every get*Text mapper returns null for an unknown key, so
         * unrecognized remark values never become empty labels.
         */
        public final void addDetail(List<DetailItem> details, String text, Integer iconColor, boolean highlighted) {
            if (!TextUtils.isEmpty(text)) {
                details.add(new DetailItem(text, iconColor, highlighted));
            }
        }

        /**
         * Everything is reset before any early return: old child views are removed, the fade is
         * hidden and the scroll goes back to the start. Without this, a recycled row would keep
         * the previous record's labels or scroll offset.
         */
        public final void bindDetails(Defecate defecate) {
            DefecateDetails details = DefecateDetails.fromRemark(defecate.remark);
            List<DetailItem> items = buildDetails(details);
            detailsContainer.removeAllViews();
            boolean hasDetails = !items.isEmpty();
            // With details, the card takes the top-only background so the detail frame sits below
            // it; without details it takes the full background.
            mainCardLayout.setBackgroundResource(hasDetails ? R.drawable.bg_user_measure_card_top : R.drawable.bg_user_measure_card_full);
            detailsFrame.setVisibility(hasDetails ? View.VISIBLE : View.GONE);
            detailFade.setVisibility(View.GONE);
            detailsScroll.scrollTo(0, 0);
            if (!hasDetails) {
                return;
            }
            // A separator text goes before every item except the first, so n items produce 2n - 1
            // child views. For example, 3 items give 5 children.
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    detailsContainer.addView(createDetailText("  ·  "));
                }
                DetailItem item = items.get(i);
                // Only items with an icon color get the dot layout; createDetailItem unboxes
                // iconColor, so it must never receive a null color.
                if (item.iconColor == null) {
                    detailsContainer.addView(createDetailText(item.text));
                } else {
                    detailsContainer.addView(createDetailItem(item));
                }
            }
            // Posted rather than called directly because the new children are not measured yet, so
            // canScrollHorizontally would still reflect the old or empty layout.
            detailsScroll.post(this::updateFadeVisibility);
        }

        /**
         * Fixed display order: shape, color, amount, odor, process, duration. For example, shape
         * "banana" and color "pale" with every other field null give two items, and only the
         * second has a dot, with a border because it is "pale".
         */
        public final List<DetailItem> buildDetails(DefecateDetails details) {
            List<DetailItem> items = new ArrayList<>();
            addDetail(items, getShapeText(details.shape), null, false);
            // The color is the only entry that gets an icon color, and only "pale" gets the
            // highlighted border.
            addDetail(items, getColorText(details.color), getColorValue(details.color), "pale".equals(details.color));
            addDetail(items, getAmountText(details.amount), null, false);
            addDetail(items, getOdorText(details.odor), null, false);
            addDetail(items, getProcessText(details.process), null, false);
            addDetail(items, getDurationText(details.duration), null, false);
            return items;
        }

        /**
         * Matches are exact and case-sensitive; a null key falls through every equals check and
         * returns null.
         */
        public final String getAmountText(String amount) {
            if ("very_little".equals(amount)) {
                return context.getString(R.string.defecate_amount_very_little);
            }
            if ("little".equals(amount)) {
                return context.getString(R.string.defecate_amount_little);
            }
            if ("moderate".equals(amount)) {
                return context.getString(R.string.defecate_amount_moderate);
            }
            if ("much".equals(amount)) {
                return context.getString(R.string.defecate_amount_much);
            }
            if ("very_much".equals(amount)) {
                return context.getString(R.string.defecate_amount_very_much);
            }
            return null;
        }

        public final String getDurationText(String duration) {
            if ("under_5".equals(duration)) {
                return context.getString(R.string.defecate_duration_under_5);
            }
            if ("5_15".equals(duration)) {
                return context.getString(R.string.defecate_duration_5_15);
            }
            if ("over_15".equals(duration)) {
                return context.getString(R.string.defecate_duration_over_15);
            }
            return null;
        }

        public final String getOdorText(String odor) {
            if ("mild".equals(odor)) {
                return context.getString(R.string.defecate_odor_mild);
            }
            if ("strong".equals(odor)) {
                return context.getString(R.string.defecate_odor_strong);
            }
            if ("intense".equals(odor)) {
                return context.getString(R.string.defecate_odor_intense);
            }
            return null;
        }

        public final String getProcessText(String process) {
            if ("smooth".equals(process)) {
                return context.getString(R.string.defecate_process_smooth);
            }
            if ("incomplete".equals(process)) {
                return context.getString(R.string.defecate_process_incomplete);
            }
            if ("difficult".equals(process)) {
                return context.getString(R.string.defecate_process_difficult);
            }
            return null;
        }

        public final String getShapeText(String shape) {
            if ("hard_lumps".equals(shape)) {
                return context.getString(R.string.defecate_shape_hard_lumps);
            }
            if ("sausage".equals(shape)) {
                return context.getString(R.string.defecate_shape_sausage);
            }
            if ("banana".equals(shape)) {
                return context.getString(R.string.defecate_shape_banana);
            }
            if ("soft_blobs".equals(shape)) {
                return context.getString(R.string.defecate_shape_soft_blobs);
            }
            if ("mushy".equals(shape)) {
                return context.getString(R.string.defecate_shape_mushy);
            }
            if ("watery".equals(shape)) {
                return context.getString(R.string.defecate_shape_watery);
            }
            return null;
        }

        /**
         * Uses the same key set as getColorValue. A key added here but not there would show as
         * plain text with no dot.
         */
        public final String getColorText(String color) {
            if ("pale".equals(color)) {
                return context.getString(R.string.defecate_color_pale);
            }
            if ("yellow".equals(color)) {
                return context.getString(R.string.defecate_color_yellow);
            }
            if ("tan".equals(color)) {
                return context.getString(R.string.defecate_color_tan);
            }
            if ("brown".equals(color)) {
                return context.getString(R.string.defecate_color_brown);
            }
            if ("dark_brown".equals(color)) {
                return context.getString(R.string.defecate_color_dark_brown);
            }
            if ("green".equals(color)) {
                return context.getString(R.string.defecate_color_green);
            }
            if ("black".equals(color)) {
                return context.getString(R.string.defecate_color_black);
            }
            if ("red".equals(color)) {
                return context.getString(R.string.defecate_color_red);
            }
            return null;
        }

        /**
         * Returns a boxed Integer so that null can mean no dot; buildDetails passes it as the
         * item's icon color.
         */
        public final Integer getColorValue(String color) {
            if ("pale".equals(color)) {
                return DETAIL_PALE_COLOR;
            }
            if ("yellow".equals(color)) {
                return DETAIL_YELLOW_COLOR;
            }
            if ("tan".equals(color)) {
                return DETAIL_TAN_COLOR;
            }
            if ("brown".equals(color)) {
                return DETAIL_BROWN_COLOR;
            }
            if ("dark_brown".equals(color)) {
                return DETAIL_DARK_BROWN_COLOR;
            }
            if ("green".equals(color)) {
                return DETAIL_GREEN_COLOR;
            }
            if ("black".equals(color)) {
                return DETAIL_BLACK_COLOR;
            }
            if ("red".equals(color)) {
                return DETAIL_RED_COLOR;
            }
            return null;
        }

        private LinearLayout createDetailItem(DetailItem item) {
            LinearLayout itemLayout = new LinearLayout(context);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Width and height both come from DensityUtils.dp2px on the same constant, so the oval
            // is drawn as a circle.
            int dotSize = DensityUtils.dp2px(context, DETAIL_DOT_DP);
            View dot = new View(context);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dot.setLayoutParams(dotParams);
            GradientDrawable dotDrawable = new GradientDrawable();
            dotDrawable.setShape(GradientDrawable.OVAL);
            dotDrawable.setColor(item.iconColor);
            // Only highlighted items get the border; others are a plain filled oval.
            if (item.highlighted) {
                dotDrawable.setStroke(DETAIL_BORDER_WIDTH, DETAIL_BORDER_COLOR);
            }
            dot.setBackground(dotDrawable);
            itemLayout.addView(dot);

            TextView textView = createDetailText(item.text);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The gap is applied as a start margin, so in right-to-left layouts it still sits
            // between the dot and the text.
            textParams.setMarginStart(DensityUtils.dp2px(context, DETAIL_DOT_TEXT_GAP_DP));
            textView.setLayoutParams(textParams);
            itemLayout.addView(textView);
            return itemLayout;
        }

        /**
         * Used for both labels and the separator so they share size, color, alpha and single-line
         * behavior; single-line keeps each label on one row inside the horizontal strip.
         */
        public final TextView createDetailText(String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(DETAIL_TEXT_SP);
            textView.setTextColor(context.getResources().getColor(R.color.item_second_color));
            textView.setAlpha(DETAIL_TEXT_ALPHA);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setIncludeFontPadding(false);
            textView.setSingleLine(true);
            return textView;
        }

        /**
         * Fields are assigned before the null check, so binding a null record clears the record
         * that notifyPress would report. The views then keep their previous text.
         */
        public void bind(Defecate defecate, int position, OnDelClickListener delListener, OnDefecatePressListener pressListener) {
            this.delListener = delListener;
            this.pressListener = pressListener;
            this.defecate = defecate;
            this.position = position;
            if (defecate == null) {
                return;
            }
            // The type and time views are null-checked because findViewById can return null when a
            // layout lacks those ids. The details views are used without such a check.
            if (typeView != null) {
                String typeText = getTypeText(defecate.type);
                typeView.setText(typeText);
                typeView.setVisibility(View.VISIBLE);
            }
            if (timeView != null) {
                timeView.setText(CalendarUtils.formatHourMinute(defecate.createTime));
                timeView.setVisibility(View.VISIBLE);
            }
            bindDetails(defecate);
            updateNotUploadState(defecate);
        }

        /**
         * Immutable value for one detail label. A null iconColor means plain text, and highlighted
         * only matters when a color is present.
         */
        public static class DetailItem {
            public final String text;
            public final Integer iconColor;
            public final boolean highlighted;

            public DetailItem(String text, Integer iconColor, boolean highlighted) {
                this.text = text;
                this.iconColor = iconColor;
                this.highlighted = highlighted;
            }
        }

        /**
         * The badge shows only when upload notices are on, the user is logged in and auto-upload
         * is off. Even then it shows for every upload status except 2.
         */
        public final boolean shouldShowNotUpload(Defecate defecate) {
            if (!AppPreferences.isOpenUploadNotice()) {
                return false;
            }
            if (!LoginStore.isLoggedIn()) {
                return false;
            }
            if (AppPreferences.isAutoUpload()) {
                return false;
            }
            return defecate.uploadStatus != 2;
        }

        /**
         * Quietly skipped when the layout has no not-uploaded view.
         */
        public final void updateNotUploadState(Defecate defecate) {
            if (notUploadLayout == null) {
                return;
            }
            boolean shouldShow = shouldShowNotUpload(defecate);
            notUploadLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Runs after bindDetails through post and again on every scroll change in the window.
         * canScrollHorizontally(1) is true while content extends past the right edge, so the fade
         * disappears once the user scrolls to the end.
         */
        public final void updateFadeVisibility() {
            boolean shouldShow = detailsFrame.getVisibility() == View.VISIBLE && detailsScroll.canScrollHorizontally(1);
            detailFade.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Carries no state; the footer layout is inflated as it is and never bound.
     */
    public static class FooterHolder2 extends RecyclerView.ViewHolder {
        public FooterHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position passed to the holder at bind time.
     */
    public interface OnDelClickListener {
        void onDelClick(int pos);
    }

    /**
     * Called with the bound record for both a tap and a long press on a row.
     */
    public interface OnDefecatePressListener {
        void onPress(Defecate defecate);
    }

    /**
     * Takes effect for a row only when it is next bound; rows already on screen keep the listener
     * they were bound with.
     */
    public void setOnDefecateDelListener(OnDelClickListener l) {
        this.delListener = l;
    }

    /**
     * Like the delete setter, this reaches existing rows only after a rebind, for example after
     * notifyDataSetChanged.
     */
    public void setOnDefecatePressListener(OnDefecatePressListener l) {
        this.pressListener = l;
    }
}
