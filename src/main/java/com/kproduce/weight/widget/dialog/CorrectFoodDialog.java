/*
 * Shows a single-line editing dialog where the user corrects a text value, with a live length
 * counter, and passes the trimmed result to an OnCorrectListener. Callers build it, may call
 * configureInput and setOnCorrectListener, then show it. onCreate inflates the binding, and init
 * reads the configured fields once, so configureInput calls made after the view exists have no
 * effect. Cancel only dismisses; confirm validates the text, notifies the listener and dismisses.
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
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.DialogCorrectFoodBinding;

public class CorrectFoodDialog extends Dialog {

    /**
     * Created in onCreate and null before it, so init and updateCount can only run after
     * inflation.
     */
    private DialogCorrectFoodBinding mBinding;

    /**
     * Character limit used by both the input filter and the counter; the one-argument constructor
     * sets it to 50.
     */
    private final int mMaxLength;

    private int mTitleResId = R.string.ai_food_correct;

    private int mHintResId = R.string.ai_food_correct_hint;

    private String mInitialText = "";

    /**
     * When false, confirming blank or whitespace-only text is ignored and the dialog stays open.
     */
    private boolean mAllowEmpty;

    private OnCorrectListener mListener;

    public interface OnCorrectListener {
        void onCorrect(String correctedName);
    }

    public CorrectFoodDialog(@NonNull Activity activity) {
        this(activity, 50);
    }

    public CorrectFoodDialog(@NonNull Activity activity, int maxLength) {
        super(activity, R.style.TipsDialog);
        this.mMaxLength = maxLength;
    }

    private void init() {
        // The filter is installed before setText so that prefilled text longer than the limit is
        // cut to it. For example, 60 characters become 50 with a limit of 50.
        mBinding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        mBinding.tvTitle.setText(mTitleResId);
        mBinding.etInput.setHint(mHintResId);
        mBinding.etInput.setText(mInitialText);
        // Puts the cursor after the prefilled text. The counter is set by hand because the watcher
        // below is attached afterwards and never sees this setText.
        mBinding.etInput.setSelection(mBinding.etInput.length());
        updateCount(mBinding.etInput.length());

        mBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw, untrimmed text, so "rice " shows 5/50 even though confirm would
                // pass "rice".
                updateCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mBinding.btnCancel.setOnClickListener(v -> dismiss());
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Leading and trailing spaces are dropped before validation, and a null Editable
            // counts as empty.
            String text = mBinding.etInput.getText() == null
                    ? "" : mBinding.etInput.getText().toString().trim();
            if (TextUtils.isEmpty(text) && !mAllowEmpty) {
                return;
            }
            // Without a listener the dialog still closes, and the entered text is discarded.
            if (mListener != null) {
                mListener.onCorrect(text);
            }
            dismiss();
        });
    }

    private void updateCount(int length) {
        mBinding.tvCount.setText(length + "/" + mMaxLength);
    }

    /**
     * Configure the dialog with a context-specific title, hint and prefilled text.
     * Must be called before {@link #show()}.
     *
     * @param titleResId   string resource for the title
     * @param hintResId    string resource for the input hint
     * @param initialText  prefilled text shown in the input field; null is treated as ""
     * @param allowEmpty   whether the confirm button should accept an empty string
     */
    public CorrectFoodDialog configureInput(@StringRes int titleResId, @StringRes int hintResId,
                                            String initialText, boolean allowEmpty) {
        this.mTitleResId = titleResId;
        this.mHintResId = hintResId;
        this.mInitialText = initialText == null ? "" : initialText;
        this.mAllowEmpty = allowEmpty;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_correct_food, null, false);
        setContentView(mBinding.getRoot());

        init();
        // Requesting focus together with SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard as
        // soon as the window appears.
        mBinding.etInput.requestFocus();
        Window w = getWindow();
        if (w != null) {
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setOnCorrectListener(OnCorrectListener listener) {
        this.mListener = listener;
    }
}
