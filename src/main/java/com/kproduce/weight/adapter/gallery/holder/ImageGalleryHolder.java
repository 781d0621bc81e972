/*
 * Binds one thumbnail cell of the gallery grid and handles its tap. The constructor caches the
 * views, the selection colour and the edit-mode circle drawables, and sets the cell height. `bind`
 * sets the spacing for the current date-display preference, the stroke and the edit-selector
 * state. It installs a click handler that picks, in order: toggle the selection in edit mode, open
 * the image viewer, or post a contrast-selection event.
 */
package com.kproduce.weight.adapter.gallery.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.GalleryWeightInfo;
import com.kproduce.weight.model.event.SelectImageContrastEvent;

import java.util.ArrayList;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.roundview.RoundImageView;

import unnamed.AppPreferences;
import unnamed.ImageLoader2;
import unnamed.MediaGalleryListener;
import unnamed.j70;
import unnamed.vn0;

public class ImageGalleryHolder extends RecyclerView.ViewHolder {

    public View listBottomBlank;
    public View bottomBlank;
    public View rightBlank;
    public View blankBottom;
    public RoundImageView image;
    public RelativeLayout imageContainer;
    public FrameLayout editSelector;
    public View editCircle;
    public TextView editCheck;

    /**
     * The stroke colour and the two circle drawables are loaded once here, so a bind does no
     * resource lookups.
     */
    public int selectColor;
    public Drawable unselectedCircle;
    public Drawable selectedCircle;

    public ImageGalleryHolder(@NonNull View itemView, int itemWidth) {
        super(itemView);
        listBottomBlank = itemView.findViewById(R.id.view_list_bottom_blank);
        bottomBlank = itemView.findViewById(R.id.view_bottom_blank);
        rightBlank = itemView.findViewById(R.id.view_blank_right);
        blankBottom = itemView.findViewById(R.id.view_blank_bottom);
        image = itemView.findViewById(R.id.iv_image);
        imageContainer = itemView.findViewById(R.id.rl_image_container);
        editSelector = itemView.findViewById(R.id.fl_edit_selector);
        editCircle = itemView.findViewById(R.id.v_edit_circle);
        editCheck = itemView.findViewById(R.id.tv_edit_check);

        // Only the container's height is set, to the width from the parent, and that is done in
        // place on its existing layout params.
        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        layoutParams.height = itemWidth;
        selectColor = itemView.getContext().getResources().getColor(R.color.calendar_select_color);
        unselectedCircle = itemView.getContext().getDrawable(R.drawable.gallery_edit_circle_unselected);
        selectedCircle = itemView.getContext().getDrawable(R.drawable.gallery_edit_circle_selected);
    }

    /**
     * `fillingGridGallery` holds the grid's cells. `date` is the alternative list of images handed
     * to the viewer when dates are shown.
     */
    public void bind(ArrayList<GalleryWeightInfo> fillingGridGallery, int position, ArrayList<GalleryWeightInfo> date, boolean showWeightInfo, boolean isSelectContrast, boolean isEditMode, MediaGalleryListener listener) {
        GalleryWeightInfo galleryWeightInfo = fillingGridGallery.get(position);
        // The query suffix asks the image host for a copy 300 px wide at quality 80, so the grid
        // does not load full-size photos.
        ImageLoader2.getInstance().load2(itemView.getContext(), galleryWeightInfo.image + "?x-oss-process=image/resize,w_300/quality,q_80", image);
        ViewGroup.LayoutParams blankBottomParams = blankBottom.getLayoutParams();
        ViewGroup.LayoutParams rightBlankParams = rightBlank.getLayoutParams();
        // With dates shown, every cell gets 6 px right and bottom gaps, and only the last cell
        // shows the list-bottom blank. Otherwise the gaps are 3 px.
        if (AppPreferences.isGalleryShowDate()) {
            listBottomBlank.setVisibility(position == fillingGridGallery.size() - 1 ? View.VISIBLE : View.GONE);
            bottomBlank.setVisibility(View.GONE);
            rightBlank.setVisibility(View.VISIBLE);
            blankBottom.setVisibility(View.VISIBLE);

            blankBottomParams.height = 6;
            rightBlankParams.width = 6;
        } else {
            // Positions 3, 7, 11 and so on ((position + 1) % 4 == 0) hide the right gap, so each
            // run of four cells has no trailing gap.
            rightBlank.setVisibility((position + 1) % 4 != 0 ? View.VISIBLE : View.GONE);
            listBottomBlank.setVisibility(View.GONE);
            bottomBlank.setVisibility(position == fillingGridGallery.size() - 1 ? View.VISIBLE : View.GONE);
            blankBottomParams.height = 3;
            rightBlankParams.width = 3;
        }
        // The stroke is reset on every bind, so a recycled holder does not keep a highlight from
        // its last item.
        image.setStrokeWidth(0);
        image.setStrokeColor(selectColor);

        // Edit mode needs a listener and a non-null `sourceMedia`. Without both, the cell falls
        // back to normal display.
        if (isEditMode && listener != null && galleryWeightInfo.sourceMedia != null) {
            editSelector.setVisibility(View.VISIBLE);
            boolean isSelected = listener.isSelected(galleryWeightInfo.sourceMedia);
            editCircle.setBackground(isSelected ? selectedCircle : unselectedCircle);
            editCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        } else {
            editSelector.setVisibility(View.GONE);

            // A thick stroke marks the images already chosen for contrast. It appears only when
            // weight info and contrast selection are both on.
            if (showWeightInfo && isSelectContrast && !WeightApp.instance.contrastImages.isEmpty() && WeightApp.instance.contrastImages.contains(galleryWeightInfo)) {
                image.setStrokeWidth(5);
            }
        }

        // The lambda captures this bind's arguments, so the next bind replaces the handler and its
        // state.
        itemView.setOnClickListener(v -> {
            if (isEditMode && listener != null && galleryWeightInfo.sourceMedia != null) {
                listener.setSelected(galleryWeightInfo.sourceMedia);
                return;
            }
            // Without weight info, a tap opens the viewer over every image URL in the list. The
            // tapped image is passed separately.
            if (!showWeightInfo) {
                ArrayList<String> arrayList = new ArrayList<>();
                // The `date` list is used only in date mode and only when it is non-empty.
                // Otherwise the viewer gets the grid's own list.
                if (AppPreferences.isGalleryShowDate() && date != null && !date.isEmpty()) {
                    for (GalleryWeightInfo g : date) {
                        arrayList.add(g.image);
                    }
                } else {
                    for (GalleryWeightInfo g : fillingGridGallery) {
                        arrayList.add(g.image);
                    }
                }

                // The item view's context is cast to `Activity`, so this holder must be inflated
                // with an `Activity` context.
                j70.a()
                        .b(arrayList)
                        .a(false)
                        .d((Activity) itemView.getContext(), new DavinciPhoto(galleryWeightInfo.image));
            } else if (isSelectContrast) {
                // With weight info and contrast mode on, a tap posts a `SelectImageContrastEvent`
                // for this image through `vn0.c()` instead of opening the viewer.
                vn0.c().l(new SelectImageContrastEvent(galleryWeightInfo));
            }
        });
    }
}
