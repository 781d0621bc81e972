/*
 * Shows a list of image URLs either as one large image or as a two- or three-column grid.
 * setImages chooses the mode: a single URL sizes the image view from the width×height prefix of
 * its file name, while several URLs go into a RecyclerView with a spacing decoration and a shared
 * adapter. Grid cell size depends on the view width, which is only known after layout, so
 * updateItemSize runs both from setImages and from the first onSizeChanged. Tapping any image
 * opens the photo viewer on the full list.
 */
package com.kproduce.weight.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.gallery.NineImagesAdapter;
import com.kproduce.weight.util.GridSpacingItemDecoration;

import java.util.ArrayList;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.roundview.RoundImageView;

import unnamed.DavinciPicker;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;

/**
 * 朋友圈类型图片展示控件
 */
public class NineImageView extends LinearLayout {

    public Context context;

    public RoundImageView imageView;
    public RecyclerView recyclerView;

    public ArrayList<String> imageUrls;

    public NineImagesAdapter adapter;

    public int spacing;

    public int measuredWidth;

    public int columns = 1;

    public final void init(Context context) {
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_nine_image, this);

        imageView = rootView.findViewById(R.id.iv_show_image);
        recyclerView = rootView.findViewById(R.id.recycle_show_image);

        imageView.setOnClickListener(v -> onImageClick(0));
    }

    public final void onImageClick(int position) {
        // Also covers the single-image view being tapped before any images are set.
        if (imageUrls == null || position >= imageUrls.size()) return;

        String url = imageUrls.get(position);
        if (!TextUtils.isEmpty(url)) {
            // The context is cast to Activity, so the view must be created with an Activity
            // context.
            DavinciPicker.createBuilder().setPhotos(imageUrls)
                    .setShowFlag(false).start((Activity) context, new DavinciPhoto(url));
        }

    }

    public NineImageView(Context context) {
        super(context);
        init(context);
    }

    public NineImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NineImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GridSpacingItemDecoration spacingDecoration;

    public void setImages(ArrayList<String> images) {
        this.imageUrls = images;

        // Resetting spacing and columns on every call keeps a previous grid's values from leaking
        // into a single-image layout.
        spacing = 0;
        // 默认单列
        columns = 1;

        if (imageUrls == null || imageUrls.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        if (imageUrls.size() == 1) {
            recyclerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            String url = imageUrls.get(0);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // 文件名形如 "宽x高_..."，据此按原图比例设置尺寸
            String[] temp = url.split("/");
            if (temp.length == 0) return;
            String imageWeb = temp[temp.length - 1];
            imageWeb = imageWeb.split("_")[0];
            String[] imageArray = imageWeb.split("x");
            // Only NumberFormatException is caught, which covers names without digits or an empty
            // segment before the underscore.
            try {
                int originalImageWidth = Integer.parseInt(imageArray[0]);
                int originalImageHeight = Integer.parseInt(imageArray[imageArray.length - 1]);
                double width = DensityUtils.getScreenWidth(context) - 40;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = (int) width;
                layoutParams.height = (int) ((width / originalImageWidth) * originalImageHeight);
            } catch (NumberFormatException e) {
                // 文件名不含尺寸时保留原有布局尺寸
            }

            // The loaded URL carries an image-processing query asking for width 700 and quality
            // 90.
            ImageLoader2.getInstance().load2(context, url + "?x-oss-process=image/" + "resize,w_700" + "/quality,q_90", imageView);

            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

        if (imageUrls.size() == 2) {
            columns = 2;
        } else {
            columns = 3;
        }
        // Two images use two columns with 6 dp gaps; three or more use three columns with 5 dp
        // gaps.
        spacing = DensityUtils.dp2px(context, columns == 2 ? 6f : 5f);

        GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(layoutManager);

        // The old decoration is removed before adding the new one so repeated calls do not stack
        // their spacing.
        if (spacingDecoration != null) {
            recyclerView.removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new GridSpacingItemDecoration(columns, spacing, spacing, false);
        recyclerView.addItemDecoration(spacingDecoration);

        // The adapter is created and wired to onImageClick only once, then reused for later image
        // lists.
        if (adapter == null) {
            adapter = new NineImagesAdapter(context);
            recyclerView.setAdapter(adapter);

            adapter.setOnImageClickListener(this::onImageClick);
        }

        updateItemSize();

        adapter.setDatas(images);
    }

    public final void updateItemSize() {
        // This does nothing before the first size change and in single-column mode.
        if (measuredWidth <= 0 || columns <= 1) return;

        int totalHSpacing = (columns - 1) * spacing;
        // For example, a width of 1000 with three columns and 15 px spacing gives (1000 − 30) / 3
        // = 323 px per cell.
        int itemSize = (measuredWidth - totalHSpacing) / columns;

        if (adapter != null) {
            adapter.setImageSize(itemSize);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is captured only the first time, so later size changes leave the cell size
        // unchanged.
        if (measuredWidth == 0) {
            measuredWidth = getMeasuredWidth();
            updateItemSize();
        }
    }
}
