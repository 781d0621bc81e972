/*
 * Hosts a Quill rich-text editor for creating or editing one Note, and writes the result to the
 * note database when the user saves. onCreate wires the keyboard, editor and toolbar listeners
 * before init loads the note from the intent or builds a blank one, so editor callbacks have
 * handlers before any content is set. Saving is a round trip: the save button, or confirming the
 * unsaved-changes dialog on back, asks the editor for its content. The editor answers through
 * onSaveEditorContentCallback into saveContent, which marks the note deleted, refuses, or inserts
 * it. selectedTime, contentChanged and originalContent are shared by saveContent, the pickers,
 * onActivityResult and onDestroy, which uses them to decide whether to publish a change event.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.databinding.ActivityNoteEditorQuillBinding;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.NoteImageUpload;
import com.kproduce.weight.model.event.InputNoteSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.editor.quill.HistoryState;
import com.kproduce.weight.widget.editor.quill.NoteEditorFontColorView;
import com.kproduce.weight.widget.editor.quill.QuillContent;
import com.kproduce.weight.widget.editor.quill.QuillFormat;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillCallbackListener;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillEventListener;
import com.kproduce.weight.widget.editor.quill.pop.EditorColorPop;
import com.kproduce.weight.widget.editor.quill.pop.EditorSizePop;
import com.kproduce.weight.widget.editor.quill.pop.LineHeightPop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.KeyboardHelper;
import unnamed.NoteUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.m62;
import unnamed.q62;
import unnamed.vn0;
import unnamed.yg0;

/**
 * 基于 Quill 富文本编辑器的笔记编辑页面，负责笔记的加载、保存以及工具栏交互。
 */
public class NoteEditorQuillActivity extends BaseActivity<ActivityNoteEditorQuillBinding> {

    /** 当前正在编辑的笔记数据。 */
    public Note currentNote;
    /** 图片上传面板是否展开。 */
    public boolean imagePanelVisible = false;

    /** 首次加载页面时的原始内容，用于对比内容变化。 */
    public String originalContent;
    /** 用户主动指定的创建时间。 */
    public long selectedTime;
    /** 记录原始图片列表，用于判断图片是否变化。 */
    public String originalImages;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 图片是否发生变化。 */
    public boolean contentChanged;
    /** 是否是新建页面。 */
    public boolean isNewNote;
    /** 上一次滚动位置，用于判断滑动方向控制工具条显示。 */
    public float lastScrollY;
    /** 软键盘高度监听工具，用于控制图片面板。 */
    public KeyboardHelper keyboardHelper;

    /** 字号面板实例。 */
    public EditorSizePop sizePop;
    /** 颜色面板实例。 */
    public EditorColorPop colorPop;
    /** 行高面板实例。 */
    public LineHeightPop lineHeightPop;
    /** 最近一次 Quill 样式回调，缓存当前格式供弹窗显示。 */
    public QuillFormat currentFormat;
    /** 当前工具条显示状态，避免重复动画。 */
    public boolean toolbarVisible = true;
    /** 当前字号记录，默认 16。 */
    public int fontSize = 16;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_editor_quill;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns off the enter transition animation; it is called before super.onCreate so it
        // applies to this launch.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.edit_page_color), true);
        // initListener runs before init, so the editor's history, count and style callbacks
        // already have handlers when init calls setContent.
        initListener();
        init();
    }

    /** 初始化点击与回调监听。 */
    private void initListener() {
        // Created here and released in onDestroy; its listener keeps keyboardSpace sized to the
        // keyboard so the image panel can take over that same height.
        keyboardHelper = new KeyboardHelper(this);
        /**
         * 键盘弹起时自动收起图片面板，并把当前键盘高度复用到面板上。
         */
        keyboardHelper.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Showing the keyboard always closes the image panel: imagePanelVisible goes false
                // and the upload view hides, while keyboardSpace takes the reported keyboard
                // height.
                hideImagePanel();
                binding.keyboardSpace.getLayoutParams().height = keyboardHeight;
                binding.keyboardSpace.setVisibility(View.VISIBLE);
                binding.imagePanelLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden() {
                // The spacer only collapses when the image panel is closed; when the user opened
                // the panel, which hides the keyboard, the spacer stays so the panel keeps the
                // keyboard's height.
                if (isImagePanelHidden()) {
                    binding.keyboardSpace.setVisibility(View.GONE);
                }
            }

        });

        binding.editor.setOnQuillEventListener(new OnQuillEventListener() {
            @Override
            public void onEditReady() {
                // Once the editor reports ready it is made editable and the keyboard is requested,
                // so the user can type at once.
                binding.editor.setReadOnlyMode(false);
                binding.editor.showKeyboard(NoteEditorQuillActivity.this);
            }
        });

        // Each scroll report goes to onEditorScroll, which shows or hides the header bar by scroll
        // direction.
        binding.editor.setOnEditorScrollChangeListener((scrollY, maxScrollY) -> onEditorScroll(scrollY, maxScrollY));

        binding.editor.setOnQuillStyleCallbackListener(new OnQuillCallbackListener() {
            @Override
            public void onHistoryStateCallback(HistoryState state) {
                // Unavailable undo or redo is dimmed to half alpha. onBackPressed reads an undo
                // alpha of exactly 1 as a sign of unsaved edits, so changing these values changes
                // that check too.
                binding.redoButton.setAlpha(state.canRedo ? 1.0f : 0.5f);
                binding.undoButton.setAlpha(state.canUndo ? 1.0f : 0.5f);
            }

            @Override
            public void onSaveEditorContentCallback(QuillContent content) {
                // Reply to saveAndGetContent; this is the only caller of saveContent.
                saveContent(content);
            }

            @Override
            public void onTextCountChangeCallback(int count) {
                updateTextCount(count);
            }

            @Override
            public void onStyleCallback(QuillFormat format) {
                // currentFormat is stored even when null, so the colour pops then open with no
                // origin colour.
                currentFormat = format;
                if (format == null) {
                    return;
                }
                updateFontColorIcon(format.color);
                // fontSize is only replaced when the format carries a size; otherwise the last
                // known size, default 16, is kept for the size pop.
                if (!TextUtils.isEmpty(format.size)) {
                    fontSize = format.getSizeOrDefault(fontSize);
                }
                // Sync formatting button states
                binding.boldButton.setSelected(format.bold);
                binding.italicButton.setSelected(format.italic);
                binding.underlineButton.setSelected(format.underline);
                binding.strikeButton.setSelected(format.strike);
                // The list buttons follow the list format string: "ordered" selects the numbered
                // list button, and "checked" or "unchecked" selects the checklist button. Any
                // other value, including null, deselects both.
                binding.orderListButton.setSelected("ordered".equals(format.list));
                binding.checkListButton.setSelected("checked".equals(format.list) || "unchecked".equals(format.list));
            }
        });

        // Routed through onBackPressed so the toolbar back button also gets the unsaved-changes
        // prompt.
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.saveButton.setOnClickListener(this::onEditorCorrect);
        binding.editTimeButton.setOnClickListener(this::onEditTimeClick);
        binding.fontSizeButton.setOnClickListener(this::onEditSizeClick);
        binding.fontColorButton.setOnClickListener(this::onEditFontColorClick);
        
        // Formatting tools
        binding.boldButton.setOnClickListener(this::toggleBold);
        binding.italicButton.setOnClickListener(this::toggleItalic);
        binding.underlineButton.setOnClickListener(this::toggleUnderline);
        binding.strikeButton.setOnClickListener(this::toggleStrike);
        binding.orderListButton.setOnClickListener(this::addOrderList);
        binding.checkListButton.setOnClickListener(this::addCheckedList);
        
        binding.undoButton.setOnClickListener(this::undoClicked);
        binding.redoButton.setOnClickListener(this::redoClicked);
        binding.imageButton.setOnClickListener(this::onOpenUploadImage);
    }

    /** 初始化数据与界面。 */
    private void init() {
        binding.editor.setContentSafeArea(34, 50);

        // The extra is used only when it is a Note; a missing extra or any other type is treated
        // as a new note.
        if (getIntent() != null && getIntent().hasExtra("note") && getIntent().getSerializableExtra("note") instanceof Note) {
            currentNote = (Note) getIntent().getSerializableExtra("note");
        }

        binding.imageUploadView.setOnImageChangeListener(this::updateImageCount);

        if (currentNote != null) {
            binding.timeView.setText(CalendarUtils.formatNoteTime(NoteEditorQuillActivity.this, currentNote.createTime));
            // originalContent keeps the formatted ops JSON as loaded. onDestroy compares
            // currentNote.content with it to detect a change, while saveContent compares the
            // editor's fresh ops with currentNote.content.
            originalContent = DeltaOps.formatOpsJson(currentNote.content);
            binding.editor.setContent(originalContent);
            // The raw image JSON stored on the note; saveContent compares it as a string with the
            // JSON rebuilt from the upload view.
            originalImages = currentNote.image;
            if (!TextUtils.isEmpty(originalImages)) {
                // Only a non-empty image string is parsed and shown, so a note without images
                // leaves the upload view empty.
                ArrayList<String> imageList = AppUtil.parseList(currentNote.image);
                binding.imageUploadView.setNoteImage(imageList);
            }
        } else {
            // New note: isNewNote chooses the event type posted in onDestroy. The blank Note gets
            // the current time as both create and update time, editorType 1 and deleteFlag 0. Its
            // id is not set here, so insertNote can adopt the generated id.
            isNewNote = true;
            // Shows a zero count right away, since no content load will trigger the count
            // callback.
            updateTextCount(0);
            long timestamp = System.currentTimeMillis();
            binding.timeView.setText(CalendarUtils.formatNoteTime(NoteEditorQuillActivity.this, timestamp));
            currentNote = new Note();
            currentNote.editorType = 1;
            currentNote.content = "";
            currentNote.createTime = timestamp;
            currentNote.updateTime = timestamp;
            currentNote.deleteFlag = 0;
        }
    }

    /**
     * 保存按钮点击，请求编辑器回传当前内容。
     *
     * @param view 保存按钮
     */
    private void onEditorCorrect(View view) {
        // Only requests the content; the content is delivered through onSaveEditorContentCallback,
        // not returned here.
        binding.editor.saveAndGetContent();
    }

    /**
     * 接收编辑器返回的内容并写入数据库。
     *
     * @param content 富文本内容
     */
    private void saveContent(QuillContent content) {
        // Checks run in this order: missing content, uploads still running, empty delta, images
        // not fully uploaded, and finally the write.
        if (content == null) {
            ToastUtil.show("获取文本异常");
        } else if (binding.imageUploadView.isUploading()) {
            ToastUtil.show(getString(R.string.weight_input_image_uploading_please_wait));
        } else {
            // A picked time replaces createTime before both save branches, so the discard write
            // and the normal write both carry it.
            if (selectedTime > 0) {
                currentNote.createTime = selectedTime;
            }
            // Empty delta: a stored note (id above 0) is cleared, given charCount 0 and deleteFlag
            // 1, and written through insertNoteDiscard. A note never stored only gets a no-content
            // toast, and nothing is written.
            if (TextUtils.isEmpty(content.delta)) {
                if (currentNote.id > 0) {
                    currentNote.content = "";
                    currentNote.charCount = 0;
                    currentNote.deleteFlag = 1;
                    // insertNoteDiscard is passed as a method reference. Only onComplete acts: it
                    // hides the keyboard, shows the saved toast and finishes, and onDestroy then
                    // sees deleteFlag 1 and publishes the change.
                    m62.b(this::insertNoteDiscard).y(Schedulers.io())
                            .q(AndroidSchedulers.mainThread()).subscribe(new a72<Note>() {
                                @Override
                                public void onSubscribe(yg0 d) {
                                    ;
                                }

                                @Override
                                public void onNext(Note o) {
                                    ;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ;
                                }

                                @Override
                                public void onComplete() {
                                    binding.editor.hideKeyboard(NoteEditorQuillActivity.this);
                                    ToastUtil.show(getResources().getString(R.string.note_edit_save_ok));
                                    finish();
                                }
                            });
                } else {
                    ToastUtil.show(getResources().getString(R.string.note_edit_no_content));
                }
            } else if (!binding.imageUploadView.isAllUploaded()) {
                ToastUtil.show(getString(R.string.weight_input_image_uploading_please_wait));
            } else {
                // Selected images become a Gson JSON array of their url strings. contentChanged is
                // set when that string differs from originalImages, or when the list is now empty
                // but the note had images. Example: original ["a"] with selection a, b gives
                // ["a","b"], which differs, so contentChanged becomes true.
                List<NoteImageUpload> selectImageList = binding.imageUploadView.getSelectImageList();
                String imageJsonString;
                if (!selectImageList.isEmpty()) {
                    List<String> imageList = new ArrayList<>();
                    for (NoteImageUpload imageUpload : selectImageList) {
                        imageList.add(imageUpload.url);
                    }
                    imageJsonString = new Gson().toJson(imageList);
                    // An equal string means the images are unchanged, and contentChanged keeps its
                    // earlier value, which onActivityResult may already have set to true.
                    if (!TextUtils.isEmpty(originalImages) && originalImages.equals(imageJsonString)) {
                    } else {
                        contentChanged = true;
                    }
                } else {
                    imageJsonString = "";
                    if (!TextUtils.isEmpty(originalImages)) {
                        contentChanged = true;
                    }
                }
                currentNote.image = imageJsonString;
                currentNote.deleteFlag = 0;
                // The delta is parsed and only its ops list is serialized back, so formatContent
                // has the same ops-array form as stored content. If parsing yields null,
                // formatContent stays empty.
                DeltaOps ops = new Gson().fromJson(content.delta, DeltaOps.class);
                String formatContent = "";
                if (ops != null) {
                    formatContent = new Gson().toJson(ops.ops);
                }
                // A write happens when the ops differ from the stored content, a time was picked,
                // or the images changed. Otherwise the user sees the no-change toast and the page
                // stays open.
                if (!AppUtil.equalsNullSafe(formatContent, currentNote.content) || selectedTime > 0 || contentChanged) {
                    // Kept so onError can put the prior content string back on currentNote.
                    final String previousContent = currentNote.content;
                    currentNote.content = formatContent;
                    // Computed after the content is replaced, so NoteUtils.countChars sees the new
                    // ops.
                    currentNote.charCount = NoteUtils.countChars(currentNote);
                    currentNote.updateTime = System.currentTimeMillis();
                    m62.b(this::insertNote)
                            .y(Schedulers.io())
                            .q(AndroidSchedulers.mainThread())
                            .subscribe(new a72<Note>() {
                                @Override
                                public void onSubscribe(yg0 d) {
                                    ;
                                }

                                @Override
                                public void onNext(Note note) {
                                    ;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    currentNote.content = previousContent;
                                }

                                @Override
                                public void onComplete() {
                                    binding.editor.hideKeyboard(NoteEditorQuillActivity.this);
                                    ToastUtil.show(getResources().getString(R.string.note_edit_save_ok));
                                    finish();
                                }
                            });
                } else {
                    ToastUtil.show(getResources().getString(R.string.note_edit_same));
                }
            }
        }
    }

    /** 写入数据库。 */
    public final void insertNote(q62<Note> emitter) throws Exception {
        // The DAO insert returns an id. It is copied into currentNote only when the note had none
        // (id 0 or less), so an existing note keeps its own id.
        long id = NoteDatabase.getInstance().getNoteDao().insert(currentNote);
        if (currentNote.id <= 0) {
            currentNote.id = id;
        }
        // Completes without emitting a value; the subscribers in saveContent act in onComplete
        // only.
        emitter.onComplete();
    }

    /** 写入数据库。 */
    public final void insertNoteDiscard(q62<Note> emitter) throws Exception {
        // The returned id is not used, since this path only runs for notes whose id is already
        // above 0.
        NoteDatabase.getInstance().getNoteDao().insert(currentNote);
        emitter.onComplete();
    }

    private void undoClicked(View view) {
        binding.editor.undo();
    }

    private void redoClicked(View view) {
        binding.editor.redo();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first so neither the dialog nor the plain back leaves it on screen.
        if (isKeyboardShown()) {
            binding.editor.hideKeyboard(NoteEditorQuillActivity.this);
        }
        // Full undo alpha, set by onHistoryStateCallback, means the history can undo. Confirm
        // saves through the usual callback path, which finishes on success; cancel finishes
        // without saving.
        if (binding.undoButton.getAlpha() == 1f) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setDesc(getResources().getString(R.string.note_edit_not_save));
            dialog.setConfirmText(getResources().getString(R.string.note_edit_not_save_confirm));
            dialog.setCancelText(getResources().getString(R.string.note_edit_not_save_cancel));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    binding.editor.saveAndGetContent();
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                    NoteEditorQuillActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts the keyboard as shown when the strip below the visible window frame is taller than
     * 15% of the root view height. Example: root height 2000 and visible bottom 1200 give a gap of
     * 800, which exceeds 300, so the result is true; a bottom of 1900 gives 100 and the result is
     * false.
     */
    public final boolean isKeyboardShown() {
        Rect r = new Rect();
        View contentView = findViewById(android.R.id.content);
        contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = contentView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        return keypadHeight > screenHeight * 0.15;
    }

    /**
     * 更新字数统计。
     *
     * @param count 最新的字数
     */
    private void updateTextCount(int count) {
        // The count is passed as a string into the note_font_count format.
        binding.textCountView.setText(getString(R.string.note_font_count, String.valueOf(count)));
    }

    /** 切换工具条显示状态，必要时做平滑动画。 */
    private void setToolbarVisible(boolean visible) {
        // Returning early stops repeated scroll events in the same direction from restarting the
        // animation.
        if (toolbarVisible == visible) {
            return;
        }
        toolbarVisible = visible;
        // Cancels a running animation so a quick change of direction starts from the current alpha
        // and offset.
        binding.headerBar.animate().cancel();
        if (visible) {
            // The bar must be visible before it fades in, because hideToolbarAfterAnimation leaves
            // it INVISIBLE after a hide.
            binding.headerBar.setVisibility(View.VISIBLE);
        }
        // Hiding fades the bar out and slides it up 7dp over 150 ms; showing returns it to full
        // alpha and offset 0. The end action runs in both cases.
        binding.headerBar.animate()
                .alpha(visible ? 1f : 0f)
                .translationY(visible ? 0f : -DensityUtils.dp2px(this, 7f))
                .setDuration(150)
                .withEndAction(this::hideToolbarAfterAnimation)
                .start();
    }

    /** 在隐藏动画结束后将工具条设为不可见。 */
    public final void hideToolbarAfterAnimation() {
        // Checks the flag when the animation ends, so a show request that arrived during a hide is
        // not undone.
        if (!toolbarVisible) {
            binding.headerBar.setVisibility(View.INVISIBLE);
        }
    }

    /** 选择时间入口。 */
    public void onEditTimeClick(View view) {
        binding.editor.hideKeyboard(NoteEditorQuillActivity.this);
        showDatePicker();
    }

    /**
     * 打开日期 Picker，后续再串联时间 Picker。
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Opens at the picked time if there is one, otherwise at the note's createTime. This
        // calendar is also passed on as oldCalendar to seed the time picker.
        calendar.setTimeInMillis(selectedTime > 0 ? selectedTime : currentNote.createTime);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> onDatePicked(calendar, view, year, monthOfYear, dayOfMonth), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar minCalendar = Calendar.getInstance();
        // Limits the range to a fixed earliest day through the current moment, so future dates
        // cannot be picked.
        minCalendar.set(2019, 0, 1);
        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * 日期确定后继续唤起时间 Picker。
     */
    private void showTimePicker(Calendar oldCalendar, Calendar calendar) {
        if (oldCalendar != null && calendar != null) {
            int currentHourOfDay;
            int currentMinute;
            // Hour and minute come from oldCalendar when a time was already picked or
            // CalendarUtils.isToday accepts the picked day; otherwise the 24-hour picker opens at
            // 12:00.
            if (selectedTime > 0 || CalendarUtils.isToday(calendar)) {
                currentHourOfDay = oldCalendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = oldCalendar.get(Calendar.MINUTE);
            } else {
                currentHourOfDay = 12;
                currentMinute = 0;
            }
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> onTimePicked(calendar, view, hourOfDay, minute), currentHourOfDay, currentMinute, true);
            timePickerDialog.show();
        }
    }

    /**
     * 字号选择入口，调起/收起字号面板。
     */
    public void onEditSizeClick(View view) {
        // fontSize is the last size reported by the style callback, default 16.
        showSizePop(fontSize);
    }

    /**
     * 颜色选择入口，区分字体与背景两种配色。
     */
    public void onEditFontColorClick(View view) {
        // Type 0 opens the pop for text colour, seeded with the current selection's colour or with
        // null.
        String originColor = currentFormat != null ? currentFormat.color : null;
        showColorPop(0, originColor);
    }

    public void onEditBgColorClick(View view) {
        // Type 1 seeds the pop with the selection's background colour, or null when no format has
        // been reported.
        String originBgColor = currentFormat != null ? currentFormat.background : null;
        showColorPop(1, originBgColor);
    }

    /** 点击图片按钮，切换图片面板的显示。 */
    private void onOpenUploadImage(View view) {
        // Closing the panel brings the keyboard back. Opening it shows the spacer and the panel
        // layout, then hides the keyboard; imagePanelVisible is set true first, so
        // onKeyboardHidden keeps the spacer.
        if (imagePanelVisible) {
            imagePanelVisible = false;
            binding.imageUploadView.setVisibility(View.GONE);
            binding.editor.showKeyboard(NoteEditorQuillActivity.this);
        } else {
            imagePanelVisible = true;
            binding.imageUploadView.setVisibility(View.VISIBLE);
            binding.keyboardSpace.setVisibility(View.VISIBLE);
            binding.imagePanelLayout.setVisibility(View.VISIBLE);
            binding.editor.hideKeyboard(NoteEditorQuillActivity.this);
        }
    }

    /** 收起图片面板。 */
    public final void hideImagePanel() {
        // Hides only the upload view; keyboardSpace and imagePanelLayout are left to the caller,
        // as onKeyboardShown does.
        imagePanelVisible = false;
        binding.imageUploadView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1020 with non-null data. contentChanged is set even when no
        // photos come back, so the next save will write the note.
        if (requestCode == 1020 && data != null) {
            contentChanged = true;
            List selectedPhotos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                binding.imageUploadView.onPhotosSelected(selectedPhotos);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Publishes a change when the note was deleted, its content differs from what was loaded,
        // a time was picked, or the images changed. New notes pass an InputNoteSuccess to
        // vn0.c().l, and existing notes pass the note itself.
        if (currentNote != null && (currentNote.deleteFlag == 1 || !AppUtil.equalsNullSafe(currentNote.content, originalContent) || selectedTime > 0 || contentChanged)) {
            AppPreferences.setDataChange(true);
            if (isNewNote) {
                vn0.c().l(new InputNoteSuccess());
            } else {
                vn0.c().l(currentNote);
            }
        }
        super.onDestroy();
        // Runs after super.onDestroy. Each pop is created lazily, so it is dismissed only if it
        // was opened at least once.
        if (lineHeightPop != null) {
            lineHeightPop.dismiss();
        }
        if (sizePop != null) {
            sizePop.dismiss();
        }
        if (colorPop != null) {
            colorPop.dismiss();
        }
        binding.editor.destroy();
        // keyboardHelper is created in initListener, so it is set by the time onDestroy runs.
        keyboardHelper.release();
    }

    /**
     * 编辑区域滚动回调。
     */
    public final void onEditorScroll(float scrollY, float maxScrollY) {
        // Near the top (scrollY at most 0.5) the bar is always shown. At the bottom edge, only a
        // downward move of more than 2 hides it. Elsewhere a move of more than 2 hides the bar and
        // a move below -2 shows it; smaller changes leave it as it is. Example: lastScrollY 100
        // and scrollY 103 give a delta of 3, which hides the bar.
        if (scrollY <= 0.5f) {
            lastScrollY = scrollY;
            setToolbarVisible(true);
            return;
        }
        float delta = scrollY - lastScrollY;
        if (scrollY >= maxScrollY - 0.5f) {
            if (delta > 2f) {
                setToolbarVisible(false);
            }
            // lastScrollY is updated on every path, so each delta is measured from the previous
            // report.
            lastScrollY = scrollY;
            return;
        }
        if (delta > 2f) {
            setToolbarVisible(false);
        } else if (delta < -2f) {
            setToolbarVisible(true);
        }
        lastScrollY = scrollY;
    }

    public final void onDatePicked(@Nullable Calendar oldCalendar, DatePicker datePicker, int year, int month, int day) {
        // Calendar.getInstance starts from the current moment, so only the date fields are
        // replaced here; onTimePicked later sets the hour and minute and zeroes the seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        showTimePicker(oldCalendar, calendar);
    }

    public final void onTimePicked(Calendar calendar, TimePicker timePicker, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // A selectedTime above 0 marks a user-picked time. saveContent copies it into createTime,
        // and it forces a write even when the text is unchanged.
        selectedTime = calendar.getTimeInMillis();
        binding.timeView.setText(CalendarUtils.formatNoteTime(NoteEditorQuillActivity.this, selectedTime));
    }

    public final void onFontSizePicked(int size) {
        binding.editor.setFontSize(size);
    }

    /** 行距入口，回调到编辑器设置行高。 */
    private void showLineHeightPop(View anchor) {
        // Created once and reused; every call shows it above bottomBar.
        if (lineHeightPop == null) {
            lineHeightPop = new LineHeightPop(this, new LineHeightPop.OnLineHeightChangeListener() {
                @Override
                public void onChange(float lineHeight) {
                    binding.editor.setLineHeight(lineHeight);
                }
            });
        }
        lineHeightPop.showAsDropUp(binding.bottomBar);
    }

    public final void showColorPop(int type, String originColor) {
        // Created once, with picks forwarded to onFontColorPicked; calling again while it is
        // showing closes it.
        if (colorPop == null) {
            colorPop = new EditorColorPop(this, (noteColor, type1) -> onFontColorPicked(noteColor, type1));
        }
        if (colorPop.isShow()) {
            colorPop.dismiss();
        } else {
            colorPop.showAsDropUp(binding.bottomBar, type, originColor);
        }
    }

    public final void showSizePop(int size) {
        if (sizePop == null) {
            // Created once, with picks forwarded to onFontSizePicked; calling again while it is
            // showing closes it, otherwise it opens at the given size.
            sizePop = new EditorSizePop(this, size1 -> onFontSizePicked(size1));
        }
        if (sizePop.isShow()) {
            sizePop.dismiss();
        } else {
            sizePop.showAsDropUp(binding.bottomBar, size);
        }
    }

    public final void onFontColorPicked(NoteEditorFontColorView.NoteColor noteColor, int type) {
        // Only type 0 (text colour) is applied. The colour icon is updated at once instead of
        // waiting for the style callback.
        String hexColor = noteColor.color;
        if (type == 0) {
            binding.editor.setFontColor(hexColor);
            updateFontColorIcon(hexColor);
        }
    }

    public final boolean isImagePanelHidden() {
        return !imagePanelVisible;
    }

    /** 图片数量改变时更新徽章，超过 0 才显示。 */
    public final void updateImageCount(int count) {
        binding.imageCountView.setText(String.valueOf(count));
        // The badge is hidden when the count is 0 and shown for any count above that.
        binding.imageCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateFontColorIcon(String hex) {
        int color;
        // An empty colour and "#222226" both map to text_black_color. A string that cannot be
        // parsed falls back to the same colour instead of throwing.
        if (TextUtils.isEmpty(hex) || "#222226".equalsIgnoreCase(hex)) {
            color = getResources().getColor(R.color.text_black_color);
        } else {
            try {
                color = Color.parseColor(hex);
            } catch (Exception e) {
                e.printStackTrace();
                color = getResources().getColor(R.color.text_black_color);
            }
        }
        ImageView fontIcon = binding.fontColorIcon;
        ImageViewCompat.setImageTintList(fontIcon, ColorStateList.valueOf(color));
    }

    // Formatting methods
    private void toggleBold(View view) {
        // Flips the selected state at once for feedback; onStyleCallback later sets it from the
        // format the editor reports.
        binding.boldButton.setSelected(!binding.boldButton.isSelected());
        binding.editor.toggleBold();
    }

    private void toggleItalic(View view) {
        binding.italicButton.setSelected(!binding.italicButton.isSelected());
        binding.editor.toggleItalic();
    }

    private void toggleUnderline(View view) {
        binding.underlineButton.setSelected(!binding.underlineButton.isSelected());
        binding.editor.toggleUnderline();
    }

    private void toggleStrike(View view) {
        binding.strikeButton.setSelected(!binding.strikeButton.isSelected());
        binding.editor.toggleStrike();
    }

    private void addOrderList(View view) {
        // The list buttons do not flip themselves: the editor gets the opposite of the current
        // selection, and onStyleCallback then updates the button.
        binding.editor.applyOrderedList(!view.isSelected());
    }

    private void addCheckedList(View view) {
        // The checklist is applied when the button is not selected and removed when it is; the
        // selection follows the "checked" or "unchecked" state from the style callback.
        binding.editor.applyCheckedList(!view.isSelected());
    }

    private void addBulletList(View view) {
        binding.editor.applyBulletList();
    }

    private void clearFormat(View view) {
        binding.editor.clear();
    }

    private void setFirstIntent(View view) {
        binding.editor.setFirstIndent();
    }
}
