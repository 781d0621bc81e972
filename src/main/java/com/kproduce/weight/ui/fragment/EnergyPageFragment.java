/*
 * Shows one day's energy balance for a day chosen by page index: food intake, exercise and walking
 * burn, macronutrients and the records behind them. reloadData zips the day's diet and exercise
 * queries with the energy target, and the packed result then passes through step loading (the
 * stored count, or a live reading for today), a latest-weight query that turns steps into
 * calories, and finally updateSummary, which fills the figures and rebuilds the record list. Each
 * stage does its work on the io scheduler and delivers on the main thread, and rendering returns
 * early once onDestroyView has cleared the binding. Tapping a record opens an edit or soft-delete
 * menu; a deletion posts an event and reloads.
 */
package com.kproduce.weight.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.record.DietRecordAdapter;
import com.kproduce.weight.adapter.record.ExerciseRecordAdapter;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.FragmentEnergyPageBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputExerciseSuccess;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.util.TodayStepsReader;
import com.kproduce.weight.widget.dialog.EnergyInfoDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.EventBus;
import unnamed.ProfileStore;
import unnamed.RxSingle;
import unnamed.RxSource;
import unnamed.CalorieUtils;
import unnamed.ThemeColors;
import unnamed.ToastUtil;
import unnamed.WeightStats;

public class EnergyPageFragment extends Fragment {

    public FragmentEnergyPageBinding binding;
    /**
     * Days since 2000-01-01; getDayCalendar turns it into the date every query here uses.
     */
    public int pageIndex;

    public static EnergyPageFragment newInstance(int pageIndex) {
        EnergyPageFragment fragment = new EnergyPageFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEnergyPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so async callbacks that finish after the view is destroyed see null and skip
        // rendering.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the page, so records changed elsewhere, such as in the input
        // activities opened from the menus, are shown.
        if (binding != null) {
            reloadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.progressEnergy.setStrokeWidth(8f);
        binding.progressEnergy.setColors(
            ContextCompat.getColor(requireContext(), R.color.energy_progress_track),
            ThemeColors.resolveColor(requireContext(), R.attr.themeColor)
        );
        binding.ivEnergyInfo.setOnClickListener(v -> showEnergyInfo());
        binding.tvEnergyInfo.setOnClickListener(v -> showEnergyInfo());
        reloadData();
    }

    public void reloadData() {
        if (binding == null) {
            return;
        }
        Calendar calendar = getDayCalendar();
        String date = CalendarUtils.formatDate(calendar.getTimeInMillis());
        RxSingle<List<Diet>> dietSingle = DietDatabase.getInstance().getDietDao().queryByDate(date);
        RxSingle<List<Exercise>> exerciseSingle = ExerciseDatabase.getInstance().getExerciseDao().queryByDate(date);
        RxSingle<Integer> targetSingle = WeightStats.loadEnergyTarget();
        // zip waits for all three queries and fails as a whole if any one fails, which routes to
        // onDataError; packResults bundles the three values into one Object array because zip
        // needs a single combined value.
        RxSingle.zip(dietSingle, exerciseSingle, targetSingle, EnergyPageFragment::packResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPackedResults, this::onDataError);
    }

    public final void loadStepsAndRefresh(List<Diet> diets, List<Exercise> exercises, int targetValue) {
        // Steps count only for the main profile; other profiles get no walking row and no step
        // calories.
        if (!ProfileStore.isMainProfile()) {
            updateSummary(diets, exercises, 0, 0, targetValue);
            return;
        }
        String date = CalendarUtils.formatDate(getDayCalendar().getTimeInMillis());
        // The stored step record is read on the io scheduler; a failure goes to onStepsError,
        // which keeps the already loaded diets and exercises.
        RxSingle.fromCallable(() -> loadStepCount(date))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(steps -> onStepsLoaded(diets, exercises, targetValue, steps),
                error -> onStepsError(diets, exercises, targetValue, error));
    }

    public final void refreshSummary(List<Diet> diets, List<Exercise> exercises, int steps, int targetValue) {
        if (binding == null) {
            return;
        }
        // Negative counts become zero, and with no steps the weight lookup is skipped because
        // there are no step calories to compute.
        int safeSteps = Math.max(0, steps);
        if (safeSteps <= 0) {
            updateSummary(diets, exercises, 0, 0, targetValue);
            return;
        }
        // The most recent weight feeds the step calorie calculation in onWeightLoaded; if the
        // query fails the steps are still listed, with 0 kcal.
        WeightDatabase.getInstance().getWeightDao().queryLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(weight -> onWeightLoaded(diets, exercises, safeSteps, targetValue, weight),
                error -> onWeightError(diets, exercises, safeSteps, targetValue, error));
    }

    public final void updateSummary(List<Diet> diets, List<Exercise> exercises, int steps, int stepKcal, int targetValue) {
        if (binding == null) {
            return;
        }
        int intakeCalories = 0;
        int burnCalories = 0;
        double carbs = 0;
        double protein = 0;
        double fat = 0;
        // Diet values are rounded per record before summing, so 120.4 and 80.4 give 200 rather
        // than 201; missing macronutrient values count as zero.
        for (Diet diet : diets) {
            intakeCalories += Math.round(diet.value);
            protein += diet.protein != null ? diet.protein : 0;
            fat += diet.fat != null ? diet.fat : 0;
            carbs += diet.carb != null ? diet.carb : 0;
        }
        for (Exercise exercise : exercises) {
            burnCalories += Math.round(exercise.value);
        }
        burnCalories += CalorieUtils.getClampedValue(stepKcal);
        int displayTarget = CalorieUtils.getScaledValue(burnCalories);
        // The balance is computed only when a positive target exists; otherwise it and the
        // available figure are 0. A negative balance switches the label to the over-target text,
        // and the available figure shows its absolute value.
        int balance = targetValue > 0 ? CalorieUtils.getAdjustedPosition(targetValue, intakeCalories, burnCalories) : 0;
        int maxValue = displayTarget + targetValue;
        binding.tvIntake.setText(String.valueOf(intakeCalories));
        binding.tvBurn.setText(String.valueOf(burnCalories));
        binding.tvAvailable.setText(targetValue > 0 ? String.valueOf(Math.abs(balance)) : "0");
        int statusTextRes;
        if (targetValue > 0 && balance < 0) {
            statusTextRes = R.string.energy_over_target;
        } else if (CalendarUtils.isToday(getDayCalendar())) {
            statusTextRes = R.string.energy_card_today_available;
        } else {
            statusTextRes = R.string.energy_available_short;
        }
        binding.tvAvailableLabel.setText(statusTextRes);
        binding.tvTarget.setText(getString(R.string.target) + " " + (targetValue > 0 ? targetValue : 0));
        // Progress is intake over the sum of the scaled burn and the target, kept within 0..1.
        // Example: intake 1500, scaled burn 300 and target 1800 give 1500 / 2100, about 0.71; an
        // intake above that sum shows 1.
        float progress = (targetValue > 0 && maxValue > 0)
                ? Math.max(0f, Math.min(1f, intakeCalories / (float) maxValue))
                : 0f;
        binding.progressEnergy.setProgress(progress);
        binding.tvCarb.setText(formatGrams(carbs));
        binding.tvProtein.setText(formatGrams(protein));
        binding.tvFat.setText(formatGrams(fat));
        renderRecords(diets, exercises, steps, stepKcal);
    }

    public final void renderRecords(List<Diet> diets, List<Exercise> exercises, int steps, int stepKcal) {
        if (binding == null) {
            return;
        }
        // The record list is rebuilt from scratch on each summary update, so rows from an earlier
        // load never linger.
        binding.llRecords.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        boolean firstItem = true;
        if (!diets.isEmpty()) {
            addSectionHeader(inflater, R.string.energy_card_intake_short);
            for (Diet diet : diets) {
                View itemView = inflater.inflate(R.layout.item_energy_diet_record, binding.llRecords, false);
                // Only the first diet row loses its top margin, so it sits directly under its
                // section header.
                if (firstItem) {
                    setTopMargin(itemView, 0);
                    firstItem = false;
                }
                new DietRecordAdapter.DietRecordHolder(itemView)
                        .bind(diet, 0, item -> onDietItemClick(diet, item));
                TextView titleView = itemView.findViewById(R.id.tv_diet_title);
                titleView.setTextSize(17.5f);
                binding.llRecords.addView(itemView);
            }
        }

        // The burn header appears when there is any exercise or a walking row to show.
        if (!exercises.isEmpty() || steps > 0) {
            addSectionHeader(inflater, R.string.energy_card_burn_short);
        }

        boolean firstExercise = true;
        for (Exercise exercise : exercises) {
            View itemView = inflater.inflate(R.layout.item_exercise_record, binding.llRecords, false);
            if (firstExercise) {
                setTopMargin(itemView, 0);
                firstExercise = false;
            }
            new ExerciseRecordAdapter.ExerciseRecordHolder(itemView)
                    .bindExerciseDetail(exercise, 0, null, item -> onExerciseItemClick(exercise, item), true);
            TextView titleView = itemView.findViewById(R.id.tv_exercise_title);
            titleView.setTextSize(17.5f);
            binding.llRecords.addView(itemView);
        }

        if (steps > 0) {
            View itemView = inflater.inflate(R.layout.item_energy_walking, binding.llRecords, false);
            // The walking row loses its top margin only when no exercise row comes before it under
            // the burn header.
            if (exercises.isEmpty()) {
                setTopMargin(itemView, 0);
            }
            TextView titleView = itemView.findViewById(R.id.tv_walking_title);
            titleView.setText(R.string.exercise_walking);
            TextView stepsView = itemView.findViewById(R.id.tv_walking_steps);
            stepsView.setText(steps + " " + getString(R.string.steps_unit));
            TextView kcalView = itemView.findViewById(R.id.tv_walking_kcal);
            kcalView.setText(stepKcal + "kcal");
            binding.llRecords.addView(itemView);
        }
        // With nothing to list, fillViewport is turned on so the empty layout can stretch to the
        // scroll view's height.
        boolean hasContent = !diets.isEmpty() || !exercises.isEmpty() || steps > 0;
        binding.scrollView.setFillViewport(!hasContent);
        binding.layoutRecords.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        binding.llRecords.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        binding.layoutEmpty.setVisibility(hasContent ? View.GONE : View.VISIBLE);
    }

    public final void addSectionHeader(LayoutInflater inflater, int titleRes) {
        View headerView = inflater.inflate(R.layout.item_energy_record_section, binding.llRecords, false);
        TextView titleView = headerView.findViewById(R.id.tv_energy_section_title);
        titleView.setText(titleRes);
        binding.llRecords.addView(headerView);
    }

    /**
     * top is in dp and is converted with the screen density, so 8 at density 2.75 becomes 22 px;
     * callers here always pass 0, and other layout param types are left unchanged.
     */
    public final void setTopMargin(View itemView, int top) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = Math.round(top * getResources().getDisplayMetrics().density);
            itemView.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * The second value from the holder callback is ignored; the menu acts on the captured record.
     */
    public final void onDietItemClick(Diet diet, Diet item) {
        showDietMenu(diet);
    }

    public final void onExerciseItemClick(Exercise exercise, Exercise item) {
        showExerciseMenu(exercise);
    }

    /**
     * The positive button carries the cancel label and no action; deleteTask runs only from the
     * button labelled confirm.
     */
    public final void confirmDelete(final Runnable deleteTask) {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.weight_detail_delete_confirm)
                .setPositiveButton(R.string.cancel, null)
                .setNegativeButton(R.string.confirm, (dialog, which) -> deleteTask.run())
                .show();
    }

    // Deletion is a soft delete: the record is flagged and saved again for upload.
    public final void deleteDiet(Diet diet) {
        // The flagged record is written back through insert on the io scheduler, and onDietDeleted
        // then reports and reloads.
        diet.deleteFlag = 1;
        diet.uploadStatus = 1;
        RxSource.fromCallable(() -> insertDiet(diet))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> onDietDeleted(diet, rows));
    }

    public final void deleteExercise(Exercise exercise) {
        exercise.deleteFlag = 1;
        exercise.uploadStatus = 1;
        RxSource.fromCallable(() -> insertExercise(exercise))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> onExerciseDeleted(exercise, rows));
    }

    /**
     * Item 0 opens the input activity with the record as the diet_data extra for editing; item 1
     * asks for confirmation and then soft-deletes.
     */
    public final void showDietMenu(Diet diet) {
        new AlertDialog.Builder(requireContext())
                .setItems(new String[]{getString(R.string.edit), getString(R.string.delete)}, (dialog, which) -> {
                    if (which == 0) {
                        Intent detailIntent = new Intent(requireContext(), DietInputActivity.class);
                        detailIntent.putExtra("diet_data", diet);
                        startActivity(detailIntent);
                    } else {
                        confirmDelete(() -> deleteDiet(diet));
                    }
                })
                .show();
    }

    public final void showExerciseMenu(Exercise exercise) {
        // Same menu as showDietMenu, for exercise records, passing the record as the exercise_data
        // extra.
        new AlertDialog.Builder(requireContext())
                .setItems(new String[]{getString(R.string.edit), getString(R.string.delete)}, (dialog, which) -> {
                    if (which == 0) {
                        Intent detailIntent = new Intent(requireContext(), ExerciseInputActivity.class);
                        detailIntent.putExtra("exercise_data", exercise);
                        startActivity(detailIntent);
                    } else {
                        confirmDelete(() -> deleteExercise(exercise));
                    }
                })
                .show();
    }

    public final void showEnergyInfo() {
        // reloadData is handed to the dialog as its callback, so the dialog can trigger a refresh
        // of this page.
        new EnergyInfoDialog(requireActivity(), this::reloadData).show();
    }

    private String formatGrams(double value) {
        // Uses the device locale, so the decimal separator may be a comma; 12.345 becomes 12.3g.
        return String.format(Locale.getDefault(), "%.1fg", value);
    }

    public static Long insertDiet(Diet diet) throws Exception {
        return DietDatabase.getInstance().getDietDao().insert(diet);
    }

    public static Long insertExercise(Exercise exercise) throws Exception {
        return ExerciseDatabase.getInstance().getExerciseDao().insert(exercise);
    }

    public final void onDietDeleted(Diet diet, Long rows) throws Exception {
        ToastUtil.show(getString(R.string.toast_delete_success));
        // The posted event lets other subscribers react to the deleted record; the returned row
        // value is not used.
        EventBus.getDefault().post(new InputDietSuccess(diet));
        reloadData();
    }

    public final void onExerciseDeleted(Exercise exercise, Long rows) throws Exception {
        ToastUtil.show(getString(R.string.toast_delete_success));
        EventBus.getDefault().post(new InputExerciseSuccess(exercise));
        reloadData();
    }

    public static Object[] packResults(List<Diet> diets, List<Exercise> exercises, Integer targetValue) throws Exception {
        return new Object[]{diets, exercises, targetValue};
    }

    public final void onPackedResults(Object[] results) throws Exception {
        if (binding == null) {
            return;
        }
        // Unpacks in the order packResults filled the array; the casts depend on that order.
        loadStepsAndRefresh((List<Diet>) results[0], (List<Exercise>) results[1], (Integer) results[2]);
    }

    public final void onDataError(Throwable error) throws Exception {
        // Any failure of the zipped queries shows zeros, a target of 0 and the empty layout.
        updateSummary(Collections.<Diet>emptyList(), Collections.<Exercise>emptyList(), 0, 0, 0);
    }

    // For today, prefer the live step count over the stored record when one is available.
    public final void onStepsLoaded(List<Diet> diets, List<Exercise> exercises, int targetValue, Integer steps) throws Exception {
        if (binding == null) {
            return;
        }
        if (!CalendarUtils.isToday(getDayCalendar())) {
            refreshSummary(diets, exercises, steps, targetValue);
            return;
        }
        // The live reading arrives in a callback, so the binding is checked again there; without
        // an exact count the stored value is used.
        TodayStepsReader.readToday(requireContext(), (hasExactSteps, exactSteps) -> {
            if (binding == null) {
                return;
            }
            refreshSummary(diets, exercises, !hasExactSteps ? steps : exactSteps, targetValue);
        });
    }

    public final void onStepsError(List<Diet> diets, List<Exercise> exercises, int targetValue, Throwable error)
            throws Exception {
        if (binding == null) {
            return;
        }
        if (CalendarUtils.isToday(getDayCalendar())) {
            // For today the live reading is tried even though the stored lookup failed, and its
            // count is passed whatever hasExactSteps reports; other days fall back to no steps.
            TodayStepsReader.readToday(requireContext(), (hasExactSteps, exactSteps) -> {
                if (binding == null) {
                    return;
                }
                refreshSummary(diets, exercises, exactSteps, targetValue);
            });
        } else {
            updateSummary(diets, exercises, 0, 0, targetValue);
        }
    }

    public final void onWeightLoaded(List<Diet> diets, List<Exercise> exercises, int steps, int targetValue, Weight weight)
            throws Exception {
        // The step count and the latest weight go into calculateCalories to give the walking kcal
        // shown in the summary.
        updateSummary(diets, exercises, steps, TodayStepsReader.calculateCalories(steps, weight.weight), targetValue);
    }

    public final void onWeightError(List<Diet> diets, List<Exercise> exercises, int steps, int targetValue, Throwable error)
            throws Exception {
        updateSummary(diets, exercises, steps, 0, targetValue);
    }

    public static Integer loadStepCount(String date) throws Exception {
        StepRecord record = StepRecordDatabase.getInstance().getStepRecordDao().queryByDate(date);
        // A missing or soft-deleted record means zero steps, and a negative stored count is
        // clamped to zero.
        if (record == null || record.deleteFlag != 0) {
            return 0;
        }
        return Math.max(0, record.steps);
    }

    // The page index counts days from 2000-01-01.
    public final Calendar getDayCalendar() {
        // A new Calendar on each call, in the default time zone at midnight, so callers may change
        // it freely; pageIndex 31 gives 2000-02-01.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, 0, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, pageIndex);
        return calendar;
    }
}
