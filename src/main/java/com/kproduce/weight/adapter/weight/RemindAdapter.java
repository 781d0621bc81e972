/*
 * Inflates item_remind rows and leaves all binding to RemindHolder, passing it the whole reminder
 * list and the position.
 */
package com.kproduce.weight.adapter.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.weight.holder.RemindHolder;
import com.kproduce.weight.model.Remind;

public class RemindAdapter extends BaseListAdapter<Remind, RemindHolder> {

    public RemindAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RemindHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_remind, parent, false);
        return new RemindHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RemindHolder holder, int p) {
        // An out-of-range position or a null entry is skipped, so the holder keeps whatever it
        // showed last.
        if (p < mDatas.size() && mDatas.get(p) != null) {
            holder.bind(mDatas, p);
        }
    }
}
