/*
 * Binds one note to a grid card and handles its taps. A tap opens the note's detail screen. A long
 * press opens a menu to edit, pin or unpin, or delete. Before any screen opens or the note is
 * posted, its oldPosition is set to the bound adapter position, so later handling can find the
 * row. bind must run before any click is handled, because the click handlers read the note and
 * position fields it sets. The context must be an Activity, since bind casts it to one to format
 * the time.
 */
package com.kproduce.weight.adapter.note.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.ui.activity.NoteDetailActivity;
import com.kproduce.weight.ui.activity.NoteEditActivity;
import com.kproduce.weight.ui.activity.NoteEditorQuillActivity;

import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.vn0;
import unnamed.NoteTopHelper;
import unnamed.ThemeColors2;

public class NoteGridHolder extends RecyclerView.ViewHolder{

    public Note note;
    /**
     * Adapter position from the last bind, copied into note.oldPosition before leaving this row.
     */
    public int position;
    public Context context;
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public TextView topBadge;

    public NoteGridHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
        topBadge = itemView.findViewById(R.id.tv_note_top_badge);
        initBadge();
        itemView.setOnClickListener(view -> {
            // A holder that has not been bound yet ignores taps.
            if(note == null) return;
            note.oldPosition = position;
            Intent intent = new Intent(context, NoteDetailActivity.class);
            intent.putExtra("note", note);
            context.startActivity(intent);
        });
        itemView.setOnLongClickListener(this::onItemLongClick);
    }

    public final void initBadge() {
        // The badge takes its colors from the current theme's themeColor attribute, so it follows
        // theme changes each time a holder is created.
        int accent = ThemeColors2.resolveColor(context, com.kproduce.weight.R.attr.themeColor);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(DensityUtils.dpToPx(context, 4f));
        // theme color at about 15% opacity
        background.setColor((accent & 0x00FFFFFF) | 0x26000000);
        topBadge.setBackground(background);
        topBadge.setTextColor(accent);
    }

    public final boolean onItemLongClick(View view) {
        showMenu();
        // Returning true consumes the long press, so the ordinary click does not also fire.
        return true;
    }

    public final void openEditor() {
        Intent intent;
        // editorType 1 opens the Quill-based editor; every other value opens the plain editor,
        // matching how bind chooses between preview text and raw content.
        if (note.editorType == 1) {
            intent = new Intent(context, NoteEditorQuillActivity.class);
        } else {
            intent = new Intent(context, NoteEditActivity.class);
        }
        note.oldPosition = position;
        intent.putExtra("note", note);
        context.startActivity(intent);
    }

    public void bind(int position, Note note) {
        this.position = position;
        this.note = note;
        if (note.editorType == 1) {
            // Quill notes store their content in a Delta format, so the content is turned into
            // plain preview text instead of being shown raw.
            String previewText = DeltaOps.getPreviewText(note.content);
            titleView.setText(previewText);
            contentView.setText(previewText);
        } else {
            titleView.setText(note.content);
            contentView.setText(note.content);
        }
        // The cast throws a ClassCastException if the item view was inflated with a context that
        // is not an Activity.
        timeView.setText(CalendarUtils.formatNoteTime((Activity) context, note.createTime));
        // Any nonzero top value counts as pinned, the same test showMenu uses.
        topBadge.setVisibility(note.top != 0 ? View.VISIBLE : View.GONE);
    }

    public final void showMenu() {
        if (note == null) return;
        boolean isTop = note.top != 0;
        // The order of these options must match the indexes handled in onMenuItemClick: 0 edit, 1
        // pin toggle, 2 delete.
        String[] options = {
                context.getString(R.string.edit),
                isTop ? context.getString(R.string.note_top_cancel) : context.getString(R.string.note_top),
                context.getString(R.string.delete)
        };
        new AlertDialog.Builder(context)
                .setItems(options, this::onMenuItemClick)
                .show();
    }

    public final void onMenuItemClick(DialogInterface dialog, int which) {
        if (dialog != null) dialog.dismiss();
        switch (which) {
            case 0:
                openEditor();
                break;
            case 1:
                // Only the note object is passed; the adapter is not notified here, so the badge
                // changes only once something else updates the list.
                NoteTopHelper.toggleTop(note);
                break;
            case 2:
                showDeleteConfirm();
                break;
        }
    }

    public final void showDeleteConfirm() {
        // The positive button is labelled cancel and the negative button confirm; only the
        // confirm-labelled button deletes the note.
        new AlertDialog.Builder(context)
                .setMessage(R.string.note_delete_confirm)
                .setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    // The note is not removed here; it is flagged and posted to vn0.getDefault()
                    // together with its position.
                    note.deleteFlag = 1;
                    note.oldPosition = position;
                    vn0.getDefault().post(note);
                })
                .create()
                .show();
    }
}
