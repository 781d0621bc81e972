/*
 * Fills a note list row with the note's text and creation time, and opens NoteDetailActivity with
 * that note when the row is tapped. bind must run for every row it shows, because it replaces the
 * click listener with one tied to that row's note and position.
 */
package com.kproduce.weight.adapter.note.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.ui.activity.NoteDetailActivity;

import unnamed.TimeUtils;

public class NoteHolder extends RecyclerView.ViewHolder {

    public Context context;

    public TextView titleView;
    public TextView contentView;
    public TextView timeView;

    public NoteHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
    }

    public void bind(int position, Note note) {
        // Rich-text notes store delta ops; show their plain text
        if (note.editorType == 1) {
            // Both views receive the same converted string; no separate title is kept.
            String text = DeltaOps.getPlainText(note.content);
            titleView.setText(text);
            contentView.setText(text);
        } else {
            titleView.setText(note.content);
            contentView.setText(note.content);
        }
        // The cast requires the row view to carry an Activity context; any other context throws
        // ClassCastException here.
        timeView.setText(TimeUtils.formatTime((Activity) context, note.createTime));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list position is stored on the note before it is put in the intent, so the
                // detail screen receives it with the note.
                note.oldPosition = position;
                Intent intent = new Intent(context, NoteDetailActivity.class);
                intent.putExtra("note", note);
                context.startActivity(intent);
            }
        });
    }
}
