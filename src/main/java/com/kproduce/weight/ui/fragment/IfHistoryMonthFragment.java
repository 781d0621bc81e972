/*
 * Shows the fasting sessions of one calendar month in a list and lets the user delete them, either
 * one at a time through a dialog or several at once through a selection mode driven by the host.
 * Database reads and deletions run in submission order on one background thread. Each result is
 * handed back to the UI thread, where the shared sessions list and selectedIds set are changed and
 * the adapter is told to redraw. The host registers a SelectionListener, switches selection mode
 * on or off, toggles select-all and asks for the selected sessions to be deleted.
 */
package com.kproduce.weight.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.FastingSessionDatabase;
import com.kproduce.weight.model.FastingSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IfHistoryMonthFragment extends Fragment {

    /**
     * Months counted from January 2000. For example, 0 is January 2000 and 13 is February 2001. It
     * stays 0 when the fragment has no arguments.
     */
    private int monthIndex;
    private RecyclerView recyclerView;
    private View emptyView;
    private HistoryAdapter adapter;
    /**
     * Backs the adapter, so adapter positions are indices into this list. It is replaced whole
     * after each load and shrunk after deletions.
     */
    private final List<FastingSession> sessions = new ArrayList<>();
    /**
     * Holds session ids rather than positions. It is cleared whenever selection mode is switched
     * and after a bulk delete.
     */
    private final Set<Long> selectedIds = new HashSet<>();
    private boolean selectionMode = false;
    /**
     * One worker thread runs loads and deletions strictly in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(int selectedCount, int totalCount);
    }

    /**
     * The index goes into the arguments bundle so that onCreate can read it back when the
     * framework recreates the fragment.
     */
    public static IfHistoryMonthFragment newInstance(int monthIndex) {
        IfHistoryMonthFragment fragment = new IfHistoryMonthFragment();
        Bundle args = new Bundle();
        args.putInt("month_index", monthIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            monthIndex = getArguments().getInt("month_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_if_history_month, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.ll_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);
        // Each new view triggers a fresh query, so a recreated view gets current data rather than
        // the old list.
        loadSessionsForMonth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets the running task and queued ones finish, so deletions not yet started
        // still reach the database.
        executor.shutdown();
    }

    /**
     * Builds the month bounds in the default time zone: the first instant of the month, and the
     * first instant of the next month. For monthIndex 13 that gives 1 February 2001 00:00 and 1
     * March 2001 00:00. Whether the end bound is included is up to findBetween.
     */
    public void loadSessionsForMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, 0, 1, 0, 0, 0);
        // The six-field set leaves the current milliseconds in place, so they are zeroed here to
        // keep the bounds on exact midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        Calendar monthStart = (Calendar) calendar.clone();
        // Calendar.add carries whole years, so adding 13 months to January 2000 lands on February
        // 2001.
        monthStart.add(Calendar.MONTH, monthIndex);
        long start = monthStart.getTimeInMillis();
        Calendar monthEnd = (Calendar) monthStart.clone();
        monthEnd.add(Calendar.MONTH, 1);
        long end = monthEnd.getTimeInMillis();
        executor.execute(() -> loadSessionsInRange(start, end));
    }

    private void loadSessionsInRange(long start, long end) {
        // Runs on the worker thread. If the fragment has lost its activity by the time the query
        // ends, the result is dropped.
        List<FastingSession> loaded = FastingSessionDatabase.getInstance().sessionDao().findBetween(start, end);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> onSessionsLoaded(loaded));
    }

    private void onSessionsLoaded(List<FastingSession> loaded) {
        // The fragment may have detached between the post and its run, so the result is ignored in
        // that case.
        if (!isAdded()) {
            return;
        }
        sessions.clear();
        // A null result is treated as an empty month.
        if (loaded != null) {
            sessions.addAll(loaded);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
        // The total may have changed, so a host in selection mode is sent fresh counts.
        if (selectionMode && listener != null) {
            listener.onSelectionChanged(selectedIds.size(), sessions.size());
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The selection is emptied both when entering and when leaving the mode. Only entering reports
     * to the listener, with zero selected.
     */
    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        selectedIds.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!enabled) {
            return;
        }
        if (listener != null) {
            listener.onSelectionChanged(0, sessions.size());
        }
    }

    public void toggleSelectAll() {
        // Selects everything unless everything is already selected, in which case it clears. For
        // example, with 2 of 3 selected the result is 3 of 3, and with 3 of 3 it is 0 of 3. An
        // empty list adds nothing and reports 0 of 0.
        boolean selectAll = sessions.isEmpty() || selectedIds.size() != sessions.size();
        selectedIds.clear();
        if (selectAll) {
            for (FastingSession session : sessions) {
                selectedIds.add(session.id);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedIds.size(), sessions.size());
        }
    }

    /**
     * An empty selection returns at once and never runs onDone.
     */
    public void deleteSelectedSessions(Runnable onDone) {
        if (selectedIds.isEmpty()) {
            return;
        }
        // The background loop gets its own copy of the ids, so taps made meanwhile on the UI
        // thread do not change which sessions are deleted.
        Set<Long> ids = new HashSet<>(selectedIds);
        // Every session in this batch gets the same deletion timestamp.
        long now = System.currentTimeMillis();
        executor.execute(() -> deleteSessions(ids, now, onDone));
    }

    public int getSessionCount() {
        return sessions.size();
    }

    /**
     * Each id is marked deleted with its own DAO call. If the activity is gone afterwards, the
     * rows are still marked but the list is not updated and onDone does not run.
     */
    private void deleteSessions(Set<Long> ids, long now, Runnable onDone) {
        for (Long id : ids) {
            FastingSessionDatabase.getInstance().sessionDao().markDeleted(id, now);
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> removeSessions(ids, onDone));
    }

    /**
     * Removes the deleted ids from the list and leaves selection mode without calling the
     * listener. onDone runs last, after the list and the empty view are updated.
     */
    private void removeSessions(Set<Long> ids, Runnable onDone) {
        for (Iterator<FastingSession> iterator = sessions.iterator(); iterator.hasNext(); ) {
            FastingSession session = iterator.next();
            if (ids.contains(session.id)) {
                iterator.remove();
            }
        }
        selectedIds.clear();
        selectionMode = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * Linear search by id. It returns -1 when the session is no longer in the list, for example
     * after a reload.
     */
    private int indexOfSession(long id) {
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Negative durations count as zero. Below 60 rounded minutes the result is whole minutes,
     * never less than 1, so 20 seconds shows 1 minute. From there on it shows hours rounded to one
     * decimal, with whole values printed without a decimal. So 59.6 minutes rounds to 60 and shows
     * "1", and 5 h 3 min (5.05) shows "5.1".
     */
    private String formatDuration(long millis) {
        long safeMillis = Math.max(millis, 0L);
        long minutes = Math.round(safeMillis / 60000.0);
        if (minutes < 60) {
            if (minutes < 1) {
                minutes = 1;
            }
            return minutes + " " + getString(R.string.if_minutes_unit);
        }
        double rawHours = safeMillis / 3600000.0;
        double hoursValue = Math.round(rawHours * 10.0) / 10.0;
        String hoursText;
        if (hoursValue == Math.floor(hoursValue)) {
            hoursText = String.valueOf((long) hoursValue);
        } else {
            hoursText = String.format(Locale.getDefault(), "%.1f", hoursValue);
        }
        return hoursText + " " + getString(R.string.if_hours_unit);
    }

    private String formatDateTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar months start at 0, so 1 is added before formatting.
        String date = getString(
                R.string.format_date_year_month_day,
                String.valueOf(calendar.get(Calendar.YEAR)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
        );
        // Two spaces separate the date from a zero-padded 24-hour time, such as 07:05.
        return date + "  " + String.format(Locale.getDefault(),
                "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    /**
     * A one-item list dialog, so a tap on that item arrives as which == 0.
     */
    private void showDeleteDialog(FastingSession session) {
        String[] items = {getString(R.string.delete)};
        new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> onDeleteClicked(session, dialog, which))
                .show();
    }

    private void onDeleteClicked(FastingSession session, DialogInterface dialog, int which) {
        if (which == 0) {
            // The id and timestamp are taken on the UI thread before the write is queued.
            long now = System.currentTimeMillis();
            long id = session.id;
            executor.execute(() -> deleteSession(id, now));
        }
    }

    private void deleteSession(long id, long now) {
        FastingSessionDatabase.getInstance().sessionDao().markDeleted(id, now);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> onSessionDeleted(id, activity));
    }

    /**
     * Called with the activity captured on the worker thread. The toast is shown even when the
     * session was already gone from the list.
     */
    private void onSessionDeleted(long id, Activity activity) {
        int index = indexOfSession(id);
        if (index >= 0) {
            sessions.remove(index);
            if (adapter != null) {
                adapter.notifyItemRemoved(index);
                // Rows after the removed one shift up by one, so they are rebound to match their
                // new positions.
                adapter.notifyItemRangeChanged(index, sessions.size() - index);
            }
        }
        updateEmptyView();
        Toast.makeText(activity, R.string.toast_delete_success, Toast.LENGTH_SHORT).show();
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_if_history, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            // Click listeners are rebuilt on every bind and capture the session now shown in this
            // row.
            FastingSession session = sessions.get(position);
            holder.durationView.setText(formatDuration(session.endedAt - session.startedAt));
            holder.startedView.setText(getString(R.string.if_dot_start) + "  " + formatDateTime(session.startedAt));
            holder.endedView.setText(getString(R.string.if_dot_end) + "  " + formatDateTime(session.endedAt));
            bindMood(holder, session.mood);
            if (selectionMode) {
                holder.selectView.setVisibility(View.VISIBLE);
                holder.selectView.setImageResource(selectedIds.contains(session.id)
                        ? R.drawable.shape_if_select_checked
                        : R.drawable.shape_if_select_uncheck);
            } else {
                holder.selectView.setVisibility(View.GONE);
            }
            View.OnClickListener clickListener = v -> onItemClick(session, holder, v);
            holder.itemView.setOnClickListener(clickListener);
            holder.selectView.setOnClickListener(clickListener);
            holder.itemView.setOnLongClickListener(v -> onItemLongClick(session, v));
        }

        /**
         * Codes 0, 1 and 2 each choose an icon, a label and an ARGB text color. A null mood or any
         * other code hides the mood row.
         */
        private void bindMood(HistoryViewHolder holder, Integer mood) {
            if (mood == null) {
                holder.moodLayout.setVisibility(View.GONE);
                return;
            }
            holder.moodLayout.setVisibility(View.VISIBLE);
            int color;
            switch (mood) {
                case 0:
                    holder.moodIcon.setImageResource(R.mipmap.ic_emoji_good_1);
                    holder.moodLabel.setText(R.string.if_mood_easy);
                    color = 0xFFFFB74D;
                    break;
                case 1:
                    holder.moodIcon.setImageResource(R.mipmap.ic_emoji_same_1);
                    holder.moodLabel.setText(R.string.if_mood_moderate);
                    color = 0xFFBDBDBD;
                    break;
                case 2:
                    holder.moodIcon.setImageResource(R.mipmap.ic_emoji_bad_1);
                    holder.moodLabel.setText(R.string.if_mood_hard);
                    color = 0xFF90A4AE;
                    break;
                default:
                    holder.moodLayout.setVisibility(View.GONE);
                    return;
            }
            holder.moodLabel.setTextColor(color);
            // Apply a translucent background matching the mood color.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            // Keeps the RGB bits of the label color and replaces its alpha with 0x1F, so
            // 0xFFFFB74D becomes 0x1FFFB74D.
            bg.setColor((color & 0x00FFFFFF) | 0x1F000000); // 12% opacity
            holder.moodIcon.setBackground(bg);
        }

        /**
         * In selection mode a tap flips this session's membership, rebinds only this row at its
         * current position and reports the new counts. Outside selection mode a tap opens the
         * delete dialog.
         */
        private void onItemClick(FastingSession session, HistoryViewHolder holder, View view) {
            if (selectionMode) {
                if (selectedIds.contains(session.id)) {
                    selectedIds.remove(session.id);
                } else {
                    selectedIds.add(session.id);
                }
                notifyItemChanged(holder.getBindingAdapterPosition());
                if (listener != null) {
                    listener.onSelectionChanged(selectedIds.size(), sessions.size());
                }
            } else {
                showDeleteDialog(session);
            }
        }

        /**
         * Always returns true so the long press is consumed. In selection mode it does nothing
         * else.
         */
        private boolean onItemLongClick(FastingSession session, View view) {
            if (!selectionMode) {
                showDeleteDialog(session);
            }
            return true;
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }

        /**
         * Looks up the row's child views once, when the row is created, so binding does not search
         * for them again.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder {

            final TextView durationView;
            final TextView startedView;
            final TextView endedView;
            final LinearLayout moodLayout;
            final ImageView moodIcon;
            final TextView moodLabel;
            final ImageView selectView;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                durationView = itemView.findViewById(R.id.tv_duration);
                startedView = itemView.findViewById(R.id.tv_started);
                endedView = itemView.findViewById(R.id.tv_ended);
                moodLayout = itemView.findViewById(R.id.ll_mood);
                moodIcon = itemView.findViewById(R.id.iv_mood_icon);
                moodLabel = itemView.findViewById(R.id.tv_mood_label);
                selectView = itemView.findViewById(R.id.iv_select);
            }
        }
    }
}
