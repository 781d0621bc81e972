/*
 * Shows a grid of DavinciPhoto thumbnails; when DavinciConfig.showVideo is true, position 0 is a
 * camera tile and every photo shifts down one position. Selection lives in the static
 * DavinciConfig.selectedPhotos list, shared with PreviewActivity and capped at
 * DavinciConfig.maxPhotoCount. Each selected photo shows its 1-based order in that list. Once the
 * list is full, unselected photos and the camera tile are shaded and refuse new selections.
 * Thumbnail taps go to PhotoClickListener, camera taps to CameraClickListener, and each accepted
 * selection toggle to SelectionChangeListener.
 */
package net.torrilor.davinci.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.torrilor.davinci.R;
import net.torrilor.davinci.core.entity.DavinciPhoto;

import unnamed.AndroidUtils;
import unnamed.DavinciConfig;
import unnamed.DimenUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtil2;

/**
 * 图片适配器
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final SelectionChangeListener changeListener;
    private final CameraClickListener cameraListener;
    private final PhotoClickListener clickListener;
    private final int itemWidth;
    private List<DavinciPhoto> photos;

    public PhotoAdapter(Context context, SelectionChangeListener changeListener, CameraClickListener cameraListener, PhotoClickListener clickListener) {
        this.context = context;
        this.changeListener = changeListener;
        this.cameraListener = cameraListener;
        this.clickListener = clickListener;
        // The column width is the screen width minus 4dp, divided by the column count. For
        // example, a 1080px screen at density 3 loses 12px, and 1068 / 3 gives 356px per tile.
        itemWidth = (AndroidUtils.getScreenWidth(context) - DimenUtils.dp2px(context, 4)) / DavinciConfig.gridColumns;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1000 inflates the camera tile; any other value inflates a photo tile.
        switch (viewType) {
            case 1000:
                return new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.davinci_item_photo_camera, parent, false));
            default:
                return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.davinci_item_photo, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            CameraViewHolder cameraHolder = (CameraViewHolder) holder;
            // flag is computed at bind time and captured by the click listener. The camera tile
            // therefore stays in step only because crossing the cap triggers notifyDataSetChanged
            // below.
            boolean flag = DavinciConfig.selectedPhotos.size() < DavinciConfig.maxPhotoCount;
            if (!flag) {
                cameraHolder.shadowView.setVisibility(View.VISIBLE);
            } else {
                cameraHolder.shadowView.setVisibility(View.GONE);
            }

            cameraHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!flag) {
                        ToastUtil2.showToast(context, context.getResources().getString(R.string.davinci_over_max_count_tips, DavinciConfig.maxPhotoCount));
                        return;
                    }

                    if (cameraListener != null) {
                        cameraListener.onClick();
                    }
                }
            });
        } else if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder pHolder = (PhotoViewHolder) holder;
            DavinciPhoto photo = null;
            if (DavinciConfig.showVideo) {
                // The camera tile takes position 0, so position 1 maps to photos[0].
                photo = photos.get(position - 1);
            } else {
                photo = photos.get(position);
            }
            ImageLoader.load(context, itemWidth, pHolder.photoView, photo.uri.toString());
            boolean selected = DavinciConfig.selectedPhotos.contains(photo);
            pHolder.selectedLayout.setSelected(selected);
            // The badge text is the 1-based order of selection, or empty when the photo is not
            // selected.
            pHolder.selectedText.setText(selected ? DavinciConfig.selectedPhotos.indexOf(photo) + 1 + "" : "");
            // A shadow appears only on photos that are not selected once the list is full.
            // Selected photos stay clear so they can still be deselected.
            pHolder.shadowView.setVisibility(DavinciConfig.selectedPhotos.size() >= DavinciConfig.maxPhotoCount && !selected ? View.VISIBLE : View.GONE);

            // The effectively final copy lets the anonymous listeners capture the photo bound to
            // this position.
            DavinciPhoto clickPhoto = photo;
            pHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(clickPhoto);
                    }
                }
            });
            pHolder.selectedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding to a full list is refused with no message, while deselecting is
                    // always allowed.
                    if (!v.isSelected()) {
                        if (DavinciConfig.selectedPhotos.size() >= DavinciConfig.maxPhotoCount) {
                            return;
                        }
                    }

                    // The view's state is flipped first, and the branch below reads the new state.
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        DavinciConfig.selectedPhotos.add(clickPhoto);
                        // Below the cap, only this tile's number is drawn. Reaching the cap
                        // rebinds everything so the other tiles and the camera become shaded. With
                        // maxPhotoCount 9, the 8th selection updates one badge and the 9th redraws
                        // the grid.
                        if (DavinciConfig.selectedPhotos.size() < DavinciConfig.maxPhotoCount) {
                            pHolder.selectedText.setText(v.isSelected() ? DavinciConfig.selectedPhotos.indexOf(clickPhoto) + 1 + "" : "");
                        } else {
                            notifyDataSetChanged();
                        }
                    } else {
                        DavinciConfig.selectedPhotos.remove(clickPhoto);
                        // Removing a photo shifts the numbers of photos selected after it down by
                        // one and may lift the cap, so every tile is rebound.
                        notifyDataSetChanged();
                    }

                    if (changeListener != null) {
                        changeListener.onChange();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only when showVideo is true, is the camera tile.
        return DavinciConfig.showVideo && position == 0 ? 1000 : 1001;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero photos. The camera tile is still added when
        // showVideo is true, so it shows even with no photos.
        int count = photos != null && photos.size() != 0 ? photos.size() : 0;
        return DavinciConfig.showVideo ? count + 1 : count;
    }

    public void setDatas(List<DavinciPhoto> datas) {
        this.photos = datas;
        notifyDataSetChanged();
    }

    public List<DavinciPhoto> getDatas() {
        // Returns the list passed to setDatas itself, not a copy.
        return photos;
    }

    /**
     * 照片item
     * */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        RelativeLayout selectedLayout;
        TextView selectedText;
        View shadowView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            selectedLayout = itemView.findViewById(R.id.rl_selected);
            selectedText = itemView.findViewById(R.id.tv_selected);
            shadowView = itemView.findViewById(R.id.view_shadow);
        }
    }

    /**
     * 相机item
     * */
    static class CameraViewHolder extends RecyclerView.ViewHolder {
        View shadowView;

        CameraViewHolder(View itemView) {
            super(itemView);
            shadowView = itemView.findViewById(R.id.view_shadow);
        }
    }

    /**
     * 图片点击事件
     * */
    public interface PhotoClickListener {
        void onClick(DavinciPhoto photo);
    }

    /**
     * 选择改变事件
     * */
    public interface SelectionChangeListener {
        void onChange();
    }

    /**
     * 相机点击事件
     * */
    public interface CameraClickListener {
        void onClick();
    }
}
