/*
 * Edits a rich-text remark with attached images for one dated period-daily record and writes it to
 * the local database. onCreate wires the editor, keyboard watcher and toolbar in setupEditor, then
 * init reads the date and optional PeriodDaily extras and either loads the stored record or builds
 * a fresh one in the shared periodDaily field. The save button, or confirming the dialog on back,
 * asks the editor for its content; the editor's callback runs saveContent, which checks uploads,
 * serializes text and image paths into periodDaily, and inserts or updates it on an IO thread
 * before finishing. onDestroy then compares the record with its loaded state and broadcasts change
 * events when it differs.
 */
package com.kproduce.weight.ui.activity;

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
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.databinding.ActivityNoteEditorQuillBinding;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.NoteImageUpload;
import com.kproduce.weight.model.PeriodDaily;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.PeriodDailySuccess;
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
import unnamed.EventHub;
import unnamed.ImageUtils;
import unnamed.KeyboardWatcher;
import unnamed.Observer2;
import unnamed.RxDisposable;
import unnamed.RxEmitter;
import unnamed.RxObservable;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class PeriodRemarkEditActivity extends BaseActivity<ActivityNoteEditorQuillBinding> {
    /**
     * Minimum change in scroll offset between two scroll callbacks before onEditorScrolled hides
     * or shows the formatting toolbar; smaller moves leave the toolbar as it is.
     */
    private static final float TOOLBAR_HIDE_THRESHOLD = 2f;

    private KeyboardWatcher keyboardWatcher;
    /**
     * True while the image upload panel is open; the keyboard-hide listener reads it to decide
     * whether the bottom spacer may collapse.
     */
    private boolean imagePanelShown = false;
    /**
     * Last font size reported by the editor's style callback, passed to the size popup; it keeps
     * its previous value when a format reports no size.
     */
    private int fontSize = 16;
    /**
     * Target state of the scroll toolbar, so a repeated request for the same state does not
     * restart its animation.
     */
    private boolean toolbarVisible = true;
    /**
     * Offset from the previous scroll callback; the difference to the new offset gives the scroll
     * direction.
     */
    private float lastScrollY;
    /**
     * Format at the cursor as last reported by the editor; when null the color popup opens with no
     * current color.
     */
    private QuillFormat currentFormat;
    private String remarkDate;
    private PeriodDaily periodDaily;
    /**
     * Formatted note JSON of a loaded record, compared with the final noteContent in onDestroy;
     * stays null for a new record.
     */
    private String originalContent;
    /**
     * Raw image JSON of the loaded record; saveContent compares the newly built list with it as a
     * plain string to detect image edits.
     */
    private String originalImages;
    /**
     * Set when photos are picked or the image list differs from the loaded one; it forces a save
     * and the change events even if the text is identical.
     */
    private boolean contentChanged;
    private boolean isNewRecord;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EditorSizePop sizePop;
    private EditorColorPop colorPop;
    private LineHeightPop lineHeightPop;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_editor_quill;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the activity opens without a transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.edit_page_color), true);
        // setupEditor runs before init, so keyboardWatcher exists even when init finishes early,
        // and onDestroy can release it unconditionally.
        setupEditor();
        init();
    }

    @Override
    public void onDestroy() {
        // periodDaily stays null when init finished early without a record extra, and then nothing
        // is broadcast. Otherwise the events fire when the record was flagged deleted, its text
        // differs from what was loaded, or images were changed.
        if (periodDaily != null) {
            boolean contentSame = AppUtil.isEqual(periodDaily.noteContent, originalContent);
            if (periodDaily.deleteFlag == 1 || !contentSame || contentChanged) {
                AppPreferences.setDataChange(true);
                EventHub.getDefault().post(new PeriodDailySuccess(periodDaily));
                EventHub.getDefault().post(new InputSettingSuccess());
            }
        }
        super.onDestroy();
        // Popups are dismissed after super.onDestroy; the editor and keyboard watcher were both
        // created in setupEditor, so they are not null here.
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
        keyboardWatcher.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1020: request code of the photo picker
        if (requestCode == 1020
                && data != null) {
            // Any result carrying data marks the note changed, even when no photos come back,
            // which later forces a save and the change events.
            contentChanged = true;
            List selected = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (selected != null && !selected.isEmpty()) {
                binding.imageUploadView.onPhotosSelected(selected);
            }
        }
    }

    private void setupEditor() {
        keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setOnKeyboardChangeListener(new KeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardHide() {
                // The same spacer also reserves room for the open image panel, so it collapses
                // only when that panel is closed.
                if (isImagePanelHidden()) {
                    binding.keyboardSpace.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // Opening the keyboard closes the image panel and sizes the spacer to the
                // keyboard, e.g. a 900 px keyboard gives a 900 px spacer, while the separate
                // image-panel spacer is removed.
                hideImagePanel();
                binding.keyboardSpace.getLayoutParams().height = keyboardHeight;
                binding.keyboardSpace.setVisibility(View.VISIBLE);
                binding.imagePanelSpace.setVisibility(View.GONE);
            }
        });

        binding.editor.setOnQuillEventListener(new OnQuillEventListener() {
            @Override
            public void onEditReady() {
                // The editor becomes editable and raises the keyboard only after it reports it is
                // ready.
                binding.editor.setReadOnlyMode(false);
                binding.editor.showKeyboard(PeriodRemarkEditActivity.this);
            }
        });

        binding.editor.setOnEditorScrollChangeListener(this::onEditorScrolled);

        binding.editor.setOnQuillStyleCallbackListener(new OnQuillCallbackListener() {
            @Override
            public void onHistoryStateCallback(HistoryState state) {
                // Unavailable undo or redo is shown at half alpha; onBackPressed reads an undo
                // alpha of exactly 1 as the sign of unsaved edits.
                binding.redoButton.setAlpha(state.canRedo ? 1f : 0.5f);
                binding.undoButton.setAlpha(state.canUndo ? 1f : 0.5f);
            }

            @Override
            public void onStyleCallback(QuillFormat format) {
                // Stored even when null, so a later color click passes no current color.
                currentFormat = format;
                if (format != null) {
                    applyTextColorTint(format.color);
                    if (!TextUtils.isEmpty(format.size)) {
                        fontSize = format.getSizeOrDefault(fontSize);
                    }
                    binding.boldButton.setSelected(format.bold);
                    binding.italicButton.setSelected(format.italic);
                    binding.underlineButton.setSelected(format.underline);
                    binding.strikeButton.setSelected(format.strike);
                    binding.orderListButton.setSelected("ordered".equals(format.list));
                    // Both "checked" and "unchecked" list lines highlight the checklist button, so
                    // either state of a checklist item counts as a checklist.
                    binding.checkListButton.setSelected("checked".equals(format.list) || "unchecked".equals(format.list));
                }
            }

            @Override
            public void onSaveEditorContentCallback(QuillContent quillContent) {
                // Reached after saveAndGetContent, from the save button or the back dialog; this
                // callback is the only caller of saveContent.
                saveContent(quillContent);
            }

            @Override
            public void onTextCountChangeCallback(int textCount) {
                updateTextCount(textCount);
            }
        });

        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.saveButton.setOnClickListener(this::onEditorCorrect);
        binding.fontSizeButton.setOnClickListener(this::onEditSizeClick);
        binding.boldButton.setOnClickListener(this::toggleBold);
        binding.italicButton.setOnClickListener(this::toggleItalic);
        binding.underlineButton.setOnClickListener(this::toggleUnderline);
        binding.strikeButton.setOnClickListener(this::toggleStrike);
        binding.orderListButton.setOnClickListener(this::addOrderList);
        binding.checkListButton.setOnClickListener(this::addCheckedList);
        binding.fontColorButton.setOnClickListener(this::onEditFontColorClick);
        binding.undoButton.setOnClickListener(v -> binding.editor.undo());
        binding.redoButton.setOnClickListener(v -> binding.editor.redo());
        binding.imageButton.setOnClickListener(this::onOpenUploadImage);
    }

    private void init() {
        binding.editor.setContentSafeArea(34, 50);

        Intent intent = getIntent();
        if (intent != null) {
            // A record needs a date: either this extra or the date of a passed PeriodDaily; with
            // neither, the activity finishes before any content is loaded.
            remarkDate = intent.getStringExtra("period_remark_date");
            // The extra is used only when it deserializes to a PeriodDaily; any other type is
            // treated as absent.
            if (intent.hasExtra("period_remark_data")
                    && intent.getSerializableExtra("period_remark_data") instanceof PeriodDaily) {
                periodDaily = (PeriodDaily) intent.getSerializableExtra("period_remark_data");
            }
        }

        if (TextUtils.isEmpty(remarkDate)) {
            if (periodDaily == null || TextUtils.isEmpty(periodDaily.date)) {
                finish();
                return;
            }
        }

        // The date extra wins; the record's own date fills in only when the extra is empty.
        if (periodDaily != null && TextUtils.isEmpty(remarkDate)) {
            remarkDate = periodDaily.date;
        }

        binding.timeButton.setOnClickListener(v -> showTimePicker());
        binding.imageUploadView.setOnImageChangeListener(this::updateImageCount);

        // Only a stored record (id above 0) that is not flagged deleted is loaded for editing;
        // every other case takes the new-record branch.
        if (periodDaily != null && periodDaily.id > 0 && periodDaily.deleteFlag == 0) {
            binding.timeText.setText(CalendarUtils.formatTime(this, periodDaily.createTime));
            // The formatted ops JSON is both shown in the editor and kept as the baseline for
            // onDestroy.
            originalContent = DeltaOps.formatOpsJson(periodDaily.noteContent);
            binding.editor.setContent(originalContent);
            originalImages = periodDaily.noteImage;
            if (!TextUtils.isEmpty(originalImages)) {
                // Stored images are storage paths; each is turned into a display URL for the view,
                // and saveContent turns them back with toStoragePath. A null parse result leaves
                // the view with an empty list.
                ArrayList<String> cloudUrls = AppUtil.parseStringList(periodDaily.noteImage);
                ArrayList<String> list = new ArrayList<>();
                if (cloudUrls != null) {
                    for (String cl : cloudUrls) {
                        list.add(ImageUtils.toDisplayUrl(cl));
                    }
                }
                binding.imageUploadView.setNoteImage(list);
            }
        } else {
            isNewRecord = true;
            updateTextCount(0);

            long now = System.currentTimeMillis();
            // The creation time is the remark date at the current hour and minute, or the current
            // time if the date cannot be parsed.
            long createMillis = parseDateMillis(remarkDate, now);
            binding.timeText.setText(CalendarUtils.formatTime(this, createMillis));

            // The id of a passed record is kept: a deleted record with id 7 becomes a fresh record
            // with id 7, so saveContent updates row 7 instead of inserting a new row.
            long existingId = periodDaily != null ? periodDaily.id : 0L;
            periodDaily = new PeriodDaily();
            periodDaily.id = existingId;
            periodDaily.date = remarkDate;
            periodDaily.noteContent = "";
            periodDaily.createTime = createMillis;
            periodDaily.updateTime = now;
            periodDaily.deleteFlag = 0;
        }
    }

    /**
     * Expects three slash-separated integers as year, month, day; the month is 1-based in the
     * string and shifted by one for Calendar. Hour and minute come from the current clock, seconds
     * and milliseconds are zeroed. Empty input, a count other than three parts, or a non-numeric
     * part returns fallback. Calendar is lenient by default, so a day past the month end rolls
     * into the next month instead of failing.
     */
    public final long parseDateMillis(String dateStr, long fallback) {
        if (TextUtils.isEmpty(dateStr)) return fallback;
        String[] parts = dateStr.split("/");
        if (parts.length != 3) return fallback;
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            Calendar timeRef = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.set(year, month - 1, day,
                    timeRef.get(Calendar.HOUR_OF_DAY),
                    timeRef.get(Calendar.MINUTE), 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public final void showTimePicker() {
        Calendar c = Calendar.getInstance();
        // The picker starts at the record's creation time, or at the current time when that is 0
        // or less.
        long base = periodDaily.createTime > 0 ? periodDaily.createTime : System.currentTimeMillis();
        c.setTimeInMillis(base);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // 24-hour picker; the calendar c is captured so the chosen time keeps the record's date.
        new TimePickerDialog(this, (view, h, m) -> onTimeSet(c, view, h, m),
                hour, minute, true).show();
    }

    /**
     * Only hour and minute are replaced and seconds zeroed; the date and the milliseconds stay as
     * in the base time.
     */
    private void onTimeSet(Calendar c, TimePicker view, int h, int m) {
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, 0);
        // The new time lives only in memory until the next save writes the record.
        periodDaily.createTime = c.getTimeInMillis();
        binding.timeText.setText(CalendarUtils.formatTime(this, periodDaily.createTime));
    }

    private void onEditorCorrect(View v) {
        // The content comes back asynchronously through onSaveEditorContentCallback, not as a
        // return value.
        binding.editor.saveAndGetContent();
    }

    public void onEditFontColorClick(View v) {
        String currentColor = currentFormat != null ? currentFormat.color : null;
        // Index 0 is the only index applyFontColor acts on.
        showColorPop(0, currentColor);
    }

    public void onEditSizeClick(View v) {
        showSizePop(fontSize);
    }

    private void hideImagePanel() {
        imagePanelShown = false;
        binding.imageUploadView.setVisibility(View.GONE);
    }

    private boolean isImagePanelHidden() {
        return !imagePanelShown;
    }

    /**
     * Toggles between image panel and keyboard: closing the panel brings the keyboard back,
     * opening it shows both spacers and hides the keyboard.
     */
    private void onOpenUploadImage(View v) {
        if (imagePanelShown) {
            imagePanelShown = false;
            binding.imageUploadView.setVisibility(View.GONE);
            binding.editor.showKeyboard(this);
        } else {
            imagePanelShown = true;
            binding.imageUploadView.setVisibility(View.VISIBLE);
            binding.keyboardSpace.setVisibility(View.VISIBLE);
            binding.imagePanelSpace.setVisibility(View.VISIBLE);
            binding.editor.hideKeyboard(this);
        }
    }

    /**
     * Checks run in order: null content, upload in progress, empty text, uploads not finished,
     * then the normal save; empty text is handled before the all-uploaded check.
     */
    private void saveContent(QuillContent quillContent) {
        if (quillContent == null) {
            ToastUtil.show("获取文本异常");
        } else if (binding.imageUploadView.isUploading()) {
            ToastUtil.show(getString(R.string.weight_input_image_uploading_please_wait));
        } else if (TextUtils.isEmpty(quillContent.delta)) {
            // Emptying a stored note clears its text and images; the row stays live when
            // hasExtraData is true, otherwise it is flagged deleted. An unsaved record with empty
            // text only shows a toast.
            if (periodDaily.id > 0) {
                periodDaily.noteContent = "";
                periodDaily.noteImage = null;
                periodDaily.deleteFlag = periodDaily.hasExtraData() ? 0 : 1;
                periodDaily.uploadStatus = 1;
                periodDaily.updateTime = System.currentTimeMillis();
                // The update runs on an IO thread and reports on the main thread; the toast and
                // finish happen only while the activity is still alive.
                RxObservable.create(e -> updateDailyRecord(e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer2<PeriodDaily>() {
                            public void onSubscribe(RxDisposable d) { }
                            public void onNext(PeriodDaily c2) { }
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (!PeriodRemarkEditActivity.this.isFinishing() && !PeriodRemarkEditActivity.this.isDestroyed()) {
                                    ToastUtil.show(getString(R.string.toast_save_fail));
                                }
                            }
                            public void onComplete() {
                                if (!PeriodRemarkEditActivity.this.isFinishing() && !PeriodRemarkEditActivity.this.isDestroyed()) {
                                    binding.editor.hideKeyboard(PeriodRemarkEditActivity.this);
                                    ToastUtil.show(getResources().getString(R.string.note_edit_save_ok));
                                    finish();
                                }
                            }
                        });
            } else {
                ToastUtil.show(getResources().getString(R.string.note_edit_no_content));
            }
        } else if (!binding.imageUploadView.isAllUploaded()) {
            ToastUtil.show(getString(R.string.weight_input_image_uploading_please_wait));
        } else {
            boolean insertFlag;
            // Images are stored as a JSON array of storage paths, or "" when none are left; a
            // change from the loaded JSON string, including dropping all images, sets
            // contentChanged.
            List<NoteImageUpload> list = binding.imageUploadView.getSelectImageList();
            String imgStr = "";
            if (!list.isEmpty()) {
                List<String> cloudUrls = new ArrayList<>();
                for (NoteImageUpload upload : list) {
                    cloudUrls.add(ImageUtils.toStoragePath(upload.url));
                }
                imgStr = new Gson().toJson(cloudUrls);
                if (!TextUtils.isEmpty(originalImages)) {
                    if (!originalImages.equals(imgStr)) {
                        contentChanged = true;
                    }
                } else {
                    contentChanged = true;
                }
            } else if (!TextUtils.isEmpty(originalImages)) {
                contentChanged = true;
            }

            periodDaily.noteImage = imgStr;
            periodDaily.deleteFlag = 0;

            // Only the ops array of the editor's delta is stored; if parsing yields null, the
            // stored text becomes "".
            DeltaOps deltaOps = new Gson().fromJson(quillContent.delta, DeltaOps.class);
            String contentStr = "";
            if (deltaOps != null) {
                contentStr = new Gson().toJson(deltaOps.ops);
            }

            // Saves when the text differs from noteContent or contentChanged is set; otherwise it
            // shows a no-change toast and stays open.
            if (!AppUtil.isEqual(contentStr, periodDaily.noteContent) || contentChanged) {
                periodDaily.noteContent = contentStr;
                periodDaily.updateTime = System.currentTimeMillis();
                // An id of 0 or below means insert. uploadStatus is the flag inverted: insert
                // gives 1 ^ 1 = 0, update gives 0 ^ 1 = 1.
                insertFlag = periodDaily.id <= 0;
                periodDaily.uploadStatus = (insertFlag ? 1 : 0) ^ 1;

                RxObservable.create(e -> insertOrUpdateRecord(insertFlag, e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer2<PeriodDaily>() {
                            public void onSubscribe(RxDisposable d) { }
                            public void onNext(PeriodDaily c2) { }
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (!PeriodRemarkEditActivity.this.isFinishing() && !PeriodRemarkEditActivity.this.isDestroyed()) {
                                    ToastUtil.show(getString(R.string.toast_save_fail));
                                }
                            }
                            public void onComplete() {
                                if (!PeriodRemarkEditActivity.this.isFinishing() && !PeriodRemarkEditActivity.this.isDestroyed()) {
                                    binding.editor.hideKeyboard(PeriodRemarkEditActivity.this);
                                    ToastUtil.show(getResources().getString(R.string.note_edit_save_ok));
                                    finish();
                                }
                            }
                        });
            } else {
                ToastUtil.show(getResources().getString(R.string.note_edit_same));
            }
        }
    }

    /**
     * Runs on an IO thread. After an insert the generated id is written back, so a second save
     * updates the same row and the record posted in onDestroy carries that id. onComplete is
     * reached only after the database call returns.
     */
    public final void insertOrUpdateRecord(boolean isInsert, RxEmitter e) throws Exception {
        if (isInsert) {
            long generatedId = PeriodDailyDatabase.e().d().insert(periodDaily);
            periodDaily.id = generatedId;
        } else {
            PeriodDailyDatabase.e().d().update(periodDaily);
        }
        e.onComplete();
    }

    /**
     * Used only by the empty-text path, which runs only for records with an id above 0.
     */
    private void updateDailyRecord(RxEmitter e) throws Exception {
        PeriodDailyDatabase.e().d().update(periodDaily);
        e.onComplete();
    }

    /**
     * The image count badge is hidden at zero.
     */
    public final void updateImageCount(int count) {
        binding.imageCountText.setText(String.valueOf(count));
        binding.imageCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The keyboard counts as open when the hidden area below the visible frame exceeds 15% of the
     * root height: root 2000 px with visible bottom 1200 gives 800 > 300, open; a 120 px bar gives
     * 120 < 300, closed.
     */
    private boolean isKeyboardOpen() {
        Rect r = new Rect();
        View rootView = findViewById(android.R.id.content);
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        return keypadHeight > screenHeight * 0.15;
    }

    private void updateTextCount(int length) {
        binding.fontCountText.setText(getString(R.string.note_font_count, String.valueOf(length)));
    }

    private void onEditorScrolled(float scrollY, float contentHeight) {
        // At the top edge the toolbar is always shown and the baseline reset.
        if (scrollY <= 0.5f) {
            lastScrollY = scrollY;
            setToolbarVisible(true);
            return;
        }
        float delta = scrollY - lastScrollY;
        // At the bottom edge only hiding is allowed, so small backward moves there do not bring
        // the toolbar back.
        if (scrollY >= contentHeight - 0.5f) {
            if (delta > TOOLBAR_HIDE_THRESHOLD) {
                setToolbarVisible(false);
            }
            lastScrollY = scrollY;
            return;
        }
        // Example: last offset 100, new 103 gives delta 3 > 2, hide; next offset 101.5 gives delta
        // -1.5, within the threshold, so the state is kept.
        if (delta > TOOLBAR_HIDE_THRESHOLD) {
            setToolbarVisible(false);
        } else if (delta < -TOOLBAR_HIDE_THRESHOLD) {
            setToolbarVisible(true);
        }
        // The baseline moves on every callback, so delta is per callback: a slow scroll of 1 unit
        // per callback never crosses the threshold.
        lastScrollY = scrollY;
    }

    private void setToolbarVisible(boolean visible) {
        if (toolbarVisible == visible) return;
        toolbarVisible = visible;
        // Cancelling first lets a reversal start from the current alpha and offset; the view is
        // made visible before fading in. Hiding fades out and slides up 7 dp over 150 ms.
        binding.scrollToolbar.animate().cancel();
        if (visible) binding.scrollToolbar.setVisibility(View.VISIBLE);
        binding.scrollToolbar.animate().alpha(visible ? 1f : 0f)
                .translationY(visible ? 0f : -DensityUtils.dp2px(this, 7f))
                .setDuration(150)
                .withEndAction(this::hideToolbarAfterAnimation)
                .start();
    }

    public final void hideToolbarAfterAnimation() {
        // The end action sets INVISIBLE, keeping its layout space, only if the latest request is
        // still to hide, so a toolbar shown again mid-animation stays visible.
        if (!toolbarVisible) binding.scrollToolbar.setVisibility(View.INVISIBLE);
    }

    private void addOrderList(View v) {
        // Passes the opposite of the button's selection; the button is not flipped here and
        // follows the next style callback.
        binding.editor.applyOrderedList(!v.isSelected());
    }

    private void addCheckedList(View v) {
        binding.editor.applyCheckedList(!v.isSelected());
    }

    private void toggleBold(View v) {
        // The button flips at once for feedback; the next style callback sets it to the editor's
        // actual format.
        v.setSelected(!v.isSelected());
        binding.editor.toggleBold();
    }

    private void toggleItalic(View v) {
        v.setSelected(!v.isSelected());
        binding.editor.toggleItalic();
    }

    private void toggleUnderline(View v) {
        v.setSelected(!v.isSelected());
        binding.editor.toggleUnderline();
    }

    private void toggleStrike(View v) {
        v.setSelected(!v.isSelected());
        binding.editor.toggleStrike();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed first. Undo alpha 1 means the editor reported canUndo; confirming
        // saves and finishes after a successful write, cancelling discards by finishing. Without
        // undo history back behaves normally.
        if (isKeyboardOpen()) {
            binding.editor.hideKeyboard(this);
        }
        if (binding.undoButton.getAlpha() == 1f) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setDesc(getResources().getString(R.string.note_edit_not_save));
            dialog.setConfirmText(getResources().getString(R.string.note_edit_not_save_confirm));
            dialog.setCancelText(getResources().getString(R.string.note_edit_not_save_cancel));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                public void onConfirmClick() {
                    dialog.dismiss();
                    binding.editor.saveAndGetContent();
                }
                public void onCancelClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
            return;
        }
        super.onBackPressed();
    }

    private void showColorPop(int index, String color) {
        if (colorPop == null) {
            // Created once on first use; later clicks toggle it between shown and dismissed.
            colorPop = new EditorColorPop(this, this::applyFontColor);
        }
        if (colorPop.isShow()) {
            colorPop.dismiss();
        } else {
            colorPop.showAsDropUp(binding.editToolbar, index, color);
        }
    }

    private void applyFontColor(NoteEditorFontColorView.NoteColor color, int index) {
        // Only index 0 changes the text color, and showColorPop is always called with 0.
        if (index == 0) {
            binding.editor.setFontColor(color.color);
            applyTextColorTint(color.color);
        }
    }

    public void applyTextColorTint(String color) {
        int tintColor;
        // An empty color or "#222226" in any case maps to the text_black_color resource; a string
        // that fails to parse falls back to the same after logging.
        if (TextUtils.isEmpty(color) || "#222226".equalsIgnoreCase(color)) {
            tintColor = getResources().getColor(R.color.text_black_color);
        } else {
            try {
                tintColor = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                tintColor = getResources().getColor(R.color.text_black_color);
            }
        }
        ImageViewCompat.setImageTintList(binding.fontColorIcon, ColorStateList.valueOf(tintColor));
    }

    private void showSizePop(int index) {
        if (sizePop == null) {
            // Created once on first use and opened with the current fontSize.
            sizePop = new EditorSizePop(this, this::applyFontSize);
        }
        if (sizePop.isShow()) {
            sizePop.dismiss();
        } else {
            sizePop.showAsDropUp(binding.editToolbar, index);
        }
    }

    private void applyFontSize(int size) {
        // The fontSize field is not changed here; it follows the next style callback that reports
        // a size.
        binding.editor.setFontSize(size);
    }
}
