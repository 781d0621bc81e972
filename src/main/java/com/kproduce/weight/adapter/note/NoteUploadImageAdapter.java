/*
 * Lists images attached to a note, along with an add-image button, in one RecyclerView. Each
 * item's type field picks the row: type 1 is the add button and anything else is an uploaded
 * image. Taps on the add button, the image or its delete icon go to the single
 * ImageActionListener, with the adapter position where relevant. The listener may be unset, and
 * every callback checks for null first.
 */
package com.kproduce.weight.adapter.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.note.holder.AddNoteImageHolder;
import com.kproduce.weight.adapter.note.holder.NoteImageHolder;
import com.kproduce.weight.model.NoteImageUpload;

import java.util.List;

public class NoteUploadImageAdapter extends BaseListAdapter<NoteImageUpload, RecyclerView.ViewHolder> {
    public ImageActionListener listener;

    /**
     * Implemented by the screen that owns the list; positions are indexes into this adapter's
     * list.
     */
    public interface ImageActionListener {
        void onAddPicture();
        void onDeleteImage(int position);
        void onPreviewImage(int position);
    }

    public NoteUploadImageAdapter(Context context, List<NoteImageUpload> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // On a null or empty list every position reports type 0, which creates image holders, not
        // the add button.
        boolean notEmpty = mDatas != null && !mDatas.isEmpty();
        if (notEmpty) {
            NoteImageUpload data = mDatas.get(position);
            type = data.type;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddNoteImageHolder) {
            // The click handler is attached on each bind, so a reused holder always calls the
            // current listener.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAddPicture();
                }
            });
        } else if (holder instanceof NoteImageHolder) {
            NoteImageUpload data = mDatas.get(position);
            NoteImageHolder imageHolder = (NoteImageHolder) holder;
            imageHolder.bind(data, position);
            // The position is captured when the row is bound; if items move without a rebind,
            // clicks report the old index.
            imageHolder.deleteView.setOnClickListener(view -> onDeleteClicked(position, view));
            imageHolder.imageView.setOnClickListener(view -> onImageClicked(position, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        if (viewType == 1) {//加图按钮
            holder = new AddNoteImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_note_add_image, parent, false));
        } else {
            holder = new NoteImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_note_image, parent, false));
        }
        return holder;
    }

    /**
     * Replaces the whole listener, which handles preview and delete as well as add.
     */
    public void setOnAddPictureListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public final void onImageClicked(int position, View view) {
        if (listener != null) {
            listener.onPreviewImage(position);
        }
    }

    public final void onDeleteClicked(int position, View view) {
        if (listener != null) {
            listener.onDeleteImage(position);
        }
    }
}
