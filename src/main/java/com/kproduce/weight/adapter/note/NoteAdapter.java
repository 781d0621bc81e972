/*
 * Shows notes in a RecyclerView as either grid cards or list rows, with the layout fixed by the
 * flag passed at construction. The list itself and the context come from BaseListAdapter.
 * replaceItem, insertItem and removeItem change that list and send matching change notifications.
 * Holders keep the position they were bound at, so insertItem and removeItem also rebind every row
 * after the changed index.
 */
package com.kproduce.weight.adapter.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.note.holder.NoteGridHolder;
import com.kproduce.weight.adapter.note.holder.NoteListHolder;
import com.kproduce.weight.model.Note;

public class NoteAdapter extends BaseListAdapter<Note, RecyclerView.ViewHolder> {

    /**
     * Read only in onCreateViewHolder, so changing it later affects only holders created
     * afterwards.
     */
    public boolean grid = false;

    public NoteAdapter(Context context, boolean isGrid) {
        super(context);
        grid = isGrid;
    }

    public void replaceItem(int index, Note note) {
        mDatas.remove(index);
        mDatas.add(index, note);
        notifyItemChanged(index);
    }

    public void insertItem(int position, Note note) {
        mDatas.add(position, note);
        notifyItemInserted(position);
        // Rebinds from the new item to the end so each holder gets its new position; for 5 items
        // with an insert at 2, the size becomes 6 and rows 2 to 5 (count 4) are rebound.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    public void removeItem(int position) {
        notifyItemRemoved(position);
        mDatas.remove(position);
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against binding a position that no longer exists in the list.
        if (position >= mDatas.size()) return;
        if(mDatas.get(position) == null) return;
        // The holder class, not the grid flag, picks the bind call; a list holder receives the
        // whole list rather than the single note.
        if(holder instanceof NoteGridHolder) {
            ((NoteGridHolder)holder).bind(position, mDatas.get(position));
        } else {
            ((NoteListHolder)holder).bind(position, mDatas);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(grid) {
            return new NoteGridHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_note,parent,false));
        } else {
            return new NoteListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_note,parent,false));
        }
    }
}
