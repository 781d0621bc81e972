/*
 * Copies the given foods, builds one row per food with a kcal field and a remove action, and hands
 * a fresh list back through the save listener. fillRows rebuilds the rows from foods, and
 * kcalInputs holds the fields in the same order, which readKcal relies on to pair each field with
 * its food. Typed kcal reach the foods only when readKcal runs, on save or before a removal.
 */
package com.kproduce.weight.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.model.DietFood;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogViews;

/**
 * Edits the foods of a diet record: each row shows the name and grams, lets the kcal be changed
 * and removes the food. Saving hands back the edited list; the caller's list is left untouched.
 */
public class DietFoodsEditDialog {

    public interface OnSaveListener {
        void onSave(List<DietFood> foods);
    }

    public final Context context;
    public final BottomSheetDialog dialog;
    public final List<DietFood> foods = new ArrayList<>();
    public final List<EditText> kcalInputs = new ArrayList<>();
    public final LinearLayout list;
    public OnSaveListener listener;

    public DietFoodsEditDialog(Context context, List<DietFood> source) {
        this.context = context;
        // The encode/decode round trip gives this dialog its own food objects, so kcal edits don't
        // reach the caller's; a null source leaves the list empty.
        if (source != null) foods.addAll(DietFood.decode(DietFood.encode(source)));
        dialog = new BottomSheetDialog(context);
        LinearLayout content = DialogViews.column(context);
        content.addView(DialogViews.title(context, context.getString(R.string.diet_edit_food_title)));
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Height 0 with weight 1 gives the scrolling list the space left over, keeping the buttons
        // on screen.
        content.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(DialogViews.buttons(context, v -> dialog.dismiss(), v -> save()));
        dialog.setContentView(content);
        fillRows();
    }

    public void setOnSaveListener(OnSaveListener listener) { this.listener = listener; }

    public final void fillRows() {
        list.removeAllViews();
        // Fields are cleared together with the rows, so index i of kcalInputs always matches index
        // i of foods.
        kcalInputs.clear();
        for (DietFood food : foods) {
            LinearLayout row = DialogViews.row(context);
            String name = food.grams > 0 ? food.name + "  " + Math.round(food.grams) + food.unit : food.name;
            row.addView(DialogViews.text(context, name, 15), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            EditText kcal = new EditText(context);
            kcal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The field shows the kcal rounded, e.g. 123.6 as 124, so saving without editing
            // stores 124.
            kcal.setText(String.valueOf(Math.round(food.kcal)));
            kcal.setMinEms(3);
            kcalInputs.add(kcal);
            row.addView(kcal);
            row.addView(DialogViews.text(context, context.getString(R.string.weight_detail_kcal_unit), 13));
            row.addView(DialogViews.action(context, "×", v -> {
                // Typed values are read first; otherwise edits in the other rows would be lost
                // when their fields are recreated.
                readKcal();
                foods.remove(food);
                fillRows();
            }));
            list.addView(row);
        }
    }

    /** Copies the typed kcal into the foods; text that is no number keeps the old value. */
    public final void readKcal() {
        for (int i = 0; i < foods.size() && i < kcalInputs.size(); i++) {
            try {
                foods.get(i).kcal = Double.parseDouble(kcalInputs.get(i).getText().toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public final void save() {
        readKcal();
        dialog.dismiss();
        // The listener gets a copy, so later changes in this dialog don't alter the saved list.
        if (listener != null) listener.onSave(new ArrayList<>(foods));
    }

    public void show() { dialog.show(); }
}
