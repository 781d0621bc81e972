/*
 * Shows a four-slot password entry whose hint text depends on a "type" argument, and lets a host
 * feed digits in one at a time. appendInput, deleteLastInput and clearInput move a shared cursor,
 * selectedIndex, across the slot views. Each filled slot is marked selected and stores its digit
 * in the view's tag. When the fourth slot fills, the tags are joined and handed to the caller's
 * listener together with the type.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentOpenPasswordInputBinding;
import com.kproduce.weight.ui.BaseFragment;

public class OpenPasswordInputFragment extends BaseFragment<FragmentOpenPasswordInputBinding> {

    /**
     * Read from the "type" argument; 2 selects the confirmation hint and is passed back on
     * completion so the caller can tell a second entry from the first.
     */
    private int type = 0;

    private View[] inputViews;
    /**
     * Index of the last filled slot: -1 means none are filled and 3 means all four are.
     */
    private int selectedIndex = -1;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_open_password_input;
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        if (type == 2) {
            binding.tvPasswordHint.setText(getContext().getResources().getString(R.string.open_password_hint_confirm));
        } else {
            binding.tvPasswordHint.setText(getContext().getResources().getString(R.string.open_password_hint));
        }

        inputViews = new View[]{binding.viewPassword1, binding.viewPassword2, binding.viewPassword3, binding.viewPassword4};
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    public void clearInput() {
        for (View view : inputViews) {
            view.setSelected(false);
        }
        selectedIndex = -1;
    }

    public void deleteLastInput() {
        if (selectedIndex < 0) {
            return;
        }

        // The tag is left in place here; the next appendInput overwrites it before getPassword
        // reads it.
        inputViews[selectedIndex].setSelected(false);

        selectedIndex--;
    }

    private String getPassword() {
        StringBuilder password = new StringBuilder();
        for (View view : inputViews) {
            password.append(view.getTag());
        }

        return password.toString();
    }

    public void appendInput(String value, OnPasswordCompleteListener listener) {
        if (selectedIndex >= inputViews.length - 1) {
            return;
        }

        selectedIndex++;

        View view = inputViews[selectedIndex];
        view.setSelected(true);
        view.setTag(value);

        if (selectedIndex == inputViews.length - 1 && listener != null) {
            listener.onPasswordComplete(type, getPassword());
        }
    }

    public interface OnPasswordCompleteListener {
        /**
         * 密码输入完成
         * @param viewType 输入类型，2 为二次确认密码
         * @param password 输入密码
         */
        void onPasswordComplete(int viewType, String password);
    }
}
