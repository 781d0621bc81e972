/*
 * Shows a row of thumbnails for the list given to setDatas, with a duration label on videos and a
 * delete button on every tile. A thumbnail tap fills DavinciConfig.listeners with the list the
 * preview should page through, then opens DavinciPicker on the tapped item. For a video that list
 * holds only the video; for a photo it is a copy of all the data. Delete taps are passed to
 * DeleteListener with the holder's current position, and the owner must update the data.
 */
package net.torrilor.davinci.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.torrilor.davinci.R;
import net.torrilor.davinci.core.entity.DavinciVideo;

import unnamed.DavinciConfig;
import unnamed.DavinciPicker;
import unnamed.DimenUtils;
import unnamed.DurationUtils;
import unnamed.ImageLoader;
import unnamed.MediaItem;

/**
 * 点击缩略图，跳转到媒体预览
 */
public class MediaPreviewAdapter<T extends MediaItem> extends RecyclerView.Adapter<MediaPreviewAdapter.MediaViewHolder> {

    private final DeleteListener deleteListener;
    private final Context context;
    private final int itemSize;
    private List<T> datas;

    public MediaPreviewAdapter(Context context, DeleteListener deleteListener) {
        this.context = context;
        // Each thumbnail is loaded at 80dp converted to pixels.
        this.itemSize = DimenUtils.dp2px(context, 80);
        this.deleteListener = deleteListener;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.davinci_item_photo_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        // setDatas must be called before the RecyclerView binds or counts items, because datas is
        // read without a null check here and in getItemCount.
        MediaItem item = datas.get(position);
        if (item instanceof DavinciVideo) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DurationUtils.format(((DavinciVideo) item).duration));

            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<MediaItem> previewList = new ArrayList<>();
                    previewList.add(item);
                    // With one entry, the preview pager for a video shows only that video and its
                    // title reads 1 of 1.
                    DavinciConfig.listeners = previewList;
                    // The context is cast to Activity, so the adapter has to be built with an
                    // Activity.
                    DavinciPicker.createBuilder(false).setCompressFlag(true).start((Activity) context, item);
                }
            });
        } else {
            holder.timeView.setVisibility(View.GONE);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy keeps later changes to datas from altering the list the open
                    // preview pages through.
                    DavinciConfig.listeners = new ArrayList<>(datas);
                    DavinciPicker.createBuilder(false).setCompressFlag(true).start((Activity) context,item);
                }
            });
        }

        ImageLoader.load(context, itemSize, holder.photoView, item.uri.toString());
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The position is read at click time because earlier deletions shift items. It
                    // is RecyclerView.NO_POSITION (-1) while the holder is being removed.
                    deleteListener.onDeleteClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        // Replacing the list redraws every tile.
        notifyDataSetChanged();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        RelativeLayout deleteLayout;
        TextView timeView;

        MediaViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            deleteLayout = itemView.findViewById(R.id.rl_delete);
            timeView = itemView.findViewById(R.id.tv_time);
        }

    }

    public interface DeleteListener {
        void onDeleteClick(int position);
    }
}
