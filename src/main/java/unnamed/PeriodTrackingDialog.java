/*
 * Shows a bottom sheet where the user picks at most one value in each of three chip rows (flow
 * amount, color, pain) and reports the three choices when confirm is tapped. The constructor
 * inflates the layout, binds the rows and the confirm button, then fills every row from the
 * current selections. Tapping a chip calls the matching setter, which stores the new value, or
 * null if that chip was already selected, and rebuilds all three rows so the highlighting follows
 * the stored strings. Those strings are the only shared state. The listener sees them only on
 * confirm, after which the dialog dismisses. Static helpers map stored keys to label resources and
 * swatch colors, returning 0 or null for empty or unknown keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PeriodTrackingDialog {

    public final Context context;
    public final BottomSheetDialog dialog;
    /**
     * May be null. The confirm handler checks for null before calling it.
     */
    public final SelectionListener listener;

    /**
     * Assigned in bindViews. populateAll dereferences them, so bindViews must run first.
     */
    public FlowLayout amountLayout;
    public FlowLayout colorLayout;
    public FlowLayout painLayout;

    /**
     * Current selections. Null, or a key that matches no option, leaves every chip in that row
     * unselected.
     */
    public String amount;
    public String color;
    public String pain;

    public PeriodTrackingDialog(
            Context context,
            String amount,
            String color,
            String pain,
            SelectionListener listener
    ) {
        this.context = context;
        this.amount = amount;
        this.color = color;
        this.pain = pain;
        this.listener = listener;
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_period_tracking_bottom_sheet, null);
        dialog.setContentView(view);
        // Order matters: populateAll would throw on null layouts if it ran before bindViews.
        bindViews(view);
        populateAll();
        // The transparency is applied on show because the sheet container can be looked up only
        // once the dialog is showing.
        dialog.setOnShowListener(this::makeSheetTransparent);
    }

    public void show() {
        dialog.show();
        if (dialog.getWindow() != null) {
            View decorView = dialog.getWindow().getDecorView();
            // Posted to the decor view so the haptic runs from the view's message queue after
            // show() returns, not during it. It is skipped when the dialog has no window.
            decorView.post(() -> HapticUtil.light(decorView));
        }
    }

    private void bindViews(View view) {
        amountLayout = view.findViewById(R.id.flow_period_amount);
        colorLayout = view.findViewById(R.id.flow_period_color);
        painLayout = view.findViewById(R.id.flow_period_pain);
        View confirm = view.findViewById(R.id.btn_confirm);
        // Only an Activity context gets the navigation-bar inset. setPadding also resets left, top
        // and right padding to 0.
        if (context instanceof Activity) {
            int bottomSafeInsets = ScreenUtils.getNavigationBarHeight((Activity) context);
            if (bottomSafeInsets > 0) {
                confirm.setPadding(0, 0, 0, bottomSafeInsets);
            }
        }
        // Reports the current three values, which may be null, and then always dismisses, whether
        // or not a listener was given.
        confirm.setOnClickListener(v -> {
            HapticUtil.medium(v);
            if (listener != null) {
                listener.onSelected(amount, color, pain);
            }
            dialog.dismiss();
        });
    }

    /**
     * Rebuilds all three rows even when only one value changed. It is called from the constructor
     * and from every setter.
     */
    public final void populateAll() {
        populateFlow(amountLayout, flowOptions(), amount, this::setAmount);
        populateFlow(colorLayout, colorOptions(), color, this::setColor);
        populateFlow(painLayout, painOptions(), pain, this::setPain);
    }

    /**
     * Clears the row and adds one TextView per option, in list order. The match uses
     * option.value.equals(selectedValue), so a null selection highlights nothing.
     */
    public final void populateFlow(
            @NonNull FlowLayout flowLayout,
            @NonNull List<FlowOption> options,
            @Nullable String selectedValue,
            @NonNull OptionListener listener
    ) {
        flowLayout.setHorizontalSpacing(DensityUtils.dpToPx(context, 10f));
        flowLayout.setVerticalSpacing(DensityUtils.dpToPx(context, 10f));
        flowLayout.removeAllViews();
        for (FlowOption option : options) {
            boolean isSelected = option.value.equals(selectedValue);
            TextView textView = createOptionView(option, isSelected);
            // isSelected is captured when the chip is built. It stays correct only because every
            // selection change rebuilds the rows.
            textView.setOnClickListener(v -> notifySelection(listener, isSelected, option, v));
            flowLayout.addView(textView);
        }
    }

    /**
     * Passes null when the tapped chip was already selected, which toggles it off. Example: with
     * amount "light", tapping "light" calls setAmount(null), while tapping "heavy" calls
     * setAmount("heavy").
     */
    public static void notifySelection(
            @NonNull OptionListener listener,
            boolean isSelected,
            @NonNull FlowOption option,
            View v
    ) {
        HapticUtil.light(v);
        listener.onOptionSelected(isSelected ? null : option.value);
    }

    /**
     * Setters only store the value and redraw. The SelectionListener is not notified until
     * confirm.
     */
    public final void setAmount(@Nullable String value) {
        amount = value;
        populateAll();
    }

    public final void setColor(@Nullable String value) {
        color = value;
        populateAll();
    }

    public final void setPain(@Nullable String value) {
        pain = value;
        populateAll();
    }

    /**
     * Looks up the Material bottom-sheet container and sets its background to color 0, which is
     * fully transparent. If the container is not found, nothing changes.
     */
    public final void makeSheetTransparent(DialogInterface dialogInterface) {
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(0);
        }
    }

    public final TextView createOptionView(FlowOption option, boolean isSelected) {
        TextView textView = new TextView(context);
        // labelRes is used directly as a string resource id, so it must be a valid id. A 0 from
        // the static lookup helpers must not reach here.
        textView.setText(option.labelRes);

        if (option.colorValue != null) {
            // Draws a 14dp oval swatch only for options that carry a colorValue. setBounds is
            // needed because setCompoundDrawables uses the drawable's existing bounds instead of
            // its intrinsic size.
            int compoundDrawableSize = DensityUtils.dpToPx(context, 14f);
            GradientDrawable iconDrawable = new GradientDrawable();
            iconDrawable.setShape(GradientDrawable.OVAL);
            iconDrawable.setColor(option.colorValue);
            iconDrawable.setSize(compoundDrawableSize, compoundDrawableSize);
            iconDrawable.setBounds(0, 0, compoundDrawableSize, compoundDrawableSize);
            textView.setCompoundDrawables(iconDrawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 7f));
        }

        // Chips are 38dp tall with 15dp horizontal padding and wrap their text horizontally.
        textView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context, 38f)));
        textView.setPadding(DensityUtils.dpToPx(context, 15f), 0, DensityUtils.dpToPx(context, 15f), 0);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);

        int borderColor = context.getResources().getColor(R.color.period_color);
        // A selected chip gets period_color at 14% alpha: 0.14 * 255 = 35.7, which rounds to 36.
        // An unselected chip uses window_back_color_deep.
        int backgroundColor = isSelected ? withAlpha(borderColor, 0.14f) : context.getResources().getColor(R.color.window_back_color_deep);

        // Uses a 27dp corner radius and a 1dp period_color border only when the chip is selected.
        // Unselected chips get no stroke.
        GradientDrawable background = createBackground(backgroundColor, 27, isSelected ? 1 : 0, borderColor);
        textView.setBackground(background);

        int textColor = isSelected ? borderColor : context.getResources().getColor(R.color.text_black_color);
        textView.setTextColor(textColor);

        textView.getPaint().setFakeBoldText(isSelected);
        return textView;
    }

    /**
     * The radius and stroke are converted from dp. The stroke is skipped when its width is 0 or
     * negative.
     */
    public final GradientDrawable createBackground(int fillColor, int radiusDp, int strokeWidthDp, int strokeColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor);
        background.setCornerRadius(DensityUtils.dpToPx(context, radiusDp));
        if (strokeWidthDp > 0) {
            background.setStroke(DensityUtils.dpToPx(context, strokeWidthDp), strokeColor);
        }
        return background;
    }

    /**
     * Replaces the color's alpha rather than scaling it. Example: alpha 0.5 gives round(127.5) =
     * 128 with the same RGB.
     */
    public final int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255f), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * TextUtils.isEmpty also covers null, which the string switch would otherwise throw on.
     * Unknown keys return 0. The keys match those in colorOptions.
     */
    public static int colorLabelRes(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        switch (value) {
            case "light_red":
                return R.string.period_tracking_color_light_red;
            case "bright_red":
                return R.string.period_tracking_color_bright_red;
            case "dark_red":
                return R.string.period_tracking_color_dark_red;
            case "brown":
                return R.string.period_tracking_color_brown;
            case "black":
                return R.string.period_tracking_color_black;
            default:
                return 0;
        }
    }

    /**
     * Same contract as colorLabelRes, for the pain keys used in painOptions.
     */
    public static int painLabelRes(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        switch (value) {
            case "none":
                return R.string.period_tracking_pain_none;
            case "mild":
                return R.string.period_tracking_pain_mild;
            case "moderate":
                return R.string.period_tracking_pain_moderate;
            case "severe":
                return R.string.period_tracking_pain_severe;
            case "extreme":
                return R.string.period_tracking_pain_extreme;
            default:
                return 0;
        }
    }

    /**
     * Returns a boxed ARGB int, or null for an empty or unknown key. colorOptions relies on these
     * keys to give each chip its swatch.
     */
    public static @Nullable Integer colorValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        switch (value) {
            case "light_red":
                return 0xFFFF9AAE;
            case "bright_red":
                return 0xFFF0445A;
            case "dark_red":
                return 0xFFA80F2D;
            case "brown":
                return 0xFF8B4513;
            case "black":
                return 0xFF292326;
            default:
                return null;
        }
    }

    /**
     * Builds a new list on each call. List order is the order the chips appear in.
     */
    public final List<FlowOption> painOptions() {
        List<FlowOption> options = new ArrayList<>();
        options.add(new FlowOption("none", R.string.period_tracking_pain_none));
        options.add(new FlowOption("mild", R.string.period_tracking_pain_mild));
        options.add(new FlowOption("moderate", R.string.period_tracking_pain_moderate));
        options.add(new FlowOption("severe", R.string.period_tracking_pain_severe));
        options.add(new FlowOption("extreme", R.string.period_tracking_pain_extreme));
        return options;
    }

    /**
     * Each option takes its swatch from colorValue, so a key missing there would yield a chip
     * without a swatch.
     */
    public final List<FlowOption> colorOptions() {
        List<FlowOption> options = new ArrayList<>();
        options.add(new FlowOption("light_red", R.string.period_tracking_color_light_red, colorValue("light_red")));
        options.add(new FlowOption("bright_red", R.string.period_tracking_color_bright_red, colorValue("bright_red")));
        options.add(new FlowOption("dark_red", R.string.period_tracking_color_dark_red, colorValue("dark_red")));
        options.add(new FlowOption("brown", R.string.period_tracking_color_brown, colorValue("brown")));
        options.add(new FlowOption("black", R.string.period_tracking_color_black, colorValue("black")));
        return options;
    }

    /**
     * Same contract as colorLabelRes, for the keys used in flowOptions.
     */
    public static int flowLabelRes(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        switch (value) {
            case "very_light":
                return R.string.period_tracking_flow_very_light;
            case "light":
                return R.string.period_tracking_flow_light;
            case "medium":
                return R.string.period_tracking_flow_medium;
            case "heavy":
                return R.string.period_tracking_flow_heavy;
            case "very_heavy":
                return R.string.period_tracking_flow_very_heavy;
            default:
                return 0;
        }
    }

    /**
     * Supplies the amount row, so the amount field holds these keys.
     */
    public final List<FlowOption> flowOptions() {
        List<FlowOption> options = new ArrayList<>();
        options.add(new FlowOption("very_light", R.string.period_tracking_flow_very_light));
        options.add(new FlowOption("light", R.string.period_tracking_flow_light));
        options.add(new FlowOption("medium", R.string.period_tracking_flow_medium));
        options.add(new FlowOption("heavy", R.string.period_tracking_flow_heavy));
        options.add(new FlowOption("very_heavy", R.string.period_tracking_flow_very_heavy));
        return options;
    }

    public interface SelectionListener {
        /**
         * Any argument is null when that row has no selection.
         */
        void onSelected(@Nullable String amount, @Nullable String color, @Nullable String pain);
    }

    public interface OptionListener {
        /**
         * A null value means the tapped chip was already selected and should be cleared.
         */
        void onOptionSelected(@Nullable String value);
    }

    /**
     * Pairs a stored key with its label resource and an optional swatch color.
     */
    public static class FlowOption {

        public final String value;
        public final int labelRes;
        public final Integer colorValue;

        /**
         * Creates an option with no swatch, so createOptionView adds no icon.
         */
        public FlowOption(@NonNull String value, @StringRes int labelRes) {
            this(value, labelRes, null);
        }

        public FlowOption(@NonNull String value, @StringRes int labelRes, @Nullable Integer colorValue) {
            this.value = value;
            this.labelRes = labelRes;
            this.colorValue = colorValue;
        }

    }

}
