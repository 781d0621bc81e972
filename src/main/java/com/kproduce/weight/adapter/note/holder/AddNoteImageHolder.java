/*
 * Holds the add-image button row; taps are wired by NoteUploadImageAdapter.
 */
package com.kproduce.weight.adapter.note.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AddNoteImageHolder extends RecyclerView.ViewHolder {
    public AddNoteImageHolder(@NonNull View itemView) {
        super(itemView);
    }
}
