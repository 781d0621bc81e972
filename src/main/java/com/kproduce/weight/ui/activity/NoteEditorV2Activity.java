/*
 * Lets the user edit an existing note or write a new one in a rich-text editor, then stores it in
 * the local note database on a background thread and closes. init takes a Note from the launching
 * intent's "note" extra, or builds a blank one, and remembers its stored content in
 * originalContent. Toolbar clicks flip a button's selected state and pass the same flag to the
 * editor, and the editor's style callback pushes its state back into those buttons. saveNote
 * compares the converted editor text, selectedTime and imagesChanged against the note to decide
 * whether to delete it, skip the save or insert it. onDestroy checks the note again and reports
 * any change to the sync manager.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.databinding.ActivityNoteEditorV2Binding;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.NoteImageUpload;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.NoteImageUploadView;
import com.kproduce.weight.widget.editor.java.NoteEditorFontColorByIntView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CompletableTask;
import unnamed.CompletionEmitter;
import unnamed.DateTimeUtil;
import unnamed.FontColorPopup;
import unnamed.KeyboardHeightProvider;
import unnamed.KeyboardUtil;
import unnamed.NoteContentConverter;
import unnamed.NoteSyncManager;
import unnamed.OnEditorStyleCallbackListener;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.SubscriptionHandle;
import unnamed.TaskObserver;
import unnamed.ThemeUtil;
import unnamed.ToastHelper;

public class NoteEditorV2Activity extends BaseActivity<ActivityNoteEditorV2Binding> {

    /**
     * The note being edited, which is non-null once init has run; saveNote changes it in place
     * before writing it, and onDestroy hands it to the sync manager.
     */
    public Note note;
    /**
     * Zero means no time has been picked; a positive value is the epoch millis chosen through the
     * date and time dialogs, which replaces createTime on save and counts as a change.
     */
    public long selectedTime;
    /**
     * Created in setupListeners and released in onDestroy without a null check, so setupListeners
     * must run during onCreate.
     */
    public KeyboardHeightProvider keyboardHelper;
    
    // 原始内容，用于检测修改
    public String originalContent;
    // 图片是否被修改
    public boolean imagesChanged;

    // 面板状态
    public boolean sizePanelVisible = false;
    public boolean imagePanelVisible = false;

    // 颜色选择
    public FontColorPopup fontColorPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_editor_v2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called with zero animations before super to suppress the enter transition; onPause does
        // the same for the exit.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.edit_page_color), true);

        setupListeners();
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data under request code 1020 marks the images as changed, even when the
        // "SELECTED_PHOTOS" list is missing or empty.
        if (requestCode == 1020 && data != null) {
            imagesChanged = true;
            List photoItems = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (photoItems != null && !photoItems.isEmpty()) {
                binding.noteImageUploadView.addPhotos(photoItems);
            }
        }
    }

    @Override
    public void onDestroy() {
        // This uses note.content, which only saveNote updates, so text typed but never saved does
        // not count as a change; a deletion, a picked time or an image change also triggers the
        // report.
        if (note != null && (note.deleteFlag == 1
                || !StringUtil.isEqual(note.content, originalContent)
                || selectedTime > 0
                || imagesChanged)) {
            AppPreferences.setNoteChanged(true);
            NoteSyncManager.getInstance().onNoteChanged(note);
        }
        super.onDestroy();
        keyboardHelper.release();
    }

    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    // ==================== 初始化 ====================

    private void init() {
        // The extra must deserialize to a Note; anything else falls through to the new-note
        // branch.
        if (getIntent() != null && getIntent().hasExtra("note")
                && getIntent().getSerializableExtra("note") instanceof Note) {
            note = (Note) getIntent().getSerializableExtra("note");
        }
        if (note != null) {
            binding.tvTime.setText(DateTimeUtil.formatNoteTime(this, note.createTime));
            // The stored content is converted to styled display text, and the character count
            // shown is the length of that display text, not of the stored form.
            CharSequence text = NoteContentConverter.toDisplayText(this, note.content, true);
            // 记录原始内容用于检测修改
            originalContent = note.content;
            if (text != null) {
                setFontCount(text.length());
                binding.etNote.setText(text);
            } else {
                setFontCount(0);
            }
            if (!TextUtils.isEmpty(note.image)) {
                // The stored image string is parsed back into a URL list; saveNote writes that
                // field as a Gson JSON array.
                ArrayList<String> imageUrls = StringUtil.parseStringList(note.image);
                binding.noteImageUploadView.setNoteImage(imageUrls);
            }
            // 设置链接点击支持
            binding.etNote.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setFontCount(0);
            long now = System.currentTimeMillis();
            binding.tvTime.setText(DateTimeUtil.formatNoteTime(this, now));
            note = new Note();
            note.content = "";
            note.editorType = 1;
            note.createTime = now;
            note.updateTime = now;
            note.deleteFlag = 0;
        }
    }

    private void setupListeners() {
        // 图片变化回调
        binding.noteImageUploadView.setOnImageChangeListener(new NoteImageUploadView.OnImageChangeListener() {
            @Override
            public void onImageChange(int size) {
            }
        });

        // 键盘高度监听
        keyboardHelper = new KeyboardHeightProvider(this);
        // While the keyboard is up, the placeholder panel below the toolbar takes the keyboard's
        // height and the image panel is closed.
        keyboardHelper.setListener(new KeyboardHeightProvider.Listener() {
            @Override
            public void onKeyboardShown(int height) {
                // 键盘显示，弹出键盘面板
                hideImagePanel();
                binding.flKeyboardPanel.getLayoutParams().height = height;
                binding.flKeyboardPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                // 键盘隐藏
                if (isImagePanelHidden()) {
                    binding.flKeyboardPanel.setVisibility(View.GONE);
                }
            }
        });

        // 字体大小滑动
        binding.sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar's progress value is passed straight through as the font size.
                binding.etNote.setFontSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 点击事件
        binding.llBack.setOnClickListener(this::onBackClick);
        binding.tvCorrect.setOnClickListener(this::onCorrectClick);
        binding.viewBottomBg.setOnClickListener(this::onBottomBgClick);
        binding.llEditDown.setOnClickListener(this::onEditDownClick);
        binding.llEditFontColor.setOnClickListener(this::onEditFontColorClick);
        binding.llEditSize.setOnClickListener(this::onEditSizeClick);
        binding.llEditorBold.setOnClickListener(this::onEditorBoldClick);
        binding.llEditorItalic.setOnClickListener(this::onEditorItalicClick);
        binding.llEditorUnderline.setOnClickListener(this::onEditorUnderLine);
        binding.llEditorStrikethrough.setOnClickListener(this::onEditorStrikethrough);
        binding.llEditTime.setOnClickListener(this::onEditTimeClick);
        binding.ivOrderedList.setOnClickListener(this::onAddOrderedList);
        binding.ivCheckList.setOnClickListener(this::onAddCheckList);
        binding.ivOpenUpload.setOnClickListener(this::onOpenUploadImage);
        binding.ivUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etNote.undo();
            }
        });
        binding.ivRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etNote.redo();
            }
        });

        // 编辑器样式回调
        binding.etNote.setOnEditorStyleCallbackListener(new OnEditorStyleCallbackListener() {
            @Override
            public void onBoldChanged(boolean isBold) {
                binding.ivEditorBold.setSelected(isBold);
            }

            @Override
            public void onItalicChanged(boolean hasItalic) {
                binding.ivEditorItalic.setSelected(hasItalic);
            }

            @Override
            public void onCheckListChanged(boolean hasUnCheckedList) {
                binding.ivCheckList.setSelected(hasUnCheckedList);
            }

            @Override
            public void onUnderLineChanged(boolean hasUnderLine) {
                binding.ivEditorUnderline.setSelected(hasUnderLine);
            }

            @Override
            public void onOrderedListChanged(boolean hasUnOrderList) {
                binding.ivOrderedList.setSelected(hasUnOrderList);
            }

            @Override
            public void onStrikethroughChanged(boolean hasStrike) {
                binding.ivEditorStrikethrough.setSelected(hasStrike);
            }

            @Override
            public void onFontCountChanged(int endLen) {
                setFontCount(endLen);
            }

            @Override
            public void onAlignmentChanged(Layout.Alignment hasAlignment) {
            }

            @Override
            public void onFontColorChanged(int fontColor) {
                ImageViewCompat.setImageTintList(binding.ivFontColor, ColorStateList.valueOf(fontColor));
            }

            @Override
            public void onRenderIdChanged(int renderId) {
            }

            @Override
            public void onUndoRedoChanged(boolean canUndo, boolean canRedo) {
                // Unavailable undo or redo is only dimmed to half opacity; the buttons still
                // accept clicks.
                binding.ivUndo.setAlpha(canUndo ? 1.0f : 0.5f);
                binding.ivRedo.setAlpha(canRedo ? 1.0f : 0.5f);
            }
        });

    }

    // ==================== 键盘/面板管理 ====================

    private void hideSizePanel() {
        sizePanelVisible = false;
        // INVISIBLE rather than GONE keeps the collapse button's space in the toolbar layout.
        binding.llEditDown.setVisibility(View.INVISIBLE);
        binding.seekbarContainer.setVisibility(View.GONE);
    }

    private void hideImagePanel() {
        imagePanelVisible = false;
        binding.noteImageUploadView.setVisibility(View.GONE);
    }

    private boolean isImagePanelHidden() {
        return !imagePanelVisible;
    }

    // ==================== 工具栏按钮点击 ====================

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onBottomBgClick(View view) {
    }

    public void onCorrectClick(View view) {
        KeyboardUtil.hideKeyboard(this, binding.etNote);
        saveNote();
    }

    public void onEditDownClick(View view) {
        hideSizePanel();
    }

    public void onEditFontColorClick(View view) {
        // Type 0 selects the font-colour mode, the only type onFontColorPicked acts on.
        showFontColorPicker(0, binding.etNote.getFontColor());
    }

    public void onEditSizeClick(View view) {
        if (sizePanelVisible) {
            hideSizePanel();
        } else {
            sizePanelVisible = true;
            binding.llEditDown.setVisibility(View.VISIBLE);
            binding.seekbarContainer.setVisibility(View.VISIBLE);
        }
    }

    public void onEditorBoldClick(View view) {
        // Each style toggle flips the button first and sends the new flag to the editor; a later
        // editor callback can set the button again.
        boolean select = !binding.ivEditorBold.isSelected();
        binding.ivEditorBold.setSelected(select);
        binding.etNote.setBold(select);
    }

    public void onEditorItalicClick(View view) {
        boolean select = !binding.ivEditorItalic.isSelected();
        binding.ivEditorItalic.setSelected(select);
        binding.etNote.setItalic(select);
    }

    private void onEditorUnderLine(View view) {
        boolean select = !binding.ivEditorUnderline.isSelected();
        binding.ivEditorUnderline.setSelected(select);
        binding.etNote.setUnderLine(select);
    }

    private void onEditorStrikethrough(View view) {
        boolean select = !binding.ivEditorStrikethrough.isSelected();
        binding.ivEditorStrikethrough.setSelected(select);
        binding.etNote.setStrikethrough(select);
    }

    public void onEditTimeClick(View view) {
        // The keyboard and the size panel are dismissed before the date dialog opens.
        KeyboardUtil.hideKeyboard(this, binding.etNote);
        hideSizePanel();
        showDatePicker();
    }

    private void onAddOrderedList(View view) {
        View view2 = view;
        // The clicked view itself holds the toggle state, the same pattern used for the check
        // list.
        boolean z = !view2.isSelected();
        view2.setSelected(z);
        binding.etNote.setOrderedList(z);
    }

    private void onAddCheckList(View view) {
        boolean select = !view.isSelected();
        view.setSelected(select);
        binding.etNote.setCheckList(select);
    }

    private void onOpenUploadImage(View view) {
        // Closing the image panel brings the keyboard back, and onKeyboardShown then resizes the
        // placeholder panel. Opening it forces the placeholder visible before hiding the keyboard,
        // so onKeyboardHidden leaves it open because imagePanelVisible is already true.
        if (imagePanelVisible) {
            imagePanelVisible = false;
            binding.noteImageUploadView.setVisibility(View.GONE);
            KeyboardUtil.showKeyboard(this, binding.etNote);
        } else {
            imagePanelVisible = true;
            binding.noteImageUploadView.setVisibility(View.VISIBLE);
            binding.flKeyboardPanel.setVisibility(View.VISIBLE);
            KeyboardUtil.hideKeyboard(this, binding.etNote);

        }
    }

    // ==================== 保存笔记 ====================

    private void saveNote() {
        // 检查是否有图片正在上传
        if (binding.noteImageUploadView.isUploading()) {
            ToastHelper.show(getString(R.string.weight_input_image_uploading_please_wait));
            return;
        }

        // The picked time is applied before the branch, so it is written for deletions as well as
        // saves.
        if (selectedTime > 0) {
            note.createTime = selectedTime;
        }
        Editable editable = binding.etNote.getText();
        // An empty editor deletes a note that has a positive id and only shows a toast for any
        // other note, leaving the activity open.
        if (editable == null || binding.etNote.getText().length() <= 0) {
            if (note.id > 0) {
                // 删除已有笔记
                note.content = "";
                note.deleteFlag = 1;
                // The write runs on the io scheduler, and the toast and finish run on the main
                // thread; onError does nothing, so a failed delete leaves the page open.
                CompletableTask.create(ek -> saveDeletedNote(ek))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TaskObserver<Note>() {
                            @Override
                            public void onSubscribe(SubscriptionHandle d) {
                            }

                            @Override
                            public void onNext(Note value) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                ToastHelper.show(getResources().getString(R.string.note_edit_save_ok));
                                finish();
                            }
                        });
            } else {
                ToastHelper.show(getResources().getString(R.string.note_edit_no_content));
            }
        } else {
            // 获取图片
            String imageContent = "";
            // Selected image URLs are joined into a JSON array, so images "u1" and "u2" become
            // ["u1","u2"]. Any non-empty selection sets imagesChanged, so a note with images
            // always passes the no-change check below.
            if (binding.noteImageUploadView.hasImages()) {
                List<NoteImageUpload> imageList = binding.noteImageUploadView.getSelectImageList();
                if (!imageList.isEmpty()) {
                    List<String> images = new ArrayList<>();
                    for (NoteImageUpload v : imageList) {
                        images.add(v.url);
                    }
                    imageContent = new Gson().toJson(images);
                    // 图片被修改了
                    imagesChanged = true;
                }
            }
            // With no images the field becomes an empty string, which clears images stored
            // earlier.
            note.image = imageContent;
            note.deleteFlag = 0;
            String etNote;
            if(binding.etNote.getText() != null) {
                etNote = NoteContentConverter.toStorageText(binding.etNote.getText());
            } else {
                etNote = "";
            }
            // 内容、时间和图片都没有修改，不需要更新
            if (StringUtil.isEqual(etNote, note.content) && selectedTime <= 0 && !imagesChanged) {
                ToastHelper.show(getResources().getString(R.string.note_edit_same));
                return;
            }
            // If the insert fails, only the content is rolled back; image, deleteFlag and
            // updateTime keep their new values.
            final String previousContent = note.content;
            note.content = etNote;
            note.updateTime = System.currentTimeMillis();
            CompletableTask.create(ek -> insertNote(ek))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TaskObserver<Note>() {
                        @Override
                        public void onSubscribe(SubscriptionHandle d) {
                        }

                        @Override
                        public void onNext(Note value) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            note.content = previousContent;
                        }

                        @Override
                        public void onComplete() {
                            ToastHelper.show(getResources().getString(R.string.note_edit_save_ok));
                            finish();
                        }
                    });
        }
    }

    private void saveDeletedNote(CompletionEmitter ek) throws Exception {
        // The deleted state, with deleteFlag 1 and empty content, is written through the same
        // insert call that saves normal notes.
        NoteDatabase.getInstance().noteDao().insert(note);
        ek.onComplete();
    }

    private void insertNote(CompletionEmitter ek) throws Exception {
        long id = NoteDatabase.getInstance().noteDao().insert(note);
        // A new note takes the id returned by the insert; an existing note keeps its own id.
        if (note.id <= 0) {
            note.id = id;
        }
        ek.onComplete();
    }



    // ==================== 更新字体统计 ====================

    private void setFontCount(int count) {
        // The count is passed as a string into the formatted resource.
        binding.tvFontCount.setText(getString(R.string.note_font_count, String.valueOf(count)));
    }

    // ==================== 日期时间选择 ====================

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The dialog opens on the picked time if there is one, otherwise on the note's creation
        // time.
        long time = selectedTime > 0 ? selectedTime : note.createTime;
        calendar.setTimeInMillis(time);
        DatePickerDialog dateDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                onDateSet(calendar, view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        Calendar firstCalendar = Calendar.getInstance();
        // The earliest selectable day is fixed in code and the latest is the current moment, so
        // future dates cannot be chosen.
        firstCalendar.set(2019, 0, 1);
        dateDialog.getDatePicker().setMinDate(firstCalendar.getTimeInMillis());
        dateDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dateDialog.show();
    }

    private void onDateSet(Calendar calendar, DatePicker view, int year, int month, int dayOfMonth) {
        // This starts from the current moment, so hour, minute and milliseconds come from now
        // until onTimeSet overwrites the hour and minute and zeroes the seconds.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showTimePicker(calendar, selectedDate);
    }

    private void showTimePicker(Calendar originalCalendar, Calendar selectedCalendar) {
        if (originalCalendar == null || selectedCalendar == null) {
            return;
        }
        int hour, minute;
        // The time picker keeps the original hour and minute when a time was already picked or the
        // chosen day is today, and opens at 12:00 otherwise. Example: a note created at 09:30
        // whose date is first moved to an earlier day opens the picker at 12:00.
        if (selectedTime > 0 || DateTimeUtil.isToday(selectedCalendar)) {
            hour = originalCalendar.get(Calendar.HOUR_OF_DAY);
            minute = originalCalendar.get(Calendar.MINUTE);
        } else {
            hour = 12;
            minute = 0;
        }
        // The final true sets 24-hour mode.
        TimePickerDialog timeDialog = new TimePickerDialog(this, (view, hourOfDay, minute1) ->
                onTimeSet(selectedCalendar, view, hourOfDay, minute1),
                hour,
                minute,
                true);
        timeDialog.show();
    }

    private void onTimeSet(Calendar calendar, TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds are not cleared, so the stored value carries those of the moment the date
        // was chosen.
        selectedTime = calendar.getTimeInMillis();
        binding.tvTime.setText(DateTimeUtil.formatNoteTime(this, selectedTime));
    }

    // ==================== 字体颜色选择 ====================

    public final void showFontColorPicker(int type, int selectColor) {
        // The popup is built once and its callback captures the type from that first call, so
        // later calls reuse that type.
        if (fontColorPicker == null) {
            fontColorPicker = new FontColorPopup(this, (option, colors) ->
                    onFontColorPicked(type, option, colors));
        }
        fontColorPicker.show(binding.viewPanelBg, type, selectColor);
    }

    private void onFontColorPicked(int type, NoteEditorFontColorByIntView.ColorOption option, int colors) {
        if (type == 0) {
            binding.etNote.setFontColor(option.color);
            int color = option.color;
            // 默认深色时图标使用主题色
            if (color == -14540250) {
                color = ThemeUtil.getAttrColor(this, R.attr.themeColor);
            }
            ImageViewCompat.setImageTintList(binding.ivFontColor, ColorStateList.valueOf(color));
        }
    }
}
