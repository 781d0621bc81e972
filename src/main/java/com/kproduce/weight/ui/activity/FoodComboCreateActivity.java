/*
 * Creates a new saved food combo or edits an existing one. A name field and a list of chosen foods
 * are turned into a FoodCombo row and written to the combo database. Foods come from an edit extra
 * in onCreate and from FoodPickerActivity results, and live in selectedFoods. Every change to that
 * list goes through refreshFoodList, which rebuilds both the total-calorie label and the row
 * views. saveCombo checks the input, fills the combo, inserts it off the main thread and finishes
 * with RESULT_OK once the insert completes.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.FoodComboDatabase;
import com.kproduce.weight.databinding.ActivityFoodComboCreateBinding;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.FoodCombo;
import com.kproduce.weight.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.HapticUtil;
import unnamed.NumberFormatUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.m62;
import unnamed.yg0;

public class FoodComboCreateActivity extends BaseActivity<ActivityFoodComboCreateBinding> {

    /**
     * Intent key for the combo being edited; onCreate reads it back with getSerializableExtra and
     * treats its presence as edit mode.
     */
    public static final String EXTRA_EDIT_COMBO = "extra_edit_combo";

    /**
     * Single source of truth for the foods shown; the picker result replaces it wholesale and
     * removeFood shrinks it, each followed by a full refreshFoodList.
     */
    public final ArrayList<DietFood> selectedFoods = new ArrayList<>();
    /**
     * Null in create mode; when set, saveCombo mutates and re-inserts this same object, so its
     * uuid and createTime are kept.
     */
    @Nullable
    public FoodCombo editingCombo;
    /**
     * Blocks repeated saves while an insert is pending; only the error path clears it, because
     * success finishes the activity.
     */
    public boolean saving;

    public static Intent createIntent(Context context) {
        return new Intent(context, FoodComboCreateActivity.class);
    }

    /**
     * The combo travels as a Serializable extra, so onCreate receives a deserialized copy rather
     * than the caller's object.
     */
    public static Intent createEditIntent(Context context, FoodCombo combo) {
        Intent intent = new Intent(context, FoodComboCreateActivity.class);
        intent.putExtra(EXTRA_EDIT_COMBO, combo);
        return intent;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_food_combo_create;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        // A missing extra gives null, which fails the instanceof check, so the screen falls
        // through to create mode.
        Serializable editExtra = getIntent().getSerializableExtra(EXTRA_EDIT_COMBO);
        if (editExtra instanceof FoodCombo) {
            editingCombo = (FoodCombo) editExtra;
            binding.etName.setText(editingCombo.name);
            selectedFoods.addAll(DietFood.decode(editingCombo.items));
        }
        binding.tvTitle.setText(editingCombo == null
                ? R.string.food_combo_create_title
                : R.string.food_combo_edit_title);

        binding.ivBack.setOnClickListener(v -> finish());

        binding.btnAddFood.setOnClickListener(v -> {
            HapticUtil.light(v);
            // The current selection is handed to the picker so it opens pre-filled; the same
            // request code is checked in onActivityResult.
            startActivityForResult(FoodPickerActivity.comboSelectionIntent(this, selectedFoods), 0x5DC2);
        });

        binding.btnSave.setOnClickListener(v -> {
            HapticUtil.medium(v);
            saveCombo();
        });

        refreshFoodList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks, other request codes and empty results leave the selection untouched.
        if (requestCode != 0x5DC2 || resultCode != RESULT_OK || data == null) return;
        Serializable extra = data.getSerializableExtra("result_combo_foods");
        // An extra that is not a List is ignored; otherwise the cast is unchecked and the whole
        // selection is replaced, not merged.
        if (!(extra instanceof List)) return;
        selectedFoods.clear();
        selectedFoods.addAll((List<? extends DietFood>) extra);
        refreshFoodList();
    }

    /**
     * Rebuilds from scratch: all rows are removed and re-added, and both the label and the list
     * are hidden when nothing is selected.
     */
    public final void refreshFoodList() {
        boolean hasFoods = !selectedFoods.isEmpty();
        binding.tvTotalKcal.setVisibility(hasFoods ? View.VISIBLE : View.GONE);
        double totalKcal = 0;
        // Example: foods of 120.4 and 80.3 kcal sum to 200.7, which rounds to 201, giving "201"
        // colored followed by a space and the kcal unit.
        for (DietFood food : selectedFoods) totalKcal += food.kcal;
        String totalKcalStr = String.valueOf(Math.round(totalKcal));
        SpannableStringBuilder totalKcalSpan = new SpannableStringBuilder(totalKcalStr);
        // theme green at 70% opacity
        int alpha2 = 0xB3 << 24;
        // Masking with 0xFFFFFF drops the resource color's own alpha so the 0xB3 alpha byte can be
        // ORed in without carrying bits into it.
        int green = ContextCompat.getColor(this, R.color.theme_green_color) & 0xFFFFFF;
        totalKcalSpan.setSpan(new ForegroundColorSpan(alpha2 | green), 0, totalKcalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalKcalSpan.append(" ").append(getString(R.string.food_kcal_unit));
        binding.tvTotalKcal.setText(totalKcalSpan);
        binding.llFoodList.setVisibility(hasFoods ? View.VISIBLE : View.GONE);
        binding.llFoodList.removeAllViews();
        for (DietFood food : selectedFoods) {
            addFoodView(food);
        }
    }

    /**
     * Inflates with attachToRoot false so the row is added explicitly at the end; the delete
     * button captures this exact food object.
     */
    public final void addFoodView(DietFood food) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_food_cart,
                binding.llFoodList, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        View ivDelete = view.findViewById(R.id.iv_delete);

        tvName.setText(food.name);

        String kcalStr = String.valueOf(Math.round(food.kcal));
        String servingUnit = localizeUnit(food.servingLabel);
        String servingCount = formatCount(food.servingCount);
        // Example: 52.6 kcal per 100 of gram unit shows "53" colored, then " kcal / 100" plus the
        // localized gram unit; a null serving label adds nothing after the count.
        String desc = " " + getString(R.string.food_kcal_unit) + " / " + servingCount + (servingUnit != null ? servingUnit : "");
        SpannableStringBuilder cartDescSpan = new SpannableStringBuilder();
        cartDescSpan.append(kcalStr);
        // theme green at 70% opacity
        int cartAlpha = 0xB3 << 24;
        int cartGreen = ContextCompat.getColor(this, R.color.theme_green_color) & 0xFFFFFF;
        cartDescSpan.setSpan(new ForegroundColorSpan(cartAlpha | cartGreen), 0, kcalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cartDescSpan.append(desc);
        tvDesc.setText(cartDescSpan);

        ivDelete.setOnClickListener(v -> removeFood(food, v));
        binding.llFoodList.addView(view);
    }

    public final void removeFood(DietFood food, View anchor) {
        HapticUtil.light(anchor);
        // ArrayList.remove drops only the first element equal to food by equals, then the rows are
        // rebuilt.
        selectedFoods.remove(food);
        refreshFoodList();
    }

    /**
     * Maps the two stored unit strings to localized resources; any other label, including null, is
     * returned unchanged.
     */
    public final String localizeUnit(String unit) {
        if ("克".equals(unit)) return getString(R.string.food_gram_unit);
        if ("毫升".equals(unit)) return getString(R.string.food_ml_unit);
        return unit;
    }

    private static String formatCount(double count) {
        return NumberFormatUtil.formatTrimmed(count);
    }

    private void saveCombo() {
        // Validation order matters for the toast shown: an empty trimmed name is reported before
        // an empty food list.
        if (saving) return;
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getString(R.string.food_combo_name_empty));
            return;
        }
        if (selectedFoods.isEmpty()) {
            ToastUtil.show(getString(R.string.food_combo_food_empty));
            return;
        }

        saving = true;
        long now = System.currentTimeMillis();
        // Edit mode reuses the incoming object, so only new combos get a fresh random uuid and
        // creation time.
        FoodCombo combo = editingCombo == null ? new FoodCombo() : editingCombo;
        if (editingCombo == null) {
            combo.uuid = UUID.randomUUID().toString();
            combo.createTime = now;
        }
        combo.name = name;
        combo.items = DietFood.encode(selectedFoods);
        // Every save resets the upload status and delete flag to 0 and stamps updateTime, whether
        // creating or editing.
        combo.uploadStatus = 0;
        combo.updateTime = now;
        combo.deleteFlag = 0;

        // insert on a background thread, deliver the result on the main thread
        m62.<Long>b(emitter -> {
            long id = FoodComboDatabase.getInstance().comboDao().insert(combo);
            emitter.onNext(id);
            emitter.onComplete();
        }).y(Schedulers.io()).q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Long>() {
                    @Override
                    public void onSubscribe(@NonNull yg0 d) {
                    }

                    @Override
                    public void onNext(@NonNull Long id) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        saving = false;
                    }

                    @Override
                    public void onComplete() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
