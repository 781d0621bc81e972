/*
 * Binds upload images to item views, loading each image's url into its thumbnail and showing a
 * percent overlay while an upload is partway done. Each bind gives the image a progress listener
 * that captures the holder. Progress reports are posted to the item view's queue, stored on the
 * image, and drawn only while that holder still shows the same image. A report of 100 with a
 * non-empty url swaps in the uploaded url and marks the image uploaded. Deleting removes the item
 * from the shared data list, notifies the RecyclerView, then tells the optional delete listener.
 */
package com.kproduce.weight.adapter.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.model.RecordUploadImage;

import java.util.List;

import unnamed.ImageLoader2;

public class RecordInputImageAdapter extends BaseListAdapter<RecordUploadImage, RecordInputImageAdapter.ImageViewHolder> {

    /**
     * Null until setOnImageDeleteListener is called; while null, deletes still remove the item but
     * nobody is told.
     */
    public ImageDeleteListener deleteListener;

    public interface ImageDeleteListener {
        void onImageDelete(RecordUploadImage image);
    }

    /**
     * Caches the thumbnail, delete button and progress views once per inflated row, and always
     * shows the delete button.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView uploadImage;
        public ImageView deleteButton;
        public LinearLayout progressLayout;
        public ProgressBar progressBar;
        public TextView progressTextView;
        public TextView progressPercentView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            uploadImage = itemView.findViewById(R.id.iv_upload_image);
            deleteButton = itemView.findViewById(R.id.iv_img_del);
            progressLayout = itemView.findViewById(R.id.ll_upload_progress);
            progressBar = itemView.findViewById(R.id.pb_upload);
            progressTextView = itemView.findViewById(R.id.tv_upload_progress_text);
            progressPercentView = itemView.findViewById(R.id.tv_upload_progress_percent);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    public RecordInputImageAdapter(Context context, List<RecordUploadImage> images) {
        super(context, images);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int p) {
        // Reads the holder's current adapter position rather than p so the index matches the list
        // after earlier removals; a detached or out-of-range holder binds nothing.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= mDatas.size()) return;
        RecordUploadImage image = mDatas.get(position);
        
        // The first item gets a wider left margin than the others
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // A row with no layout params gets fresh wrap-content ones so margins can still be
        // applied.
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Margins are dp scaled by screen density: at density 2.0 the first item gets 32 px on the
        // left and the rest get 8 px, with 8 px on the right for all; top and bottom margins are
        // kept.
        int leftMargin = (int) (position == 0 ? 16 * holder.itemView.getContext().getResources().getDisplayMetrics().density : 4 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
        int rightMargin = (int) (4 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
        params.setMargins(leftMargin, params.topMargin, rightMargin, params.bottomMargin);
        holder.itemView.setLayoutParams(params);
        
        ImageLoader2.getInstance().load2(holder.itemView.getContext(), image.url, holder.uploadImage);
        
        // The listener closes over this holder, so once the holder is reused for another item the
        // bound check inside must stop it drawing this image.
        image.setImageUploadProcessListener(new RecordUploadImage.ImageUploadProcessListener() {
            public final void onUploadProgress(RecordUploadImage image, int progress, ImageViewHolder holder, String url) {
                image.uploadProgress = progress;
                // The holder may have been recycled for another image; only draw while it still shows this one.
                int boundPosition = holder.getAdapterPosition();
                // Identity comparison, so an equal but different image object at that position
                // does not count as bound.
                boolean bound = boundPosition != RecyclerView.NO_POSITION && boundPosition < mDatas.size() && mDatas.get(boundPosition) == image;
                if (bound) {
                    refreshItem(RecordInputImageAdapter.this, holder, image);
                }
                // Completion needs both 100 and a url; 100 with an empty url only hides the
                // overlay and leaves isUpload false.
                if (progress == 100 && !TextUtils.isEmpty(url)) {
                    image.url = url;
                    image.isUpload = true;
                    if (bound) {
                        ImageLoader2.getInstance().load2(holder.itemView.getContext(), url, holder.uploadImage);
                    }
                }
            }

            @Override
            public void onProcess(int progress, String url) {
                // Progress may be reported off the main thread
                holder.itemView.post(() -> onUploadProgress(image, progress, holder, url));
            }
        });
        
        // Brings a reused holder's overlay in line with this image's stored progress straight
        // away, not only on the next report.
        updateProgress(holder, image);
        holder.deleteButton.setOnClickListener(v -> onDeleteClicked(holder, v));
    }

    /**
     * Static entry point used by the progress listener; it just forwards to updateProgress on the
     * given adapter.
     */
    public static void refreshItem(RecordInputImageAdapter adapter, ImageViewHolder holder, RecordUploadImage image) {
        adapter.updateProgress(holder, image);
    }

    /**
     * Uploaded or 100 and above hides the overlay; 1 to 99 shows it with text such as "42%"; 0 or
     * below hides it. Only the percent text is updated, not the progress bar.
     */
    public final void updateProgress(ImageViewHolder holder, RecordUploadImage image) {
        if (image.isUpload || image.uploadProgress >= 100) {
            holder.progressLayout.setVisibility(View.GONE);
        } else if (image.uploadProgress > 0) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressPercentView.setText(image.uploadProgress + "%");
        } else {
            holder.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Position is read at click time, so a tap on a row already being removed is ignored.
     */
    public final void onDeleteClicked(ImageViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= mDatas.size()) return;
        RecordUploadImage image = mDatas.get(position);
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so margins follow new positions; removing
        // position 0 of 3 notifies range (0, 2), and the new first row gets the wider margin.
        notifyItemRangeChanged(position, mDatas.size() - position);
        if (deleteListener != null) {
            deleteListener.onImageDelete(image);
        }
    }
    
    public void setOnImageDeleteListener(ImageDeleteListener listener) {
        this.deleteListener = listener;
    }
}
