/*
 * Shows two mutually exclusive sex choices as selectable text views, and the views' selected state
 * is the only record of the choice. initData restores the saved value from UserProfile. Each tap
 * sets both views and reports 1 for man or 0 for woman to an optional listener. getSelectedSex
 * reads the choice back from the views.
 */
package com.kproduce.weight.ui.fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentSelectSexBinding;
import com.kproduce.weight.ui.BaseFragment;

import unnamed.ContextUtil;
import unnamed.UserProfile;

public class SelectSexFragment extends BaseFragment<FragmentSelectSexBinding> {

    /**
     * Optional callback; when it is null, taps still update the selection but nobody is notified.
     */
    public OnSexClickListener sexClickListener;

    @Override public int getLayoutRes() {
        return R.layout.fragment_select_sex;
    }

    @Override public void initViews() {
        // Both views are set on every tap so that only the tapped one stays selected, and the
        // listener is told after the state has changed.
        binding.tvMan.setOnClickListener(v -> {
            binding.tvMan.setSelected(true);
            binding.tvWoman.setSelected(false);

            if (sexClickListener != null) {
                sexClickListener.onClick(1);
            }
        });

        binding.tvWoman.setOnClickListener(v -> {
            binding.tvWoman.setSelected(true);
            binding.tvMan.setSelected(false);

            if (sexClickListener != null) {
                sexClickListener.onClick(0);
            }
        });
    }

    @Override public void initListeners() {

    }

    @Override public void initData() {
        int sex = UserProfile.getSex();

        // Only 1 and 0 are restored; any other saved value leaves both views unselected, so
        // getSelectedSex returns -1 until the user taps.
        if (sex == 1) {
            binding.tvMan.setSelected(true);
            binding.tvWoman.setSelected(false);
        } else if (sex == 0) {
            binding.tvMan.setSelected(false);
            binding.tvWoman.setSelected(true);
        }

        String lang = ContextUtil.getLanguage();
        // The larger text size applies only when the language code is exactly "en"; any other
        // language keeps the layout's size.
        if ("en".equals(lang)) {
            binding.tvMan.setTextSize(27);
            binding.tvWoman.setTextSize(27);
        }
    }

    /**
     * 返回当前选中的性别值：
     * 0 -> 女，1 -> 男，-1 -> 未选择
     */
    public int getSelectedSex() {
        // Man is checked first, so if both views were selected the result would be 1.
        if (binding.tvMan.isSelected()) {
            return 1;
        } else if (binding.tvWoman.isSelected()) {
            return 0;
        }
        return -1;
    }

    public interface OnSexClickListener {

        /**
         * 当选择性别时回调
         *
         * @param type 0为女性, 1为男性
         */
        void onClick(int type);
    }

    public void setOnSexClickListener(OnSexClickListener listener) {
        this.sexClickListener = listener;
    }
}
