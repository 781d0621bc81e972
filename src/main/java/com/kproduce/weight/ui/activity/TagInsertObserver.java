/*
 * Receives the outcome of the insert started by AddTagListener. onNext stores the new id on the
 * tag, and onError prints the trace and shows a toast. onComplete passes the current type's custom
 * list to the adapter, toggles the empty-state views, rebuilds the tag list and dismisses the
 * dialog.
 */
package com.kproduce.weight.ui.activity;

import com.kproduce.weight.model.ExerciseTag;

import java.util.List;

import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.yg0;

/**
 * 标签插入后的回调
 */
public class TagInsertObserver implements a72<Long> {

    public final AddTagListener listener;
    public final ExerciseTag tag;

    public TagInsertObserver(AddTagListener listener, ExerciseTag tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onNext(Long tagId) {
        tag.id = tagId;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The dialog is not dismissed on failure, so the user can try again.
        ToastUtil.show("保存失败，请重试");
    }

    @Override
    public void onComplete() {
        // The new tag was appended to this list before the save began, so the list already
        // contains it here.
        List<ExerciseTag> updatedList = listener.activity.exerciseType == 0
                ? listener.activity.customTagsMain
                : listener.activity.customTagsAlt;
        listener.adapter.setTags(updatedList);
        ExerciseInputActivity.callToggleEmptyState(listener.activity, listener.layout, listener.recyclerView,
                updatedList.isEmpty());
        ExerciseInputActivity.callRebuildTagList(listener.activity);
        listener.dialog.dismiss();
    }
}
