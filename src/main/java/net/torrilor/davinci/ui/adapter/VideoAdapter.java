/*
 * Shows a grid of DavinciVideo thumbnails with duration labels. Selection lives in the static
 * DavinciConfig.selectedVideos list, shared with PreviewActivity, and holds at most one video.
 * Once a video is chosen, every other tile is shaded and ignores selector taps until the choice is
 * cleared. Thumbnail taps go to VideoClickListener, and accepted selection toggles go to
 * VideoChangeListener.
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
import net.torrilor.davinci.core.entity.DavinciVideo;

import unnamed.AndroidUtils;
import unnamed.DavinciConfig;
import unnamed.DimenUtils;
import unnamed.DurationUtils;
import unnamed.ImageLoader;

/**
 * 视频列表
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private final Context context;
    private final int itemWidth;
    private List<DavinciVideo> videos;
    private VideoClickListener clickListener;
    private VideoChangeListener changeListener;

    public VideoAdapter(Context context, VideoChangeListener changeListener, VideoClickListener clickListener) {
        this.context = context;
        this.changeListener = changeListener;
        this.clickListener = clickListener;
        // Uses the same column width as the photo grid: screen width minus 4dp, divided by
        // DavinciConfig.gridColumns.
        itemWidth = (AndroidUtils.getScreenWidth(context) - DimenUtils.dp2px(context, 4)) / DavinciConfig.gridColumns;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.davinci_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        DavinciVideo video = videos.get(position);
        ImageLoader.load(context, itemWidth, holder.photoView, video.uri.toString());

        boolean selected = DavinciConfig.selectedVideos.contains(video);
        holder.selectedLayout.setSelected(selected);
        // With the single-video cap, a selected tile always reads "1".
        holder.selectedText.setText(selected ? DavinciConfig.selectedVideos.indexOf(video) + 1 + "" : "");
        // While a video is selected, every tile except that one is shaded.
        holder.shadowView.setVisibility(DavinciConfig.selectedVideos.size() >= 1 && !selected ? View.VISIBLE : View.GONE);
        holder.timeView.setText(DurationUtils.format(video.duration));

        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(video);
                }
            }
        });
        holder.selectedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a second video is refused with no message; deselecting the current one
                // is always allowed.
                if (!v.isSelected()) {
                    if (DavinciConfig.selectedVideos.size() >= 1) {
                        return;
                    }
                }

                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    DavinciConfig.selectedVideos.add(video);
                    if (DavinciConfig.selectedVideos.size() < 1) {
                        holder.selectedText.setText(v.isSelected() ? DavinciConfig.selectedVideos.indexOf(video) + 1 + "" : "");
                    } else {
                        // Rebinding every tile draws this tile's badge and shades all the others.
                        notifyDataSetChanged();
                    }
                } else {
                    DavinciConfig.selectedVideos.remove(video);
                    // Clearing the selection rebinds everything so the shadows are removed from
                    // the other tiles.
                    notifyDataSetChanged();
                }

                if (changeListener != null) {
                    changeListener.onChange();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero tiles.
        return videos != null && videos.size() != 0 ? videos.size() : 0;
    }

    public void setDatas(List<DavinciVideo> datas) {
        this.videos = datas;
        notifyDataSetChanged();
    }

    public List<DavinciVideo> getDatas() {
        // Returns the list passed to setDatas itself, not a copy.
        return videos;
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        RelativeLayout selectedLayout;
        TextView selectedText;
        TextView timeView;
        View shadowView;

        VideoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            selectedLayout = itemView.findViewById(R.id.rl_selected);
            selectedText = itemView.findViewById(R.id.tv_selected);
            timeView = itemView.findViewById(R.id.tv_time);
            shadowView = itemView.findViewById(R.id.view_shadow);
        }

    }

    public interface VideoClickListener {
        void onClick(DavinciVideo davinciVideo);
    }

    public interface VideoChangeListener {
        void onChange();
    }
}
