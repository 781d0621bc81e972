/*
 * Dialog for entering or editing an exercise with a name, a type (0 or 1) and an optional
 * calories-per-60-minutes value. The setters may be called before or after the dialog is shown.
 * Each one stores its value in a field, which init applies once onCreate has inflated the binding,
 * and once the binding exists the setter also updates the view directly. On confirm, a non-empty
 * name and the parsed kcal value are handed to OnAddExerciseListener. The confirm handler itself
 * does not dismiss the dialog.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.DialogAddExerciseBinding;

import unnamed.ToastUtil;

public class AddExerciseDialog extends Dialog {

    private DialogAddExerciseBinding mBinding;

    /**
     * Chooses the "edit" title and "confirm" label instead of "add" ones; it is read in init and
     * set through setEditMode.
     */
    private boolean mIsEditMode = false;

    /**
     * Name length cap used by the input filter and the counter text; onCreate sets it to 20 before
     * init runs, replacing this starting value.
     */
    private int maxLength = 8;

    private String mInitialText;

    /**
     * Seed for the kcal field; only written to the view when non-null and above zero.
     */
    private Double mInitialKcalPer60Min;

    /**
     * Type passed to the listener. The segment control sets it to 0 or 1; setInitialType stores
     * whatever it is given.
     */
    private int mSelectedType = 0;

    private boolean mHideTypeSelector = false;

    public interface OnAddExerciseListener {
        /**
         * @param text   exercise name
         * @param type   selected type, 0 or 1
         * @param kcalPer60Min Calories per 60 min, or null if not provided
         */
        void onExerciseAdded(String text, int type, @Nullable Double kcalPer60Min);
    }

    private OnAddExerciseListener mOnAddExerciseListener;

    public void setOnAddExerciseListener(OnAddExerciseListener listener) {
        this.mOnAddExerciseListener = listener;
    }

    public AddExerciseDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_add_exercise, null, false);
        setContentView(mBinding.getRoot());
        // Must be set before init so the LengthFilter and the first counter text both use 20.
        maxLength = 20;
        init();
    }

    private void init() {
        if (mBinding.etExerciseName != null) {
            mBinding.etExerciseName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Applies a name stored by setInitialText before the dialog was created and puts the
        // cursor after it. With no stored name the counter starts at "0/20".
        if (!TextUtils.isEmpty(mInitialText) && mBinding.etExerciseName != null) {
            mBinding.etExerciseName.setText(mInitialText);
            mBinding.etExerciseName.setSelection(mInitialText.length());
            updateTextCount(mInitialText.length());
        } else {
            updateTextCount(0);
        }
        mBinding.etExerciseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter follows every edit, e.g. five characters shows "5/20".
                updateTextCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (mIsEditMode) {
            if (mBinding.tvTitle != null) {
                mBinding.tvTitle.setText(getContext().getResources().getString(R.string.exercise_edit));
            }
            if (mBinding.btnConfirm != null) {
                mBinding.btnConfirm.setText(getContext().getResources().getString(R.string.confirm));
            }
        } else {
            if (mBinding.tvTitle != null) {
                mBinding.tvTitle.setText(getContext().getResources().getString(R.string.exercise_add));
            }
            if (mBinding.btnConfirm != null) {
                mBinding.btnConfirm.setText(getContext().getResources().getString(R.string.add));
            }
        }

        if (mInitialKcalPer60Min != null && mInitialKcalPer60Min > 0 && mBinding.etKcal != null) {
            // Rounds to a whole number for display, e.g. 150.6 shows as "151".
            mBinding.etKcal.setText(String.valueOf((int) Math.round(mInitialKcalPer60Min)));
        }

        mBinding.btnCancel.setOnClickListener(v -> dismiss());
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null Editable is reported with the same empty-name message as an empty string.
                if (mBinding.etExerciseName.getText() == null) {
                    ToastUtil.show(getContext().getResources().getString(R.string.add_exercise_tag_null));
                    return;
                }
                String text = mBinding.etExerciseName.getText().toString();
                // The name is passed exactly as typed, untrimmed; only a zero-length name is
                // refused here.
                if (!TextUtils.isEmpty(text)) {
                    Double kcalPer60Min = null;
                    if (mBinding.etKcal != null && mBinding.etKcal.getText() != null) {
                        String kcalStr = mBinding.etKcal.getText().toString().trim();
                        if (!kcalStr.isEmpty()) {
                            // kcal stays null when the field is blank, not an integer or not above
                            // zero. For example "0" or "12.5" give null, and "300" gives 300.0.
                            try {
                                int k = Integer.parseInt(kcalStr);
                                if (k > 0) {
                                    kcalPer60Min = (double) k;
                                }
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                    if (mOnAddExerciseListener != null) {
                        mOnAddExerciseListener.onExerciseAdded(text, mSelectedType, kcalPer60Min);
                    }
                } else {
                    ToastUtil.show(getContext().getResources().getString(R.string.add_exercise_tag_null));
                }
            }
        });

        if (mBinding.layoutTypeSelector != null) {
            mBinding.layoutTypeSelector.setVisibility(mHideTypeSelector ? View.GONE : View.VISIBLE);
        }
        if (mBinding.segmentType != null) {
            // Any non-zero type selects the second segment. User changes map index 0 to 0 and any
            // other index to 1.
            mBinding.segmentType.setSelectedIndex(mSelectedType == 0 ? 0 : 1);
            mBinding.segmentType.setOnSelectedIndexChangedListener(index -> mSelectedType = index == 0 ? 0 : 1);
        }
    }

    private void updateTextCount(int len) {
        if (mBinding.tvTextCount != null) {
            mBinding.tvTextCount.setText(len + "/" + maxLength);
        }
    }

    /**
     * Called before the dialog is created, this only records the flag for init. Afterwards it also
     * relabels the title and button right away.
     */
    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        if (mBinding != null) {
            if (isEditMode) {
                if (mBinding.tvTitle != null) {
                    mBinding.tvTitle.setText(getContext().getResources().getString(R.string.exercise_edit));
                }
                if (mBinding.btnConfirm != null) {
                    mBinding.btnConfirm.setText(getContext().getResources().getString(R.string.confirm));
                }
            } else {
                if (mBinding.tvTitle != null) {
                    mBinding.tvTitle.setText(getContext().getResources().getString(R.string.exercise_add));
                }
                if (mBinding.btnConfirm != null) {
                    mBinding.btnConfirm.setText(getContext().getResources().getString(R.string.add));
                }
            }
        }
    }

    /**
     * The segment shows index 1 for any non-zero type, while mSelectedType keeps the raw value
     * until the user picks a segment.
     */
    public void setInitialType(int type) {
        this.mSelectedType = type;
        if (mBinding != null) {
            if (mBinding.segmentType != null) {
                mBinding.segmentType.setSelectedIndex(type == 0 ? 0 : 1);
            }
        }
    }

    /** Pre-fill exercise name. */
    public void setInitialText(String text) {
        this.mInitialText = text;
        // An empty or null text is stored but leaves an existing view unchanged.
        if (mBinding != null && mBinding.etExerciseName != null && !TextUtils.isEmpty(text)) {
            mBinding.etExerciseName.setText(text);
            mBinding.etExerciseName.setSelection(text.length());
            updateTextCount(text.length());
        }
    }

    /** Hide type selector. */
    public void setHideTypeSelector(boolean hide) {
        this.mHideTypeSelector = hide;
        if (mBinding != null && mBinding.layoutTypeSelector != null) {
            mBinding.layoutTypeSelector.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /** Pre-fill kcal/60min field. */
    public void setInitialKcalPer60Min(@Nullable Double kcalPer60Min) {
        this.mInitialKcalPer60Min = kcalPer60Min;
        // A null or non-positive value is stored but leaves the field as it is, and the value is
        // rounded the same way as in init.
        if (mBinding != null && mBinding.etKcal != null && kcalPer60Min != null && kcalPer60Min > 0) {
            mBinding.etKcal.setText(String.valueOf((int) Math.round(kcalPer60Min)));
        }
    }
}
