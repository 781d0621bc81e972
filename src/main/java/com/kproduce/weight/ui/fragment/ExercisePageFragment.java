/*
 * Shows one day's exercise records as a pager page, where the page index counts days from
 * 2000-01-01. reloadExercises turns that index into a date, queries ExerciseDatabase for it, sorts
 * the result and passes it to the adapter and to showExercises. showExercises sums the totals,
 * switches between the list and the empty layout, and calls refreshSummary, which fills the
 * summary cards and, when a target is set, a clamped percentage. Binding, adapter and disposable
 * only live between onCreateView and onDestroyView, so each UI method first returns if binding is
 * null. Two @we4 handlers reload the page, and record or summary clicks go to the host's
 * ExercisePageListener.
 */
package com.kproduce.weight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.record.ExerciseRecordAdapter;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.databinding.FragmentExercisePageBinding;
import com.kproduce.weight.databinding.LayoutExerciseSummaryCardBinding;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.CalendarUtils;
import unnamed.p64;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;

public class ExercisePageFragment extends Fragment {
    public FragmentExercisePageBinding binding;
    /**
     * Days since 2000-01-01 for this page; reloadExercises builds the date from it and
     * onExerciseDataChanged compares it with CalendarUtils.daysSince2000.
     */
    public int pageIndex;
    /**
     * Handle of the latest database query, replaced in onSubscribe and disposed in onDestroyView.
     */
    public yg0 disposable;
    public ExerciseRecordAdapter adapter;
    /**
     * The sorted list from the last successful load, which removeExerciseAt edits by position.
     */
    public List<Exercise> exercises;

    /**
     * Any value of zero or less means no target, which shows the plain summary cards instead of
     * the progress cards.
     */
    public int targetValue = -1;
    /**
     * 1 means the target is in minutes of duration; any other value means it is in calories taken
     * from the summed value.
     */
    public int targetType = 0;
    public int totalDuration = 0;
    /**
     * Recomputed from zero on each showExercises call, so repeated reloads do not add up.
     */
    public double totalValue = 0;
    public ExercisePageListener listener;

    // Listener interface for click events
    public interface ExercisePageListener {
        void onExerciseClick(Exercise exercise);
        void onSummaryClick();
    }

    /**
     * Keys written here are read back in onCreate, whose defaults of -1 and 0 match the field
     * initializers when an argument is absent.
     */
    public static ExercisePageFragment newInstance(int index, int targetValue, int targetType) {
        ExercisePageFragment fragment = new ExercisePageFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", index);
        args.putInt("target_value", targetValue);
        args.putInt("target_type", targetType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so the target fields survive
        // while the views are rebuilt through onCreateView.
        setRetainInstance(true);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page_index");
            targetValue = getArguments().getInt("target_value", -1);
            targetType = getArguments().getInt("target_type", 0);
        }
        // Paired with vn0.c().r(this) in onDestroy, so the @we4 handlers below stay hooked up for
        // the whole fragment life, not just the view life.
        vn0.c().p(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentExercisePageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        reloadExercises();
    }

    /**
     * Must run after binding is inflated; the four summary includes share one click action, and
     * their visibility is set here before any data arrives.
     */
    private void initViews() {
        binding.rvExerciseList.setLayoutManager(new com.kproduce.weight.ui.layoutmanager.WrapContentLinearLayoutManager(getContext()));
        binding.rvExerciseList.setNestedScrollingEnabled(false); // 关键：不允许自己滚动
        binding.rvExerciseList.setHasFixedSize(false);
        adapter = new ExerciseRecordAdapter(getContext());
        binding.rvExerciseList.setAdapter(adapter);
        adapter.setOnExerciseDelListener(this::removeExerciseAt);
        adapter.setOnExercisePressListener(this::onExercisePressed); // 绑定监听
        binding.getRoot().findViewById(R.id.include_summary_scroll).setOnClickListener(v -> {
            if (listener != null) listener.onSummaryClick();
        });
        binding.getRoot().findViewById(R.id.include_summary_scroll_progress).setOnClickListener(v -> {
            if (listener != null) listener.onSummaryClick();
        });
        binding.getRoot().findViewById(R.id.include_summary_empty).setOnClickListener(v -> {
            if (listener != null) listener.onSummaryClick();
        });
        binding.getRoot().findViewById(R.id.include_summary_empty_progress).setOnClickListener(v -> {
            if (listener != null) listener.onSummaryClick();
        });
        updateSummaryVisibility();
    }

    /**
     * Removes the row from the in-memory list only, then re-runs showExercises so the totals, the
     * summary and the empty state match the shortened list.
     */
    private void removeExerciseAt(int position) {
        if (exercises == null || position >= exercises.size()) return;
        exercises.remove(position);
        adapter.notifyDataSetChanged();
        showExercises(exercises);
    }

    @Override
    public void onDestroyView() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        if (binding != null) {
            binding.rvExerciseList.setAdapter(null);
        }
        adapter = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vn0.c().r(this);
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onExerciseDataChanged(InputExerciseSuccess event) {
        if (event.exercise == null) return;
        // A record dated before 2000 gives a negative day count and is ignored; for a match, the
        // record must fall on exactly this page's day, e.g. day 31 is 2000-02-01.
        int changedDays = CalendarUtils.daysSince2000(event.exercise.createTime);
        if (changedDays >= 0 && changedDays == pageIndex) {
            reloadExercises();
        }
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(InputSettingSuccess event) {
        // Any setting change reloads every page, which also re-applies the ascending or descending
        // sort preference.
        reloadExercises();
    }

    public final void onExercisePressed(Exercise exercise) {
        if (listener != null) listener.onExerciseClick(exercise);
    }

    /**
     * The binding is captured when the callback is posted; if the view was destroyed or rebuilt
     * since then, binding no longer equals b and nothing is measured.
     */
    public final void fitRecyclerHeight(FragmentExercisePageBinding b) {
        if (binding != b) return;
        // With nested scrolling off, the list is given a fixed height equal to its full measured
        // content height so the outer scroll view scrolls it. A width of 0 means layout has not
        // happened yet, so there is one retry through measureRecyclerHeight, which does not retry
        // again.
        if (b.rvExerciseList.getWidth() > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                b.rvExerciseList.getWidth(),
                View.MeasureSpec.EXACTLY);
            // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower
            // 30; shifting MAX_VALUE right by two gives the largest size that fits, acting as an
            // unbounded AT_MOST.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            b.rvExerciseList.measure(widthSpec, heightSpec);
            ViewGroup.LayoutParams lp = b.rvExerciseList.getLayoutParams();
            lp.height = b.rvExerciseList.getMeasuredHeight();
            b.rvExerciseList.setLayoutParams(lp);
        } else {
            // Not laid out yet: try once more a little later
            b.rvExerciseList.postDelayed(() -> measureRecyclerHeight(b), 100);
        }
    }

    /**
     * Same measurement as fitRecyclerHeight but with no further retry, so a list that is still
     * unlaid after 100 ms keeps its old height.
     */
    public final void measureRecyclerHeight(FragmentExercisePageBinding b) {
        if (binding != b) return;
        if (b.rvExerciseList.getWidth() > 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                b.rvExerciseList.getWidth(),
                View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            b.rvExerciseList.measure(widthSpec, heightSpec);
            ViewGroup.LayoutParams lp = b.rvExerciseList.getLayoutParams();
            lp.height = b.rvExerciseList.getMeasuredHeight();
            b.rvExerciseList.setLayoutParams(lp);
        }
    }

    /**
     * Adding pageIndex days to midnight on 2000-01-01 in the default time zone gives the page
     * date, e.g. index 0 is 2000-01-01 and index 366 is 2001-01-01 because 2000 is a leap year.
     */
    public void reloadExercises() {
        if (binding == null) return;
        // Page index counts days from 2000-01-01
        java.util.Calendar base = java.util.Calendar.getInstance();
        base.set(2000, java.util.Calendar.JANUARY, 1, 0, 0, 0);
        base.set(java.util.Calendar.MILLISECOND, 0);
        java.util.Calendar d = (java.util.Calendar) base.clone();
        d.add(java.util.Calendar.DATE, pageIndex);
        String date = CalendarUtils.formatSlashDate(d.getTimeInMillis());
        ExerciseDatabase.getInstance().getExerciseDao().getExercisesByDate(date)
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Exercise>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                        // Only the newest query is kept: a quick second reload disposes the first,
                        // so an older result cannot overwrite a newer one.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<Exercise> list) {
                        if (binding == null) return;
                        if (adapter == null) return;
                        // Sorts the returned list in place by createTime, oldest first when the
                        // preference is true and newest first otherwise.
                        boolean asc = AppPreferences.isDietExerciseRecordAsc();
                        Collections.sort(list, (o1, o2) -> asc ? Long.compare(o1.createTime, o2.createTime)
                                : Long.compare(o2.createTime, o1.createTime));
                        exercises = list;
                        adapter.setDatas(list);
                        showExercises(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (binding == null) return;
                        // A failed query is shown the same way as a day with no records, with
                        // totals of zero.
                        showExercises(null);
                    }
                });
    }

    public void setOnExercisePageListener(ExercisePageListener listener) {
        this.listener = listener;
    }

    /**
     * Can be called before the view exists; both steps then return on a null binding, and the new
     * values take effect when initViews and the first load run.
     */
    public void setTargets(int targetValue, int targetType) {
        this.targetValue = targetValue;
        this.targetType = targetType;
        updateSummaryVisibility();
        refreshSummary();
    }

    private void showExercises(List<Exercise> exercises) {
        if (binding == null) return;
        totalDuration = 0;
        totalValue = 0;
        // Both null and empty show llContent and leave the totals at zero, so the summary shows 0
        // and 0 percent.
        if (exercises == null || exercises.isEmpty()) {
            binding.svContent.setVisibility(View.GONE);
            binding.llContent.setVisibility(View.VISIBLE);
        } else {
            binding.svContent.setVisibility(View.VISIBLE);
            binding.llContent.setVisibility(View.GONE);
            binding.rvExerciseList.setVisibility(View.VISIBLE);
            for (Exercise e : exercises) {
                totalDuration += e.duration;
                totalValue += e.value;
            }
            // The current binding is copied into a local so that fitRecyclerHeight can tell
            // whether the view it was posted for still exists.
            FragmentExercisePageBinding b = binding;
            binding.rvExerciseList.post(() -> fitRecyclerHeight(b));
        }
        refreshSummary();
    }

    private void updateSummaryVisibility() {
        if (binding == null) return;
        // Progress cards are shown only for a positive target; the plain cards are shown
        // otherwise, so exactly one card of each pair is visible.
        boolean hasTarget = targetValue > 0;
        View scrollSummary = binding.getRoot().findViewById(R.id.include_summary_scroll);
        View scrollSummaryProgress = binding.getRoot().findViewById(R.id.include_summary_scroll_progress);
        View emptySummary = binding.getRoot().findViewById(R.id.include_summary_empty);
        View emptySummaryProgress = binding.getRoot().findViewById(R.id.include_summary_empty_progress);
        if (scrollSummary != null) {
            scrollSummary.setVisibility(hasTarget ? View.GONE : View.VISIBLE);
        }
        if (scrollSummaryProgress != null) {
            scrollSummaryProgress.setVisibility(hasTarget ? View.VISIBLE : View.GONE);
        }
        if (emptySummary != null) {
            emptySummary.setVisibility(hasTarget ? View.GONE : View.VISIBLE);
        }
        if (emptySummaryProgress != null) {
            emptySummaryProgress.setVisibility(hasTarget ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshSummary() {
        if (binding == null) return;
        // The plain card always gets the totals, with the value truncated to an int, e.g. 250.9
        // shows as 250.
        LayoutExerciseSummaryCardBinding layoutSummary = binding.includeSummaryScroll;
        if (layoutSummary != null) {
            android.widget.TextView tvCal = layoutSummary.tvCalorie;
            android.widget.TextView tvDur = layoutSummary.tvDuration;
            if (tvCal != null) tvCal.setText(String.valueOf((int) totalValue));
            if (tvDur != null) tvDur.setText(String.valueOf(totalDuration));
        }
        // The positive-target check also avoids dividing by zero. Example: target 300 kcal and
        // total 150.7 gives 150, 15000 / 300 = 50 percent; a total of 450 gives 150 and is clamped
        // to 100; with type 1, a target of 30 and 20 minutes gives 66.67, rounded to 67.
        if (targetValue > 0) {
            // Target type 1 measures duration, otherwise calories
            int current = targetType == 1 ? totalDuration : (int) totalValue;
            long percent = Math.min(100L, Math.max(0L, Math.round(current * 100.0 / targetValue)));
            bindSummaryCard(binding.getRoot().findViewById(R.id.include_summary_scroll_progress), false, (int) percent);
            bindSummaryCard(binding.getRoot().findViewById(R.id.include_summary_empty_progress), true, (int) percent);
        }
    }

    public final void bindSummaryCard(View layout, boolean isEmpty, int percent) {
        if (layout == null) return;
        // The empty-state progress card uses its own view ids with an _empty suffix, so isEmpty
        // picks which set of ids to look up; views that are missing are skipped.
        android.widget.TextView tvTotalValue = layout.findViewById(isEmpty ? R.id.tv_total_value_empty : R.id.tv_total_value);
        android.widget.TextView tvTotalUnit = layout.findViewById(isEmpty ? R.id.tv_total_unit_empty : R.id.tv_total_unit);
        android.widget.TextView tvTarget = layout.findViewById(isEmpty ? R.id.tv_target_empty : R.id.tv_target);
        android.widget.ProgressBar progressBar = layout.findViewById(isEmpty ? R.id.progress_bar_empty : R.id.progress_bar);
        android.widget.TextView tvProgress = layout.findViewById(isEmpty ? R.id.tv_progress_empty : R.id.tv_progress);

        // The unit follows targetType, so the total, the target text such as 300 plus the unit,
        // and the percentage all use the same measure.
        String unit = getString(targetType == 1
                ? R.string.exercise_minute
                : R.string.weight_detail_kcal_unit);
        if (tvTotalValue != null) tvTotalValue.setText(String.valueOf(targetType == 1 ? totalDuration : (int) totalValue));
        if (tvTotalUnit != null) tvTotalUnit.setText(unit);
        if (tvTarget != null) tvTarget.setText(targetValue + unit);
        if (progressBar != null) progressBar.setProgress(percent);
        if (tvProgress != null) tvProgress.setText(percent + "%");

        // The duration line is looked up by one id in both card variants and always shows minutes,
        // whatever the target type.
        android.widget.TextView tvDur = layout.findViewById(R.id.tv_duration_summary);
        if (tvDur != null) {
            tvDur.setText(getString(R.string.list_exercise_duration) + " " + totalDuration + getString(R.string.exercise_minute));
        }
    }
}
