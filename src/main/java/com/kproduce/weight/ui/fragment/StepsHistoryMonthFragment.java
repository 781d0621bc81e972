/*
 * Lists the step records of one month, the month given as a count from January 2000, and lets a
 * long press delete a record. The database query runs on a single-thread executor and the rows are
 * handed back to the UI thread, which alone changes the records list the adapter reads. Deleting
 * marks the record as deleted, writes it back, posts an InputStepsSuccess event and reloads the
 * month. Because the single worker runs tasks in turn, a reload queued after a delete always sees
 * that delete.
 */
package com.kproduce.weight.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.event.InputStepsSuccess;
import com.kproduce.weight.util.TodayStepsReader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.vn0;

/**
 * 单个月份步数记录 Fragment。
 */
public class StepsHistoryMonthFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the month index read back in onCreate.
     */
    private static final String ARG_MONTH_INDEX = "month_index";

    private RecyclerView recyclerView;
    private View emptyView;
    private int monthIndex;
    private RecordAdapter adapter;
    /**
     * Changed only in showRecords on the UI thread; the adapter reads it directly.
     */
    private final List<StepRecord> records = new ArrayList<>();
    /**
     * One worker keeps queries and deletes strictly in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static StepsHistoryMonthFragment newInstance(int monthIndex) {
        StepsHistoryMonthFragment fragment = new StepsHistoryMonthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MONTH_INDEX, monthIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            monthIndex = getArguments().getInt(ARG_MONTH_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_steps_history_month, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.ll_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        loadCurrentMonth();
    }

    @Override
    public void onDestroy() {
        // The running task and queued ones still finish, so deletions not yet started reach the
        // database.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * The range starts at the first day of the month and ends at the first day of the next month.
     * Example: monthIndex 0 gives 2000/01/01 to 2000/02/01; monthIndex 301 (25 years and 1 month)
     * gives 2025/02/01 to 2025/03/01.
     */
    public void loadCurrentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar startCal = Calendar.getInstance();
        startCal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        // The six-argument set leaves milliseconds untouched, so they are cleared separately.
        startCal.set(Calendar.MILLISECOND, 0);
        startCal.add(Calendar.MONTH, monthIndex);
        Calendar endCal = (Calendar) startCal.clone();
        endCal.add(Calendar.MONTH, 1);
        String startDate = sdf.format(startCal.getTime());
        String endDate = sdf.format(endCal.getTime());
        executor.execute(() -> loadRecords(startDate, endDate));
    }

    /**
     * Runs on the executor thread, not the UI thread.
     */
    private void loadRecords(String startDate, String endDate) {
        List<StepRecord> list = StepRecordDatabase.getInstance().getStepRecordDao().queryByDateRange(startDate, endDate);
        TodayStepsReader.log("history list query: start=" + startDate + ", end=" + endDate + ", rows=" + (list == null ? 0 : list.size()));
        Activity activity = getActivity();
        // A detached fragment has no activity, so the result is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> showRecords(list));
    }

    private void showRecords(List<StepRecord> list) {
        // The fragment may have been removed between posting and running this task.
        if (!isAdded()) {
            return;
        }
        records.clear();
        // A null result is treated as an empty month.
        if (list != null) {
            records.addAll(list);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showDeleteDialog(StepRecord item) {
        if (getContext() == null) {
            return;
        }
        // The confirm action sits on the negative button; the positive "cancel" button only
        // dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.steps_delete_confirm)
                .setPositiveButton(R.string.cancel, null)
                .setNegativeButton(R.string.confirm, (dialog, which) -> {
                    executor.execute(() -> {
                        // The row is kept and marked deleted with a new update time and an upload
                        // status of 1, then written back through insert.
                        item.deleteFlag = 1;
                        item.updateTime = System.currentTimeMillis();
                        item.uploadStatus = 1;
                        StepRecordDatabase.getInstance().getStepRecordDao().insert(item);
                        AppPreferences.setDataChange(true);
                        // Posted from the executor thread, after the database write.
                        vn0.c().l(new InputStepsSuccess(item));
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                // Once onDestroy has shut the executor down, loadCurrentMonth
                                // would submit to it and be rejected, so the reload is skipped.
                                if (!executor.isShutdown()) {
                                    loadCurrentMonth();
                                }
                            });
                        }
                    });
                })
                .show();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_steps_history, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            StepRecord item = records.get(position);
            holder.dateView.setText(formatDate(item.date));
            holder.stepsView.setText(String.valueOf(item.steps));
            // Rebound on every bind so the long-press captures the record currently shown in this
            // recycled row.
            holder.itemView.setOnLongClickListener(v -> {
                showDeleteDialog(item);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        /**
         * Parses the stored yyyy/MM/dd string and formats it with CalendarUtils; null gives an
         * empty string, and a string that fails to parse is shown unchanged.
         */
        private String formatDate(String rawDate) {
            if (rawDate == null) {
                return "";
            }
            try {
                Date date = new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(rawDate);
                if (date != null) {
                    return CalendarUtils.formatSmartDate(date.getTime());
                }
            } catch (Exception ignored) {
            }
            return rawDate;
        }

        /**
         * Caches the date and steps views so each bind does not look them up again.
         */
        class RecordViewHolder extends RecyclerView.ViewHolder {
            final TextView dateView;
            final TextView stepsView;

            RecordViewHolder(@NonNull View itemView) {
                super(itemView);
                dateView = itemView.findViewById(R.id.tv_date);
                stepsView = itemView.findViewById(R.id.tv_steps);
            }
        }
    }
}
