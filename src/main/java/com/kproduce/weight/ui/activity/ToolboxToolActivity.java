/*
 * Runs one of four calculators chosen by the "extra_type" intent extra: BMI, BMR, a two-way energy
 * converter, or a three-way weight converter. refreshByType shows the matching panel and attaches
 * RunnableTextWatchers to the inputs. For BMI and BMR, each edit of height, weight or age
 * recomputes the result through recalculateResult. For BMI and BMR it also fills in saved height,
 * age and sex, plus the latest stored weight. The converters share the running flag through
 * runGuarded, so that writing into one field does not set off conversions back from the others.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityToolboxToolBinding;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtil;
import unnamed.StatusBarHelper;
import unnamed.UserSettings;
import unnamed.yg0;

public class ToolboxToolActivity extends BaseActivity<ActivityToolboxToolBinding> {

    /**
     * Holds the latest-weight subscription created in subscribeWeights; it stays null for types 3
     * and 4, and onDestroy releases it.
     */
    public yg0 disposable;

    // 1 -> BMI, 2 -> BMR, 3 -> energy, 4 -> weight unit conversion
    public int type = 1;

    public int sex = 1; // 1 -> Male, 0 -> Female
    // 1 -> jin, 2 -> kg, 3 -> pound
    public int weightUnit = 1;
    /**
     * True only while runGuarded is running an action; conversions that text changes start during
     * that time are dropped.
     */
    public boolean running = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_toolbox_tool;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.base_color), true);
        // The type must be read before refreshByType, whose switch depends on it; a missing extra
        // gives 1 (BMI), and any unknown value also falls to the BMI branch.
        type = getIntent().getIntExtra("extra_type", 1);
        binding.ivBack.setOnClickListener(v -> finish());
        refreshByType();
    }

    public final void refreshByType() {
        // weightUnit is loaded before the label is set and before any recalculation, because
        // toStandardWeight reads it to turn the typed weight into kilograms.
        weightUnit = UserSettings.getWeightUnit();
        updateWeightUnitLabel();
        switch (type) {
            case 2: {
                binding.tvTitle.setText(R.string.toolbox_bmr);
                binding.inputPanel.setVisibility(View.VISIBLE);
                binding.resultPanel.setVisibility(View.VISIBLE);
                binding.tvResultTitle.setText(R.string.toolbox_bmr);
                // Saved values are loaded before setupSexToggle so the toggle starts on the saved
                // sex; they are set before the watchers exist, so recalculateResult is called
                // explicitly afterwards to show a result right away.
                loadSavedValues();
                setupSexToggle();
                watchBmiInputs();
                recalculateResult();
                break;
            }
            case 4: {
                binding.tvTitle.setText(R.string.toolbox_unit);
                binding.unitPanel.setVisibility(View.VISIBLE);
                watchWeightInputs();
                break;
            }
            case 3: {
                binding.tvTitle.setText(R.string.toolbox_energy);
                binding.energyPanel.setVisibility(View.VISIBLE);
                // Typing 10 in the first field gives 10 × 4.184 = 41.84, shown as "41.8"; typing
                // 41.8 in the second gives 41.8 × 0.2390057… ≈ 9.99, shown as "10".
                linkUnitFields(binding.etCalorie, binding.etJoule,
                        4.184,
                        0.2390057361376673
                );
                break;
            }
            case 1:
            default: {
                binding.tvTitle.setText(R.string.toolbox_bmi);
                binding.inputPanel.setVisibility(View.VISIBLE);
                binding.sexPanel.setVisibility(View.GONE);
                binding.agePanel.setVisibility(View.GONE);
                binding.sexDivider.setVisibility(View.GONE);
                binding.ageDivider.setVisibility(View.GONE);
                binding.resultPanel.setVisibility(View.VISIBLE);
                binding.tvResultTitle.setText("BMI");
                binding.bmiCompare.applyBackgrounds();
                loadSavedValues();
                watchBmiInputs();
                recalculateResult();
                break;
            }
        }
        // Only the BMI and BMR screens have the weight input that onWeightLoaded can fill.
        if (type == 1 || type == 2) {
            subscribeWeights();
        }
    }

    public final void setupSexToggle() {
        // Toggle index 0 maps to sex 1 and index 1 to sex 0; onSexSelected applies the reverse
        // mapping.
        binding.sexToggle.setSelectedIndexWithoutAnimation(sex == 0 ? 1 : 0);
        binding.sexToggle.setOnSelectedIndexChangedListener(this::onSexSelected);
    }

    public final void watchBmiInputs() {
        // One watcher serves all three inputs, so any edit recomputes the whole result; the age
        // input is watched on the BMI screen too, even though it is hidden there.
        RunnableTextWatcher watcher = new RunnableTextWatcher(this::recalculateBmi);
        binding.inputHeight.addTextChangedListener(watcher);
        binding.inputWeight.addTextChangedListener(watcher);
        binding.inputAge.addTextChangedListener(watcher);
    }

    public final void recalculateBmi() {
        recalculateResult();
    }

    /**
     * Wires both directions: editing source writes target using sourceRatio, and editing target
     * writes source using reverseRatio.
     */
    public final void linkUnitFields(EditText source, EditText target, double sourceRatio, double reverseRatio) {
        source.addTextChangedListener(new RunnableTextWatcher(() -> scheduleConvertField(source, target, sourceRatio)));
        target.addTextChangedListener(new RunnableTextWatcher(() -> scheduleConvertFieldReverse(target, source, reverseRatio)));
    }

    /**
     * A blank, unparsable or non-positive value clears the target field instead of writing 0.
     */
    public final void convertField(EditText source, EditText target, double ratio) {
        double value = parseInput(source);
        target.setText(value > 0 ? formatValue(value * ratio) : "");
    }

    public final void scheduleConvertField(EditText source, EditText target, double ratio) {
        runGuarded(() -> convertField(source, target, ratio));
    }

    public final void convertFieldReverse(EditText source, EditText target, double ratio) {
        double value = parseInput(source);
        target.setText(value > 0 ? formatValue(value * ratio) : "");
    }

    public final void scheduleConvertFieldReverse(EditText source, EditText target, double ratio) {
        runGuarded(() -> convertFieldReverse(source, target, ratio));
    }

    public final void watchWeightInputs() {
        binding.inputWeightKg.addTextChangedListener(new RunnableTextWatcher(this::scheduleUpdateFromKg));
        binding.inputWeightJin.addTextChangedListener(new RunnableTextWatcher(this::scheduleUpdateFromJin));
        binding.inputWeightPound.addTextChangedListener(new RunnableTextWatcher(this::scheduleUpdateFromPound));
    }

    public final void scheduleUpdateFromKg() {
        runGuarded(this::updateFromKg);
    }

    /**
     * Kilograms are doubled to get jin, and jin is scaled by 1.1023113 to get pounds: 60 kg gives
     * "120" jin and 132.277…, shown as "132.3".
     */
    public final void updateFromKg() {
        double kg = parseInput(binding.inputWeightKg);
        binding.inputWeightJin.setText(kg > 0 ? formatValue(kg * 2d) : "");
        binding.inputWeightPound.setText(kg > 0 ? formatValue(kg * 2d * 1.1023113) : "");
    }

    public final void scheduleUpdateFromJin() {
        runGuarded(this::updateFromJin);
    }

    /**
     * Halving gives kilograms, and scaling by 1.1023113 gives pounds: 120 jin gives "60" kg and
     * "132.3" lb.
     */
    public final void updateFromJin() {
        double jin = parseInput(binding.inputWeightJin);
        binding.inputWeightKg.setText(jin > 0 ? formatValue(jin * 0.5d) : "");
        binding.inputWeightPound.setText(jin > 0 ? formatValue(jin * 1.1023113) : "");
    }

    public final void scheduleUpdateFromPound() {
        runGuarded(this::updateFromPound);
    }

    /**
     * Pounds are scaled by 0.9071847 to get jin, then halved to get kilograms: 132.3 lb gives
     * 120.02… jin ("120") and "60" kg.
     */
    public final void updateFromPound() {
        double pound = parseInput(binding.inputWeightPound);
        binding.inputWeightKg.setText(pound > 0 ? formatValue(pound * 0.9071847 * 0.5d) : "");
        binding.inputWeightJin.setText(pound > 0 ? formatValue(pound * 0.9071847) : "");
    }

    // Prevents the text watchers from re-triggering each other while fields are updated
    public final void runGuarded(Runnable action) {
        // Each setText inside the action calls the other fields' watchers at once; their
        // runGuarded calls stop here, so only the field the user edited drives the update.
        if (running) {
            return;
        }
        running = true;
        action.run();
        running = false;
    }

    public final void onSexSelected(int index) {
        // For example, index 1 gives sex 0, and the BMR constant changes from +5 to −161.
        sex = index == 0 ? 1 : 0;
        recalculateResult();
    }

    public final void loadSavedValues() {
        float height = UserSettings.getHeightPrecise();
        // Non-positive stored values are skipped and leave the field empty.
        if (height > 0) {
            binding.inputHeight.setText(formatValue(height));
        }
        int age = UserSettings.syncAge();
        if (age > 0) {
            binding.inputAge.setText(String.valueOf(age));
        }
        int savedSex = UserSettings.getSex();
        // A stored sex of −1 keeps the default of 1.
        if (savedSex != -1) {
            sex = savedSex;
        }
    }

    public final void subscribeWeights() {
        // The query chain is given the io scheduler and then the main-thread scheduler, with
        // onWeightLoaded and ignoreError as its handlers; any error is silently ignored.
        disposable = WeightDatabase.getUserInstance().getWeightDao().getLatestWeight().o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(this::onWeightLoaded, ToolboxToolActivity::ignoreError);
    }

    public final void onWeightLoaded(Weight weight) throws Exception {
        // The weight is filled in only when it is positive and the input is still empty, so a
        // value the user already typed is never overwritten. The setText then starts the input
        // watcher, which recomputes the result.
        if (weight != null && !(weight.weight <= 0) && binding.inputWeight.getText().length() <= 0) {
            binding.inputWeight.setText(AppUtil.toBigDecimal(weight.weight).stripTrailingZeros().toPlainString());
        }
    }

    public final void recalculateResult() {
        double heightCm = parseInput(binding.inputHeight);
        // This value is in whatever unit weightUnit says, not necessarily kilograms;
        // toStandardWeight converts it on the next line.
        double weightType4 = parseInput(binding.inputWeight);
        double weightKg = toStandardWeight(weightType4);

        if (type == 1) {
            if (heightCm > 0 && weightKg > 0) {
                double heightM = heightCm / 100.0;
                double bmi = weightKg / (heightM * heightM);
                // Example: 170 cm and 60 kg give 60 / 1.7² = 20.76…, and floor truncates this to
                // "20.7". showBmiTag still receives the untruncated value.
                binding.tvResult.setText(String.format(Locale.US, "%.1f", Math.floor(bmi * 10.0) / 10.0));
                showBmiTag(bmi);
            } else {
                binding.tvResult.setText("-");
                binding.tvTagTitle.setVisibility(View.GONE);
                binding.bmiCompare.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            double age = parseInput(binding.inputAge);
            if (heightCm > 0 && weightKg > 0 && age > 0) {
                // Example: 60 kg, 170 cm, age 30 and sex 1 give 600 + 1062.5 − 150 + 5 = 1517.5,
                // which Math.round shows as 1518; with sex 0 the result is 1351.5, shown as 1352.
                double bmr = 10.0 * weightKg + 6.25 * heightCm - 5.0 * age + (sex == 1 ? 5 : -161);
                // Large ages with small height and weight can make the formula negative, so the
                // result is clamped to 0.
                if (bmr < 0) {
                    bmr = 0;
                }
                binding.tvResult.setText(String.valueOf(Math.round(bmr)));
                binding.tvResultUnit.setText(R.string.toolbox_kcal_per_day);
                binding.tvResultUnit.setVisibility(View.VISIBLE);
            } else {
                binding.tvResult.setText("-");
                binding.tvResultUnit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any unit other than 2 or 3 is treated as jin: 120 jin gives 60, and 132.3 in unit 3 gives
     * about 60.01.
     */
    public final double toStandardWeight(double value) {
        switch (weightUnit) {
            case 2:
                return value;
            case 3:
                return value * 0.9071847 * 0.5d;
            default:
                return value * 0.5d;
        }
    }

    public final void updateWeightUnitLabel() {
        int labelRes;
        switch (weightUnit) {
            case 2:
                labelRes = R.string.toolbox_weight_kg;
                break;
            case 3:
                labelRes = R.string.toolbox_weight_pound;
                break;
            default:
                labelRes = R.string.toolbox_weight_jin;
                break;
        }
        binding.tvWeightUnit.setText(labelRes);
    }

    public final void showBmiTag(double bmi) {
        String[] labels = new String[] {
                getString(R.string.bmi_tag_low),
                getString(R.string.bmi_tag_normal),
                getString(R.string.bmi_tag_high),
                getString(R.string.bmi_tag_very_high)};
        // Hands the raw BMI, three boundaries and four labels to bmiCompare, and then reveals the
        // tag title and the comparison view that the else branch of recalculateResult hides.
        binding.bmiCompare.setLevelData((float) bmi, "", new float[]{18.5f, 24f, 28f}, labels);
        binding.tvTagTitle.setVisibility(View.VISIBLE);
        binding.bmiCompare.setVisibility(View.VISIBLE);
    }

    public final double parseInput(EditText editText) {
        // A null, blank or non-numeric entry returns 0, which every caller treats as "no value"
        // through its > 0 checks.
        String input = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        try {
            return Double.parseDouble(input);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    public final String formatValue(double value) {
        // The Locale.US format always uses a dot as the decimal separator, and a trailing ".0" is
        // removed, so 120.0 becomes "120" and 41.84 becomes "41.8".
        String text = String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }

    public static void ignoreError(Throwable ignored) throws Exception {
    }

    @Override
    public void onDestroy() {
        // Releases the subscription, if any, before the activity is torn down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    public static class RunnableTextWatcher implements TextWatcher {
        public final Runnable action;

        public RunnableTextWatcher(Runnable action) {
            this.action = action;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs after every text change, including ones made by setText in code, which is
            // why the converters need runGuarded.
            action.run();
        }
    }
}
