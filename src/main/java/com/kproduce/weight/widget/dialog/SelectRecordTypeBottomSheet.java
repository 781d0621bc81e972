/*
 * Builds a bottom sheet for choosing what to record: a weight card on top, a four-column grid of
 * other record types, and two AI entry cards that depend on a preference switch. Every entry ends
 * in the same way: the sheet is dismissed and the caller's OnRecordTypeSelectListener gets a
 * RecordType. Grid clicks travel from the adapter's listener to a lambda wrapping
 * onRecordTypeClick, which does the dismissing. show() opens the sheet and queues a light haptic
 * tap on the window's root view.
 */
package com.kproduce.weight.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfileStore;
import unnamed.AppPreferences;
import unnamed.HapticUtil;
import unnamed.DensityUtils;

public class SelectRecordTypeBottomSheet {
    /**
     * Public so callers can reach the underlying dialog; every selection path dismisses it.
     */
    public final BottomSheetDialog dialog;

    public interface OnRecordTypeSelectListener {
        void onRecordTypeSelected(RecordType type);
    }

    public enum RecordType {
        WEIGHT,
        DIET,
        DRINK,
        EXERCISE,
        DEFECATE,
        MEASURE,
        PERIOD,
        SLEEP,
        FASTING,
        // AI 入口
        AI_CHAT,
        AI_CAMERA
    }

    /**
     * Immutable description of one grid cell; padding and iconSize are in dp and converted to
     * pixels at bind time.
     */
    public static class RecordItem {
        public final RecordType type;
        public final String title;
        public final int iconRes;
        public final int color;
        /**
         * 图标内边距(dp)。
         */
        public final int padding;

        /**
         * 图标边长(dp)，默认 22。
         */
        public final int iconSize;

        /**
         * Chains to the full constructor with padding 0 and icon size 22 dp.
         */
        public RecordItem(RecordType type, String title, int iconRes, int color) {
            this(type, title, iconRes, color, 0);
        }

        public RecordItem(RecordType type, String title, int iconRes, int color, int padding) {
            this(type, title, iconRes, color, padding, 22);
        }

        public RecordItem(RecordType type, String title, int iconRes, int color, int padding, int iconSize) {
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
            this.color = color;
            this.padding = padding;
            this.iconSize = iconSize;
        }
    }

    /**
     * Everything is built eagerly here, so the item list, including whether FASTING appears,
     * reflects the state at construction, not at show.
     */
    public SelectRecordTypeBottomSheet(Context context, OnRecordTypeSelectListener listener) {
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_record_type, null);
        dialog.setContentView(view);
        // The transparent background can only be applied once shown, because the material sheet
        // container is looked up through the dialog.
        dialog.setOnShowListener(dialog -> onSheetShown(context, dialog));
        // 顶部体重入口：圆形底色为淡化主题绿，图标/标题/箭头为主题绿，点击选择体重
        final int themeGreen = context.getResources().getColor(R.color.theme_green_color_light);
        View weightCircleBg = view.findViewById(R.id.v_weight_circle_bg);
        ImageView weightIcon = view.findViewById(R.id.iv_weight_icon);
        TextView weightAction = view.findViewById(R.id.tv_weight_action);
        ImageView weightArrow = view.findViewById(R.id.iv_weight_arrow);
        View llWeightHero = view.findViewById(R.id.ll_weight_hero);
        // 圆形背景取主题绿并设低透明度(0x2E≈18%)
        ViewCompat.setBackgroundTintList(weightCircleBg, ColorStateList.valueOf((themeGreen & 0xFFFFFF) | 0x2E000000));
        ImageViewCompat.setImageTintList(weightIcon, ColorStateList.valueOf(themeGreen));
        weightAction.setTextColor(themeGreen);
        ImageViewCompat.setImageTintList(weightArrow, ColorStateList.valueOf(themeGreen));
        llWeightHero.setOnClickListener(v -> onWeightClick(listener, v));

        List<RecordItem> items = new ArrayList<>();
        // 其它记录类型按钮(体重在顶部卡片)
        items.add(new RecordItem(RecordType.DRINK, context.getString(R.string.drink_water), R.mipmap.ic_record_drink, context.getResources().getColor(R.color.drink_color), 0, 24));
        items.add(new RecordItem(RecordType.DIET, context.getString(R.string.diet), R.mipmap.ic_food, context.getResources().getColor(R.color.diet_color)));
        items.add(new RecordItem(RecordType.EXERCISE, context.getString(R.string.exercise), R.mipmap.ic_exercise, context.getResources().getColor(R.color.exercise_color), 0, 24));
        items.add(new RecordItem(RecordType.DEFECATE, context.getString(R.string.defecate), R.mipmap.ic_defecate, context.getResources().getColor(R.color.defecate_color), 0, 25));
        items.add(new RecordItem(RecordType.MEASURE, context.getString(R.string.data_girth_data_title), R.mipmap.ic_size, Color.parseColor("#B39DDB")));
        items.add(new RecordItem(RecordType.PERIOD, context.getString(R.string.data_period_data_title), R.mipmap.ic_period, context.getResources().getColor(R.color.period_color), 0, 28));
        items.add(new RecordItem(RecordType.SLEEP, context.getString(R.string.sleep_title), R.mipmap.ic_sleep, context.getResources().getColor(R.color.sleep_color), 1));
        // FASTING is added only for the main profile, so the grid holds 7 or 8 items, which is two
        // rows at four columns either way.
        if (ProfileStore.isMainProfile()) {
            items.add(new RecordItem(RecordType.FASTING, context.getString(R.string.if_title), R.mipmap.ic_fasting, context.getResources().getColor(R.color.fasting_color), 0, 21));
        }

        RecyclerView rvRecordTypes = view.findViewById(R.id.rv_record_types);
        rvRecordTypes.setLayoutManager(new GridLayoutManager(context, 4));

        int spacingPx = DensityUtils.dp2px(context, 8);
        int rowSpacingPx = DensityUtils.dp2px(context, 10);
        // The span count 4 must match the GridLayoutManager's, because the decoration derives
        // columns from the adapter position.
        rvRecordTypes.addItemDecoration(new SpacingDecoration(4, spacingPx, rowSpacingPx));

        // The adapter's listener is this lambda, never null, and it is what dismisses the sheet;
        // the adapter itself does not dismiss.
        RecordTypeAdapter adapter = new RecordTypeAdapter(context, items, type -> onRecordTypeClick(listener, type));
        rvRecordTypes.setAdapter(adapter);

        // AI 入口受开关控制，关闭时整块隐藏
        if (AppPreferences.isShowAiFeature()) {
            addAiCard(context, view.findViewById(R.id.card_ai_chat), RecordType.AI_CHAT,
                    context.getString(R.string.ai_entry_chat_title), R.mipmap.ic_home_robot, 23, 0f, listener);
            addAiCard(context, view.findViewById(R.id.card_ai_camera), RecordType.AI_CAMERA,
                    context.getString(R.string.ai_q_photo), R.mipmap.ic_camera, 17, -0.5f, listener);
        } else {
            // Hides the whole AI block, so neither card gets bound or clickable.
            view.findViewById(R.id.ll_ai_function).setVisibility(View.GONE);
        }
    }

    /**
     * 填充一张 AI 入口卡片：图标染成 text_black_color，按 dp 设定图标边长与垂直偏移，设置标题与点击。
     */
    public final void addAiCard(Context context, View card, RecordType type, String title,
                                int iconRes, int iconSizeDp, float tintDp, OnRecordTypeSelectListener listener) {
        // Assumes the card contains iv_ai_card_icon and tv_ai_card_title; the icon's size comes
        // from iconSizeDp via dp2px, and tintDp is a vertical offset in dp multiplied by density,
        // e.g. -0.5 at density 3 moves it up 1.5 px.
        ImageView icon = card.findViewById(R.id.iv_ai_card_icon);
        icon.setImageResource(iconRes);
        ImageViewCompat.setImageTintList(icon,
                ColorStateList.valueOf(context.getResources().getColor(R.color.text_black_color)));
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = lp.height = DensityUtils.dp2px(context, iconSizeDp);
        icon.setLayoutParams(lp);
        // 按 dp 微调图标垂直位置
        icon.setTranslationY(tintDp * context.getResources().getDisplayMetrics().density);
        ((TextView) card.findViewById(R.id.tv_ai_card_title)).setText(title);
        card.setOnClickListener(v -> onAiCardClick(listener, type, v));
    }

    /**
     * Same dismiss-then-notify order as the grid and weight paths, with the card's fixed type.
     */
    public final void onAiCardClick(OnRecordTypeSelectListener listener, RecordType type, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onRecordTypeSelected(type);
        }
    }

    public final void onSheetShown(Context context, DialogInterface dialog) {
        // Looks up Material's own bottom-sheet container and clears its background so the inflated
        // layout's background shows instead.
        View bottomSheet = this.dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    public final void onRecordTypeClick(OnRecordTypeSelectListener listener, RecordType type) {
        dialog.dismiss();
        if (listener != null) {
            listener.onRecordTypeSelected(type);
        }
    }

    /**
     * The weight card is not in the grid, so it reports WEIGHT directly.
     */
    public final void onWeightClick(OnRecordTypeSelectListener listener, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onRecordTypeSelected(RecordType.WEIGHT);
        }
    }

    /**
     * 显示弹窗，并在根视图上触发一次轻触感反馈。
     */
    public void show() {
        dialog.show();
        if (dialog.getWindow() != null) {
            // post queues the haptic call on the UI thread's message queue, so it runs after show
            // returns and the decor view is attached.
            View root = dialog.getWindow().getDecorView();
            root.post(() -> HapticUtil.light(root));
        }
    }

    /**
     * Binds RecordItem entries to item_record_type views and forwards clicks by type to the
     * listener it was given.
     */
    public static class RecordTypeAdapter extends RecyclerView.Adapter<RecordTypeAdapter.RecordTypeViewHolder> {
        public final Context context;
        public final List<RecordItem> items;
        public final OnRecordTypeSelectListener listener;

        public RecordTypeAdapter(Context context, List<RecordItem> items, OnRecordTypeSelectListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecordTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_record_type, parent, false);
            return new RecordTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordTypeViewHolder holder, int position) {
            RecordItem item = items.get(position);
            holder.title.setText(item.title);
            holder.icon.setImageResource(item.iconRes);
            // 图标内边距与边长按条目配置，单位 dp 经 DensityUtils 换算像素
            int padPx = DensityUtils.dp2px(context, item.padding);
            holder.icon.setPadding(padPx, padPx, padPx, padPx);
            ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
            lp.width = lp.height = DensityUtils.dp2px(context, item.iconSize);
            holder.icon.setLayoutParams(lp);
            ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(item.color));
            // 圆底取主色并设低透明度(0x38≈22%)
            int bgColor = (item.color & 0xFFFFFF) | 0x38000000;
            // Same alpha trick as the weight circle but with 0x38 (56/255), so each tinted circle
            // matches its item colour at low opacity.
            ViewCompat.setBackgroundTintList(holder.circleBg, ColorStateList.valueOf(bgColor));
            // Set on every bind because holders are recycled; the new listener replaces the one
            // for the previous item.
            holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        public final void onItemClick(RecordItem item, View view) {
            if (listener != null) {
                listener.onRecordTypeSelected(item.type);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class RecordTypeViewHolder extends RecyclerView.ViewHolder {
            public View circleBg;
            public ImageView icon;
            public TextView title;

            public RecordTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looked up once per holder so binding does not search the view tree again.
                circleBg = itemView.findViewById(R.id.v_circle_bg);
                icon = itemView.findViewById(R.id.iv_icon);
                title = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Spreads the horizontal spacing across columns so every cell loses the same width, and adds a
     * top gap to each row after the first.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int horizontalSpacing;
        public final int verticalSpacing;

        public SpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
            this.spanCount = spanCount;
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view without an adapter position (NO_POSITION, -1) gets no offsets.
            if (position < 0) return;

            int column = position % spanCount;
            int row = position / spanCount;

            // With 4 columns and 24 px: column 0 gets 0/18, column 1 gets 6/12, column 2 gets
            // 12/6, column 3 gets 18/0; neighbours' gaps sum to 24 and each cell loses 18.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = (spanCount - column - 1) * horizontalSpacing / spanCount;

            // The first row gets no top offset, so the grid starts flush with its container.
            if (row > 0) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
