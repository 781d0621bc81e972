/*
 * Groups gallery images into sections by the date of their weight record, one row per date. Each
 * ImageGalleryContainerHolder receives its ImageGallery, the full weights list, the display flags,
 * the listener, and whether it is the last and the first row. groupByDate rebuilds the sections
 * and notifies the adapter. The three setters only store values, so they need to run before
 * groupByDate or be followed by a refresh.
 */
package com.kproduce.weight.adapter.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.gallery.holder.ImageGalleryContainerHolder;
import com.kproduce.weight.model.GalleryWeightInfo;
import com.kproduce.weight.model.ImageGallery;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediaGalleryListener;

public class ImageGalleryContainerAdapter extends RecyclerView.Adapter<ImageGalleryContainerHolder> {

    public MediaGalleryListener selectListener;

    public boolean showTime = false;
    public boolean showCheck = false;

    public boolean selectable = false;

    public Context context;

    public List<ImageGallery> galleries;

    public ArrayList<GalleryWeightInfo> weights;

    public ImageGalleryContainerAdapter(Context context) {
        this.context = context;
        this.galleries = new ArrayList<>();
        this.weights = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageGalleryContainerHolder holder, int position) {
        // The second argument is true for the last section and the sixth for the first section.
        holder.bind(
                galleries.get(position),
                position == galleries.size() - 1,
                weights,
                showTime,
                showCheck,
                position == 0,
                selectable,
                selectListener
        );
    }

    @NonNull
    @Override
    public ImageGalleryContainerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image_gallery_container, parent, false);

        return new ImageGalleryContainerHolder(v);
    }

    /**
     * A null argument is treated as an empty list, which clears all sections.
     */
    public void groupByDate(ArrayList<GalleryWeightInfo> weights){
        if (weights == null){
            weights = new ArrayList<>();
        }
        galleries.clear();
        this.weights = weights;
        for (GalleryWeightInfo gallery : weights) {
            // Entries with no image or no weight date are left out of the sections but remain in
            // this.weights, which is passed to every holder.
            if (TextUtils.isEmpty(gallery.image)){
                continue;
            }
            String key = "";
            if (gallery.weight != null && !TextUtils.isEmpty(gallery.weight.date)){
                key = gallery.weight.date;
            }
            if (TextUtils.isEmpty(key)){
                continue;
            }
            ImageGallery tmp = null;
            // Searches the sections built so far in order. Sections follow the order in which each
            // date first appears and are not sorted. For example, dates A, B, A give sections [A
            // with 2 images, B with 1].
            for (ImageGallery entry : galleries) {
                if (key.equals(entry.date)) {
                    tmp = entry;
                    break;
                }
            }
            if (tmp != null) {
                tmp.imageWeights.add(gallery);
            } else {
                ImageGallery imageGallery = new ImageGallery();
                imageGallery.date = key;
                // A new section takes its createTime from the first image found with that date.
                imageGallery.createTime = gallery.weight != null ? gallery.weight.createTime : 0L;
                imageGallery.imageWeights.add(gallery);
                galleries.add(imageGallery);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the values; the rows change after the next groupByDate or notify.
     */
    public void setSelectable(boolean selectable, MediaGalleryListener selectListener) {
        this.selectable = selectable;
        this.selectListener = selectListener;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public int getItemCount() {
        return galleries == null ? 0 : galleries.size();
    }

}
