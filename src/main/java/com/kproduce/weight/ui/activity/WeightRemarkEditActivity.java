/*
 * Edits the free-text note of a weight remark, capped at 500 characters, with a live character
 * count and buttons that insert diet or exercise headers. When a Weight arrives in the
 * "weight_remark" extra, saving writes the note into that record's JSON remark, inserts the record
 * on the io scheduler and finishes only after the insert completes. Without a record, the note is
 * kept in the static WeightInputDialog.REMARK. onCreate wires the listeners before init, so
 * setting a stored note also runs through the text watcher.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityWeightRemarkEditBinding;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

import java.io.Serializable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.a72;
import unnamed.m62;
import unnamed.vn0;
import unnamed.yg0;
import unnamed.ToastUtil;
import unnamed.KeyboardHelper;
import unnamed.StatusBarUtil;

public class WeightRemarkEditActivity extends BaseActivity<ActivityWeightRemarkEditBinding> {

    /**
     * The record being edited, or null when the note is only kept in WeightInputDialog.REMARK. Its
     * remark and uploadStatus fields are changed in place on save.
     */
    public Weight weight;

    private void initListeners() {
        binding.contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText and the header buttons, so the count
                // always matches the current length.
                showRemarkCount(s.length());
            }
        });

        binding.backIcon.setOnClickListener(this::onBackClick);
        binding.correctIcon.setOnClickListener(this::onCorrectClick);
        binding.dietLayout.setOnClickListener(this::onDietClick);
        binding.exerciseLayout.setOnClickListener(this::onExerciseClick);
    }

    /**
     * Fills the count string resource with the length as text. For example, 12 typed characters
     * give the string with "12" substituted.
     */
    private void showRemarkCount(int length) {
        binding.countText.setText(getString(R.string.weight_detail_remark_font_500, String.valueOf(length)));
    }

    private void init() {
        // An extra that is not a Weight is ignored and weight stays null, which sends both loading
        // and saving down the WeightInputDialog.REMARK path.
        if (getIntent() != null && getIntent().hasExtra("weight_remark")) {
            Serializable serializable = getIntent().getSerializableExtra("weight_remark");
            if (serializable instanceof Weight) {
                weight = (Weight) serializable;
            }
        }

        String remark = "";
        if (weight != null) {
            if (!TextUtils.isEmpty(weight.remark)) {
                // weight.remark holds WeightRemark JSON and only note is read here. Saving replaces
                // only note and keeps the other fields of it.
                remark = new Gson().fromJson(weight.remark, WeightRemark.class).note;
            }
        } else if (WeightInputDialog.REMARK != null) {
            remark = WeightInputDialog.REMARK.note;
        }

        // An empty note opens the keyboard on the field. A stored note is placed in the field and
        // counted instead.
        if (TextUtils.isEmpty(remark)) {
            KeyboardHelper.showSoftInput(this, binding.contentEdit);
            showRemarkCount(0);
        } else {
            binding.contentEdit.setText(remark);
            showRemarkCount(remark.length());
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onCorrectClick(View v) {
        // The keyboard is hidden before the length check, so it is closed even when an over-long
        // note keeps the screen open.
        KeyboardHelper.hideSoftInput(this, binding.contentEdit);

        String remark = "";
        if (binding.contentEdit.getText() != null) {
            remark = binding.contentEdit.getText().toString();
        }

        // The limit is inclusive: 500 characters save, while 501 show a toast and leave the screen
        // open with the text kept.
        if (remark.length() > 500) {
            ToastUtil.show(getString(R.string.note_edit_over_max_count));
            return;
        }

        if (weight != null) {
            WeightRemark weightRemark = null;
            // An empty remark, or one that parses to null, starts a fresh WeightRemark. An
            // existing one keeps all fields except note.
            if (!TextUtils.isEmpty(weight.remark)) {
                weightRemark = new Gson().fromJson(weight.remark, WeightRemark.class);
            }
            if (weightRemark == null) {
                weightRemark = new WeightRemark();
            }
            weightRemark.note = remark;
            // cacheWeight is the same object as weight. The local lets the lambda and callbacks
            // reach it, and the record is marked with uploadStatus 1 before the insert.
            Weight cacheWeight = weight;
            cacheWeight.uploadStatus = 1;
            cacheWeight.remark = new Gson().toJson(weightRemark);
            // The insert runs on the io scheduler and the callbacks on the main thread. Only
            // onComplete acts, so an error leaves the screen open with nothing posted.
            m62.<Bust>b(q -> {
                        WeightDatabase.getUserInstance().getWeightDao().insert(cacheWeight);
                        q.onComplete();
                    })
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Bust>() {
                        @Override
                        public void onSubscribe(@NonNull yg0 d) {

                        }

                        @Override
                        public void onNext(@NonNull Bust weight) {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // The updated record is handed to vn0.c().l before finish, so the
                            // screen closes only after the insert has completed.
                            InputWeightSuccess event = new InputWeightSuccess();
                            event.weight = cacheWeight;
                            vn0.c().l(event);
                            finish();
                        }
                    });
        } else {
            // Creates the shared WeightRemark on first use and replaces only its note, keeping any
            // other fields already set on it.
            if (WeightInputDialog.REMARK == null) {
                WeightInputDialog.REMARK = new WeightRemark();
            }
            WeightInputDialog.REMARK.note = remark;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        initListeners();
        init();
    }

    public void onDietClick(View v) {
        // A non-empty field gets a newline and a header appended, while an empty field is replaced
        // by the header alone. For example, "abc" becomes "abc", a newline, 🥗, the diet string, a
        // full-width colon and a newline.
        if (binding.contentEdit.getText() != null && !TextUtils.isEmpty(binding.contentEdit.getText().toString())) {
            binding.contentEdit.append("\n");
            binding.contentEdit.append("🥗" + getResources().getString(R.string.diet) + "：\n");
        } else {
            binding.contentEdit.setText("🥗" + getResources().getString(R.string.diet) + "：\n");
        }
        // Moves the cursor to the end so typing continues under the new header.
        binding.contentEdit.setSelection(binding.contentEdit.getText().length());
    }

    public void onExerciseClick(View v) {
        // Works like the diet button, using the 🏋 icon and the exercise string. Each header ends
        // in a newline, so the next entry starts on its own line.
        if (binding.contentEdit.getText() != null && !TextUtils.isEmpty(binding.contentEdit.getText().toString())) {
            binding.contentEdit.append("\n");
            binding.contentEdit.append("🏋" + getResources().getString(R.string.exercise) + "：\n");
        } else {
            binding.contentEdit.setText("🏋" + getResources().getString(R.string.exercise) + "：\n");
        }
        binding.contentEdit.setSelection(binding.contentEdit.getText().length());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_weight_remark_edit;
    }

}
