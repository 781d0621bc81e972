/*
 * Displays a single Note received as a serializable "note" extra and offers back, edit, share and
 * delete actions on it. onCreate checks the extra, caches the header views from the binding and
 * calls showNote. showNote picks the Quill editor or the plain TextView by editorType and shows
 * the image grid only when the image field is non-empty. Edit and share forward the same Note
 * object through the "note" extra, while delete asks for confirmation first. The Quill editor is
 * destroyed together with the activity.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityNoteDetailBinding;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.NoteUtils;
import unnamed.StatusBarUtil;
import unnamed.vn0;

/**
 * Shows one note read-only: a Quill note (editorType 1) in the editor set read-only, any other as
 * plain text, with its images. Edit opens the note's editor; delete flags the note and posts it
 * for the note list, which removes the row at oldPosition and saves it.
 */
public class NoteDetailActivity extends BaseActivity<ActivityNoteDetailBinding> {

    public Note note;
    public TextView tvTime;
    public TextView tvCount;
    public TextView tvContent;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_note_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.edit_page_color), true);
        // A missing extra, or one of another type, ends the activity before note is assigned or
        // any listener is set, so the click handlers can assume note is non-null.
        if (!(getIntent().getSerializableExtra("note") instanceof Note)) {
            finish();
            return;
        }
        note = (Note) getIntent().getSerializableExtra("note");
        tvTime = binding.tvTime;
        tvCount = binding.tvCount;
        tvContent = binding.tvContent;
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivEdit.setOnClickListener(this::onEditClick);
        binding.ivDelete.setOnClickListener(this::onDeleteClick);
        binding.ivShare.setOnClickListener(this::onShareClick);
        showNote();
    }

    public void showNote() {
        tvTime.setText(CalendarUtils.formatNoteTime(this, note.createTime));
        // The count comes from NoteUtils.countChars over the whole note and is formatted into the
        // note_font_count string.
        tvCount.setText(getString(R.string.note_font_count, String.valueOf(NoteUtils.countChars(note))));
        if (note.editorType == 1) {
            tvContent.setVisibility(View.GONE);
            binding.quillEditor.setVisibility(View.VISIBLE);
            binding.quillEditor.setLaunchReadOnly(true);
            // Read-only mode is set before the content arrives, and Quill content goes through
            // DeltaOps.formatOpsJson before the editor receives it.
            binding.quillEditor.setContent(DeltaOps.formatOpsJson(note.content));
        } else {
            binding.quillEditor.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(note.content);
        }
        // TextUtils.isEmpty is true for both null and "", so a note with no image string hides the
        // grid; otherwise the string is handed to AppUtil.parseList for the grid.
        if (!TextUtils.isEmpty(note.image)) {
            binding.imageGrid.setVisibility(View.VISIBLE);
            binding.imageGrid.setImages(AppUtil.parseList(note.image));
        } else {
            binding.imageGrid.setVisibility(View.GONE);
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onEditClick(View view) {
        // Uses the same editorType test as showNote, so type-1 notes open NoteEditorQuillActivity
        // and all others open NoteEditActivity. Finishing here removes this read-only screen from
        // the back stack.
        Intent intent = new Intent(this, note.editorType == 1 ? NoteEditorQuillActivity.class : NoteEditActivity.class);
        intent.putExtra("note", note);
        startActivity(intent);
        finish();
    }

    public void onShareClick(View view) {
        Intent intent = new Intent(this, NoteShareActivity.class);
        intent.putExtra("note", note);
        startActivity(intent);
    }

    public void onDeleteClick(View view) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDesc(getString(R.string.note_delete_confirm));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // The flag is set on this screen's Note object before it is passed to vn0.c().l,
                // and only then does the screen close.
                note.deleteFlag = 1;
                vn0.c().l(note);
                finish();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Quill editor is torn down only when a binding exists.
        if (binding != null) {
            binding.quillEditor.destroy();
        }
    }
}
