/*
 * Receives the outcome of the delete started by DeleteTagListener. On failure it prints the stack
 * trace and shows a retry toast. On completion it removes the tag from the activity's custom list
 * and selectable list for the tag's type. It then clears the workout title if it named the tag,
 * rebuilds the tag list, dismisses the dialog and runs the optional runnable.
 */
package com.kproduce.weight.ui.activity;

import com.kproduce.weight.model.ExerciseTag;

import java.util.List;

import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.yg0;

/**
 * 标签删除后的回调
 */
public class TagDeleteObserver implements a72<Void> {

    public final DeleteTagListener listener;

    public TagDeleteObserver(DeleteTagListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(yg0 d) {}

    @Override
    public void onNext(Void v) {}

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show("删除失败，请重试");
    }

    @Override
    public void onComplete() {
        List<ExerciseTag> sourceList = listener.tag.type == 0
                ? listener.activity.customTagsMain : listener.activity.customTagsAlt;
        ExerciseTag toRemove = null;
        for (ExerciseTag t : sourceList) {
            // Matches by id when the id is positive and by name when it is 0; a negative id
            // matches nothing. Only the first match is removed.
            if ((listener.tag.id > 0 && t.id == listener.tag.id)
                    || (listener.tag.id == 0 && t.name.equals(listener.tag.name))) {
                toRemove = t;
                break;
            }
        }
        // Removing the element that was found, rather than listener.tag, also works when a list
        // holds a different object for the same tag.
        if (toRemove != null) sourceList.remove(toRemove);

        List<ExerciseTag> displayList = listener.tag.type == 0
                ? listener.activity.selectableMainTags : listener.activity.selectableAltTags;
        ExerciseTag tagToRemove = null;
        for (ExerciseTag t : displayList) {
            if ((listener.tag.id > 0 && t.id == listener.tag.id)
                    || (listener.tag.id == 0 && t.name.equals(listener.tag.name))) {
                tagToRemove = t;
                break;
            }
        }
        if (tagToRemove != null) displayList.remove(tagToRemove);
        // The title is reset to an empty string, so a deleted name is not left as the current
        // title.
        if (ExerciseInputActivity.getWorkoutTitle(listener.activity) != null
                && ExerciseInputActivity.getWorkoutTitle(listener.activity).equals(listener.tag.name)) {
            ExerciseInputActivity.setWorkoutTitle(listener.activity, "");
        }
        // The rebuild comes after both lists have been trimmed, so the deleted tag is gone from
        // what it shows.
        ExerciseInputActivity.callRebuildTagList(listener.activity);
        listener.dialog.dismiss();
        if (listener.runnable != null) {
            listener.runnable.run();
        }
    }
}
