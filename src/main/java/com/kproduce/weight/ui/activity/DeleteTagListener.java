/*
 * Answers the delete-confirmation dialog. Cancel only dismisses it. Confirm deletes the held tag
 * through the ExerciseTag DAO inside a block given to m62.b and passes the outcome to
 * TagDeleteObserver, which then trims the activity's lists and runs the optional runnable.
 */
package com.kproduce.weight.ui.activity;

import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.model.ExerciseTag;
import com.kproduce.weight.widget.dialog.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.m62;

/**
 * 删除运动的回调实现
 */
public class DeleteTagListener implements CustomDialog.OnDialogClickListener {

    public final ExerciseInputActivity activity;
    public final CustomDialog dialog;
    public final ExerciseTag tag;
    /**
     * Optional callback; TagDeleteObserver runs it only after a completed delete, and only if it
     * is non-null.
     */
    public final Runnable runnable;

    public DeleteTagListener(ExerciseInputActivity activity, CustomDialog dialog, ExerciseTag tag, Runnable runnable) {
        this.activity = activity;
        this.dialog = dialog;
        this.tag = tag;
        this.runnable = runnable;
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick() {
        m62.b(e -> {
                    // Only a tag with a positive id reaches the DAO; an id of 0 or below ends in
                    // an error, and TagDeleteObserver.onError then only shows a toast.
                    if (tag.id > 0) {
                        tag.deleteFlag = 1;
                        tag.updateTime = System.currentTimeMillis();
                        ExerciseTagDatabase.getInstance().getExerciseTagDao().delete(tag);
                        // 日志文本只被构建，不会输出
                        new StringBuilder().append("删除成功：tag.id=").append(tag.id).append(", name=")
                                .append(tag.name);
                        e.onComplete();
                    } else {
                        new StringBuilder().append("删除失败：tag.id 无效，id=").append(tag.id);
                        e.onError(new Exception("删除失败：标签ID无效"));
                    }
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new TagDeleteObserver(this));
    }
}
