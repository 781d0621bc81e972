/*
 * Handles the add-exercise dialog's callback. It refuses a name that matches a default exercise or
 * a custom tag of the current exercise type, then builds an ExerciseTag and appends it to the
 * activity's custom list and selectable list at once. It then hands a database insert to m62.b.
 * TagInsertObserver gets the outcome; it is built with this listener and the new tag, refreshes
 * the adapter and empty state from the same custom list, and dismisses the dialog held here.
 */
package com.kproduce.weight.ui.activity;

import android.widget.LinearLayout;

import com.kproduce.weight.adapter.ManageCustomExerciseAdapter;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.model.ExerciseTag;
import com.kproduce.weight.widget.dialog.AddExerciseDialog;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtil;
import unnamed.CalorieCalculator;
import unnamed.ToastUtil;
import unnamed.m62;
import unnamed.q62;

/**
 * 添加标签的回调实现
 */
public class AddTagListener implements AddExerciseDialog.OnAddExerciseListener {

    public final ExerciseInputActivity activity;
    public final ManageCustomExerciseAdapter adapter;
    public final LinearLayout layout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final AddExerciseDialog dialog;

    public AddTagListener(ExerciseInputActivity activity, ManageCustomExerciseAdapter adapter,
                          LinearLayout layout, androidx.recyclerview.widget.RecyclerView recyclerView,
                          AddExerciseDialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
    }

    @Override
    public void onExerciseAdded(String name, int type, Double kcalPer60Min) {
        if (AppUtil.getExerciseNames().contains(name)) {
            ToastUtil.show("不能使用默认运动名称");
            return;
        }

        // exerciseType 0 picks the main lists and any other value picks the alt lists; the
        // selectable list below and TagInsertObserver make the same choice.
        List<ExerciseTag> tags = activity.exerciseType == 0
                ? activity.customTagsMain
                : activity.customTagsAlt;
        // The check uses equals, so it is exact and case-sensitive: "Run" and "run" are treated as
        // different names.
        for (ExerciseTag tag : tags) {
            if (name.equals(tag.name)) {
                ToastUtil.show("存在相同名字的运动");
                return;
            }
        }

        ExerciseTag newTag = new ExerciseTag();
        newTag.name = name;
        newTag.type = activity.exerciseType;
        newTag.createTime = System.currentTimeMillis();
        newTag.updateTime = System.currentTimeMillis();
        // met is set only when calories per 60 minutes are given; otherwise it keeps its default.
        if (kcalPer60Min != null) {
            // met is derived from the calories per 60 minutes and the activity's body weight
            // through CalorieCalculator.safeDivide.
            newTag.met = CalorieCalculator.safeDivide(kcalPer60Min, ExerciseInputActivity.getBodyWeight(activity));
        }
        // The tag joins the in-memory lists before any id is assigned, and onError in
        // TagInsertObserver does not take it out again.
        tags.add(newTag);

        if (activity.exerciseType == 0) {
            activity.selectableMainTags.add(newTag);
        } else {
            activity.selectableAltTags.add(newTag);
        }

        // The insert runs in the block passed to m62.b, which is paired with Schedulers.io() and
        // the Android main-thread scheduler; TagInsertObserver takes the outcome.
        m62.b(e -> insertTag(newTag, e))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new TagInsertObserver(this, newTag));
    }

    /**
     * 将 ExerciseTag 写入数据库，并把生成的 id 发送给订阅者
     */
    public static void insertTag(ExerciseTag tag, q62 e) throws Exception {
        // Both timestamps are set again here, replacing those set in onExerciseAdded, so they
        // record the time of the write.
        tag.createTime = System.currentTimeMillis();
        tag.updateTime = System.currentTimeMillis();
        Long tagId = ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(tag);
        // The DAO's returned id is stored on the tag before it is emitted, so the tag already
        // carries it when TagInsertObserver.onNext sets it again.
        tag.id = tagId;
        e.onNext(tagId);
        e.onComplete();
    }
}
