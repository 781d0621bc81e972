/*
 * Shows one note as a shareable card and lets the user save it as a gallery image, share it as an
 * image or text, or copy its text. onCreate reads the Note extra and then runs bindContent, which
 * fills either the rich editor or the plain TextView, fills the image grid and builds shareText.
 * Rich notes clear dataReady until the editor reports ready, measureEditorHeight asks the page for
 * its content height and applyEditorHeight resizes the editor before setting the flag back.
 * captureBitmap refuses to draw while dataReady is false, so both image paths wait for that
 * sequence, and each caller recycles the bitmap it receives.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityNoteShareBinding;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.NoteDelta;
import com.kproduce.weight.model.NoteRemark;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.editor.quill.listener.OnQuillEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.AppUtil;
import unnamed.GiveScoreDialogHelper;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class NoteShareActivity extends BaseActivity<ActivityNoteShareBinding> {

    /**
     * The note being shown; when it is null, onCreate finishes before any other method can run.
     */
    public Note note;
    /**
     * Text used by copyText and shareAsText; bindContent always ends it with the share hashtag.
     */
    public String shareText = "";
    /**
     * Starts true so plain notes can be captured at once; only the rich-editor branch of
     * bindContent sets it false, and markDataReady sets it back.
     */
    public boolean dataReady = true;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instanceof check also rejects a missing extra, so a wrong or absent "note" leaves
        // the field null and closes the screen.
        if (getIntent() != null && getIntent().getSerializableExtra("note") instanceof Note) {
            note = (Note) getIntent().getSerializableExtra("note");
        }
        if (note == null) {
            finish();
            // Returning here skips listener setup and binding, which both read note.
            return;
        }
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        initListeners();
        bindContent();
    }

    @Override
    public void onDestroy() {
        // Releases the editor before the base class tears the activity down.
        binding.quillEditor.destroy();
        super.onDestroy();
    }

    private void initListeners() {
        // The editor is display-only here, so the shared card cannot be changed.
        binding.quillEditor.setLaunchReadOnly(true);
        binding.quillEditor.setOnQuillEventListener(new OnQuillEventListener() {
            @Override
            public void onEditReady() {
                // Measuring is delayed 120 ms after the ready event so the content set in
                // bindContent has a chance to render before its height is read.
                binding.quillEditor.postDelayed(NoteShareActivity.this::measureEditorHeight, 120);
            }
        });
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnSave.setOnClickListener(v -> requestSaveWithPermission());
        binding.btnShareImage.setOnClickListener(v -> shareImageFile());
        binding.btnCopy.setOnClickListener(v -> copyText());
        binding.btnShareText.setOnClickListener(v -> shareAsText());
    }

    public final void bindContent() {
        // Editor type 1 renders Quill delta content in the web editor; any other value is shown as
        // raw text.
        if (note.editorType == 1) {
            // the rich editor is not ready for capture until its height has been measured
            dataReady = false;
            binding.tvContent.setVisibility(View.GONE);
            binding.quillEditor.setVisibility(View.VISIBLE);
            String content = note.content;
            ArrayList<NoteDelta> data = DeltaOps.formatJsonToOps(content);
            // The stored JSON is parsed into ops and serialised again before it is handed to the
            // editor.
            binding.quillEditor.setContent(DeltaOps.formatOpsToJson(data));
            shareText = DeltaOps.getPlainText(note.content);
        } else {
            binding.quillEditor.setVisibility(View.GONE);
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(note.content == null ? "" : note.content);
            shareText = note.content;
            // The remark is only parsed when it mentions fontSize; a parse failure or a size of
            // zero or less keeps the layout's default text size.
            if (!TextUtils.isEmpty(note.remark) && note.remark.contains("fontSize")) {
                try {
                    NoteRemark remark = new Gson().fromJson(note.remark, NoteRemark.class);
                    if (remark != null && remark.fontSize > 0) {
                        binding.tvContent.setTextSize(remark.fontSize);
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        if (!TextUtils.isEmpty(note.image)) {
            // The image field is a serialised list that AppUtil.parseList turns into the grid's
            // paths; an empty field hides the grid.
            ArrayList<String> images = AppUtil.parseList(note.image);
            binding.imageGrid.setImages(images);
        } else {
            binding.imageGrid.setVisibility(View.GONE);
        }

        // Trimming drops trailing blank lines, e.g. "Walked 5km \n" becomes "Walked 5km" followed
        // by a blank line and the hashtag, while empty or null text leaves only the hashtag.
        String pureText = shareText == null ? "" : shareText.trim();
        if (TextUtils.isEmpty(pureText)) {
            shareText = getString(R.string.share_hashtag);
        } else {
            shareText = pureText + "\n\n" + getString(R.string.share_hashtag);
        }
    }

    /**
     * Called through post from applyEditorHeight, after the new height has been applied.
     */
    public final void markDataReady() {
        dataReady = true;
    }

    public final void measureEditorHeight() {
        // The script clears fixed heights and minimum heights on the page, editor and container so
        // the Quill root can grow to fit its content, then returns the larger of its scroll height
        // and its rendered height, rounded up.
        String script = "(function(){document.documentElement.style.height='auto';document.documentElement.style.minHeight='0';"
                + "document.body.style.height='auto';document.body.style.minHeight='0';"
                + "var editor=document.getElementById('editor');var container=document.querySelector('.ql-container');"
                + "if(editor){editor.style.height='auto';editor.style.minHeight='0';}"
                + "if(container){container.style.height='auto';container.style.minHeight='0';}"
                + "quill.root.style.height='auto';quill.root.style.minHeight='0';quill.root.style.overflow='visible';"
                + "return Math.ceil(Math.max(quill.root.scrollHeight,quill.root.getBoundingClientRect().height));})()";
        // The result comes back asynchronously as a JSON-encoded string and is passed to
        // applyEditorHeight.
        binding.quillEditor.evaluateJavascript(script, this::applyEditorHeight);
    }

    public final void applyEditorHeight(String value) {
        int height;
        try {
            // The JSON result is quoted, so quotes are stripped before parsing, e.g. "\"350\""
            // gives 350; the minimum of 1 keeps the height positive.
            height = Math.max(1, Integer.parseInt(value.replace("\"", "")));
        } catch (Throwable ignored) {
            // estimate the height from the plain text when the script result is unusable
            String plain = DeltaOps.getPlainText(note.content);
            // Fallback count: one line per newline-separated segment plus one per 22 characters,
            // e.g. "ab\ncd" gives 2 + 5/22 = 2 lines, so 2 * 30 + 24 = 84.
            int lines = TextUtils.isEmpty(plain) ? 1 : plain.split("\\n", -1).length + (plain.length() / 22);
            height = Math.max(1, lines * 30 + 24);
        }
        // Two extra units are added to the measured or estimated value, e.g. 350 becomes 352.
        height += 2;
        ViewGroup.LayoutParams params = binding.quillEditor.getLayoutParams();
        // The value is scaled by screen density to get pixels, e.g. 352 at density 3.0 gives 1056.
        params.height = Math.round(height * getResources().getDisplayMetrics().density);
        binding.quillEditor.setLayoutParams(params);
        // Posted instead of called directly so the ready flag is set after the relayout with the
        // new height has been queued.
        binding.quillEditor.post(this::markDataReady);
    }

    public final void requestSaveWithPermission() {
        // Only devices below Android Q need the storage permission, because from Q on the
        // MediaStore insert needs no permission to write into Pictures.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(getString(R.string.request_permission));
            dialog.setDesc(getString(R.string.share_dialog_permission_external_desc));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // Request code 31001 is matched in onRequestPermissionsResult, which retries
                    // the save once the permission is granted.
                    ActivityCompat.requestPermissions(NoteShareActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 31001);
                }
            });
            dialog.show();
            return;
        }
        saveImageToGallery();
    }

    public final void saveImageToGallery() {
        // A null bitmap means the content is not ready or has no size; captureBitmap has already
        // shown any message.
        Bitmap bitmap = captureBitmap();
        if (bitmap == null) {
            return;
        }
        Uri uri = null;
        try {
            // The timestamp makes each saved file name distinct.
            String fileName = "note_share_" + System.currentTimeMillis() + ".png";
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/WeightDiary");
                // IS_PENDING hides the entry from other apps until the PNG has been fully written
                // and the flag is cleared below.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WeightDiary");
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("Unable to create picture directory");
                }
                // Before Q the row must point at a real file path, so the Pictures/WeightDiary
                // folder is created first.
                values.put(MediaStore.MediaColumns.DATA, new File(dir, fileName).getAbsolutePath());
            }

            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("Unable to create image Uri");
            }
            try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
                if (outputStream == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("Unable to write image");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues publishValues = new ContentValues();
                publishValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                // Clearing IS_PENDING publishes the finished image to the gallery.
                getContentResolver().update(uri, publishValues, null, null);
            }
            ToastUtil.show(getString(R.string.save_success));
            GiveScoreDialogHelper.showGiveScoreDialog(this, "shareSuccess");
        } catch (Throwable t) {
            if (uri != null) {
                try {
                    // Removes the half-created row so a failed save leaves no empty entry behind;
                    // errors during removal are ignored.
                    getContentResolver().delete(uri, null, null);
                } catch (Throwable ignored) {
                }
            }
            ToastUtil.show(getString(R.string.toast_save_fail));
        } finally {
            // The captured bitmap belongs to this method, so it is recycled on success and on
            // failure.
            bitmap.recycle();
        }
    }

    public final void shareImageFile() {
        Bitmap bitmap = captureBitmap();
        if (bitmap == null) {
            return;
        }
        try {
            // The image goes into the app's external cache, so no storage permission is needed;
            // each share writes a new timestamped file.
            File dir = getExternalCacheDir();
            if (dir == null) {
                throw new IOException("External cache unavailable");
            }
            File shareDir = new File(dir, "note_share");
            if (!shareDir.exists() && !shareDir.mkdirs()) {
                throw new IOException("Unable to create share directory");
            }
            File file = new File(shareDir, "note_share_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("Unable to write share image");
                }
                outputStream.flush();
            }
            // The authority is the package name plus ".exportfileprovider", and it must match the
            // FileProvider declared for the app, or getUriForFile throws and the share-failed
            // toast is shown.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".exportfileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant together with ClipData lets the chosen app open the content URI
            // without storage access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setClipData(ClipData.newUri(getContentResolver(), "note_share", uri));
            startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_image)));
        } catch (Throwable t) {
            ToastUtil.show(getString(R.string.toast_share_fail));
        } finally {
            bitmap.recycle();
        }
    }

    @Nullable
    public final Bitmap captureBitmap() {
        if (!dataReady) {
            ToastUtil.show(getString(R.string.share_data_loading));
            return null;
        }

        View target = binding.layoutShareContent;
        // A view that has not been laid out yet cannot be drawn into a bitmap, so this returns
        // null without a message.
        if (target.getWidth() <= 0 || target.getHeight() <= 0) {
            return null;
        }
        try {
            // Draws the whole share card at its on-screen pixel size; an allocation failure, such
            // as running out of memory for a tall card, is turned into a toast and null.
            Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            target.draw(canvas);
            return bitmap;
        } catch (Throwable t) {
            ToastUtil.show(getString(R.string.toast_share_fail));
            return null;
        }
    }

    public final void shareAsText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // shareText is built in bindContent, so it already includes the hashtag.
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_text)));
    }

    public final void copyText() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        // The app name serves as the clip label.
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), shareText);
        clipboardManager.setPrimaryClip(clip);
        ToastUtil.show(getString(R.string.copy_success));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 31001) {
            // Only the first result is checked, which belongs to WRITE_EXTERNAL_STORAGE as it is
            // first in the requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImageToGallery();
            } else {
                ToastUtil.show(getString(R.string.toast_save_fail));
            }
        }
    }
}
