/*
 * Turns `Measurements` rows into `MeasurementsHolder` views. The setters store the layout settings
 * (span count, gap, unit label and a second item list), which are then handed to every bind, so
 * they must be set before binding for the rows to use them.
 */
package com.kproduce.weight.adapter.measurements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.BaseListAdapter;
import com.kproduce.weight.adapter.measurements.holder.MeasurementsHolder;
import com.kproduce.weight.model.Measurements;

import java.util.List;

public class MeasurementsAdapter extends BaseListAdapter<Measurements, MeasurementsHolder> {

    public int spanCount;
    public int gap;
    public String unitLabel;
    /**
     * This list is separate from the base class's `mDatas`. Binding is driven by `mDatas`, and
     * this list is only passed along to the holder.
     */
    public List<Measurements> items;

    public MeasurementsAdapter(Context context) {
        super(context);
    }

    public MeasurementsAdapter(Context context, int spanCount, int gap) {
        super(context);
        this.spanCount = spanCount;
        this.gap = gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    public void setItems(List<Measurements> items) {
        this.items = items;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @NonNull
    @Override
    public MeasurementsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeasurementsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_measurements, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MeasurementsHolder holder, int position) {
        // Positions past the end of `mDatas`, or with a null entry, are skipped. Their holder is
        // left with whatever it showed before.
        if (position < mDatas.size() && mDatas.get(position) != null) {
            // The holder receives the whole list and the position instead of one item, so it can
            // lay out the cell against its neighbours.
            holder.bind(mDatas, items, spanCount, position, gap, unitLabel);
        }
    }
}
