/*
 * Dialog for adding a user-defined body measurement tag. The name is length-limited by locale,
 * with two characters blocked on input. On confirm, the trimmed name is compared
 * case-insensitively with the six built-in measurement names, then with every tag read from
 * MeasureTagDatabase. Both database steps run on the io scheduler and report on the main thread.
 * Only after the read finds no match is the new tag inserted, and only after a successful insert
 * are the listener called and the dialog dismissed.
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
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.databinding.DialogAddMeasureTagBinding;
import com.kproduce.weight.model.MeasureTag;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.ResultObserver;
import unnamed.RxSingle;
import unnamed.SubscriptionHandle;
import unnamed.ToastUtil;

/**
 * 添加自定义测量标签。
 * 校验：非空、不与默认项及已有标签重复。
 */
public class AddMeasureTagDialog extends Dialog {

    private DialogAddMeasureTagBinding mBinding;
    private OnAddedListener mOnAddedListener;
    /**
     * Set in onCreate to 20 for the "en" app locale and 8 otherwise, and shown in the counter as
     * "length/maxLength".
     */
    private int maxLength = 8;

    public interface OnAddedListener {
        void onAdded();
    }

    public AddMeasureTagDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
    }

    /**
     * Localized names of the built-in measurements, built fresh each call so they follow the
     * current resources.
     */
    private List<String> getDefaultMeasureNames() {
        List<String> defaultTags = new ArrayList<>();
        defaultTags.add(getContext().getString(R.string.set_bust));
        defaultTags.add(getContext().getString(R.string.set_waist));
        defaultTags.add(getContext().getString(R.string.set_hip));
        defaultTags.add(getContext().getString(R.string.set_upper_arm));
        defaultTags.add(getContext().getString(R.string.set_thigh));
        defaultTags.add(getContext().getString(R.string.set_calf));
        return defaultTags;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_add_measure_tag, null, false);
        setContentView(mBinding.getRoot());
        maxLength = "en".equals(AppPreferences.getAppLocale()) ? 20 : 8;
        mBinding.etTagName.setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(maxLength),
            // 拒绝输入货币符号字符
            (source, start, end, dest, dstart, dend) -> {
                // If any character in the inserted range matches, the whole insertion is dropped
                // by returning "". Pasting "ab¤" inserts nothing. Returning null accepts the input
                // unchanged.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c == '\uffe0' || c == '¤') {
                        return "";
                    }
                }
                return null;
            }
        });
        // Counter starts at "0/8" or "0/20" before any typing.
        updateTextCount(0);
        mBinding.etTagName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTextCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.btnCancel.setOnClickListener(v -> dismiss());
        mBinding.btnConfirm.setOnClickListener(v -> onConfirm());
    }

    private void updateTextCount(int length) {
        if (mBinding.tvTextCount != null) {
            mBinding.tvTextCount.setText(length + "/" + maxLength);
        }
    }

    private void onConfirm() {
        if (mBinding.etTagName.getText() == null) {
            ToastUtil.show(getContext().getString(R.string.add_measure_tag_null));
            return;
        }
        String input = mBinding.etTagName.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show(getContext().getString(R.string.add_measure_tag_null));
            return;
        }
        // Built-in names are trimmed and compared ignoring case, so a localized "Waist" blocks the
        // input "waist".
        for (String defaultName : getDefaultMeasureNames()) {
            if (defaultName != null && defaultName.trim().equalsIgnoreCase(input)) {
                ToastUtil.show(getContext().getString(R.string.measure_tag_duplicate));
                return;
            }
        }
        // This read result decides whether to insert, so the insert is started only from
        // onSuccess. The captured input is the trimmed name.
        MeasureTagDatabase.getInstance().getTagDao().getAll()
                .runOn(Schedulers.io()).deliverOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<MeasureTag>>() {
                    @Override
                    public void onSubscribe(SubscriptionHandle d) {
                    }

                    @Override
                    public void onSuccess(List<MeasureTag> tags) {
                        // Stored names are matched the same way as the defaults, trimmed and
                        // ignoring case. Tags with a null name are skipped.
                        for (MeasureTag tag : tags) {
                            if (tag.name != null && tag.name.trim().equalsIgnoreCase(input)) {
                                ToastUtil.show(getContext().getString(R.string.measure_tag_duplicate));
                                return;
                            }
                        }
                        // New tag gets equal create and update times, uploadStatus 0 and
                        // deleteFlag 0.
                        long currentTime = System.currentTimeMillis();
                        MeasureTag measureTag = new MeasureTag(input);
                        measureTag.createTime = currentTime;
                        measureTag.updateTime = currentTime;
                        measureTag.uploadStatus = 0;
                        measureTag.deleteFlag = 0;
                        RxSingle.fromCallable(() -> {
                                    MeasureTagDatabase.getInstance().getTagDao().insert(measureTag);
                                    return Boolean.TRUE;
                                }).runOn(Schedulers.io())
                                .deliverOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultObserver<Boolean>() {
                                    @Override
                                    public void onSubscribe(SubscriptionHandle d) {
                                    }

                                    @Override
                                    public void onSuccess(Boolean ok) {
                                        // Listener runs before dismiss, and only when the insert
                                        // succeeded.
                                        ToastUtil.show(getContext().getString(R.string.save_done));
                                        if (mOnAddedListener != null) {
                                            mOnAddedListener.onAdded();
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Any insert failure shows the duplicate-tag message and
                                        // leaves the dialog open.
                                        ToastUtil.show(getContext().getString(R.string.measure_tag_duplicate));
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read of existing tags also shows the duplicate-tag message, and
                        // nothing is inserted.
                        ToastUtil.show(getContext().getString(R.string.measure_tag_duplicate));
                    }
                });
    }

    public void setOnAddedListener(OnAddedListener listener) {
        this.mOnAddedListener = listener;
    }
}
