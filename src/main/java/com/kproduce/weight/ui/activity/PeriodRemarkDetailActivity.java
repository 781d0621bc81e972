/*
 * Shows one period-day remark read-only in a rich-text editor with an image grid, and offers
 * editing or deletion. The record arrives as a serializable intent extra; init closes the screen
 * if it is missing, otherwise bindData fills the views. Deleting clears the remark fields, writes
 * the record on an io thread, posts PeriodDailySuccess and InputSettingSuccess, then closes. While
 * open, the screen listens for PeriodDailySuccess on the same date, so saves from the edit screen
 * are redrawn here, or close it when the record is flagged deleted.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.databinding.ActivityNoteDetailBinding;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.PeriodDaily;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.PeriodDailySuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.editor.quill.HistoryState;
import com.kproduce.weight.widget.editor.quill.QuillContent;
import com.kproduce.weight.widget.editor.quill.QuillFormat;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillCallbackListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.EventBus;
import unnamed.ImageUtils;
import unnamed.Observable;
import unnamed.Observer;
import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;
import unnamed.ToastUtil;
import unnamed.Disposable;

/**
 * 经期备注详情页
 * 只读展示备注内容和图片，可跳转编辑页或删除备注
 */
public class PeriodRemarkDetailActivity extends BaseActivity<ActivityNoteDetailBinding> {

    /**
     * Record currently shown; delete changes it in place and matching PeriodDailySuccess events
     * replace it.
     */
    public PeriodDaily periodDaily;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before init, and undone in onDestroy, so saves made on the edit screen reach
        // onPeriodDailySuccess while this screen is alive.
        EventBus.getDefault().register(this);
        initListeners();
        init();
    }

    @Override
    public void onDestroy() {
        // The editor is released first, before the bus registration and the base class teardown.
        binding.quillEditor.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initListeners() {
        // Read-only mode is set here, before init calls bindData and loads content into the
        // editor.
        binding.quillEditor.setLaunchReadOnly(true);
        binding.ivBack.setOnClickListener((view) -> onBackClick());

        // This screen has no share action.
        binding.ivShare.setVisibility(View.GONE);

        binding.ivDelete.setVisibility(View.VISIBLE);
        binding.ivDelete.setOnClickListener((view) -> onDeleteClick());
        binding.ivEdit.setOnClickListener((view) -> onEditClick());
        binding.quillEditor.setOnQuillStyleCallbackListener(new OnQuillCallbackListener() {
            @Override
            public void onStyleCallback(QuillFormat format) {
            }

            @Override
            public void onTextCountChangeCallback(int count) {
                // Keeps the character count label in step with whatever content the editor holds.
                binding.tvCount.setText(getString(R.string.note_font_count, String.valueOf(count)));
            }

            @Override
            public void onSaveEditorContentCallback(QuillContent content) {
            }

            @Override
            public void onHistoryStateCallback(HistoryState state) {
            }
        });
    }

    /**
     * 绑定页面数据
     */
    private void bindData() {
        binding.tvTime.setText(CalendarUtils.formatNoteTime(this, periodDaily.createTime));
        // The plain text view is hidden, so the remark is always rendered through the editor.
        binding.tvContent.setVisibility(View.GONE);
        binding.quillEditor.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(periodDaily.noteContent)) {
            // Parses the stored JSON into ops and serializes them back, so the editor receives a
            // normalized delta string.
            String deltaOps = DeltaOps.formatOpsToJson(DeltaOps.formatJsonToOps(periodDaily.noteContent));
            binding.quillEditor.setContent(deltaOps);
        } else {
            // An empty string is set explicitly so that rebinding a cleared remark wipes the text
            // shown before.
            binding.quillEditor.setContent("");
        }
        if (!TextUtils.isEmpty(periodDaily.noteImage)) {
            ArrayList<String> list = AppUtil.parseList(periodDaily.noteImage);
            ArrayList<String> path = new ArrayList<>();
            // If parseList returns null, the grid is still shown, with an empty list; otherwise
            // each stored entry is mapped to a display URL first.
            if (list != null) {
                for (String s : list) {
                    path.add(ImageUtils.toDisplayUrl(s));
                }
            }
            binding.imageGrid.setVisibility(View.VISIBLE);
            binding.imageGrid.setImages(path);
        } else {
            binding.imageGrid.setVisibility(View.GONE);
        }
    }

    private void init() {
        // A missing extra, or a value of another type, leaves periodDaily null.
        if (getIntent() != null && getIntent().hasExtra("period_remark_data")) {
            Serializable serializable = getIntent().getSerializableExtra("period_remark_data");
            if (serializable instanceof PeriodDaily) {
                periodDaily = (PeriodDaily) serializable;
            }
        }

        // Closing here keeps bindData and the click handlers from ever working on a null record.
        if (periodDaily == null) {
            finish();
            return;
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.edit_page_color), true);
        bindData();
    }

    public void onBackClick() {
        finish();
    }

    public void onDeleteClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(com.kproduce.weight.R.string.period_daily_remark_delete_confirm);
        builder.setPositiveButton(com.kproduce.weight.R.string.cancel, (dialog, id) -> {
            dialog.dismiss();
        });

        // The button labelled confirm performs the deletion; the one labelled cancel only closes
        // the dialog.
        builder.setNegativeButton(com.kproduce.weight.R.string.confirm, (dialog, id) -> {
            dialog.dismiss();
            periodDaily.noteContent = "";
            periodDaily.noteImage = null;
            // Only the remark is removed: a record that still holds other data stays live
            // (deleteFlag 0); otherwise the whole record is flagged deleted (1).
            periodDaily.deleteFlag = periodDaily.hasExtraData() ? 0 : 1;
            periodDaily.uploadStatus = 1;
            // The fields are set on the shared instance before the write, so the event posted
            // later carries the same values that were stored.
            periodDaily.updateTime = System.currentTimeMillis();

            // The update runs on an io thread and results are observed on the main thread, because
            // onComplete and onError touch the UI; nothing is ever emitted to onNext.
            Observable.<PeriodDaily>create(e -> {
                PeriodDailyDatabase.getInstance().getPeriodDailyDao().update(periodDaily);
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PeriodDaily>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PeriodDaily o) {

                        }

                        @Override
                        public void onComplete() {
                            // Sets the data-change preference flag, then notifies listeners with
                            // the updated record; this screen also receives its own
                            // PeriodDailySuccess, since it matches by date.
                            AppPreferences.setDataChange(true);
                            EventBus.getDefault().post(new PeriodDailySuccess(periodDaily));
                            // 编辑状态修改成功
                            EventBus.getDefault().post(new InputSettingSuccess());
                            // The user may have left the screen while the write was running, so
                            // finish is only called on a live activity.
                            if (!isFinishing() && !isDestroyed()) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // On failure the in-memory fields stay cleared even though the
                            // database kept the old values; only a toast is shown.
                            if (!isFinishing() && !isDestroyed()) {
                                ToastUtil.show(getString(com.kproduce.weight.R.string.toast_delete_fail));
                            }
                        }
                    });
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void onEditClick() {
        Intent intent = new Intent(this, PeriodRemarkEditActivity.class);
        // The edit screen receives both the date and the full record; its saves come back through
        // onPeriodDailySuccess.
        intent.putExtra("period_remark_date", periodDaily.date);
        intent.putExtra("period_remark_data", periodDaily);
        startActivity(intent);
    }

    // 事件通知数据修改成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPeriodDailySuccess(PeriodDailySuccess event) {
        // Only events for the same date count; a null record or date on either side is ignored.
        if (event.periodDaily != null && periodDaily != null && event.periodDaily.date != null && event.periodDaily.date.equals(periodDaily.date)) {
            // Example: deleting a remark with no other data sets deleteFlag 1, so the event closes
            // the screen; with other data the flag is 0 and the cleared record is bound again.
            if (event.periodDaily.deleteFlag == 1) {
                finish();
            } else {
                periodDaily = event.periodDaily;
                bindData();
            }
        }
    }
}
