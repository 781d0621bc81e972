/*
 * Lets the user create or edit a custom food with one to three serving units, each holding a
 * count, a unit label and an energy value typed in kcal or kJ, plus optional carb, protein and fat
 * amounts. The base unit's views come from the layout binding, and extra units are inflated into
 * unitEntries. All of them are kept in unitRows, whose first entry is always the base row. On save
 * every row is checked, energies are turned into kcal, and each unit is written to a JSON array
 * with a ratio relative to the base unit before the record is inserted off the main thread. When
 * the intent carries a CustomFood, the form is refilled from its stored servings JSON and saving
 * updates that same object.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.CustomFoodDatabase;
import com.kproduce.weight.databinding.ActivityCustomFoodCreateBinding;
import com.kproduce.weight.model.CustomFood;
import com.kproduce.weight.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.HapticUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.m62;
import unnamed.q62;
import unnamed.yg0;

public class CustomFoodCreateActivity extends BaseActivity<ActivityCustomFoodCreateBinding> {
    /**
     * Allows digits with at most one dot and up to two decimal places; the empty string also
     * matches. For example "12.34" and ".5" match, while "12.345" and "1.2.3" do not.
     */
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("\\d*\\.?\\d{0,2}");
    /**
     * Non-null only in edit mode. saveFood then writes into this object, so its uuid and
     * createTime are kept.
     */
    @Nullable
    public CustomFood editingFood;
    /**
     * Turned on once a save passes validation and turned off again only when the insert fails;
     * success closes the screen instead.
     */
    public boolean saving;
    /**
     * Index 0 is the base row created in onCreate, which has no rootView and so can never be
     * removed; addUnit keeps the size at 3 or below.
     */
    public final java.util.List<FoodUnitRow> unitRows = new ArrayList<>();

    /**
     * Views of one serving unit; rootView is null only for the base row, whose views live directly
     * in the activity layout.
     */
    public static final class FoodUnitRow {
        @Nullable
        public final View rootView;
        public final EditText countInput;
        public final EditText unitInput;
        public final EditText kcalInput;
        public final com.kproduce.weight.widget.common.SegmentedControlWidget energySwitch;
        @Nullable
        public final View deleteButton;
        @Nullable
        public final View addButton;
        /**
         * Index currently shown by energySwitch and the unit kcalInput is typed in; starts at 0 to
         * match setupUnitRow selecting index 0.
         */
        public int energyUnit;

        public FoodUnitRow(@Nullable View rootView,
                    EditText countInput,
                    EditText unitInput,
                    EditText kcalInput,
                    com.kproduce.weight.widget.common.SegmentedControlWidget energySwitch,
                    @Nullable View deleteButton,
                    @Nullable View addButton) {
            this.rootView = rootView;
            this.countInput = countInput;
            this.unitInput = unitInput;
            this.kcalInput = kcalInput;
            this.energySwitch = energySwitch;
            this.deleteButton = deleteButton;
            this.addButton = addButton;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CustomFoodCreateActivity.class);
    }

    public static Intent createEditIntent(Context context, CustomFood food) {
        Intent intent = new Intent(context, CustomFoodCreateActivity.class);
        // onCreate reads this extra back and switches to edit mode only if it is a CustomFood.
        intent.putExtra("extra_edit_food", food);
        return intent;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_custom_food_create;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        binding.backIcon.setOnClickListener(v -> finish());
        binding.saveText.setOnClickListener(v -> {
            HapticUtil.medium(v);
            saveFood();
        });
        // The base row has no delete button; its add button is addBaseUnitButton, which
        // refreshUnitVisibility shows or hides through baseUnitActions.
        FoodUnitRow baseRow = new FoodUnitRow(
                null,
                binding.countInput,
                binding.unitInput,
                binding.kcalInput,
                binding.energyUnitControl,
                null,
                binding.addBaseUnitButton
        );
        unitRows.add(baseRow);
        setupUnitRow(baseRow);
        // Macro fields get the same two-decimal filter but no energy switch; they are optional and
        // read with parseNonNegative.
        applyDecimalFilter(binding.carbInput);
        applyDecimalFilter(binding.proteinInput);
        applyDecimalFilter(binding.fatInput);
        binding.addBaseUnitButton.setOnClickListener(this::addUnit);
        // Runs before populateFromFood so a fresh form shows the base add action; populateFromFood
        // refreshes again after adding rows.
        refreshUnitVisibility();
        Serializable food = getIntent().getSerializableExtra("extra_edit_food");
        if (food instanceof CustomFood) {
            editingFood = (CustomFood) food;
            populateFromFood(editingFood);
        }
    }

    private void saveFood() {
        // Ignores extra taps while an insert is running.
        if (saving) {
            return;
        }
        String name = binding.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getString(R.string.food_custom_name_empty));
            return;
        }

        java.util.List<Double> counts = new ArrayList<>();
        java.util.List<String> labels = new ArrayList<>();
        java.util.List<Double> calories = new ArrayList<>();
        Set<String> units = new HashSet<>();
        // Rows are checked in order, and the first invalid field shows one toast and stops the
        // save with nothing written.
        for (FoodUnitRow row : unitRows) {
            Double count = parseNumber(row.countInput.getText().toString());
            if (count == null || count <= 0) {
                ToastUtil.show(getString(R.string.food_custom_count_empty));
                return;
            }
            String unit = row.unitInput.getText().toString().trim();
            if (TextUtils.isEmpty(unit)) {
                ToastUtil.show(getString(R.string.food_custom_unit_empty));
                return;
            }
            // Labels are compared lower-cased with Locale.ROOT, so "Cup" and "cup" count as
            // duplicates.
            if (!units.add(unit.toLowerCase(Locale.ROOT))) {
                ToastUtil.show(getString(R.string.food_custom_unit_duplicate));
                return;
            }
            Double kcal = parseNumber(row.kcalInput.getText().toString());
            if (kcal == null || kcal <= 0) {
                ToastUtil.show(getString(R.string.food_custom_kcal_empty));
                return;
            }
            // energy unit 1 is kJ; values are stored in kcal
            kcal = row.energyUnit == 1 ? kcal / 4.184 : kcal;
            // The limit is applied after conversion, so 50000 kJ becomes about 11950 kcal and is
            // rejected.
            if (kcal > 10000) {
                ToastUtil.show(getString(R.string.food_custom_kcal_too_large));
                return;
            }
            counts.add(count);
            labels.add(unit);
            calories.add(kcal);
        }

        // Every stored kcal and count is above zero, so the ratio below never divides by zero.
        double baseCalory = calories.get(0);
        org.json.JSONArray servingsArray = new org.json.JSONArray();
        try {
            for (int i = 0; i < unitRows.size(); i++) {
                org.json.JSONObject unitObj = new org.json.JSONObject();
                unitObj.put("label", labels.get(i));
                // calories of one unit relative to the first unit's calories
                double ratio = calories.get(i) / (counts.get(i) * baseCalory);
                // For a base row of 1 bowl at 200 kcal and a row of 2 pieces at 100 kcal, the
                // ratios are 200/(1×200)=1.0 and 100/(2×200)=0.25. populateFromFood multiplies
                // calory×count×ratio to get 200 and 100 back.
                unitObj.put("ratio", ratio);
                // populateFromFood turns gram back into a ratio by dividing by 100 when ratio is
                // missing or not positive.
                unitObj.put("gram", ratio * 100.0);
                unitObj.put("def", i == 0 ? 1 : 0);
                unitObj.put("count", counts.get(i));
                servingsArray.put(unitObj);
            }
        } catch (Exception ignored) {
            return;
        }

        saving = true;
        long now = System.currentTimeMillis();
        boolean editing = editingFood != null;
        // In edit mode the same object is updated; only a new food gets a fresh uuid and
        // createTime.
        CustomFood food = editing ? editingFood : new CustomFood();
        if (!editing) {
            food.uuid = UUID.randomUUID().toString();
            food.createTime = now;
        }
        food.name = name;
        // calory is the kcal entered for the base row's whole count, not for a single unit.
        food.calory = baseCalory;
        food.servingLabel = labels.get(0);
        food.servings = servingsArray.toString();
        // A blank, unparsable or negative macro is stored as null.
        food.carb = parseNonNegative(binding.carbInput.getText().toString());
        food.protein = parseNonNegative(binding.proteinInput.getText().toString());
        food.fat = parseNonNegative(binding.fatInput.getText().toString());
        // Every save, including an edit, resets uploadStatus and deleteFlag to 0 and updates
        // updateTime.
        food.uploadStatus = 0;
        food.updateTime = now;
        food.deleteFlag = 0;
        // insertFood performs the DAO insert; the IO scheduler is passed for the work and the
        // main-thread scheduler for the callbacks.
        m62.b(emitter -> insertFood(food, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Long>() {
                    @Override
                    public void onSubscribe(@NonNull yg0 d) {
                    }

                    @Override
                    public void onNext(@NonNull Long id) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the only change is clearing the flag, so the user can tap
                        // save again; no message is shown.
                        saving = false;
                    }

                    @Override
                    public void onComplete() {
                        // Reached after insertFood emits the new id; the caller receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void addUnit(View v) {
        // The limit of 3 counts the base row, so at most two extra rows can be added.
        if (unitRows.size() >= 3) {
            return;
        }
        HapticUtil.light(v);
        addUnitRow();
    }

    /**
     * The row is inflated without attaching it, wired up, added to unitRows and only then
     * attached, so refreshUnitVisibility sees the new size. It is returned so populateFromFood can
     * fill it.
     */
    public final FoodUnitRow addUnitRow() {
        View rowView = LayoutInflater.from(this).inflate(
                R.layout.item_custom_food_unit_entry,
                binding.unitEntries,
                false
        );
        FoodUnitRow row = new FoodUnitRow(
                rowView,
                rowView.findViewById(R.id.et_count),
                rowView.findViewById(R.id.et_unit),
                rowView.findViewById(R.id.et_kcal),
                rowView.findViewById(R.id.scv_energy_unit),
                rowView.findViewById(R.id.btn_delete_unit),
                rowView.findViewById(R.id.btn_add_unit)
        );
        setupUnitRow(row);
        if (row.deleteButton != null) {
            row.deleteButton.setOnClickListener(v -> removeUnitRow(row, v));
        }
        if (row.addButton != null) {
            row.addButton.setOnClickListener(this::addUnit);
        }
        unitRows.add(row);
        binding.unitEntries.addView(rowView);
        refreshUnitVisibility();
        return row;
    }

    public final void removeUnitRow(FoodUnitRow row, View view) {
        // The base row (null rootView) and rows already gone from the list are ignored.
        if (row.rootView == null || !unitRows.remove(row)) {
            return;
        }
        HapticUtil.light(view);
        binding.unitEntries.removeView(row.rootView);
        refreshUnitVisibility();
    }

    public final void refreshUnitVisibility() {
        // The base add action shows only while there is a single row. After that, only the last
        // extra row shows its add button, and only while there are fewer than 3 rows. With 2 rows,
        // row 1 shows it; with 3 rows, none does.
        binding.baseUnitActions.setVisibility(unitRows.size() == 1 ? View.VISIBLE : View.GONE);
        for (int i = 1; i < unitRows.size(); i++) {
            FoodUnitRow row = unitRows.get(i);
            boolean isLast = i == unitRows.size() - 1;
            boolean showAdd = isLast && unitRows.size() < 3;
            if (row.addButton != null) {
                row.addButton.setVisibility(showAdd ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void setupUnitRow(FoodUnitRow row) {
        applyDecimalFilter(row.countInput);
        applyDecimalFilter(row.kcalInput);
        // Every row starts in kcal, matching energyUnit's initial 0, so no conversion runs at
        // setup.
        row.energySwitch.setSelectedIndexWithoutAnimation(0);
        row.energySwitch.setOnSelectedIndexChangedListener(index -> setEnergyUnit(row, index));
    }

    /**
     * Replaces any existing filters with filterDecimalInput. The watcher rewrites a leading dot,
     * for example ".5" to "0.5", and puts the cursor at the end.
     */
    public final void applyDecimalFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                (InputFilter) (source, start, end, dest, dstart, dend) ->
                        filterDecimalInput(source, start, end, dest, dstart, dend)
        });
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && s.charAt(0) == '.') {
                    // Detaching first stops setText from calling afterTextChanged again on the new
                    // text.
                    editText.removeTextChangedListener(this);
                    String value = "0" + s;
                    editText.setText(value);
                    editText.setSelection(value.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
    }

    /**
     * Builds the text the edit would produce and returns null to accept it or "" to drop the typed
     * characters. With "1.2" in the field, typing "3" at the end gives "1.23" and is kept; typing
     * "4" next gives "1.234" and is dropped.
     */
    @Nullable
    public static CharSequence filterDecimalInput(CharSequence source, int start, int end,
                                                   Spanned dest, int dstart, int dend) {
        String next = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed.
        if (next.isEmpty()) {
            return null;
        }
        return DECIMAL_PATTERN.matcher(next).matches() ? null : "";
    }

    /**
     * Emits the id returned by the DAO insert and then completes, which is what makes saveFood
     * close the screen.
     */
    public static void insertFood(CustomFood food, q62 emitter) throws Exception {
        long id = CustomFoodDatabase.getInstance().customFoodDao().insert(food);
        emitter.onNext(id);
        emitter.onComplete();
    }

    public final void setEnergyUnit(FoodUnitRow row, int index) {
        // Selecting the index already shown does nothing, so the value is never converted twice.
        if (row.energyUnit == index) {
            return;
        }
        Double value = parseNumber(row.kcalInput.getText().toString());
        // The unit is recorded even when the field is empty, so a value typed later is read in the
        // new unit.
        row.energyUnit = index;
        if (value == null) {
            return;
        }
        // 100 kcal becomes 418.4 kJ, and 418.4 kJ becomes 100 kcal again. Rounding to one decimal
        // keeps the text within the two-decimal filter.
        double converted = index == 1 ? value * 4.184 : value / 4.184;
        String text = formatNumber(converted);
        row.kcalInput.setText(text);
        row.kcalInput.setSelection(text.length());
    }

    @Nullable
    public final Double parseNumber(String text) {
        // Returns null for null, blank or unparsable text, so callers treat all three as missing.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public static String formatNumber(double value) {
        // Locale.US keeps a dot as the separator, which is the only one the decimal filter
        // accepts. 418.4 prints as "418.4" and 200.0 as "200".
        String formatted = String.format(Locale.US, "%.1f", value);
        if (formatted.endsWith(".0")) {
            return formatted.substring(0, formatted.length() - 2);
        }
        return formatted;
    }

    public static String formatAmount(double value) {
        // Whole values print without a fraction, so 2.0 becomes "2"; otherwise String.valueOf is
        // used, so 0.25 stays "0.25".
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    @Nullable
    public final Double parseNonNegative(String text) {
        Double value = parseNumber(text);
        // A negative value is treated the same as a missing one.
        return value == null || value < 0 ? null : value;
    }

    public final void populateFromFood(CustomFood food) {
        binding.nameInput.setText(food.name);
        boolean restoredUnits = false;
        if (!TextUtils.isEmpty(food.servings)) {
            try {
                org.json.JSONArray servings = new org.json.JSONArray(food.servings);
                int added = 0;
                for (int i = 0; i < servings.length(); i++) {
                    // At most 3 entries are read, matching the row cap.
                    if (i >= 3) {
                        break;
                    }
                    org.json.JSONObject unitObj = servings.optJSONObject(i);
                    if (unitObj == null) {
                        continue;
                    }
                    double count = unitObj.optDouble("count", 1);
                    double ratio = unitObj.optDouble("ratio", 0);
                    double gram = unitObj.optDouble("gram", 0);
                    // Skips entries whose count is not positive or that have neither a positive
                    // ratio nor a positive gram; && binds before ||.
                    if (count <= 0 || ratio <= 0 && gram <= 0) {
                        continue;
                    }
                    if (!(ratio > 0)) {
                        ratio = gram / 100.0;
                    }
                    // The first valid entry fills the base row and each later one adds a new row,
                    // so skipped entries leave no gaps.
                    FoodUnitRow row = added == 0 ? unitRows.get(0) : addUnitRow();
                    row.countInput.setText(formatAmount(count));
                    row.unitInput.setText(unitObj.optString("label", ""));
                    if (food.calory != null) {
                        // With the earlier example, 200×2×0.25 shows 100 for the second row.
                        row.kcalInput.setText(formatNumber(food.calory * count * ratio));
                    }
                    added++;
                    restoredUnits = true;
                }
            } catch (Exception ignored) {
                // units restored before the failure are kept
            }
        }
        // Used when servings is empty, unparsable before any row was filled, or has no valid
        // entry: the base row gets count 1, servingLabel and calory.
        if (!restoredUnits) {
            FoodUnitRow baseRow = unitRows.get(0);
            baseRow.countInput.setText("1");
            if (food.servingLabel != null) {
                baseRow.unitInput.setText(food.servingLabel);
            }
            if (food.calory != null) {
                baseRow.kcalInput.setText(formatNumber(food.calory));
            }
        }
        if (food.carb != null) {
            binding.carbInput.setText(formatAmount(food.carb));
        }
        if (food.protein != null) {
            binding.proteinInput.setText(formatAmount(food.protein));
        }
        if (food.fat != null) {
            binding.fatInput.setText(formatAmount(food.fat));
        }
        // Rows may have been added above, so the add buttons are set again for the final count.
        refreshUnitVisibility();
    }
}
