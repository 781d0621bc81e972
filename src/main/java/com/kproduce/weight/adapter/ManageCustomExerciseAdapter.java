/*
 * Lists custom exercise tags in a RecyclerView, one row per tag, showing its name with edit and
 * delete controls. Clicks go through handleEditClick and handleDeleteClick to a single
 * ExerciseActionListener and are dropped while none is set. setTags swaps the whole list and
 * redraws every row.
 */
package com.kproduce.weight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.ExerciseTag;

import java.util.List;

public class ManageCustomExerciseAdapter extends RecyclerView.Adapter<ManageCustomExerciseAdapter.CustomExerciseHolder> {
    public List<ExerciseTag> tags;
    public ExerciseActionListener listener;

    public ManageCustomExerciseAdapter(List<ExerciseTag> tags) {
        this.tags = tags;
    }

    /**
     * Forwards the tag bound to the row rather than a position, so the listener gets the tag that
     * was shown when the row was last bound.
     */
    public final void handleEditClick(ExerciseTag tag, View view) {
        if (listener != null) {
            listener.onEditClick(tag);
        }
    }

    public final void handleDeleteClick(ExerciseTag tag, View view) {
        if (listener != null) {
            listener.onDeleteClick(tag);
        }
    }

    @NonNull
    @Override
    public CustomExerciseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_manage_custom_exercise, parent, false);
        return new CustomExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomExerciseHolder holder, int position) {
        // Each bind rewires both click listeners with this row's tag, so a recycled holder never
        // reports the tag of its previous row.
        ExerciseTag tag = tags.get(position);
        holder.nameView.setText(tag.name);

        holder.editView.setOnClickListener(v -> handleEditClick(tag, v));
        holder.deleteView.setOnClickListener(v -> handleDeleteClick(tag, v));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data arrives.
        return tags == null ? 0 : tags.size();
    }

    public void setTags(List<ExerciseTag> tags) {
        this.tags = tags;
        // The list is replaced, not diffed, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ExerciseActionListener listener) {
        this.listener = listener;
    }

    public static class CustomExerciseHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View editView;
        public View deleteView;

        public CustomExerciseHolder(@NonNull View itemView) {
            super(itemView);
            // Binding assumes item_manage_custom_exercise contains all three of these ids.
            nameView = itemView.findViewById(R.id.tv_exercise_name);
            editView = itemView.findViewById(R.id.ll_edit);
            deleteView = itemView.findViewById(R.id.ll_delete);
        }
    }

    public interface ExerciseActionListener {
        void onEditClick(ExerciseTag tag);
        void onDeleteClick(ExerciseTag tag);
    }
}
