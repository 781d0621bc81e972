/*
 * Shows a bottom-anchored dialog where the user enters a daily calorie intake from 0 to 5000,
 * fills it from WeightStats.estimateKcal on request, or removes the target. The constructor
 * inflates the layout, loads the stored target and then attaches the listeners. From then on the
 * text watcher keeps the field and mCurrentKcal normalized, and the confirm handler parses the
 * field again. Both estimation paths read every Weight row through the weight DAO and write the
 * estimate into the field, where the watcher clamps it. Results leave only through
 * OnDietValueListener: a 0–5000 value on confirm, or -1 after the delete confirmation.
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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.DialogDietValueBinding;
import com.kproduce.weight.model.Weight;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.HapticUtil;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.WeightStats;
import unnamed.p64;
import unnamed.yg0;

/**
 * Input diet calorie intake (kcal/day) dialog.
 * User can type intake value, use system recommendation (based on weight history),
 * or delete the existing target.
 */
public class DietValueDialog extends Dialog {

    /**
     * Upper bound used by the stored-target load, the watcher and onConfirm; it is a double, but
     * each use casts it to int before Math.min.
     */
    private static final double MAX_KCAL = 5000;
    /**
     * Sent to the listener after the user confirms deletion; being negative, it lies outside the
     * 0–5000 range of real targets.
     */
    private static final int NO_TARGET_VALUE = -1;

    private DialogDietValueBinding mBinding;
    private OnDietValueListener mListener;
    /**
     * Last normalized value, written by the watcher and by the estimate callbacks; onConfirm
     * parses the field text again instead of reading this field.
     */
    private int mCurrentKcal = 0;

    /**
     * Receives either a clamped 0–5000 intake or NO_TARGET_VALUE.
     */
    public interface OnDietValueListener {
        void onKcalSet(int value);
    }

    public DietValueDialog(@NonNull Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    /**
     * initData runs before initListener, so the text it sets is not seen by the watcher; for that
     * reason the stored target is clamped inside initData itself.
     */
    public DietValueDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
        initData();
        initListener();
    }

    private void init() {
        // Inflated with a null parent, so the window attributes set below decide its size: full
        // width, content height, pinned to the bottom edge.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_diet_value, null, false);
        setContentView(mBinding.getRoot());
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    private void initData() {
        int currentTarget = AppPreferences.getDietTarget();
        // A stored 0 counts as a target and is shown; only negative values, such as
        // NO_TARGET_VALUE, fall through to the estimate branch.
        if (currentTarget >= 0) {
            // Already has a target, show it; clamp into valid range so the
            // EditText / listener state is consistent.
            mCurrentKcal = (int) Math.max(0, Math.min((int) MAX_KCAL, currentTarget));
            mBinding.etDietValue.setText(String.valueOf(mCurrentKcal));
        } else {
            // 无目标时显示 0，若可估算出 BMR 则自动填入。
            mBinding.etDietValue.setText("0");
            mCurrentKcal = 0;
            // If no estimate can be made, the field keeps the default 0.
            applyEstimatedBMRIfPossible();
        }
    }

    /**
     * Quiet counterpart of onSystemRecommend, with the same profile checks and the same estimate;
     * missing data, a non-positive estimate or a query error leave the field at 0 without any
     * toast.
     */
    private void applyEstimatedBMRIfPossible() {
        int height = UserSettings.getHeight();
        int age = UserSettings.syncAge();
        int sex = UserSettings.getSex();
        // A sex value of -1 marks it as unset; any missing profile field returns before the
        // database is queried.
        if (height <= 0 || age <= 0 || sex == -1) {
            return;
        }
        // Reads every Weight row; the chain is given the io scheduler and the Android main-thread
        // scheduler before it subscribes with the callbacks below.
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Weight>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        int bmr = WeightStats.estimateKcal(weights);
                        if (bmr <= 0) {
                            return;
                        }
                        if (mBinding == null) {
                            return;
                        }
                        // An estimate above 5000 is cut by the watcher when setText runs; for
                        // example 5200 is rewritten to 5000, and mCurrentKcal ends as 5000.
                        mCurrentKcal = bmr;
                        mBinding.etDietValue.setText(String.valueOf(mCurrentKcal));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void initListener() {
        mBinding.etDietValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalizes every edit to a plain integer from 0 to 5000. Rewriting the text
                // re-enters this method once with the normalized string, which then equals its own
                // parse result, so the recursion stops.
                String content = s.toString().trim();
                if (content.isEmpty()) {
                    // An emptied field becomes "0" with the cursor after it, so the field is never
                    // left blank.
                    mCurrentKcal = 0;
                    mBinding.etDietValue.setText("0");
                    mBinding.etDietValue.setSelection(1);
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(content);
                } catch (NumberFormatException e) {
                    // Unparsable text, including numbers too large for int such as "99999999999",
                    // is treated as 0.
                    value = 0;
                }
                value = (int) Math.max(0, Math.min((int) MAX_KCAL, value));
                mCurrentKcal = value;
                String valueStr = String.valueOf(value);
                // Rewrites only when normalization changed something, e.g. "012" becomes "12" and
                // "7000" becomes "5000"; text that is already normal is left alone, which ends the
                // re-entry.
                if (!content.equals(valueStr)) {
                    mBinding.etDietValue.setText(valueStr);
                    mBinding.etDietValue.setSelection(valueStr.length());
                }
            }
        });
        mBinding.tvDeleteTarget.setOnClickListener(v -> onDeleteTarget());
        mBinding.tvSystemRecommend.setOnClickListener(v -> {
            HapticUtil.light(v);
            onSystemRecommend();
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            HapticUtil.medium(v);
            onConfirm();
        });
    }

    private void onConfirm() {
        // Parses with the same empty, error and clamp rules as the watcher, so the listener always
        // gets 0–5000; a value of 0 is sent as a real target, not as a deletion.
        String content = mBinding.etDietValue.getText().toString().trim();
        int value;
        if (!content.isEmpty()) {
            try {
                value = Integer.parseInt(content);
            } catch (NumberFormatException e) {
                value = 0;
            }
        } else {
            value = 0;
        }
        value = (int) Math.max(0, Math.min((int) MAX_KCAL, value));

        if (mListener != null) {
            mListener.onKcalSet(value);
        }
        // Dismisses even when no listener is set, in which case the value goes nowhere.
        dismiss();
    }

    private void onDeleteTarget() {
        // CustomDialog is built from an Activity, so the dialog's context is unwrapped first; if
        // no Activity is found, the click does nothing.
        Activity activity = resolveHostActivity(getContext());
        if (activity == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setDesc(getContext().getString(R.string.diet_delete_target_confirm));
        dialog.setCancelText(getContext().getString(R.string.cancel));
        dialog.setConfirmText(getContext().getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                // Sends -1 first, then closes the confirmation and this dialog.
                if (mListener != null) {
                    mListener.onKcalSet(NO_TARGET_VALUE);
                }
                dialog.dismiss();
                DietValueDialog.this.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks height, age and sex in that order and names the first missing one in a toast. It then
     * runs the same estimate as applyEstimatedBMRIfPossible, but reports every outcome to the
     * user.
     */
    private void onSystemRecommend() {
        int height = UserSettings.getHeight();
        int age = UserSettings.syncAge();
        int sex = UserSettings.getSex();

        if (height <= 0) {
            ToastUtil.show(getContext().getString(R.string.diet_no_height_info));
            return;
        }
        if (age <= 0) {
            ToastUtil.show(getContext().getString(R.string.diet_no_age_info));
            return;
        }
        if (sex == -1) {
            ToastUtil.show(getContext().getString(R.string.diet_no_sex_info));
            return;
        }

        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Weight>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(List<Weight> weights) {
                        int recommend = WeightStats.estimateKcal(weights);
                        // A non-positive estimate and a query error both show the no-weight toast.
                        if (recommend <= 0) {
                            ToastUtil.show(getContext().getString(R.string.diet_no_weight_info));
                            return;
                        }
                        mCurrentKcal = recommend;
                        // Goes through the watcher, so a value over 5000 is clamped the same way
                        // as on first open.
                        mBinding.etDietValue.setText(String.valueOf(mCurrentKcal));
                        ToastUtil.show(getContext().getString(R.string.diet_recommend_success_toast));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(getContext().getString(R.string.diet_no_weight_info));
                    }
                });
    }

    /**
     * Walks down the ContextWrapper chain; for example, a ContextThemeWrapper around an Activity
     * yields that Activity.
     */
    private static Activity resolveHostActivity(Context context) {
        // Unwrap ContextWrapper layers until an Activity is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // Stops if a wrapper returns itself as its base, which would otherwise loop forever; a
            // null base also ends the loop, because null is not a ContextWrapper, and null is then
            // returned.
            if (baseContext == context) {
                break;
            }
            context = baseContext;
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Without a listener, both confirm and delete just close the dialog.
     */
    public void setOnDietValueListener(OnDietValueListener listener) {
        this.mListener = listener;
    }
}
