/*
 * Lets the user write or edit one Note, change its font size and pick a custom creation date and
 * time, then writes it to NoteDatabase. onCreate wires the listeners, and then init loads the note
 * from the "note" intent extra or builds a new one. Edits live in the EditText and in
 * customCreateTime, fontSizeChosen and hasChanges until saveNote copies them onto note. When the
 * text is empty, saveNote marks a stored note deleted; otherwise it stores the new text, and it
 * closes the screen in onComplete. Back navigation asks before leaving if anything differs, and
 * onDestroy sets the data-change preference and posts the note on EventBus when it was deleted,
 * edited or restamped.
 */
package com.kproduce.weight.ui.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.databinding.ActivityNoteEditBinding;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.NoteRemark;
import com.kproduce.weight.ui.BaseActivity;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.Disposable;
import unnamed.DensityUtils;
import unnamed.EventBus;
import unnamed.KeyboardHelper;
import unnamed.NoteUtils;
import unnamed.Observable;
import unnamed.ObservableEmitter;
import unnamed.Observer;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.AppPreferences;
import unnamed.AppUtil;

public class NoteEditActivity extends BaseActivity<ActivityNoteEditBinding> {

    /**
     * The note being edited; init fills it from the intent or creates a fresh one, and saveNote
     * mutates this same object before it is written and later posted from onDestroy.
     */
    public Note note;
    // 数据库中原始内容，用于判断退出时是否修改过
    public String originalContent;
    // 自定义创建时间
    public long customCreateTime;
    // 当前字体面板模式
    public int fontPanelMode;
    // 默认字体大小
    public float defaultFontSize = 15f;
    // 本次选择后的字体大小
    public float fontSizeChosen;
    // 数据是否修改过
    public boolean hasChanges = false;

    /**
     * Holds the state last requested for the info bar, not the animation's progress, so
     * setToolbarVisible can ignore repeated requests for the same state.
     */
    public boolean toolbarVisible = true;
    /**
     * Height animation of frameNoteInfoBar; kept so a new toggle, a scroll event or onDestroy can
     * check or cancel it.
     */
    public ValueAnimator animator;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_edit;
    }

    @Override
    public void onBackPressed() {
        KeyboardHelper.hideKeyboard(this, binding.etContent);
        String newContent = binding.etContent.getText() == null ? "" : binding.etContent.getText().toString();
        // 判断修改过字体大小
        boolean hasChangeFontsize = fontSizeChosen > 0 && fontSizeChosen != defaultFontSize;
        // Anything counts as unsaved when the text differs from note.content, a font size other
        // than the loaded default was chosen, or a custom time was picked; the positive button
        // goes through saveNote, which finishes only in its onComplete, and the negative button
        // leaves without saving.
        if (!AppUtil.equalsNullSafe(newContent, note.content) || hasChangeFontsize || customCreateTime > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.note_edit_not_save);
            builder.setPositiveButton(R.string.note_edit_not_save_confirm, (dialog, which) -> {
                dialog.dismiss();
                saveNote();
            });
            builder.setNegativeButton(R.string.note_edit_not_save_cancel, (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            builder.create().show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing 0 for both animations turns off the window transition; onPause does the same
        // when leaving.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.edit_page_color), true);
        // Listeners are bound before init, so the text watcher is already attached when init calls
        // setText, and the seek bar listener also receives the progress that init sets from code.
        bindListeners();
        init();
    }

    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the update listener from resizing the bar after the activity is gone.
        if (animator != null) {
            animator.cancel();
        }
        // note is still null only if init never ran, so there is nothing to report.
        if (note == null) {
            super.onDestroy();
            return;
        }
        // 发生修改
        if (note.deleteFlag == 1 ||
                !AppUtil.equalsNullSafe(note.content, originalContent) ||
                customCreateTime > 0 || hasChanges) {
            // 标记数据是否修改
            AppPreferences.setDataChange(true);
            // 通知其他页面更新
            EventBus.getDefault().post(note);
        }
        super.onDestroy();
    }


    private void bindListeners() {
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This live count uses the raw editable length, whereas the charCount stored on
                // save comes from NoteUtils.countChars.
                updateCount(s.length());
            }
        });
        binding.etContent.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps straight to the text size in sp, e.g. progress 18 gives
                // setTextSize(18f). Calls from code, such as init's setProgress, also arrive here,
                // so fontSizeChosen can equal defaultFontSize without the user touching the bar;
                // the change checks compare against defaultFontSize so that value is not counted
                // when the default is a whole number.
                fontSizeChosen = progress;
                binding.etContent.setTextSize(fontSizeChosen);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivCorrect.setOnClickListener(this::onCorrectClick);
        binding.viewBottomBg.setOnClickListener(this::onBottomBgClick);
        binding.ivEditTime.setOnClickListener(this::onEditTimeClick);
        binding.ivEditFont.setOnClickListener(this::onEditFontClick);
        binding.rlEditDown.setOnClickListener(this::onEditDownClick);
    }

    private void saveNote() {
        // A picked time replaces the stored creation time only here; until saving it lives only in
        // customCreateTime.
        if (customCreateTime > 0) {
            note.createTime = customCreateTime;
        }
        // 记录字体大小
        if (fontSizeChosen > 0 && fontSizeChosen != defaultFontSize) {
            NoteRemark remark;
            if (!TextUtils.isEmpty(note.remark)) {
                remark = new Gson().fromJson(note.remark, NoteRemark.class);
            } else {
                remark = new NoteRemark();
            }
            // The remark is rebuilt as a JSON object holding only fontSize, e.g. a choice of 18
            // gives {"fontSize":18.0}.
            remark.fontSize = fontSizeChosen;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("fontSize", remark.fontSize);
            note.remark = jsonObject.toString();
            // 发生修改
            hasChanges = true;
        }

        // Empty text means delete: a stored note (id > 0) is kept as a row with empty content,
        // zero count and deleteFlag 1 and written through insertNote, while a note never stored
        // only gets a toast and the screen stays open.
        if (binding.etContent.getText() == null || binding.etContent.getText().length() <= 0) {
            if (note.id > 0) {
                note.content = "";
                // 统计字数，内容为空，为0
                note.charCount = 0;
                note.deleteFlag = 1;
                // The write is subscribed on Schedulers.io() and observed on the main thread, so
                // the toast and finish() in onComplete touch the UI there; onError does nothing,
                // leaving the screen open.
                Observable.<Note>create(e -> insertNote(e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Note>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Note temp) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                ToastUtil.show(getResources().getString(R.string.note_edit_save_ok));
                                finish();
                            }
                        });
            } else {
                ToastUtil.show(getResources().getString(R.string.note_edit_no_content));
            }
            return;
        }

        // Non-empty text always saves the note as not deleted.
        note.deleteFlag = 0;
        final String content = binding.etContent.getText() == null ? "" : binding.etContent.getText().toString();
        // Nothing is written when text, time and font are all unchanged; hasChanges may have just
        // been set by the font block above, so this check must stay after it.
        if (AppUtil.equalsNullSafe(content, note.content)
                && customCreateTime <= 0 && hasChanges == false) {
            ToastUtil.show(getResources().getString(R.string.note_edit_same));
            return;
        }
        // Kept so onError can restore the old text; charCount and updateTime keep their new
        // values.
        final String previousContent = note.content;
        note.content = content;
        // 统计字数
        note.charCount = NoteUtils.countChars(note);
        note.updateTime = System.currentTimeMillis();
        // saveNoteAsync also fills in the id of a new note before onComplete shows the toast and
        // closes the screen.
        Observable.<Note>create(e -> saveNoteAsync(e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Note>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Note temp) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        note.content = previousContent;
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.show(getResources().getString(R.string.note_edit_save_ok));
                        finish();
                    }
                });
    }

    public final void saveNoteAsync(ObservableEmitter<Note> e) throws Exception {
        // The value returned by insert becomes the id only when the note has none yet (id <= 0),
        // so an existing note keeps its id; the emitter signals only completion, never onNext.
        long tag = NoteDatabase.e().d().insert(note);
        if (note.id <= 0) {
            note.id = tag;
        }
        e.onComplete();
    }

    public final void insertNote(ObservableEmitter<Note> e) throws Exception {
        // Same write as saveNoteAsync but the returned value is unused, since this path only runs
        // for notes whose id is already positive.
        NoteDatabase.e().d().insert(note);
        e.onComplete();
    }

    private void init() {
        // Only an extra that really is a Note is taken; anything else falls through to the
        // new-note branch.
        if (getIntent() != null && getIntent().hasExtra("note")) {
            if (getIntent().getSerializableExtra("note") instanceof Note) {
                note = (Note) getIntent().getSerializableExtra("note");
            }
        }
        if (note != null) {
            binding.tvTime.setText(CalendarUtils.formatNoteTime(this, note.createTime));
            // A passed note must have non-null content, since length() is called on it.
            updateCount(note.content.length());
            binding.etContent.setText(note.content);
            originalContent = note.content;

            // 获取默认字体大小
            if (!TextUtils.isEmpty(note.remark) && note.remark.contains("fontSize")) {
                // The remark's fontSize becomes the baseline; a missing or non-positive value
                // leaves the default of 15.
                NoteRemark remark = new Gson().fromJson(note.remark, NoteRemark.class);
                if (remark.fontSize > 0) {
                    defaultFontSize = remark.fontSize;
                }
            }
        } else {
            updateCount(0);
            // The new note gets identical create and update times; its id is not set here, and
            // saveNoteAsync assigns one when it is not positive.
            long curTime = System.currentTimeMillis();
            binding.tvTime.setText(CalendarUtils.formatNoteTime(this, curTime));
            note = new Note();
            note.content = "";
            note.createTime = curTime;
            note.updateTime = curTime;
            note.deleteFlag = 0;
        }
        // The seek bar receives the size cut to an int, e.g. 16.5 becomes progress 16.
        binding.etContent.setTextSize(defaultFontSize);
        binding.seekBar.setProgress((int) defaultFontSize);
        KeyboardHelper.showKeyboard(this, binding.etContent);
    }

    public final void updateCount(int count) {
        binding.tvCount.setText(getString(R.string.note_font_count, String.valueOf(count)));
    }

    public final void setToolbarVisible(boolean visible) {
        // The same state requested again returns early so a running animation is not restarted.
        if (toolbarVisible == visible) {
            return;
        }
        toolbarVisible = visible;

        // 高度变化
        if (animator != null) {
            animator.cancel();
        }

        // 动画
        binding.llNoteInfoBar.animate().cancel();
        // The height starts from the bar's current height, so reversing mid-animation continues
        // from where it is; the target is 34dp when shown or 0 when hidden, over 150 ms, while the
        // fade and 7dp upward slide run for the same time.
        animator = ValueAnimator.ofInt(binding.frameNoteInfoBar.getHeight(), visible ? DensityUtils.dpToPx(this, 34) : 0);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> onHeightAnimated(animation));
        animator.start();

        // 透明度和视图移动
        binding.llNoteInfoBar.animate()
                .alpha(visible ? 1f : 0f)
                .translationY(!visible ? -DensityUtils.dpToPx(this, 7) : 0)
                .setDuration(150)
                .start();
    }

    public final void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 避免动画场景滚动
        if (animator != null && animator.isRunning()) {
            // Events during the height animation are dropped so scroll changes arriving while the
            // bar resizes cannot start another toggle.
            return;
        }
        // 滚动2dp才改变顶部的 显示/隐藏
        int scrollThreshold = DensityUtils.dpToPx(this, 2);
        // At the top the bar is always shown; otherwise one step must exceed 2dp, e.g. with a 6 px
        // threshold a move from 100 to 110 (delta 10) hides it, 110 to 100 (delta -10) shows it,
        // and 100 to 104 leaves it alone.
        if (scrollY <= 0) {
            setToolbarVisible(true);
        } else {
            int delta = scrollY - oldScrollY;
            if (delta > scrollThreshold) { // 向下滚动
                setToolbarVisible(false);
            } else if (delta < -scrollThreshold) { // 向上滚动
                setToolbarVisible(true);
            }
        }
    }

    public final void onHeightAnimated(ValueAnimator animation) {
        ViewGroup.LayoutParams params = binding.frameNoteInfoBar.getLayoutParams();
        // Each frame writes the animated int into the layout height and reassigns the params so
        // the new height is laid out.
        params.height = (Integer) animation.getAnimatedValue();
        binding.frameNoteInfoBar.setLayoutParams(params);
    }

    // 弹出日期选择对话框
    public final void showDatePicker() {
        // The dialog opens on the custom time if one was picked, else on the note's creation time;
        // this calendar is also passed on for the time dialog's initial values.
        final Calendar calendar = Calendar.getInstance();
        // 设置选择月份时使用的时间
        if (customCreateTime > 0) {
            calendar.setTimeInMillis(customCreateTime);
        } else {
            calendar.setTimeInMillis(note.createTime);
        }
        // 最小时间2019.1.1
        final Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(2019, Calendar.JANUARY, 1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> onDatePicked(calendar, view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        // The upper bound is the current moment, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    // 弹出时间选择对话框
    private void showTimePicker(Calendar calendar, Calendar dateCalendar) {
        // Both calendars are required; with either missing no dialog is shown.
        if (calendar == null || dateCalendar == null) {
            return;
        }

        int hour, minute;
        // 判断是否已经被选择 或选择的是当天的时间
        if (customCreateTime > 0 || CalendarUtils.isToday(dateCalendar)) {
            // Hour and minute come from the calendar showDatePicker built, i.e. the custom time or
            // the note's creation time.
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else { // 日期选择了历史时间，初始时间默认设置为中午12点
            hour = 12;
            minute = 0;
        }
        // The dialog runs in 24-hour mode (last argument true) and hands the choice to
        // onTimePicked with the calendar holding the picked date.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                (view, hourOfDay, minuteOfHour) -> onTimePicked(dateCalendar, view, hourOfDay, minuteOfHour),
                hour, minute, true);
        timePickerDialog.show();
    }

    public void onEditFontClick(View view) {
        // 1000 表示字体设置面板已展开
        if (fontPanelMode == 1000) {
            hideFontSettings();
        } else {
            // fontPanelMode is 1000 while the panel is open and 0 after hideFontSettings, so the
            // font button toggles the panel.
            fontPanelMode = 1000;
            binding.rlEditDown.setVisibility(View.VISIBLE);
            binding.viewEditFontSel.setVisibility(View.VISIBLE);
            binding.llFontSetting.setVisibility(View.VISIBLE);
        }
    }

    public void onEditDownClick(View view) {
        hideFontSettings();
    }

    public final void hideFontSettings() {
        fontPanelMode = 0;
        binding.rlEditDown.setVisibility(View.GONE);
        binding.viewEditFontSel.setVisibility(View.GONE);
        binding.llFontSetting.setVisibility(View.GONE);
    }

    public void onEditTimeClick(View view) {
        KeyboardHelper.hideKeyboard(this, binding.etContent);
        // The keyboard and font panel are closed first so they do not stay on screen under the
        // date and time dialogs.
        hideFontSettings();
        showDatePicker();
    }

    public void onBackClick(View view) {
        // The toolbar back button goes through onBackPressed so it gets the same unsaved-changes
        // check.
        onBackPressed();
    }

    public void onCorrectClick(View view) {
        KeyboardHelper.hideKeyboard(this, binding.etContent);
        // 保存Note对象
        saveNote();
    }

    /**
     * Having a click listener makes the bottom background clickable, so taps on it are consumed
     * here instead of reaching views beneath.
     */
    public void onBottomBgClick(View view) {
        // 屏蔽
    }

    public final void onDatePicked(Calendar dateCalendar, DatePicker view, int year, int month, int dayOfMonth) {
        // The picked date is set on a fresh calendar that still carries the current time of day;
        // showTimePicker receives it as dateCalendar, and the calendar from showDatePicker only
        // supplies the initial hour and minute.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, dayOfMonth);
        // 选择好日期后选择时间
        showTimePicker(dateCalendar, calendar);
    }

    public final void onTimePicked(Calendar dateCalendar, TimePicker view, int hourOfDay, int minuteOfHour) {
        // 合并选择好的 "日期+时间"
        dateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dateCalendar.set(Calendar.MINUTE, minuteOfHour);
        dateCalendar.set(Calendar.SECOND, 0);
        // Once positive, customCreateTime marks the note changed for onBackPressed, saveNote and
        // onDestroy; note.createTime itself is updated only when saveNote runs.
        customCreateTime = dateCalendar.getTimeInMillis();
        // 刷新视图
        binding.tvTime.setText(CalendarUtils.formatNoteTime(this, customCreateTime));
    }
}
