/*
 * Shows body-shape images with titles. Tapping an item opens DavinciPicker on every image path in
 * the list, starting at the tapped image. imagePaths is rebuilt from the data at construction and
 * after each setDatas, in item order. The adapter itself is the click listener, and each item view
 * carries its ShapeImage as a tag so the tap knows which image it came from.
 */
package com.kproduce.weight.adapter.weight;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.model.ShapeImage;

import java.util.ArrayList;
import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.roundview.RoundImageView;

import unnamed.DavinciPicker;
import unnamed.ImageLoader2;

public class WeightShapeAdapter extends BaseListAdapter<ShapeImage, WeightShapeAdapter.ShapeViewHolder> implements View.OnClickListener {

    /**
     * Image paths in item order, handed to the picker; assigned only when the data has at least
     * one item.
     */
    public ArrayList<String> imagePaths;

    public WeightShapeAdapter(Context context, List<ShapeImage> shapeImages) {
        super(context, shapeImages);
        buildImagePaths();
    }

    public final void buildImagePaths() {
        if (mDatas != null && !mDatas.isEmpty()) {
            imagePaths = new ArrayList<>();
            for (ShapeImage shapeImage : mDatas) {
                imagePaths.add(shapeImage.image);
            }
        }
    }

    @NonNull
    @Override
    public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_weight_detail_shape, parent, false);
        return new ShapeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShapeViewHolder holder, final int position) {
        // A null list, an empty list or a null entry binds nothing, leaving the holder's previous
        // content.
        if (mDatas != null && !mDatas.isEmpty() && mDatas.get(position) != null) {
            ShapeImage shapeImage = mDatas.get(position);
            ImageLoader2.getInstance().load2(mContext, shapeImage.image, holder.imageView);
            holder.titleView.setText(shapeImage.getShapeTitle());
            holder.itemView.setTag(shapeImage);
            holder.itemView.setOnClickListener(this);
            // Only the first item shows the start spacer and only the last shows the end spacer:
            // with 3 items, position 0 shows start, 2 shows end, 1 shows neither, and a single
            // item shows both.
            holder.startDividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.endDividerView.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        ShapeImage shapeImage = (ShapeImage) view.getTag();
        if (shapeImage == null) {
            return;
        }
        // Items with an empty image path ignore taps. The context passed to the constructor must
        // be an Activity, or the cast in start fails.
        if (!TextUtils.isEmpty(shapeImage.image)) {
            DavinciPicker.createBuilder()
                    .setPhotos(imagePaths)
                    .setShowFlag(false)
                    .start((Activity) mContext, new DavinciPhoto(shapeImage.image));
        }
    }

    /**
     * Paths are rebuilt after the base class stores the new list, so they are read from the new
     * data.
     */
    @Override
    public void setDatas(List<ShapeImage> datas) {
        super.setDatas(datas);
        buildImagePaths();
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView imageView;
        public TextView titleView;
        public View startDividerView;
        public View endDividerView;

        public ShapeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_shape_image);
            titleView = itemView.findViewById(R.id.tv_shape_body);
            startDividerView = itemView.findViewById(R.id.view_blank_first);
            endDividerView = itemView.findViewById(R.id.view_blank_last);
        }
    }
}
