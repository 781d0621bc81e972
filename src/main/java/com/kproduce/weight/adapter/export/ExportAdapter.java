/*
 * Lists exported file paths, one row per String in mDatas, inflating item_export rows and leaving
 * all binding to ExportHolder.
 */
package com.kproduce.weight.adapter.export;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.export.holder.ExportHolder;

public class ExportAdapter extends BaseListAdapter<String, ExportHolder> {

    public ExportAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ExportHolder holder, int position) {
        // ExportHolder.bind takes the whole list plus the position. Out-of-range positions and
        // null entries are skipped, so such a row keeps whatever it showed before.
        if (position < mDatas.size()){
            if (mDatas.get(position) != null){
                holder.bind(mDatas, position);
            }
        }
    }

    @NonNull
    @Override
    public ExportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExportHolder(LayoutInflater.from(mContext).inflate(R.layout.item_export, parent, false));
    }
}
