/*
 * Shows a bottom dialog for an exercise target measured either in kcal or in minutes, with a
 * stepped SeekBar and a text field that mirror each other. mTargetType selects which of two stored
 * values, limits and labels is active, and updateModeViews redraws everything for the active mode.
 * Text written by the code sets mUpdatingValue so the watcher skips it, and the SeekBar listener
 * ignores changes that don't come from the user, so the two views don't feed each other. Confirm
 * requires a parseable value of at least the mode's minimum; delete reports -1 with type 0.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.DialogExerciseTargetBinding;

import unnamed.AppPreferences;
import unnamed.HapticUtil;
import unnamed.ToastUtil;

/**
 * Input exercise calorie-burn target / exercise-duration target dialog
 * (bottom-sheet style, same as DietValueDialog).
 */
public class ExerciseTargetDialog extends Dialog {

    /**
     * The kcal slider runs from 10 to 1000 in steps of 50, giving 20 positions; typed values may
     * go up to 9999.
     */
    private static final int STEP_KCAL = 50;
    private static final int MIN_KCAL = 10;
    private static final int DEFAULT_KCAL = 300;
    private static final int MAX_INPUT_KCAL = 9999;
    private static final int SLIDER_MAX_KCAL = 1000;

    /**
     * The duration slider runs from 1 to 120 minutes in steps of 5, giving 24 positions; typed
     * values may go up to 9999.
     */
    private static final int STEP_DURATION = 5;
    private static final int MIN_DURATION = 1;
    private static final int DEFAULT_DURATION = 30;
    private static final int SLIDER_MAX_DURATION = 120;
    private static final int MAX_INPUT_DURATION = 9999;

    private static final int NO_TARGET_VALUE = -1;

    private DialogExerciseTargetBinding mBinding;
    private OnExerciseTargetListener mListener;
    /**
     * True while this class writes the text field, so afterTextChanged returns early instead of
     * parsing the text and moving the slider.
     */
    private boolean mUpdatingValue;

    /**
     * Each mode keeps its own value, so switching away and back shows the earlier value again;
     * only the active mode's value is loaded from preferences.
     */
    private int mCurrentKcal = DEFAULT_KCAL;
    private int mCurrentDuration = DEFAULT_DURATION;
    /** 0 = kcal target, 1 = duration target */
    private int mTargetType = 0;

    public interface OnExerciseTargetListener {
        /**
         * @param value 目标值；<0 表示删除目标
         * @param type  0 = 消耗热量目标，1 = 运动时长目标
         */
        void onTargetSet(int value, int type);
    }

    public ExerciseTargetDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        init();
        initData();
        initListener();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_exercise_target, null, false);
        setContentView(mBinding.getRoot());
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    private void initData() {
        // A positive saved target restores its mode; otherwise kcal mode is used with that mode's
        // default, so a saved 0 becomes 300 kcal.
        int currentTarget = AppPreferences.getExerciseTarget();
        if (currentTarget > 0) {
            // Restore saved target and its unit.
            mTargetType = AppPreferences.getExerciseTargetType();
        } else {
            mTargetType = 0;
        }
        if (currentTarget <= 0) {
            currentTarget = isDurationTarget() ? DEFAULT_DURATION : DEFAULT_KCAL;
        }
        // Saved values outside the input range are pulled in, e.g. 5 kcal becomes 10 and 20000
        // becomes 9999.
        setCurrentValue(clampInput(currentTarget));

        // Draws the slider and the text for the restored value before any listener is attached.
        updateModeViews();
    }

    private void initListener() {
        mBinding.seekExercise.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from the watcher and from updateModeViews also arrive here;
                // skipping them keeps the text the user typed, so "320" is not replaced by the
                // slider's 300.
                if (!fromUser) {
                    return;
                }
                int value = sliderValueForProgress(progress);
                applySliderValue(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mBinding.etExerciseValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mUpdatingValue) {
                    return;
                }
                String content = s.toString().trim();
                // An empty field moves the slider to 0 but keeps the previously stored value;
                // confirm still rejects the empty text.
                if (content.isEmpty()) {
                    // 与饮食目标弹窗不同，这里不自动回填默认值：
                    // 输入框为空时仅同步滑块。
                    mBinding.seekExercise.setProgress(0);
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(content);
                } catch (NumberFormatException e) {
                    // Unparsable text is ignored, leaving both the stored value and the slider as
                    // they were.
                    return;
                }
                // Stored without clamping; the slider position is limited separately by
                // sliderProgressForValue.
                setCurrentValue(value);
                mBinding.seekExercise.setProgress(sliderProgressForValue(value));
            }
        });

        mBinding.tvDeleteTarget.setOnClickListener(v -> onDeleteTarget());
        mBinding.tvSwitchTargetType.setOnClickListener(v -> {
            HapticUtil.light(v);
            switchTargetType();
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            HapticUtil.medium(v);
            // Reads the text rather than the stored value, so the listener receives exactly what
            // is shown.
            String content = mBinding.etExerciseValue.getText().toString().trim();
            int value;
            try {
                value = Integer.parseInt(content);
            } catch (NumberFormatException e) {
                // 无效输入不关闭弹窗，Toast 提示最小值即可
                showMinimumError();
                return;
            }
            // Below the mode's minimum, e.g. 5 kcal or 0 minutes, the dialog stays open and a
            // toast is shown.
            if (value < sliderMin()) {
                // 未达到设置条件：不能少于最小值，同样不关闭弹窗
                showMinimumError();
                return;
            }
            setCurrentValue(value);
            if (mListener != null) {
                // Reports the value together with the active mode: 0 for kcal or 1 for minutes.
                mListener.onTargetSet(value, mTargetType);
            }
            dismiss();
        });
    }

    private boolean isDurationTarget() {
        return mTargetType == 1;
    }

    private int currentValue() {
        return isDurationTarget() ? mCurrentDuration : mCurrentKcal;
    }

    private void setCurrentValue(int value) {
        if (isDurationTarget()) {
            mCurrentDuration = value;
        } else {
            mCurrentKcal = value;
        }
    }

    private int sliderMin() {
        return isDurationTarget() ? MIN_DURATION : MIN_KCAL;
    }

    private int sliderMax() {
        return isDurationTarget() ? SLIDER_MAX_DURATION : SLIDER_MAX_KCAL;
    }

    private int maxInput() {
        return isDurationTarget() ? MAX_INPUT_DURATION : MAX_INPUT_KCAL;
    }

    /**
     * Limits typed values to the range from the mode's minimum to 9999, wider than the slider's
     * range.
     */
    private int clampInput(int value) {
        return Math.max(sliderMin(), Math.min(maxInput(), value));
    }

    private int sliderStep() {
        return isDurationTarget() ? STEP_DURATION : STEP_KCAL;
    }

    /** 滑块档数：滑块最大值除以步长。 */
    private int sliderDivisionCount() {
        // Used as the SeekBar max: 1000/50 = 20 for kcal and 120/5 = 24 for minutes.
        return sliderMax() / sliderStep();
    }

    /**
     * Maps a value to the nearest slider step. Kcal examples: 10 or less gives 0; 30 meets the
     * midpoint (10+50)/2 = 30 and gives 1, while 20 gives 0; 320 rounds 6.4 to 6; 2000 rounds to
     * 40 and is capped at 20. Minute examples: 3 meets the midpoint 3 and gives 1; 47 gives 9.
     */
    private int sliderProgressForValue(int value) {
        int min = sliderMin();
        if (value <= min) {
            return 0;
        }
        if (value < sliderStep()) {
            // 落在默认最小值与步长之间时，就近归到 0 或 1 档
            float midPoint = (min + sliderStep()) / 2f;
            return value >= midPoint ? 1 : 0;
        }
        // At this point the value is at least one step, so the result is kept between 1 and the
        // division count.
        return Math.max(1, Math.min(sliderDivisionCount(), Math.round(value / (float) sliderStep())));
    }

    /**
     * Inverse mapping: progress 0 gives the minimum (10 kcal or 1 minute); any other progress is
     * multiplied by the step and capped at the slider max, so 6 gives 300 kcal and 24 gives 120
     * minutes.
     */
    private int sliderValueForProgress(int progress) {
        if (progress <= 0) {
            return sliderMin();
        }
        return Math.max(sliderMin(), Math.min(sliderMax(), progress * sliderStep()));
    }

    private void applySliderValue(int value) {
        setCurrentValue(value);
        // The guard surrounds setText so the watcher doesn't parse the text back and reset the
        // slider; the cursor is then placed at the end.
        mUpdatingValue = true;
        String valueStr = String.valueOf(currentValue());
        mBinding.etExerciseValue.setText(valueStr);
        mBinding.etExerciseValue.setSelection(valueStr.length());
        mUpdatingValue = false;
    }

    private void showMinimumError() {
        ToastUtil.show(getContext().getString(isDurationTarget()
                ? R.string.exercise_target_duration_min_error
                : R.string.exercise_target_kcal_min_error));
    }

    private void switchTargetType() {
        // Carry the entered number across the switch so the user doesn't lose
        // what they typed; it is re-clamped into the new unit's range.
        String content = mBinding.etExerciseValue.getText().toString().trim();
        // Empty or unparsable text falls back to the active mode's minimum.
        int value = sliderMin();
        if (!content.isEmpty()) {
            try {
                value = clampInput(Integer.parseInt(content));
            } catch (NumberFormatException ignored) {
            }
        }
        // The clamped number is saved in the mode being left; then the flag flips and
        // updateModeViews shows the other mode's stored value. For example, typing 500 in kcal
        // mode and switching shows the duration value (30 by default), and switching back shows
        // 500 again.
        setCurrentValue(value);
        mTargetType = isDurationTarget() ? 0 : 1;
        updateModeViews();
    }

    private void onDeleteTarget() {
        // The confirmation dialog needs an Activity; without one, the click does nothing.
        Activity activity = resolveHostActivity(getContext());
        if (activity == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setDesc(getContext().getString(R.string.exercise_delete_target_confirm));
        dialog.setCancelText(getContext().getString(R.string.cancel));
        dialog.setConfirmText(getContext().getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                if (mListener != null) {
                    // Deletion reports type 0 whatever mode is active.
                    mListener.onTargetSet(NO_TARGET_VALUE, 0);
                }
                dialog.dismiss();
                ExerciseTargetDialog.this.dismiss();
            }
        });
        dialog.show();
    }

    private static Activity resolveHostActivity(Context context) {
        // Unwrap ContextWrapper layers until an Activity is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // Stops on a base that refers to itself; a null base ends the loop and null is
            // returned.
            if (baseContext == context) {
                break;
            }
            context = baseContext;
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * setMax comes before setProgress so that a progress such as 24 is not held to the old max of
     * 20 when moving from kcal to minutes; the text is then rewritten under the guard.
     */
    private void updateModeViews() {
        mBinding.tvExerciseTargetTitle.setText(isDurationTarget()
                ? R.string.exercise_duration_target_title
                : R.string.exercise_calorie_target_title);
        mBinding.tvSwitchTargetType.setText(isDurationTarget()
                ? R.string.exercise_switch_to_calorie
                : R.string.exercise_switch_to_duration);
        String unit = getContext().getString(isDurationTarget()
                ? R.string.exercise_minute
                : R.string.weight_detail_kcal_unit);
        mBinding.tvExerciseUnit.setText(unit);
        // The range labels show the slider bounds, not the 9999 input limit.
        mBinding.tvValueMin.setText(sliderMin() + unit);
        mBinding.tvValueMax.setText(sliderMax() + unit);
        mBinding.seekExercise.setMax(sliderDivisionCount());
        mBinding.seekExercise.setProgress(sliderProgressForValue(currentValue()));

        mUpdatingValue = true;
        String valueStr = String.valueOf(currentValue());
        mBinding.etExerciseValue.setText(valueStr);
        mBinding.etExerciseValue.setSelection(valueStr.length());
        mUpdatingValue = false;
    }

    public void setOnExerciseTargetListener(OnExerciseTargetListener listener) {
        this.mListener = listener;
    }
}
