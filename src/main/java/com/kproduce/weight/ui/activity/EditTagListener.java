/*
 * Handles the edit dialog for an existing custom tag. An unchanged name only closes the dialog,
 * and a default exercise name or one already used by another tag of the same type is refused.
 * Otherwise the new name is written into the in-memory tag at once, and the tag is saved through
 * the DAO in a block given to m62.b. TagUpdateObserver receives the new name; it renames the
 * matching selectable entry, updates the workout title, rebuilds the tag list and runs the
 * optional runnable.
 */
package com.kproduce.weight.ui.activity;

import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.model.ExerciseTag;
import com.kproduce.weight.widget.dialog.AddExerciseDialog;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtil;
import unnamed.ToastUtil;
import unnamed.m62;
import unnamed.q62;

/**
 * 编辑标签的回调实现
 */
public class EditTagListener implements AddExerciseDialog.OnAddExerciseListener {

    public final ExerciseInputActivity activity;
    public final ExerciseTag target;
    public final AddExerciseDialog dialog;
    public final Runnable runnable;

    public EditTagListener(ExerciseInputActivity activity, ExerciseTag target, AddExerciseDialog dialog, Runnable runnable) {
        this.activity = activity;
        this.target = target;
        this.dialog = dialog;
        this.runnable = runnable;
    }

    @Override
    public void onExerciseAdded(String name, int type, Double caloriesPerMinute) {
        // 与初始名称相同，直接关闭弹窗
        if (name.equals(target.name)) {
            dialog.dismiss();
            return;
        }

        if (AppUtil.getExerciseNames().contains(name)) {
            ToastUtil.show("不能使用默认运动名称");
            return;
        }

        // The list follows the target's own type, not the activity's current exerciseType.
        List<ExerciseTag> check = target.type == 0
                ? activity.customTagsMain : activity.customTagsAlt;
        for (ExerciseTag tag : check) {
            // tag != target compares references, so the target object is skipped, but a different
            // object with the same name still counts as a duplicate.
            if (tag != target && tag.name.equals(name)) {
                ToastUtil.show("存在相同名字的运动");
                return;
            }
        }

        // 本地即时更新
        ExerciseTag localTag = null;
        for (ExerciseTag tag : check) {
            // Matches by id when the target has one, otherwise by the old name among id-0 tags;
            // this must run before target.name is overwritten below.
            if ((target.id != 0 && tag.id == target.id)
                    || (tag.id == 0 && tag.name.equals(target.name))) {
                localTag = tag;
                break;
            }
        }
        // When localTag is the target object itself, both pairs of assignments write to that same
        // object.
        if (localTag != null) {
            localTag.name = name;
            localTag.updateTime = System.currentTimeMillis();
            target.name = name;
            target.updateTime = localTag.updateTime;
        } else {
            target.name = name;
            target.updateTime = System.currentTimeMillis();
        }

        // 异步持久化
        m62.b(e -> {
                    saveTag(target, e);
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new TagUpdateObserver(this, name));
    }

    /**
     * 持久化保存 ExerciseTag 到数据库
     */
    private static void saveTag(ExerciseTag exerciseTag, q62 q) throws Exception {
        // The edited tag, with its existing id, is passed to the DAO's insert.
        ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(exerciseTag);
        q.onComplete();
    }
}
