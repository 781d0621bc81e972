/*
 * Shows one uploaded note image with a delete icon and an upload progress label. bind loads the
 * image and registers a progress listener on the data item. Progress updates are moved to the UI
 * thread with progressView.post. When the upload reaches 100 with a URL, the image is reloaded
 * from that URL.
 */
package com.kproduce.weight.adapter.note.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.NoteImageUpload;

import unnamed.ImageLoader2;

public class NoteImageHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final ImageView deleteView;
    public final TextView progressView;

    /**
     * Records which item this holder currently shows, so late progress callbacks from an item the
     * holder was rebound away from are ignored.
     */
    private NoteImageUpload boundData;

    public NoteImageHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_upload_image);
        deleteView = itemView.findViewById(R.id.iv_note_img_del);
        progressView = itemView.findViewById(R.id.tv_upload_progress);
    }

    public void bind(NoteImageUpload data, int position) {
        boundData = data;
        // Null data still clears boundData, so callbacks from earlier items are ignored, but the
        // previous image and progress text stay on screen.
        if (data == null) {
            return;
        }
        ImageLoader2.getInstance().load2(imageView.getContext(), data.url, imageView);
        deleteView.setVisibility(View.VISIBLE);
        // Any listener already set on the item is replaced, so only the latest holder bound to
        // this item receives its progress.
        data.setImageUploadProcessListener(new NoteImageUpload.ImageUploadProcessListener() {
            @Override
            public void onProcess(final int progress, String url) {
                new StringBuilder().append("UploadProgress  接受").append(progress);
                progressView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Holders are reused, so without this check an old upload could overwrite
                        // another item's image or progress.
                        if (boundData != data) {
                            return;
                        }
                        progressView.setText("图片上传中" + progress + "%");
                        // The label is hidden at exactly 100 and shown for every other value.
                        progressView.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                        if (progress == 100 && !TextUtils.isEmpty(url)) {
                            ImageLoader2.getInstance().load2(imageView.getContext(), url, imageView);
                        }
                    }
                });
            }
        });
    }
}
