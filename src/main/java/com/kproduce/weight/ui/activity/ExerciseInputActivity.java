/*
 * Records one exercise entry, either new or edited from an Intent extra. The entry holds a workout
 * name, an aerobic or anaerobic type, a duration, calories, a note of up to 50 characters, a
 * date-time and photos, and is written to ExerciseDatabase on save. Workout names come from chips
 * that rebuildTagList builds from preset tags plus custom tags loaded by loadExerciseTags; dialogs
 * and a bottom sheet that share those in-memory lists add, rename and delete custom tags. While
 * metLocked is set, recalculateCalories fills the calorie field from the resolved MET and the
 * loaded body weight. loadTodayExercises sums the day's other records so updateRemainingText can
 * show progress toward a daily target.
 */
package com.kproduce.weight.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.ManageCustomExerciseAdapter;
import com.kproduce.weight.adapter.record.RecordInputImageAdapter;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityExerciseInputBinding;
import com.kproduce.weight.helper.WorkoutType;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.ExerciseTag;
import com.kproduce.weight.model.RecordUploadImage;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.common.SegmentedControlWidget;
import com.kproduce.weight.widget.dialog.AddExerciseDialog;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.roundview.RoundFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.CalorieCalculator;
import unnamed.DensityUtils;
import unnamed.HapticUtil;
import unnamed.ImageUploader;
import unnamed.LoginStore;
import unnamed.NetworkUtils;
import unnamed.PhotoPermissionHelper;
import unnamed.RecordTypeUtil;
import unnamed.StatusBarUtil;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.j70;
import unnamed.m62;
import unnamed.p64;
import unnamed.q62;
import unnamed.vn0;
import unnamed.yg0;

/**
 * 运动记录输入
 */
public class ExerciseInputActivity extends BaseActivity<ActivityExerciseInputBinding> {
    public int exerciseType = 0;// 0：有氧， 1：无氧
    /**
     * Subscription of the current tag query. loadExerciseTags disposes it before starting another,
     * and onDestroy disposes it as well.
     */
    public yg0 loadDisposable;
    /**
     * Preset tags from AppUtil.getExerciseTags(), split by tag.type: the Main list takes type 0
     * and the Alt list takes type 1. A tag of any other type is left out of both.
     */
    public List<ExerciseTag> presetTagsMain = new ArrayList<>();
    public List<ExerciseTag> presetTagsAlt = new ArrayList<>();
    /**
     * Stored tags whose names are not among AppUtil.getExerciseNames(), split the same way by
     * type. The manage sheet's adapter is handed these very list objects, and every edit, delete
     * and add writes back into them.
     */
    public List<ExerciseTag> customTagsMain = new ArrayList<>();
    public List<ExerciseTag> customTagsAlt = new ArrayList<>();
    /**
     * 预设标签和自定义标签合并后的可选列表
     */
    public List<ExerciseTag> selectableMainTags = new ArrayList<>();
    /**
     * These combined lists are filled with addAll from the preset and custom lists, so they hold
     * the same ExerciseTag objects. Renaming a custom tag or changing its MET in place therefore
     * also changes the entry here, which syncTypeWithWorkout searches by name.
     */
    public List<ExerciseTag> selectableAltTags = new ArrayList<>();

    /**
     * The chosen workout name. Empty means nothing is chosen: save is refused and
     * updateTitleDisplay shows the placeholder. A chip tap, the picker result or the edited record
     * sets it.
     */
    public String workoutTitle = "";
    /**
     * Either the record passed in for editing or a fresh Exercise. saveExerciseRecord copies the
     * screen state onto it and writes the returned id back; throughout the class an id above 0
     * marks an already stored record.
     */
    public Exercise currentExercise;
    /**
     * Fixed once in initData and passed on with the success event. The id assigned by a first save
     * does not change it.
     */
    public boolean editMode = false;
    public ProgressDialog progressDialog;
    /**
     * Incremented by every loadTodayExercises call. A day-total result is applied only when it
     * carries the latest value, so a slower earlier query cannot overwrite a newer one.
     */
    public int loadRequestId = 0;
    /**
     * Record time in epoch milliseconds. It drives the date label, the slash-formatted date saved
     * on the record, and the day whose totals are summed.
     */
    public long recordTime = 0L;

    // 输入内容相关属性
    public int contentLength = 0; // 当前内容长度
    public String durationText = ""; // 当前运动时间
    public String valueText = ""; // 当前消耗热量

    // 卡路里相关属性
    public double bodyWeight = 60.0;
    @Nullable
    public Double metValue = null; // MET 值，当运动类型选择后更新
    // 是否根据 MET 自动计算热量
    public boolean metLocked = false;
    @Nullable
    public String calculatedValue = null; // 记录最新自动计算的热量值
    @Nullable
    public yg0 tagDisposable;
    @Nullable
    public yg0 weightDisposable;
    @Nullable
    public yg0 exerciseDisposable;

    /**
     * Read from AppPreferences in loadTodayExercises. Zero or below, including this initial -1,
     * hides the remaining-target label.
     */
    public int dailyTarget = -1;
    public int targetMode = 0; // 0:热量, 1:时长
    /**
     * Sum over the day's other records, in the unit targetMode selects: minutes of duration in
     * mode 1, calorie value otherwise.
     */
    public double completedAmount = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_exercise_input;
    }

    public RecordInputImageAdapter imageAdapter;
    /**
     * Every photo shown in the strip, whether picked locally or restored from the record. Its size
     * decides the add-button state, the strip width and how many more photos may be picked.
     */
    public List<RecordUploadImage> images = new ArrayList<>();
    /**
     * deleteUnusedRemoteImages compares this with images: a URL here that no listed uploaded image
     * still uses is removed from remote storage when the screen is destroyed.
     */
    public List<String> uploadedUrls = new ArrayList<>(); // 已上传的图片URL列表

    /**
     * false keeps the chip area at a fixed 140dp with the mask visible. Each tap on the
     * expand/collapse row toggles it.
     */
    public boolean expanded = false;
    public ActivityExerciseInputBinding mBinding;
    /**
     * Resolved once from the theme attribute. It colours the selected chip's background and the
     * manage link.
     */
    public int themeColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = binding;
        themeColor = ThemeColors2.resolveColor(this, R.attr.themeColor);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.note_edit_save));
        progressDialog.setCancelable(false);

        // initData fills the duration, calorie and note fields before initListeners attaches the
        // text watchers. Those first values therefore neither clear metLocked nor trigger a
        // recalculation.
        initData();
        initListeners();
        // Needs recordTime, which initData has just set, to know which day to sum.
        loadTodayExercises();
        updateTitleText();
        // Asynchronous: any calories computed before it returns use the initial 60.0.
        loadUserWeight();

        // Only a prefilled title resolves a MET here. Later titles get theirs from the picker
        // result or a chip tap.
        if (!TextUtils.isEmpty(workoutTitle)) {
            resolveMetForTitle(workoutTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Together with the call in initData, the tags are queried twice on
        // first launch. Each call clears all six tag lists and disposes the previous query first.
        loadExerciseTags();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the four stored subscriptions are disposed here. The tag writes, the record save
        // and the image uploads keep no subscription in this class, so they are not disposed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (tagDisposable != null && !tagDisposable.isDisposed()) {
            tagDisposable.dispose();
        }
        if (weightDisposable != null && !weightDisposable.isDisposed()) {
            weightDisposable.dispose();
        }
        if (exerciseDisposable != null && !exerciseDisposable.isDisposed()) {
            exerciseDisposable.dispose();
        }
        // 删除未使用的远端图片
        if (images != null && !images.isEmpty()) {
            // Runs only when images is non-empty; deleteUnusedRemoteImages decides which remote
            // URLs go.
            deleteUnusedRemoteImages();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The 'exercise_data' extra carries an Exercise to edit. Without it, a blank record timed
        // at the current moment is used.
        currentExercise = (Exercise) getIntent().getSerializableExtra("exercise_data");
        // A passed record whose id is 0 or below still counts as new: it gets the add title and
        // uploadStatus 0 on save.
        editMode = currentExercise != null && currentExercise.id > 0;

        if (currentExercise == null) {
            currentExercise = new Exercise();
            recordTime = System.currentTimeMillis();
        } else {
            recordTime = currentExercise.createTime;
            workoutTitle = currentExercise.title;
            mBinding.b.setText(currentExercise.content);
            // The note is set before its watcher exists, so contentLength is assigned by hand here
            // instead of by the watcher.
            contentLength = currentExercise.content != null ? currentExercise.content.length() : 0;
            // Zero or negative stored values appear as empty fields. Calories are cast to int, so
            // 245.8 shows as '245'.
            durationText = currentExercise.duration > 0 ? String.valueOf(currentExercise.duration) : "";
            valueText = currentExercise.value > 0 ? String.valueOf((int) currentExercise.value) : "";
            // 历史图片回显
            if (!TextUtils.isEmpty(currentExercise.image)) {
                // Each stored URL becomes an image already marked uploaded and is also listed in
                // uploadedUrls, so saved photos pass onSaveClick's checks.
                ArrayList<String> urls = AppUtil.parseList(currentExercise.image);
                if (urls != null && !urls.isEmpty()) {
                    for (String url : urls) {
                        RecordUploadImage img = new RecordUploadImage(url, true);
                        images.add(img);
                        uploadedUrls.add(url);
                    }
                }
            }
            // Taken from the record. loadExerciseTags may later change it from the title through
            // syncTypeWithWorkout.
            exerciseType = currentExercise.type;
        }

        mBinding.c.setText(durationText);
        mBinding.a.setText(valueText);
        // 配置运动热量EditText，限制只能输入整数
        mBinding.a.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // 检查输入的字符是否包含小数点或逗号
                        for (int i = start; i < end; i++) {
                            char c = source.charAt(i);
                            if (c == '.' || c == ',') {
                                // 包含小数点或逗号，拒绝输入
                                return "";
                            }
                        }
                        // 允许其他字符输入
                        return null;
                    }
                }
        });
        updateContentCounter();
        updateDateText();

        loadExerciseTags();

        initCollapsible();

        // The photo strip scrolls horizontally. Nested scrolling is turned off, and its width is
        // set by updateImageListWidth rather than left to the layout.
        imageAdapter = new RecordInputImageAdapter(this, images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.m.setLayoutManager(linearLayoutManager);
        mBinding.m.setAdapter(imageAdapter);
        mBinding.m.setNestedScrollingEnabled(false);
        updateImageListWidth();
        // Runs when the adapter reports a deleted image. A remote URL is dropped from uploadedUrls
        // so the later cleanup no longer counts it, then the add button and strip width are
        // recomputed for the new count.
        imageAdapter.setOnImageDeleteListener(image -> {
            // 若是已上传的图片，移除记录
            if (image.isUpload && !TextUtils.isEmpty(image.url) && image.url.startsWith("http")) {
                uploadedUrls.remove(image.url);
            }
            updateAddImageButton();
            updateImageListWidth();
        });
        updateAddImageButton();
        updateImageListWidth();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Finishing here discards the inputs; onDestroy still runs the remote-image cleanup.
        mBinding.f.setOnClickListener(v -> finish());
        // Gives haptic feedback, then starts the save checks in onSaveClick.
        mBinding.k.setOnClickListener(v -> {
            HapticUtil.medium(v);
            onSaveClick();
        });
        // Opens WorkoutPickerActivity with the current title and type. Request code 24001 routes
        // its result to handleWorkoutPickerResult.
        mBinding.i.setOnClickListener(v -> {
            Intent intent = WorkoutPickerActivity.createIntent(this, workoutTitle, exerciseType);
            startActivityForResult(intent, 24001);
        });
        // 初始化标题显示
        updateTitleDisplay();
        // Index 0 stands for aerobic and 1 for any other type. The index is set before the change
        // listener is attached.
        mBinding.n.setSelectedIndex(exerciseType == 0 ? 0 : 1);
        mBinding.n.setOnSelectedIndexChangedListener(this::onSegmentChanged);

        android.view.View tv = mBinding.l;
        if (tv != null) {
            // Opens the date picker and then the time picker, which together replace recordTime.
            tv.setOnClickListener(this::selectTimeClick);
        }
        // 图片选择
        mBinding.j.setOnClickListener(this::openFetchImageClick);
        updateAddImageButton();

        // Each duration edit stores the raw text, recalculates calories while metLocked is set,
        // and refreshes the remaining-target label. Text that fails to parse counts as 0 minutes
        // in both places.
        mBinding.c.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                durationText = s.toString();
                recalculateCalories();
                updateRemainingText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 名称(运动内容)字符限制 50
        mBinding.b.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Within the limit only the counter changes. Beyond it, for example after a
                // 60-character paste, the first 50 characters are kept and the cursor moves to the
                // end. The watcher is detached during setText so it does not run again on its own
                // change.
                if (s.length() <= 50) {
                    contentLength = s.length();
                    updateContentCounter();
                } else {
                    // 截取前50个字符
                    String cutText = s.toString().substring(0, 50);
                    mBinding.b.removeTextChangedListener(this);
                    mBinding.b.setText(cutText);
                    mBinding.b.setSelection(50);
                    mBinding.b.addTextChangedListener(this);
                    contentLength = 50;
                    updateContentCounter();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // valueText mirrors the field on every change. A value that differs from the last
        // automatic result turns automatic calculation off until the next picker result sets
        // metLocked again.
        mBinding.a.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String current = s.toString();
                valueText = current;
                // 如果用户手动修改了热量字段且当前为锁定状态，需要解除锁定
                if (metLocked && (calculatedValue == null || !calculatedValue.equals(current))) {
                    metLocked = false;
                }
                updateRemainingText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onSaveClick() {
        // Checks run in this order: a workout name is required, no photo may be mid-upload
        // (progress 1 to 99), and every photo must be marked uploaded. A photo whose upload failed
        // or never started fails the last check with the same message.
        if (TextUtils.isEmpty(workoutTitle)) {
            ToastUtil.show("请选择一项运动");
            return;
        }
        for (RecordUploadImage img : images) {
            if (img.uploadProgress > 0 && img.uploadProgress < 100) {
                ToastUtil.show("图片上传中，请稍候...");
                return;
            }
        }
        for (RecordUploadImage img : images) {
            if (!img.isUpload) {
                ToastUtil.show("图片上传中，请稍候...");
                return;
            }
        }
        // The dialog cannot be cancelled. onError only dismisses it, so the screen stays open with
        // all inputs intact for another try.
        progressDialog.show();

        // saveExerciseRecord does the work inside the emitter lambda. It only completes and never
        // emits, so onNext stays empty and onComplete leads to finishWithResult.
        m62.<Diet>b(emitter -> saveExerciseRecord(emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Diet>() {
                    @Override
                    public void onSubscribe(@NonNull yg0 d) {
                    }

                    @Override
                    public void onNext(@NonNull Diet ingredients) {
                        // 不使用 onNext，在 onComplete 中处理
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        finishWithResult();
                    }

                });
    }

    /**
     * 保存运动数据
     */
    public final void saveExerciseRecord(q62 emitter) throws Exception {
        // 处理图片数据
        String imageJson = null;
        // Only images marked uploaded with an http URL are kept, and their JSON array becomes the
        // image field. When none qualify the field is null, not an empty array.
        if (images != null && !images.isEmpty()) {
            List<String> keep = new ArrayList<>();
            for (RecordUploadImage img : images) {
                if (img.isUpload && !TextUtils.isEmpty(img.url) && img.url.startsWith("http")) {
                    keep.add(img.url);
                }
            }
            if (!keep.isEmpty()) {
                imageJson = new com.google.gson.Gson().toJson(keep);
            }
            // 清空并同步后续删除逻辑
            uploadedUrls.clear();
            uploadedUrls.addAll(keep);
        } else {
            imageJson = null;
        }

        // 设置图片
        currentExercise.image = imageJson;
        // Both timestamps take recordTime, so the update time equals the chosen record time rather
        // than the moment of saving.
        currentExercise.createTime = recordTime;
        currentExercise.updateTime = recordTime;
        // Same slash format that loadTodayExercises queries with, so the saved record falls on the
        // day shown in the date label.
        currentExercise.date = CalendarUtils.formatSlashDate(recordTime);

        // 读取备注内容
        String content = null;
        if (mBinding.b.getText() != null) {
            content = mBinding.b.getText().toString();
        }
        currentExercise.content = content;
        currentExercise.title = workoutTitle;

        // 先更新运动类型
        currentExercise.type = exerciseType;

        // 解析并设置运动时间和消耗热量
        if (!TextUtils.isEmpty(durationText)) {
            try {
                int duration = Integer.parseInt(durationText);
                currentExercise.duration = duration;
            } catch (NumberFormatException e) {
                currentExercise.duration = 0;
            }
        } else {
            currentExercise.duration = 0;
        }
        if (!TextUtils.isEmpty(valueText)) {
            try {
                // 解析前先去除小数点和逗号
                String cleanedText = valueText.replace(".", "").replace(",", "");
                // For example '1,200' parses as 1200 and '12.5' as 125; anything still unparseable
                // saves as 0.
                int value = Integer.parseInt(cleanedText);
                currentExercise.value = value;
            } catch (NumberFormatException e) {
                currentExercise.value = 0;
            }
        } else {
            currentExercise.value = 0;
        }

        // 根据是否已有id设置同步状态
        if (currentExercise.id > 0) {
            currentExercise.uploadStatus = 1;
        } else {
            currentExercise.uploadStatus = 0;
        }

        // 刷新图片URL集合，仅删除未被实际使用的上传图
        uploadedUrls.clear();
        // uploadedUrls is reset to exactly the saved list, so a later cleanup finds no saved URL
        // to remove.
        if (currentExercise.image != null) {
            ArrayList<String> usedImgs = AppUtil.parseList(currentExercise.image);
            if (usedImgs != null) uploadedUrls.addAll(usedImgs);
        }

        // 新增或更新数据
        long newId = ExerciseDatabase.getInstance().getExerciseDao().insert(currentExercise);
        currentExercise.id = newId;
        emitter.onComplete();
    }

    /**
     * Passes InputExerciseSuccess, built from the saved record and the editMode flag, and then
     * InputSettingSuccess to vn0.c().l before closing the screen.
     */
    private void finishWithResult() {
        progressDialog.dismiss();
        vn0.c().l(new InputExerciseSuccess(currentExercise, editMode));
        // 发送InputSettingSuccess通知，更新统计页面数据
        vn0.c().l(new InputSettingSuccess());
        finish();
    }

    private void selectTimeClick(android.view.View view) {
        // The date picker opens on recordTime's day and is bounded from the first of January 2000
        // (month index 0) to RecordTypeUtil.getMaxDate(). The chosen date starts from the current
        // clock fields until the time picker sets the hour and minute.
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(recordTime);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimePicker(current, selectedDate);
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));

        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 0, 1);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(RecordTypeUtil.getMaxDate().getTimeInMillis());
        datePickerDialog.show();
    }

    private void showTimePicker(Calendar current, Calendar selectedDate) {
        // The time picker opens on recordTime's hour and minute when recordTime is positive or the
        // chosen day is today, otherwise at 12:00. It runs in 24-hour mode.
        if (current == null || selectedDate == null) {
            return;
        }
        int hour = 12;
        int minute = 0;
        if (recordTime > 0 || CalendarUtils.isToday(selectedDate)) {
            hour = current.get(Calendar.HOUR_OF_DAY);
            minute = current.get(Calendar.MINUTE);
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                (view, hourOfDay, minute1) -> onTimePicked(selectedDate, view, hourOfDay, minute1),
                hour, minute, true);
        timePickerDialog.show();
    }


    /**
     * 更新日期显示文本
     *
     * <p>根据recordTime更新日期显示：今天、昨天或具体日期，后接时间
     */
    private void updateDateText() {
        // Yesterday is found by comparing year, month and day with a calendar moved back one date,
        // so month and year boundaries work: on the first of a month, the last day of the previous
        // month counts as yesterday.
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(recordTime);
        Calendar yesterday = (Calendar) Calendar.getInstance().clone();
        yesterday.add(Calendar.DATE, -1);
        String dateText;
        if (CalendarUtils.isToday(selected)) {
            dateText = getString(R.string.calendar_today) + " " + CalendarUtils.formatHourMinute(recordTime);
        } else if (selected.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && selected.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH) && selected.get(Calendar.DATE) == yesterday.get(Calendar.DATE)) {
            dateText = getString(R.string.common_yesterday) + " " + CalendarUtils.formatHourMinute(recordTime);
        } else {
            dateText = CalendarUtils.formatDateSmart(recordTime) + " " + CalendarUtils.formatHourMinute(recordTime);
        }
        if (mBinding.r != null) {
            mBinding.r.setText(dateText);
        }
    }

    public final void onSegmentChanged(int index) {
        // Any index other than 0 becomes type 1.
        setExerciseType(index == 0 ? 0 : 1);
    }

    public void setExerciseType(int exerciseType) {
        // Switching type only changes which preset and custom chips are shown. workoutTitle,
        // metValue and the calorie field keep their values.
        this.exerciseType = exerciseType;
        mBinding.n.setSelectedIndex(exerciseType == 0 ? 0 : 1);
        rebuildTagList();
    }

    public final void rebuildTagList() {
        // 同步清空 container 以避免残留
        mBinding.u.removeAllViews();

        List<ExerciseTag> presetTags = (exerciseType == 0) ? presetTagsMain : presetTagsAlt;
        List<ExerciseTag> customTags = (exerciseType == 0) ? customTagsMain : customTagsAlt;

        // ============ 动态添加预设标签分类 ============
        Map<String, List<ExerciseTag>> preCategories = groupTagsByCategory(presetTags);
        // getCategoryForTag only returns names from these lists, so every preset tag of the
        // current type lands in a category that is shown.
        List<String> categoryOrder = (exerciseType == 0) ?
                Arrays.asList(getString(R.string.exercise_category_running),
                        getString(R.string.exercise_category_ball),
                        getString(R.string.exercise_category_fitness),
                        getString(R.string.exercise_category_other)) :
                Arrays.asList(getString(R.string.exercise_category_strength),
                        getString(R.string.exercise_category_equipment),
                        getString(R.string.exercise_category_functional));
        // order counts positions in categoryOrder, not rows added. The first category loses its
        // top padding only if it has tags: with no running tags, the ball row still gets the 8dp
        // top padding.
        int order = 0;
        for (String cat : categoryOrder) {
            if (preCategories.containsKey(cat)) {
                List<ExerciseTag> list = preCategories.get(cat);
                if (list != null && !list.isEmpty()) {
                    // 添加分类标题行
                    LinearLayout categoryLayout = new LinearLayout(this);
                    categoryLayout.setOrientation(LinearLayout.HORIZONTAL);
                    categoryLayout.setGravity(Gravity.CENTER_VERTICAL);

                    // 分类名称
                    TextView categoryTitle = new TextView(this);
                    categoryTitle.setText(cat);
                    categoryTitle.setTextSize(10);
                    categoryTitle.setTextColor(getResources().getColor(R.color.text_black_color_50));
                    categoryTitle.setPadding(DensityUtils.dp2px(this, 5), order == 0 ? 0 : DensityUtils.dp2px(this, 8), 0, 0);
                    categoryLayout.addView(categoryTitle, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    // 设置分类标题行参数
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    categoryLayout.setLayoutParams(layoutParams);

                    // 添加到主容器
                    mBinding.u.addView(categoryLayout);

                    // 添加该分类下的所有标签
                    for (ExerciseTag tag : list) {
                        // Preset chips pass isCustom false; a tap on them and on custom chips ends
                        // in the same handling.
                        android.view.View tagView = createTagView(tag.name, false, false);
                        mBinding.u.addView(tagView);
                    }
                }
            }
            order++;
        }

        // ============ 动态添加自定义标签分组 ============
        // 添加自定义分类标题行
        LinearLayout customCategoryLayout = new LinearLayout(this);
        customCategoryLayout.setOrientation(LinearLayout.HORIZONTAL);
        customCategoryLayout.setGravity(Gravity.CENTER_VERTICAL);

        // 自定义分类名称
        TextView customCategoryTitle = new TextView(this);
        customCategoryTitle.setText(getString(R.string.exercise_category_custom));
        customCategoryTitle.setTextSize(10);
        customCategoryTitle.setTextColor(getResources().getColor(R.color.text_black_color_50));
        // The custom row always gets the 8dp top padding, even when no preset category was shown
        // above it.
        customCategoryTitle.setPadding(DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 8), 0, 0);
        customCategoryLayout.addView(customCategoryTitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 添加spacer，将管理按钮推到右侧
        android.view.View spacer = new android.view.View(this);
        customCategoryLayout.addView(spacer, new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        // 添加管理按钮（仅当有自定义标签时显示）
        if (!customTags.isEmpty()) {
            TextView manageButton = new TextView(this);
            manageButton.setText(getString(R.string.common_manage));
            manageButton.setTextSize(11);
            manageButton.setTextColor(themeColor);
            manageButton.setPadding(DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 5), 0);
            manageButton.setOnClickListener(v -> {
                showManageTagsSheet();
            });
            customCategoryLayout.addView(manageButton, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // 设置自定义分类标题行参数
        customCategoryLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 添加到主容器
        mBinding.u.addView(customCategoryLayout);

        // 添加自定义标签
        for (ExerciseTag tag : customTags) {
            android.view.View tagView = createTagView(tag.name, false, true);
            mBinding.u.addView(tagView);
        }
        // 添加新增按钮
        android.view.View addBtn = createTagView(getString(R.string.common_plus), true, false);
        mBinding.u.addView(addBtn);
        // Both refresh steps act on the children that now exist, so they must run after all rows
        // and chips are added.
        refreshTagSelection();
        updateCollapseButton();
    }

    /**
     * 带“选中”状态刷新标签样式
     */
    public final void refreshTagSelection() {
        // A child is skipped if it is a LinearLayout category row or a TextView without
        // tv_tag_title. A chip is highlighted when its text equals workoutTitle exactly; a chip
        // whose text equals the plus string always gets the plain style.
        ViewGroup container = mBinding.u;
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            android.view.View child = container.getChildAt(i);
            if (child instanceof LinearLayout || (child instanceof TextView && child.findViewById(R.id.tv_tag_title) == null)) {
                continue;
            }
            TextView title = child.findViewById(R.id.tv_tag_title);
            android.view.View frame = child.findViewById(R.id.frame_tag_title);
            if (title == null || frame == null) continue;
            String titleText = title.getText().toString();
            boolean isPlus = getString(R.string.common_plus).equals(titleText);
            if (isPlus) {
                // 新增按钮，保留普通样式
                title.setTextColor(getResources().getColor(R.color.text_black_color));
                title.getPaint().setFakeBoldText(false);
                frame.setBackgroundColor(getResources().getColor(R.color.window_back_color_deep));
                if (frame instanceof RoundFrameLayout) {
                    ((RoundFrameLayout) frame).setStrokeWidth(0);
                }
                continue;
            }
            if (titleText.equals(workoutTitle)) {
                // 选中态：文字白色加粗，背景为主题色
                title.setTextColor(Color.WHITE);
                title.getPaint().setFakeBoldText(true);
                frame.setBackgroundColor(themeColor);
                if (frame instanceof RoundFrameLayout) {
                    ((RoundFrameLayout) frame).setStrokeWidth(0);
                }
            } else {
                // 非选中：回到普通样式
                title.setTextColor(getResources().getColor(R.color.text_black_color));
                title.getPaint().setFakeBoldText(false);
                frame.setBackgroundColor(getResources().getColor(R.color.window_back_color_deep));
                if (frame instanceof RoundFrameLayout) {
                    ((RoundFrameLayout) frame).setStrokeWidth(0);
                }
            }
        }
    }

    /**
     * 将标签按分类分组
     */
    public final Map<String, List<ExerciseTag>> groupTagsByCategory(List<ExerciseTag> tags) {
        // Tags keep their input order within each category. The map itself has no order, which is
        // why rebuildTagList walks its own category list.
        Map<String, List<ExerciseTag>> categoryMap = new java.util.HashMap<>();
        for (ExerciseTag tag : tags) {
            String category = getCategoryForTag(tag.name);
            if (!categoryMap.containsKey(category)) {
                categoryMap.put(category, new ArrayList<>());
            }
            categoryMap.get(category).add(tag);
        }
        return categoryMap;
    }

    public final View createTagView(String name, boolean isPlus, boolean isCustom) {
        // Inflated without a parent and given WRAP_CONTENT params. A click passes the chip's name
        // and its two flags to onTagClick.
        View view = LayoutInflater.from(this).inflate(R.layout.item_execrise_tag, null);
        TextView title = view.findViewById(R.id.tv_tag_title);
        android.view.View innerFrame = view.findViewById(R.id.frame_tag_title);
        if (isPlus) {
            title.setText(getString(R.string.common_plus));
            // 设置为两个中文字符的宽度
            android.text.TextPaint textPaint = title.getPaint();
            textPaint.setTextSize(title.getTextSize());
            // The plus chip's title width is fixed to the measured width of a two-character sample
            // at the title's text size, with the symbol centred in it.
            float singleCharWidth = textPaint.measureText("文字");
            ViewGroup.LayoutParams params = title.getLayoutParams();
            if (params != null) {
                params.width = (int) singleCharWidth;
                title.setLayoutParams(params);
            }
            // 居中对齐
            title.setGravity(Gravity.CENTER);
        } else {
            title.setText(name);
        }
        view.setOnClickListener(v -> onTagClick(isPlus, isCustom, name, v));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public final String getCategoryForTag(String name) {
        // Names are compared with localised string resources for the current exerciseType. An
        // aerobic name matching none of them falls into the other category, and an anaerobic one
        // into strength.
        if (exerciseType == 0) {
            if (name.equals(getString(R.string.exercise_running)) ||
                    name.equals(getString(R.string.exercise_walking)) ||
                    name.equals(getString(R.string.exercise_uphill))) {
                return getString(R.string.exercise_category_running);
            } else if (name.equals(getString(R.string.exercise_basketball)) ||
                    name.equals(getString(R.string.exercise_badminton)) ||
                    name.equals(getString(R.string.exercise_table_tennis)) ||
                    name.equals(getString(R.string.exercise_football)) ||
                    name.equals(getString(R.string.exercise_tennis)) ||
                    name.equals(getString(R.string.exercise_volleyball))) {
                return getString(R.string.exercise_category_ball);
            } else if (name.equals(getString(R.string.exercise_yoga)) ||
                    name.equals(getString(R.string.exercise_pilates)) ||
                    name.equals(getString(R.string.exercise_rope_skipping)) ||
                    name.equals(getString(R.string.exercise_aerobics)) ||
                    name.equals(getString(R.string.exercise_dancing))) {
                return getString(R.string.exercise_category_fitness);
            } else {
                return getString(R.string.exercise_category_other);
            }
        } else {
            // 无氧标签分类
            if (name.equals(getString(R.string.exercise_abs)) ||
                    name.equals(getString(R.string.exercise_chest)) ||
                    name.equals(getString(R.string.exercise_leg)) ||
                    name.equals(getString(R.string.exercise_arm)) ||
                    name.equals(getString(R.string.exercise_back)) ||
                    name.equals(getString(R.string.exercise_shoulder)) ||
                    name.equals(getString(R.string.exercise_glutes)) ||
                    name.equals(getString(R.string.exercise_full_body))) {
                return getString(R.string.exercise_category_strength);
            } else if (name.equals(getString(R.string.exercise_barbell)) ||
                    name.equals(getString(R.string.exercise_dumbbell)) ||
                    name.equals(getString(R.string.exercise_machine)) ||
                    name.equals(getString(R.string.exercise_smith_machine))) {
                return getString(R.string.exercise_category_equipment);
            } else if (name.equals(getString(R.string.exercise_hiit)) ||
                    name.equals(getString(R.string.exercise_crossfit)) ||
                    name.equals(getString(R.string.exercise_battle_rope)) ||
                    name.equals(getString(R.string.exercise_kettlebell))) {
                return getString(R.string.exercise_category_functional);
            } else {
                return getString(R.string.exercise_category_strength);
            }
        }
    }

    /**
     * Preset and custom chips behave the same: the name becomes workoutTitle. exerciseType is
     * left as it is, while metValue and the title text set by updateTitleDisplay follow the name.
     */
    public final void onTagClick(boolean isPlus, boolean isCustom, String name, android.view.View view) {
        // The plus chip only opens the add dialog; selection and MET stay untouched.
        if (isPlus) {
            showAddExerciseDialog();
        } else {
            if (isCustom) {
                workoutTitle = name;
                refreshTagSelection();
            } else {
                workoutTitle = name;
                refreshTagSelection();
            }
            // metValue is cleared first, so a name with no known MET leaves it null and no calorie
            // is computed. For a custom name, the lookup finishes later and recalculates by
            // itself.
            metValue = null;
            resolveMetForTitle(name);
            // This changes the calorie field only when an earlier picker result has already set
            // metLocked; a chip tap never sets it.
            recalculateCalories();
            updateTitleDisplay();
        }
    }

    /**
     * 从数据库和预设列表中加载运动标签
     */
    public final void loadExerciseTags() {
        // 取消之前的订阅，避免重复加载
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        // 清空之前的数据，避免重复显示
        presetTagsMain.clear();
        presetTagsAlt.clear();
        customTagsMain.clear();
        customTagsAlt.clear();
        selectableMainTags.clear();
        selectableAltTags.clear();


        // 从数据库读取所有标签
        ExerciseTagDatabase.getInstance().getExerciseTagDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<ExerciseTag>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<ExerciseTag> allTags) {
                        // 分离预设标签
                        for (ExerciseTag tag : AppUtil.getExerciseTags()) {
                            if (tag.type == 0) {
                                presetTagsMain.add(tag);
                            } else if (tag.type == 1) {
                                presetTagsAlt.add(tag);
                            }
                        }

                        // A stored tag whose name matches a preset name is skipped, so only custom
                        // names reach the custom lists.
                        if (allTags != null && !allTags.isEmpty()) {
                            List<String> exerciseNames = AppUtil.getExerciseNames();
                            for (ExerciseTag tag : allTags) {
                                if (!exerciseNames.contains(tag.name)) {
                                    if (tag.type == 0) {
                                        customTagsMain.add(tag);
                                    } else if (tag.type == 1) {
                                        customTagsAlt.add(tag);
                                    }
                                }
                            }
                        }

                        // 合并预设标签和自定义标签供选择使用
                        selectableMainTags.addAll(presetTagsMain);
                        selectableMainTags.addAll(customTagsMain);
                        selectableAltTags.addAll(presetTagsAlt);
                        selectableAltTags.addAll(customTagsAlt);

                        // 同步workoutTitle和exerciseType
                        if (currentExercise != null && currentExercise.id > 0 && workoutTitle != null) {
                            syncTypeWithWorkout();
                            // 修正currentExercise的type字段
                            if (currentExercise.type == 0) {
                                currentExercise.type = exerciseType;
                            }
                            if (mBinding.n != null) {
                                mBinding.n.setSelectedIndex(exerciseType == 0 ? 0 : 1);
                            }
                        }

                        // 重建标签列表
                        rebuildTagList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // 加载失败时，只使用预设标签
                        for (ExerciseTag tag : AppUtil.getExerciseTags()) {
                            if (tag.type == 0) {
                                presetTagsMain.add(tag);
                            } else if (tag.type == 1) {
                                presetTagsAlt.add(tag);
                            }
                        }

                        // 合并预设标签
                        selectableMainTags.addAll(presetTagsMain);
                        selectableAltTags.addAll(presetTagsAlt);

                        // 同步workoutTitle和exerciseType
                        if (currentExercise != null && currentExercise.id > 0 && workoutTitle != null) {
                            syncTypeWithWorkout();
                            // 修正currentExercise的type字段
                            if (currentExercise.type == 0) {
                                currentExercise.type = exerciseType;
                            }
                            if (mBinding.n != null) {
                                mBinding.n.setSelectedIndex(exerciseType == 0 ? 0 : 1);
                            }
                        }

                        rebuildTagList();
                    }
                });
    }

    /**
     * 同步workoutTitle和exerciseType，根据workoutTitle找到对应的type
     */
    public final void syncTypeWithWorkout() {
        // The main list is searched first, so a name present in both lists ends with type 0. A
        // name found in neither leaves exerciseType unchanged. The segment control is touched only
        // when the type actually changed.
        if (workoutTitle == null) {
            return;
        }
        int oldType = exerciseType;
        // 优先在合并的预设+自定义列表中查找
        for (ExerciseTag tag : selectableMainTags) {
            if (tag.name.equals(workoutTitle)) {
                exerciseType = 0;
                // 只有当type发生变化时才更新UI
                if (oldType != exerciseType && mBinding != null) {
                    // 更新主按钮状态
                    if (mBinding.n != null) {
                        mBinding.n.setSelectedIndex(0);
                    }
                }
                return;
            }
        }
        for (ExerciseTag tag : selectableAltTags) {
            if (tag.name.equals(workoutTitle)) {
                exerciseType = 1;
                // 只有当type发生变化时才更新UI
                if (oldType != exerciseType && mBinding != null) {
                    // 更新无氧按钮状态
                    if (mBinding.n != null) {
                        mBinding.n.setSelectedIndex(1);
                    }
                }
                return;
            }
        }
    }

    public final void showAddExerciseDialog() {
        // The new tag takes the current exerciseType, and duplicates are checked only against that
        // type's custom list.
        AddExerciseDialog dialog = new AddExerciseDialog(this);
        dialog.setOnAddExerciseListener((inputName, addExerciseType, met) -> {
            // 校验不能与预设重名
            if (AppUtil.getExerciseNames().contains(inputName)) {
                ToastUtil.show("不能使用默认运动名称");
                return;
            }
            // 校验与当前列表内自定义重名
            List<ExerciseTag> currentCustomList = (exerciseType == 0) ? customTagsMain : customTagsAlt;
            boolean duplicate = false;
            for (ExerciseTag tag : currentCustomList) {
                if (inputName.equals(tag.name)) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate) {
                ToastUtil.show("存在相同名字的运动");
                return;
            }

            // 创建新自定义标签
            ExerciseTag newTag = new ExerciseTag();
            newTag.name = inputName;
            newTag.type = exerciseType;
            newTag.createTime = System.currentTimeMillis();
            newTag.updateTime = System.currentTimeMillis();
            // A MET entered in the dialog is stored as CalorieCalculator.safeDivide(met,
            // bodyWeight). Without one, the tag keeps whatever met a new ExerciseTag starts with.
            if (met != null) {
                newTag.met = CalorieCalculator.safeDivide(met, bodyWeight);
            }

            // 添加到当前列表
            currentCustomList.add(newTag);

            // 同时添加到合并的标签列表，确保后续可以获取到met值
            if (exerciseType == 0) {
                selectableMainTags.add(newTag);
            } else {
                selectableAltTags.add(newTag);
            }

            // 持久化
            m62.<Long>b(emitter -> {
                newTag.createTime = System.currentTimeMillis();
                newTag.updateTime = System.currentTimeMillis();
                // The insert's id is written to the tag inside the lambda and again in onNext, so
                // the tag carries its stored id before the chips are rebuilt.
                long id = ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(newTag);
                newTag.id = id;
                emitter.onNext(id);
                emitter.onComplete();
            }).y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Long>() {
                        @Override
                        public void onSubscribe(yg0 d) {
                        }

                        @Override
                        public void onNext(Long value) {
                            newTag.id = value;
                        }

                        @Override
                        public void onComplete() {
                            // Chips are rebuilt only after a successful write. On error the dialog
                            // stays open so the user can try again.
                            rebuildTagList();
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            currentCustomList.remove(newTag);
                            selectableMainTags.remove(newTag);
                            selectableAltTags.remove(newTag);
                            ToastUtil.show("保存失败，请重试");
                        }
                    });
        });
        dialog.show();
    }

    /**
     * 打开自定义运动管理弹窗
     */
    public final void showManageTagsSheet() {
        // 获取当前类型的自定义运动
        List<ExerciseTag> tags;
        if (exerciseType == 0) {
            tags = customTagsMain;
        } else {
            tags = customTagsAlt;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_manage_custom_exercises, null);
        dialog.setContentView(view);

        // One-element arrays serve as mutable holders captured by the lambdas. behaviorHolder
        // stays null until setupBottomSheet fills it from the show listener, and the scroll
        // listener skips its work while it is null.
        final BottomSheetBehavior[] behaviorHolder = new BottomSheetBehavior[1];
        final RecyclerView[] recyclerViewHolder = new RecyclerView[1];

        // 获取顶部线性布局
        LinearLayout topLayout = view.findViewById(R.id.ll_title);
        // If ll_title is missing, the parent of tv_title is used as the top layout instead.
        if (topLayout == null) {
            View titleView = view.findViewById(R.id.tv_title);
            topLayout = titleView != null ? (LinearLayout) titleView.getParent() : null;
        }
        final LinearLayout finalTopLayout = topLayout;
        dialog.setOnShowListener(d -> setupBottomSheet(dialog, behaviorHolder, finalTopLayout, recyclerViewHolder, d));

        // 获取标题TextView
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismissDialog(dialog, v));
        // 空状态相关组件
        LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        recyclerViewHolder[0] = rvList;
        FloatingActionButton fabAdd = view.findViewById(R.id.fab_add);
        ColorStateList colorStateList = ThemeColors2.createStateListFromAttr(this, R.attr.themeColor);
        fabAdd.setBackgroundTintList(colorStateList);

        // 设置列表适配器
        ManageCustomExerciseAdapter adapter = new ManageCustomExerciseAdapter(tags);
        adapter.setOnItemClickListener(new ManageCustomExerciseAdapter.ExerciseActionListener() {
            @Override
            public void onEditClick(ExerciseTag tag) {
                // A copy with id, name, type, MET and timestamps is passed, so the listed tag changes
                // only in onComplete after the write.
                ExerciseTag exerciseTag = new ExerciseTag();
                exerciseTag.id = tag.id;
                exerciseTag.name = tag.name;
                exerciseTag.type = tag.type;
                exerciseTag.createTime = tag.createTime;
                exerciseTag.updateTime = tag.updateTime;
                exerciseTag.met = tag.met;
                // The callback picks the list again by exerciseType, refreshes the adapter, and
                // shows the empty view when the list has become empty.
                showEditTagDialog(exerciseTag, () -> {
                    // 重新获取更新后的标签列表并更新适配器
                    List<ExerciseTag> updatedTags;
                    if (exerciseType == 0) {
                        updatedTags = customTagsMain;
                    } else {
                        updatedTags = customTagsAlt;
                    }
                    adapter.setTags(updatedTags);
                    // 更新空状态
                    toggleEmptyState(llEmpty, rvList, updatedTags.isEmpty());
                });
            }

            @Override
            public void onDeleteClick(ExerciseTag tag) {
                // 创建标签的新实例，避免影响原始引用
                ExerciseTag exerciseTag = new ExerciseTag();
                exerciseTag.id = tag.id;
                exerciseTag.name = tag.name;
                exerciseTag.type = tag.type;
                exerciseTag.createTime = tag.createTime;
                exerciseTag.updateTime = tag.updateTime;
                // The copy keeps id, name, type and timestamps, and DeleteTagListener removes
                // entries by that id.
                showDeleteTagDialog(exerciseTag, () -> {
                    // 重新获取更新后的标签列表并更新适配器
                    List<ExerciseTag> updatedTags;
                    if (exerciseType == 0) {
                        updatedTags = customTagsMain;
                    } else {
                        updatedTags = customTagsAlt;
                    }
                    adapter.setTags(updatedTags);
                    // 更新空状态
                    toggleEmptyState(llEmpty, rvList, updatedTags.isEmpty());
                });
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // 为RecyclerView添加底部间距，确保最后一项底部有足够空间
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 只为最后一项添加底部间距
                if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    // 90dp底部间距
                    int bottomSpace = (int) (90 * getResources().getDisplayMetrics().density);
                    outRect.bottom = bottomSpace;
                }
            }
        });

        // 滚动监听器，用于控制BottomSheet可拖动状态
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (behaviorHolder[0] != null) {
                    updateDraggableState(recyclerView, behaviorHolder);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (behaviorHolder[0] != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateDraggableState(recyclerView, behaviorHolder);
                }
            }
        });

        // 初始化空状态显示
        toggleEmptyState(llEmpty, rvList, tags.isEmpty());

        // 初始化可拖动状态
        if (behaviorHolder[0] != null) {
            rvList.post(() -> updateDraggableState(rvList, behaviorHolder));
        }

        // 添加按钮点击事件
        fabAdd.setOnClickListener(v -> onAddCustomExerciseClick(adapter, llEmpty, rvList, v));

        dialog.show();
    }

    /**
     * These static helpers let code that holds only an activity reference rebuild the chips,
     * toggle the empty view, or read body weight and the title.
     */
    public static void callRebuildTagList(ExerciseInputActivity activity) {
        activity.rebuildTagList();
    }

    public static void callToggleEmptyState(ExerciseInputActivity activity, LinearLayout llEmpty, RecyclerView rvList, boolean isEmpty) {
        activity.toggleEmptyState(llEmpty, rvList, isEmpty);
    }

    public static double getBodyWeight(ExerciseInputActivity activity) {
        return activity.bodyWeight;
    }

    public static String getWorkoutTitle(ExerciseInputActivity activity) {
        return activity.workoutTitle;
    }

    /**
     * Sets the title without restyling chips or resolving a MET; callers must refresh those
     * themselves.
     */
    public static void setWorkoutTitle(ExerciseInputActivity activity, String title) {
        activity.workoutTitle = title;
    }

    /**
     * 切换空状态显示
     */
    public final void toggleEmptyState(LinearLayout llEmpty, RecyclerView rvList, boolean isEmpty) {
        // The empty view and the list are always shown opposite each other.
        if (isEmpty) {
            // 显示空状态，隐藏RecyclerView
            llEmpty.setVisibility(android.view.View.VISIBLE);
            rvList.setVisibility(android.view.View.GONE);
        } else {
            // 隐藏空状态，显示RecyclerView
            llEmpty.setVisibility(android.view.View.GONE);
            rvList.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * 显示编辑标签对话框
     *
     * @param newTag 要编辑的标签
     */
    public final void showEditTagDialog(ExerciseTag newTag, Runnable callback) {
        // The dialog opens in edit mode with the current name filled in; EditTagListener handles
        // the submitted result.
        AddExerciseDialog dialog = new AddExerciseDialog(this);
        // 设置标题为编辑对话框
        dialog.setEditMode(true);
        dialog.setInitialText(newTag.name);

        dialog.setOnAddExerciseListener(new EditTagListener(this, newTag, dialog, callback));

        dialog.show();
    }

    /**
     * 编辑标签监听器
     */
    private static class EditTagListener implements AddExerciseDialog.OnAddExerciseListener {
        private ExerciseInputActivity activity;
        private ExerciseTag newTag;
        private AddExerciseDialog dialog;
        private Runnable callback;

        public EditTagListener(ExerciseInputActivity activity, ExerciseTag newTag, AddExerciseDialog dialog, Runnable callback) {
            this.activity = activity;
            this.newTag = newTag;
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public void onExerciseAdded(String inputName, int type, Double met) {
            // An unchanged name closes the dialog without any write, whatever MET was entered.
            if (inputName.equals(newTag.name)) {
                dialog.dismiss();
                return;
            }

            // 校验不能与预设重名
            if (AppUtil.getExerciseNames().contains(inputName)) {
                ToastUtil.show("不能使用默认运动名称");
                return;
            }

            // 校验与当前类型现有自定义标签重名
            List<ExerciseTag> currentCustomTags = (activity.exerciseType == 0) ? activity.customTagsMain : activity.customTagsAlt;
            long editId = newTag.id;
            boolean duplicate = false;
            for (ExerciseTag tag : currentCustomTags) {
                if (inputName.equals(tag.name) && tag.id != editId) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate) {
                ToastUtil.show("存在相同名字的运动");
                return;
            }

            // 更新标签
            newTag.name = inputName;
            if (met != null) {
                newTag.met = CalorieCalculator.safeDivide(met, activity.bodyWeight);
            }

            // 持久化
            m62.<Long>b(emitter -> {
                        newTag.updateTime = System.currentTimeMillis();
                        // The copy still carries the original id when it is passed to insert.
                        long id = ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(newTag);
                        emitter.onNext(id);
                        emitter.onComplete();
                    }).y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Long>() {
                        @Override
                        public void onSubscribe(yg0 d) {
                        }

                        @Override
                        public void onNext(Long value) {
                            newTag.id = value;
                        }

                        @Override
                        public void onComplete() {
                            // 同步内存中的标签
                            for (ExerciseTag tag : currentCustomTags) {
                                if (tag.id == editId) {
                                    tag.name = newTag.name;
                                    if (met != null) {
                                        tag.met = newTag.met;
                                    }
                                }
                            }
                            // 刷新主界面标签列表
                            activity.rebuildTagList();
                            // 刷新管理列表
                            if (callback != null) {
                                callback.run();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("保存失败，请重试");
                        }
                    });
        }
    }

    /**
     * 显示删除标签确认对话框
     *
     * @param tag      要删除的标签
     * @param callback 删除成功后的回调
     */
    public final void showDeleteTagDialog(ExerciseTag tag, Runnable callback) {
        // The confirmation names the tag being deleted; DeleteTagListener runs the deletion.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.dialog_manage_exercise_title));
        dialog.setDesc(getString(R.string.exercise_delete_confirm, tag.name));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.delete));
        dialog.setOnDialogClickListener(new DeleteTagListener(this, dialog, tag, callback));
        dialog.show();
    }

    /**
     * 删除标签监听器
     */
    private static class DeleteTagListener implements CustomDialog.OnDialogClickListener {
        private ExerciseInputActivity activity;
        private CustomDialog dialog;
        private ExerciseTag tag;
        private Runnable callback;

        public DeleteTagListener(ExerciseInputActivity activity, CustomDialog dialog, ExerciseTag tag, Runnable callback) {
            this.activity = activity;
            this.dialog = dialog;
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void onConfirmClick() {
            // 执行删除
            m62.<Boolean>b(emitter -> {
                        ExerciseTagDatabase.getInstance().getExerciseTagDao().delete(tag);
                        emitter.onNext(true);
                        emitter.onComplete();
                    }).y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull yg0 d) {

                        }

                        @Override
                        public void onNext(@NonNull Boolean aBoolean) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(activity.getString(R.string.common_data_error));
                        }

                        @Override
                        public void onComplete() {
                            dialog.dismiss();
                            // 从内存列表中移除该标签
                            removeTagById(activity.customTagsMain, tag.id);
                            removeTagById(activity.customTagsAlt, tag.id);
                            removeTagById(activity.selectableMainTags, tag.id);
                            removeTagById(activity.selectableAltTags, tag.id);
                            // 刷新主界面标签列表
                            activity.rebuildTagList();
                            // 刷新管理列表
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
        }

        @Override
        public void onCancelClick() {
            dialog.dismiss();
        }

        private static void removeTagById(List<ExerciseTag> tags, long id) {
            // Iterates backwards so that removing an element does not shift the next one past the
            // index; every match is removed, not just the first.
            for (int i = tags.size() - 1; i >= 0; i--) {
                if (tags.get(i).id == id) {
                    tags.remove(i);
                }
            }
        }
    }

    /**
     * 更新可拖动状态
     *
     * @param recyclerView 基于RecyclerView更新拖动状态
     * @param bottomSheetBehavior 底部行为
     */
    public static void updateDraggableState(RecyclerView recyclerView, BottomSheetBehavior[] bottomSheetBehavior) {
        // With item 0 fully visible and no room to scroll up, the sheet cannot be dragged; any
        // other scroll position allows dragging. bottomSheetBehavior[0] must already be set, and
        // both callers check this.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // 检查是否可以向上滚动
            boolean canScrollUp = recyclerView.canScrollVertically(-1);
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            if (firstVisibleItemPosition == 0 && !canScrollUp) {
                // 位于顶部且无法向上滚动时禁用拖动
                bottomSheetBehavior[0].setDraggable(false);
            } else {
                // 否则允许拖动
                bottomSheetBehavior[0].setDraggable(true);
            }
        }
    }

    /**
     * 关闭对话框
     */
    public static void dismissDialog(BottomSheetDialog dialog, android.view.View v) {
        // The view argument exists only so the method matches the click-listener signature.
        dialog.dismiss();
    }

    /**
     * 设置底部弹窗行为和触摸事件
     *
     * @param dialog              底部弹窗
     * @param bottomSheetBehavior 底部行为
     * @param topLayout           顶部布局
     * @param recyclerView        回收列表
     * @param f                   对话框接口
     */
    public final void setupBottomSheet(BottomSheetDialog dialog, BottomSheetBehavior[] bottomSheetBehavior, LinearLayout topLayout, RecyclerView[] recyclerView, DialogInterface f) {

        // Runs from the show listener. It fixes the sheet at 60% of screen height, for example
        // 1440px on a 2400px screen, sets the peek height to the same value and expands the sheet
        // so it opens at full size.
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // 将弹窗高度设置为手机屏幕的60%
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int desiredHeight = (int) (screenHeight * 0.60); // 60%屏幕高度

            // 设置底部弹窗高度
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = desiredHeight;
                bottomSheet.setLayoutParams(layoutParams);
            }
            bottomSheetBehavior[0] = BottomSheetBehavior.from(bottomSheet);
            // 设置初始高度为最终高度
            bottomSheetBehavior[0].setPeekHeight(desiredHeight);
            // 设置底部弹窗为完全展开状态
            bottomSheetBehavior[0].setState(BottomSheetBehavior.STATE_EXPANDED);
            // 设置底部弹窗背景透明
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // 在底部弹窗上设置触摸监听器，控制拖动行为
            bottomSheet.setOnTouchListener(new BottomSheetTouchListener(this, topLayout, bottomSheetBehavior[0], recyclerView));
        }
    }

    /**
     * 处理新增自定义运动按钮点击事件
     */
    public final void onAddCustomExerciseClick(ManageCustomExerciseAdapter adapter, LinearLayout llEmpty, RecyclerView rvList, android.view.View v) {
        // Adding from the manage sheet goes through AddTagListener, which also refreshes this
        // sheet's list.
        AddExerciseDialog addDialog = new AddExerciseDialog(this);
        addDialog.setOnAddExerciseListener(new AddTagListener(this, adapter, llEmpty, rvList, addDialog));
        addDialog.show();
    }

    /**
     * 添加自定义运动
     */
    private static class AddTagListener implements AddExerciseDialog.OnAddExerciseListener {
        private ExerciseInputActivity activity;
        private ManageCustomExerciseAdapter adapter;
        private LinearLayout llEmpty;
        private RecyclerView rvList;
        private AddExerciseDialog addDialog;

        public AddTagListener(ExerciseInputActivity activity, ManageCustomExerciseAdapter adapter, LinearLayout llEmpty, RecyclerView rvList, AddExerciseDialog addDialog) {
            this.activity = activity;
            this.adapter = adapter;
            this.llEmpty = llEmpty;
            this.rvList = rvList;
            this.addDialog = addDialog;
        }

        @Override
        public void onExerciseAdded(String inputName, int addExerciseType, Double met) {
            // 校验不能与预设重名
            if (AppUtil.getExerciseNames().contains(inputName)) {
                ToastUtil.show("不能使用默认运动名称");
                return;
            }

            // 获取当前类型的自定义标签列表
            List<ExerciseTag> currentTags = (activity.exerciseType == 0) ? activity.customTagsMain : activity.customTagsAlt;

            // 校验与当前类型现有自定义标签重名
            boolean duplicate = false;
            for (ExerciseTag tag : currentTags) {
                if (inputName.equals(tag.name)) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate) {
                ToastUtil.show("存在相同名字的运动");
                return;
            }

            // 创建新自定义标签
            ExerciseTag newTag = new ExerciseTag();
            newTag.name = inputName;
            // The type comes from the activity's current exerciseType, not from the dialog's
            // argument.
            newTag.type = activity.exerciseType;
            newTag.createTime = System.currentTimeMillis();
            newTag.updateTime = System.currentTimeMillis();
            if (met != null) {
                newTag.met = CalorieCalculator.safeDivide(met, activity.bodyWeight);
            }

            // 添加到当前列表
            currentTags.add(newTag);

            // 同时添加到合并的标签列表，确保后续可以获取到met值
            if (activity.exerciseType == 0) {
                activity.selectableMainTags.add(newTag);
            } else {
                activity.selectableAltTags.add(newTag);
            }

            // 持久化
            m62.<Long>b(emitter -> {
                        newTag.createTime = System.currentTimeMillis();
                        newTag.updateTime = System.currentTimeMillis();
                        long id = ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(newTag);
                        newTag.id = id;
                        emitter.onNext(id);
                        emitter.onComplete();
                    }).y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Long>() {
                        @Override
                        public void onNext(Long value) {
                            newTag.id = value;
                        }

                        @Override
                        public void onComplete() {
                            // 刷新主界面标签列表
                            activity.rebuildTagList();
                            // setTags receives the same list object the adapter was built with,
                            // now holding the new tag.
                            adapter.setTags(currentTags);
                            // 更新空状态
                            activity.toggleEmptyState(llEmpty, rvList, currentTags.isEmpty());
                            addDialog.dismiss();
                        }

                        @Override
                        public void onSubscribe(@NonNull yg0 d) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("保存失败，请重试");
                        }
                    });

        }
    }

    /**
     * 选择时间
     *
     * @param selectedCalendar 选中的日期
     */
    public final void onTimePicked(Calendar selectedCalendar, TimePicker view, int hourOfDay, int minute) {
        // Seconds are set to zero, but milliseconds remain from the moment the Calendar was
        // created.
        selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedCalendar.set(Calendar.MINUTE, minute);
        selectedCalendar.set(Calendar.SECOND, 0); // 清零秒数
        recordTime = selectedCalendar.getTimeInMillis();
        updateDateText();
        // The day may have changed, so the day totals are summed again for the new recordTime.
        loadTodayExercises();
    }

    /**
     * 更新图片上传状态
     *
     * @param img          图片
     * @param progress     上传进度
     * @param ossSaveUrl   oss 上的保存路径
     */
    public final void updateImageUploadState(RecordUploadImage img, int progress, String ossSaveUrl) {
        // At progress 100 with a URL, the image switches to the remote URL, is marked uploaded,
        // and its URL is recorded once in uploadedUrls. Any other call only stores the progress
        // that onSaveClick checks.
        img.uploadProgress = progress;
        if (progress == 100 && !TextUtils.isEmpty(ossSaveUrl)) {
            img.url = ossSaveUrl;
            img.isUpload = true;
            if (!uploadedUrls.contains(ossSaveUrl)) {
                uploadedUrls.add(ossSaveUrl);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 图片上传
     *
     * @param img          需要上传的图片
     */
    private void startImageUpload(RecordUploadImage img) {
        // Offline, nothing starts: the image stays unmarked and blocks save while it remains
        // listed.
        if (!NetworkUtils.isConnected()) {
            return;
        }

        // 设置进度监听器
        img.setImageUploadProcessListener((progress, oosSaveUrl) -> {
            // Progress callbacks are moved to the UI thread before they touch the adapter.
            runOnUiThread(() -> updateImageUploadState(img, progress, oosSaveUrl));
        });

        // 开始上传
        m62.<String>b(emitter -> uploadImage(img, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<String>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(String value) {
                        // 上传成功后立即更新界面
                        imageAdapter.notifyDataSetChanged();
                        // 更新添加按钮状态
                        updateAddImageButton();
                        // 更新图片列表宽度
                        updateImageListWidth();
                    }

                    @Override
                    public void onComplete() {
                        // 上传完成，不需要额外处理
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // 上传失败，重置图片状态
                        runOnUiThread(() -> {
                            img.uploadProgress = 0;
                            img.isUpload = false;
                            imageAdapter.notifyDataSetChanged();
                            // 上传失败时不显示任何提示消息
                        });
                    }
                });
    }

    /**
     * 更新添加图片按钮可见性
     */
    private void updateAddImageButton() {
        // The button hides only when AppUtil.isGenderSet() is true and 9 images are listed. When
        // it is false the button stays visible after the first image, and a tap leads to the
        // upgrade dialog in openFetchImageClick. The start margin is 16dp with no images and 4dp
        // otherwise.
        boolean isVip = AppUtil.isGenderSet();
        int imageCount = images.size();

        android.view.View btn = mBinding.j;
        if (btn != null) {
            // 根据VIP状态和图片数量决定按钮显示逻辑
            if (isVip && imageCount >= 9) {
                // VIP用户达到9个限制，隐藏按钮
                btn.setVisibility(android.view.View.GONE);
            } else {
                // 显示按钮
                btn.setVisibility(android.view.View.VISIBLE);

                // 根据图片数量动态调整边距
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();
                if (params != null) {
                    int startMargin;
                    if (imageCount == 0) {
                        // 没有图片时，左边距16dp
                        startMargin = DensityUtils.dp2px(this, 16);
                    } else {
                        // 有图片时，左边距4dp
                        startMargin = DensityUtils.dp2px(this, 4);
                    }
                    params.setMargins(startMargin, params.topMargin, params.rightMargin, params.bottomMargin);
                    btn.setLayoutParams(params);
                }
                android.view.View tag = btn.findViewById(R.id.iv_add_icon);
                if (tag != null) {
                    android.widget.ImageView imageView = (android.widget.ImageView) tag;
                    // 设置图片透明度，达到9张时降低透明度
                    float alpha;
                    if (imageCount < 9) {
                        alpha = 0.8f; // 正常透明度
                    } else {
                        alpha = 0.4f;
                    }
                    imageView.setAlpha(alpha);
                }

            }
        }
    }

    /**
     * Swallows the MET lookup's error, leaving metValue as it was.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * 更新内容字数显示
     */
    private void updateContentCounter() {
        // Recounts from the field rather than trusting contentLength, producing text such as
        // '23/50'.
        String content = mBinding.b.getText() != null ? mBinding.b.getText().toString() : "";
        contentLength = content.length();
        mBinding.o.setText(contentLength + "/50");
    }

    /**
     * 更新图片列表宽度，确保第一个图片和添加按钮能正常显示
     */
    private void updateImageListWidth() {
        // With no images the strip takes zero width. At density 2 the container is 230px, the
        // margin 32px and the spacing 8px, so one image gives 270px and three give 270 + 2 × (230
        // + 8 + 8) = 762px.
        if (mBinding.m != null && images != null) {
            int imageCount = images.size();
            if (imageCount == 0) {
                // 没有图片时，宽度设为0，避免占用空间
                ViewGroup.LayoutParams params = mBinding.m.getLayoutParams();
                if (params != null) {
                    params.width = 0;
                    mBinding.m.setLayoutParams(params);
                }
            } else {
                // 有图片时，根据图片数量动态计算宽度
                // 第一个图片：16dp (margin) + 115dp (imageContainer) + 4dp (spacing) = 135dp
                // 第二个及后续图片：115dp (imageContainer) + 4dp + 4dp (spacing) = 123dp each
                float density = getResources().getDisplayMetrics().density;
                int totalWidth;
                int imageContainerWidth = (int) (115 * density); // imageContainer固定宽度115dp
                int marginStart = (int) (16 * density); // 第一个图片的margin
                int spacing = (int) (4 * density); // 间距

                if (imageCount == 1) {
                    totalWidth = marginStart + imageContainerWidth + spacing;
                } else {
                    totalWidth = marginStart + imageContainerWidth + spacing +
                            (imageCount - 1) * (imageContainerWidth + spacing + spacing);
                }

                ViewGroup.LayoutParams params = mBinding.m.getLayoutParams();
                if (params != null) {
                    params.width = totalWidth;
                    mBinding.m.setLayoutParams(params);
                }
            }
        }
    }


    /**
     * Request code that marks photo-picker results in onActivityResult.
     */
    private static final int REQ_PICK_IMAGES = 1020;


    public void openFetchImageClick(android.view.View view) {
        // Checks run in order: login first, then a token refresh when its expiry is less than 20
        // minutes away, then the count limit, which is 1 photo without AppUtil.isGenderSet() and 9
        // with it.
        if (!LoginStore.isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (System.currentTimeMillis() + (20 * 60 * 1000L) > WeightApp.instance.ossTokenExpireTime) {
            WeightApp.instance.refreshOssToken();
        }
        boolean vip = AppUtil.isGenderSet();
        int allowCount = vip ? 9 : 1;
        // At the limit of 1 an upgrade dialog appears instead of the picker. At 9 the tap does
        // nothing.
        if (!vip && images.size() >= 1) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(getResources().getString(R.string.dialog_upgrade_vip_title));
            dialog.setDesc(getResources().getString(R.string.note_input_image_not_vip_desc));
            dialog.setCancelText(getResources().getString(R.string.cancel));
            dialog.setConfirmText(getResources().getString(R.string.dialog_upgrade_vip_confirm));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    VipBuyActivity.start2(ExerciseInputActivity.this);
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        if (vip && images.size() >= 9) {
            return;
        }
        // The picker asks for the remaining slots: for example 9 − 4 = 5.
        int remain = allowCount - images.size();
        // 申请权限后再打开图片选择器
        PhotoPermissionHelper.requestPermission(this, () -> {
            j70.c()
                    .b(remain)
                    .c(true)
                    .d(false)
                    .a(false)
                    .e(this, REQ_PICK_IMAGES);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The workout picker result is handled first and returns early. Photo results additionally
        // need data.
        if (requestCode == 24001) {
            handleWorkoutPickerResult(resultCode, data);
            return;
        }
        if (requestCode == REQ_PICK_IMAGES && data != null) {
            ArrayList<DavinciPhoto> selected = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (selected == null || selected.isEmpty()) {
                return;
            }
            int limit = AppUtil.isGenderSet() ? 9 : 1;
            int currentCount = images.size();
            // 超过上限的图片不再添加
            for (DavinciPhoto p : selected) {
                // Picks beyond the limit are dropped: with limit 9 and 7 already listed, only the
                // first 2 of 5 are kept. Each kept pick starts uploading at once only when online.
                if (images.size() >= limit) break;
                RecordUploadImage img = new RecordUploadImage(p.uri.toString());
                images.add(img);
                imageAdapter.notifyItemInserted(images.size() - 1);
                if (NetworkUtils.isConnected()) {
                    // 立即上传
                    startImageUpload(img);
                }
            }
            updateAddImageButton();
            updateImageListWidth();
        }
    }

    private void onCollapseClick(android.view.View view) {
        // Flips between the expanded and collapsed chip area.
        expanded = !expanded;
        updateCollapseButton();
    }

    public final void initCollapsible() {
        // Attaches the toggle and applies the collapsed state before any chips exist.
        LinearLayout collapseContainer = findViewById(R.id.ll_expand_collapse);
        if (collapseContainer != null) {
            collapseContainer.setOnClickListener(this::onCollapseClick);
        }
        updateCollapseButton();
    }

    public final void resolveMetForTitle(@NonNull String title) {
        // 尝试在内置运动列表中匹配并获取 MET 值
        WorkoutType workout = WorkoutType.findByName(this, title);
        if (workout != null) {
            metValue = CalorieCalculator.metFor(workout.typeId);
            return;
        }
        // 若不在内置列表，尝试在已保存的自定义标签中查找
        if (tagDisposable != null && !tagDisposable.isDisposed()) {
            tagDisposable.dispose();
        }
        tagDisposable = ExerciseTagDatabase.getInstance().getExerciseTagDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(list -> matchTagMet(title, list), e -> ignoreError(e));
    }

    public final void matchTagMet(@NonNull String title, List<ExerciseTag> tags) throws Exception {
        // The first tag with the exact title wins and triggers a recalculation. With no match
        // metValue keeps its value, which is null after a chip tap.
        if (tags == null) {
            return;
        }
        for (ExerciseTag tag : tags) {
            if (title.equals(tag.name)) {
                metValue = tag.met;
                recalculateCalories();
                break;
            }
        }
    }

    public final void handleWorkoutPickerResult(int resultCode, @Nullable Intent data) {
        // Cancel, missing data or an empty title leave everything unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String newTitle = data.getStringExtra("result_title");
        int newType = data.getIntExtra("result_legacy_type", 0);
        if (TextUtils.isEmpty(newTitle)) {
            return;
        }
        // The picker's title and 'result_legacy_type' replace the current ones, including on
        // currentExercise.
        workoutTitle = newTitle;
        if (exerciseType != newType) {
            exerciseType = newType;
            SegmentedControlWidget segment = mBinding.n;
            if (segment != null) {
                segment.setSelectedIndex(newType == 0 ? 0 : 1);
            }
        }
        if (currentExercise != null) {
            currentExercise.title = newTitle;
            currentExercise.type = newType;
        }
        // A 'result_met' above 0 becomes metValue; zero, negative or absent gives null.
        if (data.hasExtra("result_met")) {
            double met = data.getDoubleExtra("result_met", 0);
            metValue = met > 0 ? met : null;
        } else {
            metValue = null;
        }
        // The only place that turns automatic calorie calculation on. The tag lists are then
        // reloaded and redrawn around the new title.
        metLocked = true;
        recalculateCalories();
        updateTitleDisplay();
        loadExerciseTags();
    }

    public final void loadUserWeight() {
        // Uses half the latest stored weight, so 130 becomes 65.0. A missing, zero or negative
        // weight, or a failed query, falls back to CalorieCalculator.defaultWeight().
        weightDisposable = WeightDatabase.getUserInstance().getWeightDao().getLatestWeight()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(weight -> {
                    if (weight != null && weight.weight > 0) {
                        bodyWeight = weight.weight * 0.5;
                    } else {
                        bodyWeight = CalorieCalculator.defaultWeight();
                    }
                }, throwable -> bodyWeight = CalorieCalculator.defaultWeight());
    }

    public final void recalculateCalories() {
        // Acts only when metLocked is set and a MET is known. An empty, unparseable or
        // non-positive duration clears the calorie field.
        if (!metLocked) {
            return;
        }
        if (metValue == null) {
            return;
        }
        int duration = 0;
        if (!TextUtils.isEmpty(durationText)) {
            try {
                duration = Integer.parseInt(durationText);
            } catch (NumberFormatException e) {
                duration = 0;
            }
        }
        if (duration <= 0) {
            calculatedValue = "";
            valueText = "";
            mBinding.a.setText("");
            updateRemainingText();
            return;
        }
        // The result of CalorieCalculator.calculateCalories is rounded, so 187.5 becomes 188. A
        // null result leaves the field as it is.
        Double calories = CalorieCalculator.calculateCalories(metValue, bodyWeight, duration);
        if (calories == null) {
            return;
        }
        int calInt = (int) Math.round(calories);
        // calculatedValue is set before setText, so the calorie watcher sees a matching value and
        // keeps metLocked.
        calculatedValue = String.valueOf(calInt);
        valueText = calculatedValue;
        String currentValue = mBinding.a.getText().toString();
        // Writing only on change avoids an extra watcher call and a cursor reset when the value is
        // already shown.
        if (!calculatedValue.equals(currentValue)) {
            mBinding.a.setText(calculatedValue);
        }
        updateRemainingText();
    }

    public final void updateTitleDisplay() {
        if (mBinding != null && mBinding.t != null) {
            if (TextUtils.isEmpty(workoutTitle)) {
                mBinding.t.setText(R.string.workout_picker_title);
                // The placeholder uses black at alpha 0x73, that is 115 of 255.
                mBinding.t.setTextColor(0x73_000000);
            } else {
                mBinding.t.setText(workoutTitle);
                mBinding.t.setTextColor(getResources().getColor(R.color.text_black_color));
            }
        }
    }

    private void updateTitleText() {
        // An existing record shows the update title; a new one shows the add title.
        if (currentExercise != null && currentExercise.id > 0) {
            mBinding.s.setText(getString(R.string.update_exercise_title));
        } else {
            mBinding.s.setText(getString(R.string.add_exercise_title));
        }
    }

    public final void loadTodayExercises() {
        // Each call takes a new request id, captures recordTime, and reads the target and its mode
        // from AppPreferences again.
        int requestId = ++loadRequestId;
        long currentRecordTime = recordTime;
        if (exerciseDisposable != null && !exerciseDisposable.isDisposed()) {
            exerciseDisposable.dispose();
        }
        int target = AppPreferences.getExerciseTarget();
        int mode = AppPreferences.getExerciseTargetType();
        dailyTarget = target;
        targetMode = mode;
        // Without a positive target it stops with completedAmount at 0.
        if (target <= 0) {
            completedAmount = 0;
            updateRemainingText();
            return;
        }
        // The total is reset to 0 and shown at once, before the records for that slash-formatted
        // date are summed in onExercisesLoaded.
        completedAmount = 0;
        updateRemainingText();
        String date = CalendarUtils.formatSlashDate(currentRecordTime);
        exerciseDisposable = ExerciseDatabase.getInstance().getExerciseDao().getByDate(date)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(exercises -> onExercisesLoaded(requestId, currentRecordTime, mode, exercises),
                        throwable -> onExercisesLoadError(requestId, currentRecordTime, throwable));
    }

    public final void onExercisesLoaded(int requestId, long expectedRecordTime, int mode, List<Exercise> exercises) throws Exception {
        // The result is discarded if a newer request exists, recordTime has changed since, or the
        // screen is closing.
        if (requestId != loadRequestId || expectedRecordTime != recordTime || isFinishing() || isDestroyed()) {
            return;
        }
        double sum = 0;
        if (exercises != null) {
            for (Exercise e : exercises) {
                // The record being edited is skipped so its old amount is not counted next to the
                // current input. In mode 1, records of 20 and 30 minutes give 50.
                if (currentExercise != null && currentExercise.id > 0 && e.id == currentExercise.id) {
                    continue;
                }
                if (mode == 1) {
                    sum += e.duration;
                } else {
                    sum += e.value;
                }
            }
        }
        completedAmount = sum;
        updateRemainingText();
    }

    public final void onExercisesLoadError(int requestId, long expectedRecordTime, Throwable throwable) throws Exception {
        // After a failure the total stays at the 0 set before the query, and the label is
        // refreshed with it.
        if (requestId != loadRequestId || expectedRecordTime != recordTime || isFinishing() || isDestroyed()) {
            return;
        }
        updateRemainingText();
    }

    public final void updateRemainingText() {
        if (mBinding == null || mBinding.p == null) return;
        if (dailyTarget <= 0) {
            mBinding.p.setVisibility(android.view.View.GONE);
            return;
        }

        // The field matching targetMode (duration for 1, calories otherwise) is added to
        // completedAmount and the rounded sum is subtracted from dailyTarget. Target 300, done
        // 180.4 and input 100 give 300 − 280 = 20 kcal left. Unparseable input counts as 0.
        int currentInput = 0;
        try {
            String text = (targetMode == 1) ? durationText : valueText;
            if (!TextUtils.isEmpty(text)) {
                currentInput = Integer.parseInt(text);
            }
        } catch (NumberFormatException ignored) {
        }

        int remaining = dailyTarget - (int) Math.round(completedAmount + currentInput);
        String text;
        if (remaining > 0) {
            if (targetMode == 1) {
                text = getString(R.string.exercise_remaining_duration) + " " + remaining + " " + getString(R.string.exercise_minute);
            } else {
                text = getString(R.string.exercise_remaining_burn) + " " + remaining + " kcal";
            }
        } else {
            // A remaining amount of zero or less shows the achieved text.
            text = getString(R.string.exercise_target_achieved);
        }
        mBinding.p.setText(text);
        mBinding.p.setVisibility(android.view.View.VISIBLE);
    }

    public final void updateCollapseButton() {
        // Expanded lets the chip area wrap its content and hides the mask. Collapsed fixes it at
        // 140dp, for example 420px at density 3, and shows the mask. The text, arrow and flow
        // views are all required; the mask is optional.
        TextView tvCollapse = findViewById(R.id.tv_expand_collapse);
        android.widget.ImageView ivCollapse = findViewById(R.id.iv_expand_collapse_arrow);
        android.view.View mask = findViewById(R.id.view_mask);
        android.view.View flowLayout = findViewById(R.id.view_flow);
        if (tvCollapse != null && ivCollapse != null && flowLayout != null) {
            if (expanded) {
                if (mask != null) mask.setVisibility(android.view.View.GONE);
                tvCollapse.setText(getString(R.string.common_collapse));
                ivCollapse.setImageResource(R.mipmap.ic_arrow_up);
                ViewGroup.LayoutParams layoutParams = flowLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    flowLayout.setLayoutParams(layoutParams);
                }
            } else {
                if (mask != null) mask.setVisibility(android.view.View.VISIBLE);
                tvCollapse.setText(getString(R.string.common_expand_all));
                ivCollapse.setImageResource(R.mipmap.ic_arrow_down);
                ViewGroup.LayoutParams layoutParams = flowLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = (int) (140 * getResources().getDisplayMetrics().density);
                    flowLayout.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * 删除已上传但当前未使用的远端图片，避免无效占用空间。
     * 剥离域名前缀后按对象路径删除。
     */
    private void deleteUnusedRemoteImages() {
        // Used URLs are those of listed images that are uploaded and remote. Every URL in
        // uploadedUrls outside that set is deleted.
        List<String> usedUrls = new ArrayList<>();
        for (RecordUploadImage img : images) {
            if (img.isUpload && !TextUtils.isEmpty(img.url) && img.url.startsWith("http")) {
                usedUrls.add(img.url);
            }
        }
        List<String> toDelete = new ArrayList<>();
        for (String url : uploadedUrls) {
            if (!usedUrls.contains(url)) {
                toDelete.add(url);
            }
        }
        if (!toDelete.isEmpty()) {
            // Deletion runs in the emitter lambda with no result handlers. A failure on one URL is
            // caught so the rest are still attempted.
            m62.b(emitter -> {
                for (String fullUrl : toDelete) {
                    try {
                        // 去除固定的OSS图片前缀，获取相对路径
                        String objectName = fullUrl.replaceFirst(
                                "https://example-bucket.oss.example/weight/images/",
                                "weight/images/");
                        // The object path, with the fixed URL prefix replaced, is what
                        // DeleteObjectRequest needs together with the bucket name.
                        if (!objectName.isEmpty()) {
                            com.alibaba.sdk.android.oss.model.DeleteObjectRequest request =
                                    new com.alibaba.sdk.android.oss.model.DeleteObjectRequest("example-bucket", objectName);
                            WeightApp.instance.ossClient.deleteObject(request);
                        }
                    } catch (Exception e) {
                        // 忽略单个删除失败，避免影响主流程
                    }
                }
                emitter.onComplete();
            }).y(Schedulers.io()).s();
        }
    }

    /**
     * 上传图片到服务器
     */
    public final void uploadImage(RecordUploadImage img, q62 emitter) throws Exception {
        // Calls ImageUploader.uploadImage with the local path and an ImageProgressListener for
        // this image. A non-empty returned URL marks the image uploaded at 100 and is emitted,
        // which makes startImageUpload refresh the strip. An empty result completes without
        // emitting and leaves the image unmarked. Exceptions go to onError, which resets the
        // image.
        try {
            String ossSaveUrl;
            // 封装监听器对象
            ImageProgressListener imageProgressListener = new ImageProgressListener(this, img);
            // 执行文件上传
            ossSaveUrl = ImageUploader.uploadImage(img.url, imageProgressListener);

            if (!TextUtils.isEmpty(ossSaveUrl)) {
                img.url = ossSaveUrl;
                img.isUpload = true;
                img.uploadProgress = 100;
                emitter.onNext(ossSaveUrl);
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
