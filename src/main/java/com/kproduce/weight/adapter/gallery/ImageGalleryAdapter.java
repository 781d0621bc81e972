/*
 * Shows GalleryWeightInfo images in a grid. setData replaces all display state in one call and
 * triggers a full rebind. Each bind passes the whole list, the position, the shared selection
 * list, the display flags and the listener to ImageGalleryHolder.
 */
package com.kproduce.weight.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.gallery.holder.ImageGalleryHolder;
import com.kproduce.weight.model.GalleryWeightInfo;

import java.util.ArrayList;

import unnamed.MediaGalleryListener;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryHolder> {

    public ArrayList<GalleryWeightInfo> galleries;

    public ArrayList<GalleryWeightInfo> selectedWeights;

    public boolean showTime;

    public boolean showCheck;

    public boolean selectable;

    /**
     * Passed to holders only when onCreateViewHolder creates them. Existing holders that are
     * rebound after setData with a different value do not receive it.
     */
    public int columns;

    public MediaGalleryListener selectListener;

    public Context context;

    public ImageGalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageGalleryHolder holder, int position) {
        // The holder gets the list and position rather than one item, and the same selectedWeights
        // list reference for every row.
        holder.bind(
                galleries, position, selectedWeights, showTime, showCheck, selectable, selectListener
        );
    }

    @NonNull
    @Override
    public ImageGalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image_gallery, parent, false);

        return new ImageGalleryHolder(v, columns);
    }

    public void setData(
            ArrayList<GalleryWeightInfo> weights,
            ArrayList<GalleryWeightInfo> selectedWeights,
            boolean showTime,
            boolean showCheck,
            boolean selectable,
            int columns,
            MediaGalleryListener selectListener
    ) {
        this.galleries = weights;
        this.selectedWeights = selectedWeights;
        this.showTime = showTime;
        this.showCheck = showCheck;
        this.selectable = selectable;
        this.columns = columns;
        this.selectListener = selectListener;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // galleries stays null until setData is called, which gives an empty grid.
        return galleries == null ? 0 : galleries.size();
    }


}
