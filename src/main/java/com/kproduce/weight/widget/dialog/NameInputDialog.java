/*
 * Asks for a short name in a dialog with a live character counter and reports the trimmed text
 * through NameConfirmListener. The constructor fixes the title, hint and maximum length. onCreate
 * inflates the data-bound layout and adds input filters. It then updates the count on every change
 * and confirms only non-blank input. setOnConfirmListener can be called before or after show,
 * because the listener is read only when Confirm is tapped.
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

import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.DialogNameInputBinding;

public class NameInputDialog extends Dialog {

    public interface NameConfirmListener {
        void onNameConfirmed(String name);
    }

    private final String mTitle;
    private final String mHint;
    private final int mMaxLength;
    private DialogNameInputBinding mBinding;
    private NameConfirmListener mListener;

    public NameInputDialog(Activity activity, String title, String hint, int maxLength) {
        super(activity, R.style.TipsDialog);
        mTitle = title;
        mHint = hint;
        // A zero or negative maximum falls back to 20 characters, for both the length filter and
        // the counter.
        mMaxLength = maxLength > 0 ? maxLength : 20;
    }

    public void setOnConfirmListener(NameConfirmListener l) {
        this.mListener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_name_input, null, false);
        setContentView(mBinding.getRoot());

        mBinding.tvTitle.setText(mTitle);
        mBinding.etName.setHint(mHint);
        // The filters run in order: the length limit first, then a check for the two blocked
        // characters.
        mBinding.etName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mMaxLength),
                (source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        // If any character in the inserted chunk is blocked, returning an empty
                        // string drops the whole insertion, not just that character. Returning
                        // null accepts the chunk unchanged.
                        boolean isBlockedChar = (c == 0x00A4 || c == 0xFFE0);
                        if (isBlockedChar) {
                            return "";
                        }
                    }
                    return null;
                }
        });

        // Shows "0/max" before any typing. Any pre-filled text would not be counted until it
        // changes.
        updateCount(0);
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw length, including spaces, while confirmation uses the trimmed
                // text.
                updateCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mBinding.btnCancel.setOnClickListener(v -> dismiss());

        mBinding.btnConfirm.setOnClickListener(v -> {
            String text = mBinding.etName.getText() == null
                    ? "" : mBinding.etName.getText().toString().trim();
            // Blank or whitespace-only input is ignored and the dialog stays open.
            if (TextUtils.isEmpty(text)) return;
            if (mListener != null) mListener.onNameConfirmed(text);
            dismiss();
        });
    }

    private void updateCount(int length) {
        // The binding field is checked in case the inflated layout has no count view.
        if (mBinding.tvCount != null) {
            mBinding.tvCount.setText(length + "/" + mMaxLength);
        }
    }
}
