/*
 * Caches the single `ImageView` of a nine-image item at construction. It has no bind logic, so the
 * image is set through the public field.
 */
package com.kproduce.weight.adapter.gallery.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;

public class NineImageHolder extends RecyclerView.ViewHolder {

    public final ImageView image;

    public NineImageHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_show_image);
    }
}
