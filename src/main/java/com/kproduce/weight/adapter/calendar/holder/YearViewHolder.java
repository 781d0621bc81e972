/*
 * Caches the year TextView of one list row so the binding code can set its text without searching
 * the view tree again.
 */
package com.kproduce.weight.adapter.calendar.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

public class YearViewHolder extends RecyclerView.ViewHolder {

    public TextView yearText;

    public YearViewHolder(@NonNull View itemView) {
        super(itemView);
        yearText = itemView.findViewById(R.id.tv_year);
    }
}
