/*
 * Shows image paths as fixed-height thumbnails. Each path is loaded through ImageLoader2 with an
 * image-processing query appended, and taps are reported by position to an optional
 * OnImageClickListener. The height starts from DensityUtils.dp2px(context, 120f), and setImageSize
 * changes it for all rows.
 */
package com.kproduce.weight.adapter.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.gallery.holder.NineImageHolder;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class NineImagesAdapter extends BaseListAdapter<String, NineImageHolder> {

    public OnImageClickListener imageClickListener;

    public int imageSize;

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public NineImagesAdapter(Context context) {
        super(context);

        imageSize = DensityUtils.dp2px(context, 120f);
    }

    @Override
    public void onBindViewHolder(@NonNull NineImageHolder holder, final int position) {
        final String path = mDatas.get(position);

        ViewGroup.LayoutParams params = holder.image.getLayoutParams();

        // Only the height is set, on the existing params object; the width is left to the layout.
        params.height = imageSize;
        // Null or empty paths load nothing, so a recycled view can keep its previous image. The
        // path is expected to have no query string of its own, because "?" is appended to it.
        if (!TextUtils.isEmpty(path)) {
            // 加载 OSS 缩放压缩后的缩略图
            ImageLoader2.getInstance().load2(mContext, path + "?x-oss-process=image/resize,w_400/quality,q_70", holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at the last bind, not the holder's current adapter
                // position.
                onItemClick(position, v);
            }
        });
    }

    @NonNull
    @Override
    public NineImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NineImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_nine_image, parent, false));
    }

    public void setImageSize(int pixel) {
        imageSize = pixel;

        // Rebinds every row so rows already on screen pick up the new height.
        notifyDataSetChanged();
    }

    /**
     * Taps are ignored while no listener is set.
     */
    private void onItemClick(int position, View v) {
        if (imageClickListener != null) {
            imageClickListener.onImageClick(position);
        }
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
