/*
 * Shows a bottom sheet that asks the user to pick one of three moods, indexed 0, 1 and 2, and
 * reports the pick on confirm. selectedMood is the only selection state: each option's click sets
 * it and redraws all three. Confirm dismisses the sheet before passing the index to the listener,
 * while cancel only dismisses.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;

public class MoodPickerDialog {

    public final Context context;
    public final BottomSheetDialog dialog;
    public int selectedMood = 0;

    public final FrameLayout flEasy, flModerate, flHard;
    public final ImageView ivEasy, ivModerate, ivHard;

    /**
     * Tints the confirm button; the selected mood's ring uses the current theme color instead.
     */
    public final int accentColor;
    /**
     * Pixels per dp, used to turn the 2dp stroke and the 20dp and 24dp icon sizes into pixels.
     */
    public final float density;

    public MoodPickerDialog(Context context, @Nullable String title, @Nullable String desc, OnMoodSelectedListener listener) {
        this.context = context;
        accentColor = context.getResources().getColor(R.color.theme_red_color);
        density = context.getResources().getDisplayMetrics().density;

        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_if_stop_plan, null);
        dialog.setContentView(view);

        // Clears the sheet container's background each time the dialog is shown.
        dialog.setOnShowListener(d -> makeSheetTransparent(context, d));

        TextView tvTitle = view.findViewById(R.id.tv_if_stop_title);
        TextView tvDesc = view.findViewById(R.id.tv_if_stop_desc);
        // A null title or description keeps the text the layout already has.
        if (title != null) tvTitle.setText(title);
        if (desc != null) tvDesc.setText(desc);

        LinearLayout llEasy = view.findViewById(R.id.ll_stop_mood_easy);
        LinearLayout llModerate = view.findViewById(R.id.ll_stop_mood_moderate);
        LinearLayout llHard = view.findViewById(R.id.ll_stop_mood_hard);

        flEasy = view.findViewById(R.id.fl_stop_mood_easy);
        flModerate = view.findViewById(R.id.fl_stop_mood_moderate);
        flHard = view.findViewById(R.id.fl_stop_mood_hard);

        ivEasy = view.findViewById(R.id.iv_stop_mood_easy);
        ivModerate = view.findViewById(R.id.iv_stop_mood_moderate);
        ivHard = view.findViewById(R.id.iv_stop_mood_hard);

        llEasy.setOnClickListener(v -> { selectedMood = 0; updateAllMoods(); });
        llModerate.setOnClickListener(v -> { selectedMood = 1; updateAllMoods(); });
        llHard.setOnClickListener(v -> { selectedMood = 2; updateAllMoods(); });

        TextView btnConfirm = view.findViewById(R.id.btn_if_stop_confirm);
        ViewCompat.setBackgroundTintList(btnConfirm, ColorStateList.valueOf(accentColor));
        btnConfirm.setOnClickListener(v -> confirmSelection(listener, v));

        view.findViewById(R.id.btn_if_stop_cancel).setOnClickListener(v -> dialog.dismiss());

        // Draws the initial state, so option 0 appears selected before show.
        updateAllMoods();
    }

    public final void makeSheetTransparent(Context context, DialogInterface d) {
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The container may not be found, and then nothing changes.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Dismisses first and then reports; with a null listener, confirm acts like cancel.
     */
    public final void confirmSelection(OnMoodSelectedListener listener, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onMoodSelected(selectedMood);
        }
    }

    public void show() { dialog.show(); }

    /**
     * Selected gives an oval filled with the theme color at alpha 0x1F and a 2dp stroke in the
     * full color; 0xFFE53935 fills 0x1FE53935. Unselected gives the default drawable. The icon
     * grows from 20dp to 24dp, that is 60 to 72 px at density 3.
     */
    public final void updateMoodView(FrameLayout fl, ImageView iv, boolean isSelected) {
        if (isSelected) {
            int colorInt = context.getResources().getColor(AppUtil.getCurrentThemeColorRes());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor((colorInt & 0x00FFFFFF) | 0x1F000000);
            shape.setStroke((int) (2 * density), colorInt);
            fl.setBackground(shape);
        } else {
            fl.setBackgroundResource(R.drawable.shape_if_mood_bg_default);
        }

        float sizeDp = isSelected ? 24f : 20f;
        int sizePx = (int) (sizeDp * density);
        ViewGroup.LayoutParams p = iv.getLayoutParams();
        p.width = sizePx;
        p.height = sizePx;
        iv.setLayoutParams(p);
    }

    /**
     * Exactly one option is drawn as selected for indexes 0 to 2; any other index leaves all three
     * unselected.
     */
    public final void updateAllMoods() {
        updateMoodView(flEasy, ivEasy, selectedMood == 0);
        updateMoodView(flModerate, ivModerate, selectedMood == 1);
        updateMoodView(flHard, ivHard, selectedMood == 2);
    }

    public interface OnMoodSelectedListener {
        void onMoodSelected(int moodIndex);
    }
}
