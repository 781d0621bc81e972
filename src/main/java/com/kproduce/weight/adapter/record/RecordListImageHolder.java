/*
 * Holds an item view with no cached child views, relying only on RecyclerView's base behaviour.
 */
package com.kproduce.weight.adapter.record;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecordListImageHolder extends RecyclerView.ViewHolder {
    public RecordListImageHolder(@NonNull View itemView) {
        super(itemView);
    }
}
