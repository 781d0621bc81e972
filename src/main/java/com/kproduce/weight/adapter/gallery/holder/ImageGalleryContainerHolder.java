/*
 * Binds one dated section of the photo gallery: the header shows the year-month and the day of
 * `createTime`, and a nested three-column grid shows that date's images. The constructor works out
 * the cell size once. Each `bind` call reuses the grid's layout manager and adapter and pushes the
 * new data into it.
 */
package com.kproduce.weight.adapter.gallery.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.gallery.ImageGalleryAdapter;
import com.kproduce.weight.model.GalleryWeightInfo;
import com.kproduce.weight.model.ImageGallery;

import java.util.ArrayList;

import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.MediaGalleryListener;

public class ImageGalleryContainerHolder extends RecyclerView.ViewHolder {

    public TextView dateView;
    public TextView dayView;
    public RecyclerView galleryList;
    public ImageGalleryAdapter adapter;
    public View bottomBlank;
    public View topSpacing;

    /**
     * Cell height handed to the nested adapter, in pixels; it is computed once per holder, since
     * it depends only on the screen width.
     */
    public int itemWidth;

    public ImageGalleryContainerHolder(@NonNull View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.tv_date);
        dayView = itemView.findViewById(R.id.tv_day);
        galleryList = itemView.findViewById(R.id.rv_image_gallery);
        bottomBlank = itemView.findViewById(R.id.view_bottom_blank);
        topSpacing = itemView.findViewById(R.id.view_top_spacing);

        // Screen width less a fixed 98 dp margin, split over three columns. With a 1080 px screen
        // where 98 dp is 294 px and 6 dp is 18 px: x is 786, 786 / 3 is 262 (integer division),
        // and itemWidth is 280.
        int x = DensityUtils.getScreenWidth(itemView.getContext()) - DensityUtils.dpToPx(itemView.getContext(), 98.0F);
        itemWidth = (x / 3) + DensityUtils.dpToPx(itemView.getContext(), 6.0F);
    }

    public void bind(ImageGallery imageGallery, boolean isNineGridLast, ArrayList<GalleryWeightInfo> selectedList, boolean showWeightInfo, boolean isContrast, boolean isFirst, boolean isEditMode, MediaGalleryListener listener) {
        dateView.setText(CalendarUtils.formatYearDotMonth(imageGallery.createTime));
        dayView.setText(CalendarUtils.formatDayOfMonth(imageGallery.createTime));
        // The trailing blank shows only when the caller flags this section as the last in the
        // nine-grid.
        bottomBlank.setVisibility(isNineGridLast ? View.VISIBLE : View.GONE);
        // The top spacer appears only on the first section, and never in contrast mode.
        topSpacing.setVisibility((isContrast ? View.GONE : (isFirst ? View.VISIBLE : View.GONE)));
        // Holders are recycled, so the grid's layout manager is created on the first bind only;
        // later binds keep it.
        if (galleryList.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            ((GridLayoutManager) layoutManager).setSmoothScrollbarEnabled(true);
            galleryList.setLayoutManager(layoutManager);
        }
        galleryList.setNestedScrollingEnabled(false);
        // The same holds for the adapter: it is created once, and each later bind only swaps its
        // data through `setData`.
        if (adapter == null) {
            adapter = new ImageGalleryAdapter(itemView.getContext());
            galleryList.setAdapter(adapter);
        }
        adapter.setData(imageGallery.imageWeights, selectedList, showWeightInfo, isContrast, isEditMode, itemWidth, listener);
    }
}
