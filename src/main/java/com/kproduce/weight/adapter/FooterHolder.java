/*
 * A bare RecyclerView view holder that only wraps the given item view and binds no fields.
 */
package com.kproduce.weight.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(@NonNull View itemView) {
        super(itemView);
    }
}
