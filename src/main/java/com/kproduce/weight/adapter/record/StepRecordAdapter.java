/*
 * Shows step records as rows of a date and a step count. setRecords copies the given records into
 * a list owned by the adapter and redraws everything. Each row turns the record's date key,
 * written as yyyy/MM/dd, into text from CalendarUtils.formatSmartDate, and shows steps as a plain
 * number.
 */
package com.kproduce.weight.adapter.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.StepRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarUtils;

public class StepRecordAdapter extends RecyclerView.Adapter<StepRecordAdapter.StepRecordViewHolder> {

    /**
     * The adapter's own copy: later changes to the caller's list show only after setRecords runs
     * again.
     */
    public final List<StepRecord> records = new ArrayList<>();

    /**
     * A null list clears every row instead of failing.
     */
    public void setRecords(List<StepRecord> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public StepRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_steps_history, parent, false);
        return new StepRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepRecordViewHolder holder, int position) {
        StepRecord record = records.get(position);
        holder.dateView.setText(formatDate(record.date));
        holder.stepsView.setText(String.valueOf(record.steps));
    }

    /**
     * Null gives an empty string; a key that fails to parse, or parses to null, is shown
     * unchanged. Locale.US keeps parsing of the numeric pattern independent of the device locale.
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than fail.
     */
    public final String formatDate(String dateKey) {
        if (dateKey == null) return "";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            Date date = inputFormat.parse(dateKey);
            if (date != null) {
                return CalendarUtils.formatSmartDate(date.getTime());
            }
            return dateKey;
        } catch (Exception e) {
            return dateKey;
        }
    }

    public static class StepRecordViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateView;
        public final TextView stepsView;
        public final TextView unitView;

        public StepRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            stepsView = itemView.findViewById(R.id.tv_steps);
            unitView = itemView.findViewById(R.id.tv_steps_unit);
        }
    }
}
