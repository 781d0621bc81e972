/*
 * Receives the outcome of EditTagListener's save. On failure it prints the trace and shows a
 * toast, leaving the dialog open. On completion it sets the workout title to the new name when the
 * title matches the target's name. It then renames the matching entry in the selectable list for
 * the target's type, rebuilds the tag list, dismisses the dialog and runs the optional runnable.
 */
package com.kproduce.weight.ui.activity;

import com.kproduce.weight.model.ExerciseTag;

import java.util.List;

import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.yg0;

/**
 * 标签更新后的回调
 */
public class TagUpdateObserver implements a72<Void> {

    public final EditTagListener listener;
    public final String name;

    public TagUpdateObserver(EditTagListener listener, String name) {
        this.listener = listener;
        this.name = name;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onNext(Void v) {}

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show("保存失败，请重试");
    }

    @Override
    public void onComplete() {
        // EditTagListener has already set target.name to the new name before saving, so this
        // comparison and the name match below both use the new name.
        if (ExerciseInputActivity.getWorkoutTitle(listener.activity) != null
                && ExerciseInputActivity.getWorkoutTitle(listener.activity).equals(listener.target.name)) {
            ExerciseInputActivity.setWorkoutTitle(listener.activity, name);
        }
        List<ExerciseTag> activeList = listener.target.type == 0
                ? listener.activity.selectableMainTags : listener.activity.selectableAltTags;
        for (ExerciseTag t : activeList) {
            // Matches by id, or by name among id-0 entries; only the first match is renamed.
            if (t.id == listener.target.id
                    || (t.id == 0 && t.name.equals(listener.target.name))) {
                t.name = name;
                break;
            }
        }
        ExerciseInputActivity.callRebuildTagList(listener.activity);
        listener.dialog.dismiss();
        if (listener.runnable != null) {
            listener.runnable.run();
        }
    }
}
