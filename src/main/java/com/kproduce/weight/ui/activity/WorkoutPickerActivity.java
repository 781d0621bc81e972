/*
 * Lets the user pick a workout, either a built-in WorkoutType or a user-made ExerciseTag, and
 * returns the choice to the caller as result extras. A left list of sections (my recent, custom,
 * popular, then one entry per category) drives a right list of PickerItem rows, and refreshUi
 * rebuilds the right list from selectedSection and searchQuery, with any non-empty query
 * overriding the section. onCreate builds the sections and adapters first, then starts two
 * database loads whose handlers fill customTags, workoutNames and bodyWeightKg, turn the caller's
 * initial title into initialItem and redraw. Custom tags are added, edited and deleted through
 * dialogs, and the step chained after each write updates customTags and calls refreshUi. Calorie
 * figures convert between kcal per 60 minutes and a stored met using the loaded body weight.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityWorkoutPickerBinding;
import com.kproduce.weight.helper.WorkoutType;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.ExerciseTag;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.AddExerciseDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalorieCalculator;
import unnamed.HapticUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.i64;
import unnamed.m62;
import unnamed.yg0;

/**
 * The inner adapters read sections, customTags, selectedSection and bodyWeightKg from the activity
 * directly, so replacing those fields and notifying is enough to redraw them; only ItemAdapter
 * keeps its own copy of the rows.
 */
public class WorkoutPickerActivity extends BaseActivity<ActivityWorkoutPickerBinding> {

    /**
     * Extras read by readIntentSelection; a missing title means nothing is preselected, and a
     * missing legacy type reads as 0.
     */
    private static final String EXTRA_INITIAL_TITLE = "extra_initial_title";
    private static final String EXTRA_INITIAL_LEGACY_TYPE = "extra_initial_legacy_type";
    /**
     * Result keys written by selectItem; title and legacy type are always present, while the
     * workout type id, custom tag id and met are put only when the picked item has them.
     */
    private static final String RESULT_TITLE = "result_title";
    private static final String RESULT_LEGACY_TYPE = "result_legacy_type";
    private static final String RESULT_WORKOUT_TYPE_ID = "result_workout_type_id";
    private static final String RESULT_CUSTOM_TAG_ID = "result_custom_tag_id";
    private static final String RESULT_MET = "result_met";

    /**
     * The title extra is skipped when null, which readIntentSelection treats the same as an empty
     * title.
     */
    public static Intent createIntent(Context context, @Nullable String initialTitle, int initialLegacyType) {
        Intent intent = new Intent(context, WorkoutPickerActivity.class);
        if (initialTitle != null) {
            intent.putExtra(EXTRA_INITIAL_TITLE, initialTitle);
        }
        intent.putExtra(EXTRA_INITIAL_LEGACY_TYPE, initialLegacyType);
        return intent;
    }

    /**
     * MY lists recent workout names, CUSTOM the user's tags, POPULAR the featured built-in types,
     * and CATEGORY stands for one built-in category per SectionItem.
     */
    public enum Section {
        MY, CUSTOM, POPULAR, CATEGORY
    }

    /**
     * One row of the left list; category is set only for CATEGORY entries and is null for the
     * three fixed sections.
     */
    public static class SectionItem {
        public final Section section;
        @Nullable
        public final WorkoutType.Category category;

        public SectionItem(Section section, @Nullable WorkoutType.Category category) {
            this.section = section;
            this.category = category;
        }
    }

    /**
     * One row of the right list. The factories and the other builders in this class set at most
     * one of workoutTypeId and customTagId, and plain recent names get neither; met may be null,
     * in which case the row can show no kcal figure.
     */
    public static class PickerItem {
        public final String title;
        public final int legacyType;
        @Nullable
        public final Integer workoutTypeId;
        @Nullable
        public final Long customTagId;
        @Nullable
        public final Double met;

        public PickerItem(String title, int legacyType, @Nullable Integer workoutTypeId,
                   @Nullable Long customTagId, @Nullable Double met) {
            this.title = title;
            this.legacyType = legacyType;
            this.workoutTypeId = workoutTypeId;
            this.customTagId = customTagId;
            this.met = met;
        }

        /**
         * Carries the tag's own id and met, and no workout type id, so isSelected and selectItem
         * treat the row as a custom tag.
         */
        public static PickerItem fromTag(ExerciseTag tag) {
            return new PickerItem(tag.name, tag.type, null, tag.id, tag.met);
        }

        /**
         * Uses the localized name as title and the type's group as legacy type; met is looked up
         * by type id rather than stored on the type.
         */
        public static PickerItem fromWorkoutType(Context context, WorkoutType workoutType) {
            return new PickerItem(workoutType.getLocalizedName(context), workoutType.group,
                    workoutType.typeId, null, CalorieCalculator.metFor(workoutType.typeId));
        }
    }

    /**
     * Filled once by buildSections in a fixed order: index 0 is MY, 1 is CUSTOM, 2 is POPULAR,
     * then the categories. onCreate, readIntentSelection, showAddDialog and the divider rule rely
     * on these indexes.
     */
    public final List<SectionItem> sections = new ArrayList<>();
    /**
     * Always one of the objects in sections; SectionAdapter compares it by reference to decide
     * which row is highlighted.
     */
    public SectionItem selectedSection;
    public SectionAdapter sectionAdapter;
    public ItemAdapter workoutAdapter;
    /**
     * Kept trimmed and lowercased by the search watcher, so an empty string means no search.
     */
    public String searchQuery = "";

    /**
     * Replaced by a new list on add and delete rather than changed in place; the manage sheet's
     * adapter reads this field at bind time.
     */
    public List<ExerciseTag> customTags = new ArrayList<>();
    /**
     * Distinct workout titles from the exercise history, capped at 30 by combineExerciseData.
     */
    public List<String> workoutNames = new ArrayList<>();
    @Nullable
    public PickerItem initialItem;
    /**
     * Holds 60 only until a weight handler runs; kcal figures drawn before that use this starting
     * value.
     */
    public double bodyWeightKg = 60.0;
    @Nullable
    public yg0 loadDisposable;
    @Nullable
    public yg0 weightDisposable;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_workout_picker;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
        buildSections();
        // Index 0 is MY, so the picker opens on the recent list unless readIntentSelection later
        // picks another section.
        selectedSection = sections.get(0);
        // Both adapters must exist before the loads start, since refreshUi and the weight handlers
        // dereference them.
        setupSectionList();
        setupWorkoutList();
        setupSearch();
        setupBackButton();
        setupAddCustomButton();
        setupEditButton();
        // refreshUi is not called here, so the right list stays empty until one of the
        // exercise-load handlers runs.
        loadExerciseData();
        loadWeight();
    }

    @Override
    public void onDestroy() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (weightDisposable != null && !weightDisposable.isDisposed()) {
            weightDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Order matters: the three fixed sections come first so their indexes stay 0, 1 and 2, and
     * categories follow in enum order.
     */
    private void buildSections() {
        sections.add(new SectionItem(Section.MY, null));
        sections.add(new SectionItem(Section.CUSTOM, null));
        sections.add(new SectionItem(Section.POPULAR, null));
        for (WorkoutType.Category category : WorkoutType.Category.values()) {
            sections.add(new SectionItem(Section.CATEGORY, category));
        }
    }

    private void setupSectionList() {
        sectionAdapter = new SectionAdapter();
        binding.rvSection.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSection.setAdapter(sectionAdapter);
    }

    private void setupWorkoutList() {
        workoutAdapter = new ItemAdapter();
        binding.rvWorkout.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWorkout.setAdapter(workoutAdapter);
    }

    private void setupSearch() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercasing with the default locale matches filterBySearch, which lowercases
                // names the same way; for example "  Run " becomes "run" and matches "Running".
                searchQuery = s.toString().trim().toLowerCase(Locale.getDefault());
                // The clear icon shows only while a real query exists, so typing only spaces keeps
                // it hidden.
                binding.ivClearSearch.setVisibility(searchQuery.isEmpty() ? View.GONE : View.VISIBLE);
                refreshUi();
            }
        });
        // Clearing the text fires afterTextChanged, which resets searchQuery and redraws; nothing
        // else needs doing here.
        binding.ivClearSearch.setOnClickListener(v -> binding.etSearch.setText(""));
    }

    public final void setupBackButton() {
        binding.ivBack.setOnClickListener(v -> finish());
    }

    public final void setupAddCustomButton() {
        binding.btnAddCustom.setOnClickListener(v -> showAddDialog());
    }

    public final void setupEditButton() {
        binding.tvEdit.setOnClickListener(v -> showManageDialog());
    }

    public final void loadExerciseData() {
        // Both DAO lists are combined by combineExerciseData, with onDataLoaded as the handler for
        // the combined result and onDataLoadError for a failure.
        loadDisposable = i64.r(
                        ExerciseTagDatabase.getInstance().getExerciseTagDao().getAll().o(Schedulers.io()),
                        ExerciseDatabase.getInstance().getExerciseDao().getAll().o(Schedulers.io()),
                        WorkoutPickerActivity::combineExerciseData
                )
                .j(AndroidSchedulers.mainThread())
                .m(this::onDataLoaded, this::onDataLoadError);
    }

    // Pairs a copy of the custom tags with up to 30 distinct recent workout titles.
    public static Object[] combineExerciseData(List<ExerciseTag> tags, List<Exercise> exercises) throws Exception {
        // A null tag list becomes an empty list, so later loops over customTags never see null.
        List<ExerciseTag> customTags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
        Set<String> seen = new HashSet<>();
        List<String> workoutNames = new ArrayList<>();
        if (exercises != null) {
            final int maxCount = 30;
            for (Exercise exercise : exercises) {
                // Rows with a null or empty title are skipped and never count toward the cap.
                if (TextUtils.isEmpty(exercise.title)) {
                    continue;
                }
                // The set only adds a title the first time it appears, so repeats keep their first
                // position; titles A, A, B yield [A, B].
                if (seen.add(exercise.title)) {
                    workoutNames.add(exercise.title);
                }
                // Checked after adding, so the loop stops right after the 30th distinct title and
                // later rows are never read.
                if (workoutNames.size() >= maxCount) {
                    break;
                }
            }
        }
        return new Object[]{customTags, workoutNames};
    }

    public final void onDataLoaded(Object[] data) throws Exception {
        // The casts follow the array order built by combineExerciseData: tags first, names second.
        customTags = (List<ExerciseTag>) data[0];
        workoutNames = (List<String>) data[1];
        // Runs after customTags is set because it first tries to match the initial title against
        // the custom tags.
        readIntentSelection();
        refreshUi();
        // Posted so the scroll runs after the RecyclerView has taken the rows that refreshUi just
        // gave it.
        binding.rvWorkout.post(this::scrollToSelected);
    }

    public final void onDataLoadError(Throwable throwable) throws Exception {
        // On failure the lists keep their empty starting values, so the title can still match a
        // built-in type or fall back to a plain item, but no scroll is posted.
        readIntentSelection();
        refreshUi();
    }

    private void loadWeight() {
        // Independent of loadExerciseData; its handlers only set bodyWeightKg and redraw, so it
        // does not matter which load finishes first.
        weightDisposable = WeightDatabase.getUserInstance().getWeightDao()
                .getLatest()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(this::onWeightLoaded, this::onWeightLoadError);
    }

    /**
     * bodyWeightKg is the body weight in kg: half the stored jin weight, so 70 jin gives 35, or
     * the default weight when none is recorded. Custom tags store met relative to this value, so
     * kcal shown and entered depend on the weight loaded at that moment. The adapter is redrawn
     * because this can arrive after the list is filled.
     */
    private void onWeightLoaded(Weight weight) throws Exception {
        if (weight != null && weight.weight > 0) {
            bodyWeightKg = weight.weight * 0.5;
        } else {
            bodyWeightKg = CalorieCalculator.defaultWeight();
        }
        if (workoutAdapter != null) {
            workoutAdapter.notifyDataSetChanged();
        }
    }

    private void onWeightLoadError(Throwable throwable) throws Exception {
        // A failed read falls back to the same default as a missing or zero weight, then redraws
        // the kcal figures.
        bodyWeightKg = CalorieCalculator.defaultWeight();
        if (workoutAdapter != null) {
            workoutAdapter.notifyDataSetChanged();
        }
    }

    // Preselects the item and section matching the title passed in by the caller.
    public final void readIntentSelection() {
        String initialTitle = getIntent().getStringExtra(EXTRA_INITIAL_TITLE);
        int initialLegacyType = getIntent().getIntExtra(EXTRA_INITIAL_LEGACY_TYPE, 0);
        // TextUtils.isEmpty also covers a missing extra; initialItem then stays null and the
        // section stays MY.
        if (TextUtils.isEmpty(initialTitle)) {
            return;
        }
        // Custom tags are checked before built-in types, so a title that matches both resolves to
        // the custom tag.
        for (ExerciseTag tag : customTags) {
            if (initialTitle.equals(tag.name)) {
                initialItem = new PickerItem(initialTitle, tag.type, null, tag.id, tag.met);
                // Index 1 is the CUSTOM section.
                selectedSection = sections.get(1);
                return;
            }
        }
        WorkoutType workoutType = WorkoutType.findByName(this, initialTitle);
        if (workoutType != null) {
            initialItem = new PickerItem(initialTitle, workoutType.group, workoutType.typeId,
                    null, CalorieCalculator.metFor(workoutType.typeId));
            // Picks the CATEGORY entry for the type's category; if none matches, selectedSection
            // is left as it was.
            for (SectionItem section : sections) {
                if (section.section == Section.CATEGORY && section.category == workoutType.category) {
                    selectedSection = section;
                    break;
                }
            }
            return;
        }
        // An unknown title becomes a plain item with no ids and no met, so isSelected can only
        // match rows by title and the section stays unchanged.
        initialItem = new PickerItem(initialTitle, initialLegacyType, null, null, null);
    }

    public final void scrollToSelected() {
        if (initialItem == null) {
            return;
        }
        // Uses the same list refreshUi gives the adapter, so indexes line up with adapter
        // positions.
        List<PickerItem> visibleItems = getVisibleItems();
        int targetIndex = -1;
        for (int i = 0; i < visibleItems.size(); i++) {
            if (isSelected(visibleItems.get(i))) {
                targetIndex = i;
                break;
            }
        }
        // -1 means the item is not in the current list and 0 means it is already at the top, so
        // neither needs a scroll.
        if (targetIndex <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = binding.rvWorkout.getLayoutManager();
        // An offset of 0 puts the selected row at the top edge of the list.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetIndex, 0);
        }
    }

    private boolean hasSearchQuery() {
        return !searchQuery.isEmpty();
    }

    private void refreshUi() {
        // A non-empty query hides the add button, the edit link and the section title, whatever
        // section is selected.
        boolean isCustomSection = !hasSearchQuery() && selectedSection.section == Section.CUSTOM;
        boolean isRecentSection = !hasSearchQuery() && selectedSection.section == Section.MY;
        binding.btnAddCustom.setVisibility(isCustomSection ? View.VISIBLE : View.GONE);
        // Editing is offered only in the CUSTOM section and only when at least one tag exists.
        binding.tvEdit.setVisibility(isCustomSection && !customTags.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvEdit.setText(R.string.workout_picker_edit_btn);
        if (isRecentSection) {
            binding.tvSectionTitle.setText(R.string.workout_picker_recent);
            binding.tvSectionTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvSectionTitle.setVisibility(View.GONE);
        }

        List<PickerItem> filteredItems = getVisibleItems();

        workoutAdapter.setItems(filteredItems);
        binding.tvEmpty.setVisibility(filteredItems.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is set even while hidden; only the CUSTOM section uses the no-custom message,
        // and every other case, search included, uses the no-recent one.
        binding.tvEmpty.setText(isCustomSection ? R.string.workout_picker_no_custom : R.string.workout_picker_no_recent);
        // The left list is redrawn because its highlight depends on both selectedSection and the
        // query.
        sectionAdapter.notifyDataSetChanged();
    }

    public final List<PickerItem> getVisibleItems() {
        // Search covers all built-in types and all custom tags, ignoring the selected section.
        if (hasSearchQuery()) {
            return filterBySearch();
        }
        switch (selectedSection.section) {
            case MY:
                return buildWorkoutItems();
            case CUSTOM:
                return buildCustomItems();
            case POPULAR:
                return buildPopularItems();
            case CATEGORY:
                // buildSections gives every CATEGORY entry a non-null category.
                return buildCategoryItems(selectedSection.category);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Each recent name is resolved in order: built-in type by name, then custom tag with the same
     * name, then a plain item.
     */
    public final List<PickerItem> buildWorkoutItems() {
        List<PickerItem> items = new ArrayList<>();
        for (String workoutName : workoutNames) {
            WorkoutType workoutType = WorkoutType.findByName(this, workoutName);
            if (workoutType != null) {
                items.add(PickerItem.fromWorkoutType(this, workoutType));
                continue;
            }

            ExerciseTag matchedCustomTag = null;
            for (ExerciseTag tag : customTags) {
                if (workoutName.equals(tag.name)) {
                    matchedCustomTag = tag;
                    break;
                }
            }
            if (matchedCustomTag != null) {
                items.add(PickerItem.fromTag(matchedCustomTag));
                continue;
            }

            // Plain items have legacy type 0, no ids and no met, so they show no kcal line and no
            // type chip.
            items.add(new PickerItem(workoutName, 0, null, null, null));
        }
        return items;
    }

    public final List<PickerItem> buildCustomItems() {
        List<PickerItem> items = new ArrayList<>();
        for (ExerciseTag tag : customTags) {
            items.add(PickerItem.fromTag(tag));
        }
        return items;
    }

    public final List<PickerItem> buildPopularItems() {
        List<PickerItem> items = new ArrayList<>();
        // Rows follow the order of featuredWorkoutTypes.
        for (WorkoutType workoutType : WorkoutType.featuredWorkoutTypes) {
            items.add(PickerItem.fromWorkoutType(this, workoutType));
        }
        return items;
    }

    public final List<PickerItem> buildCategoryItems(@Nullable WorkoutType.Category category) {
        List<PickerItem> items = new ArrayList<>();
        for (WorkoutType workoutType : WorkoutType.getTypesByCategory(category)) {
            items.add(PickerItem.fromWorkoutType(this, workoutType));
        }
        return items;
    }

    /**
     * Built-in types are matched first and custom tags second, and one set of seen names spans
     * both loops.
     */
    public final List<PickerItem> filterBySearch() {
        List<PickerItem> items = new ArrayList<>();
        Set<String> seen = new HashSet<>();

        for (WorkoutType workoutType : WorkoutType.allWorkoutTypes) {
            String localizedName = workoutType.getLocalizedName(this);
            // seen.add runs only after the name matches, so two built-in types with the same
            // localized name give one row.
            if (localizedName.toLowerCase(Locale.getDefault()).contains(searchQuery) && seen.add(localizedName)) {
                items.add(PickerItem.fromWorkoutType(this, workoutType));
            }
        }

        for (ExerciseTag tag : customTags) {
            // Tags with a null name are skipped, and a tag whose name equals an already listed
            // built-in name is dropped; a custom "Yoga" does not appear beside a built-in "Yoga".
            if (tag.name != null && tag.name.toLowerCase(Locale.getDefault()).contains(searchQuery)
                    && seen.add(tag.name)) {
                items.add(PickerItem.fromTag(tag));
            }
        }
        return items;
    }

    /**
     * Rows are compared by workout type id, then by custom tag id, then by title. An initial
     * built-in item and a custom-tag row share no id kind, so both checks fall through and
     * matching titles still count as selected.
     */
    public final boolean isSelected(PickerItem item) {
        if (initialItem == null) {
            return false;
        }
        // Only when both sides carry a workout type id is the id the deciding test, even if the
        // titles differ.
        if (item.workoutTypeId != null && initialItem.workoutTypeId != null) {
            return item.workoutTypeId.equals(initialItem.workoutTypeId);
        }
        if (item.customTagId != null && initialItem.customTagId != null) {
            return item.customTagId.equals(initialItem.customTagId);
        }
        return item.title.equals(initialItem.title);
    }

    public final String getSectionTitle(SectionItem item) {
        switch (item.section) {
            case MY:
                return getString(R.string.workout_picker_my);
            case CUSTOM:
                return getString(R.string.workout_picker_custom);
            case POPULAR:
                return getString(R.string.workout_picker_popular);
            case CATEGORY:
                // A CATEGORY entry without a category gets an empty label.
                return item.category != null ? item.category.getName(this) : "";
            default:
                return "";
        }
    }

    public final void onItemPicked(PickerItem item) {
        selectItem(item);
    }

    /**
     * Builds the result from the picked row alone and closes the picker.
     */
    public final void selectItem(PickerItem item) {
        Intent data = new Intent();
        data.putExtra(RESULT_TITLE, item.title);
        data.putExtra(RESULT_LEGACY_TYPE, item.legacyType);
        if (item.workoutTypeId != null) {
            data.putExtra(RESULT_WORKOUT_TYPE_ID, item.workoutTypeId);
        }
        if (item.customTagId != null) {
            data.putExtra(RESULT_CUSTOM_TAG_ID, item.customTagId);
        }
        if (item.met != null) {
            // met is stored as a primitive double, so the receiver reads it as a double extra.
            data.putExtra(RESULT_MET, item.met.doubleValue());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    public final void showAddDialog() {
        AddExerciseDialog dialog = new AddExerciseDialog(this);
        // The early returns below skip the dismiss in the save step, so the dialog stays open for
        // a corrected entry.
        dialog.setOnAddExerciseListener((title, type, kcalPer60Min) -> {
            String trimmedTitle = title == null ? "" : title.trim();
            // A title that is empty after trimming is ignored without a message.
            if (trimmedTitle.isEmpty()) {
                return;
            }
            // A name clash with a built-in type or an existing custom tag is reported with a
            // toast.
            if (WorkoutType.findByName(this, trimmedTitle) != null) {
                ToastUtil.show(getString(R.string.exercise_same_name));
                return;
            }
            for (ExerciseTag tag : customTags) {
                if (trimmedTitle.equals(tag.name)) {
                    ToastUtil.show(getString(R.string.exercise_same_name));
                    return;
                }
            }
            ExerciseTag tag = new ExerciseTag();
            tag.name = trimmedTitle;
            tag.type = type;
            // Both times are set to the current time on creation.
            tag.createTime = System.currentTimeMillis();
            tag.updateTime = System.currentTimeMillis();
            // kcalPer60Min is turned into met by dividing by bodyWeightKg. With bodyWeightKg 35, an
            // entry of 420 kcal gives met 12. If no kcal is entered, met stays unset.
            if (kcalPer60Min != null) {
                tag.met = CalorieCalculator.safeDivide(kcalPer60Min, bodyWeightKg);
            }
            m62.b(emitter -> {
                        // The id returned by insert is stored on the tag before the next step, so
                        // the tag added to customTags carries it for isSelected and selectItem.
                        tag.id = ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(tag);
                        emitter.onNext(tag.id);
                        emitter.onComplete();
                    })
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .t(aLong -> {
                        // Builds a new list with the tag appended; the manage sheet's adapter
                        // reads the field at bind time.
                        customTags = new ArrayList<>(customTags);
                        customTags.add(tag);
                        // Switches to CUSTOM so the new tag is shown; if a query is still active,
                        // refreshUi keeps showing search results instead.
                        selectedSection = sections.get(1);
                        refreshUi();
                        // Dismissed only after the save step, so the dialog stays up if no result
                        // arrives.
                        dialog.dismiss();
                    });
        });
        dialog.show();
    }

    public final void showManageDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.sheet_manage_custom_workout, null);
        TextView titleView = sheetView.findViewById(R.id.tv_sheet_title);
        titleView.setText(R.string.exercise_manage_custom);
        sheetView.findViewById(R.id.iv_sheet_close).setOnClickListener(v -> dialog.dismiss());

        RecyclerView listView = sheetView.findViewById(R.id.rv_manage_list);
        TextView emptyView = sheetView.findViewById(R.id.tv_manage_empty);
        ManageAdapter manageAdapter = new ManageAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(manageAdapter);

        // Passed to the adapter so edit and delete can redraw this sheet after their writes; it is
        // run once here to set the first empty or list state.
        Runnable refreshList = () -> updateManageList(listView, emptyView, manageAdapter);
        manageAdapter.setRefreshCallback(refreshList);
        refreshList.run();

        dialog.setContentView(sheetView);
        ViewGroup.LayoutParams params = sheetView.getLayoutParams();
        if (params != null) {
            // The sheet is sized to 60% of the screen height, e.g. 2400 px gives 1440 px; this
            // applies only when the view already has layout params.
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
            sheetView.setLayoutParams(params);
        }
        dialog.show();
    }

    public final void updateManageList(RecyclerView listView, TextView emptyView, ManageAdapter manageAdapter) {
        // Reads customTags at call time, so it shows the list as it is after any add or delete.
        if (customTags.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.workout_picker_no_custom);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        manageAdapter.notifyDataSetChanged();
    }

    /**
     * onChanged lets the manage sheet redraw its own list after a successful write.
     */
    public final void showEditDialog(ExerciseTag tag, @Nullable Runnable onChanged) {
        AddExerciseDialog dialog = new AddExerciseDialog(this);
        dialog.setEditMode(true);
        dialog.setInitialText(tag.name);
        // The type selector is hidden, so only the name and kcal can be edited here.
        dialog.setHideTypeSelector(true);
        dialog.setInitialType(tag.type);
        if (tag.met != null) {
            // This is the reverse of the add conversion. met 12 with bodyWeightKg 35 shows as 420.
            dialog.setInitialKcalPer60Min(CalorieCalculator.safeMultiply(tag.met, bodyWeightKg));
        }
        dialog.setOnAddExerciseListener((title, type, kcalPer60Min) -> {
            String trimmedTitle = title == null ? "" : title.trim();
            // An empty title keeps the old name. Clearing the kcal field makes met null. met is
            // compared exactly, so a changed bodyWeightKg can register as a change even when the
            // shown kcal looks the same.
            Double newMet = kcalPer60Min != null ? CalorieCalculator.safeDivide(kcalPer60Min, bodyWeightKg) : null;
            // A name counts as changed only when it is non-empty and differs after trimming; "
            // Yoga " against "Yoga" is no change.
            boolean nameChanged = !trimmedTitle.isEmpty() && !trimmedTitle.equals(tag.name);
            boolean kcalChanged = !Objects.equals(newMet, tag.met);
            // With nothing changed the dialog closes and no write happens.
            if (!nameChanged && !kcalChanged) {
                dialog.dismiss();
                return;
            }
            if (nameChanged) {
                if (WorkoutType.findByName(this, trimmedTitle) != null) {
                    ToastUtil.show(getString(R.string.exercise_same_name));
                    return;
                }
                for (ExerciseTag item : customTags) {
                    // The tag being edited is skipped by id so only other tags count as
                    // duplicates.
                    if (item.id != tag.id && trimmedTitle.equals(item.name)) {
                        ToastUtil.show(getString(R.string.exercise_same_name));
                        return;
                    }
                }
                // The tag is changed in place, and it is the same object held in customTags, so
                // refreshUi shows the new name without rebuilding the list.
                tag.name = trimmedTitle;
            }
            tag.met = newMet;
            tag.updateTime = System.currentTimeMillis();
            // The save step dismisses the dialog, redraws the picker and then runs onChanged to
            // redraw the manage sheet.
            m62.b(emitter -> {
                        ExerciseTagDatabase.getInstance().getExerciseTagDao().insert(tag);
                        emitter.onNext(0L);
                        emitter.onComplete();
                    })
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .t(aLong -> {
                        dialog.dismiss();
                        refreshUi();
                        if (onChanged != null) {
                            onChanged.run();
                        }
                    });
        });
        dialog.show();
    }

    public final void confirmDeleteTag(ExerciseTag tag, @Nullable Runnable onChanged) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.exercise_delete_title)
                .setMessage(getString(R.string.exercise_delete_confirm, tag.name))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialogInterface, which) -> {
                    tag.deleteFlag = 1;
                    tag.updateTime = System.currentTimeMillis();
                    // After the DAO call, the next step removes the same tag object from the
                    // in-memory list and redraws.
                    m62.b(emitter -> {
                                ExerciseTagDatabase.getInstance().getExerciseTagDao().delete(tag);
                                emitter.onNext(0L);
                                emitter.onComplete();
                            })
                            .y(Schedulers.io())
                            .q(AndroidSchedulers.mainThread())
                            .t(aLong -> {
                                // A new list is built without the tag, and onChanged then lets the
                                // manage sheet pick up the shorter list and its empty state.
                                customTags = new ArrayList<>(customTags);
                                customTags.remove(tag);
                                refreshUi();
                                if (onChanged != null) {
                                    onChanged.run();
                                }
                            });
                })
                .show();
    }

    public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

        @NonNull
        @Override
        public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_picker_left, parent, false);
            return new SectionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
            SectionItem item = sections.get(position);
            // No section is highlighted while a query is active, since search results ignore the
            // section.
            boolean selected = !hasSearchQuery() && item == selectedSection;
            holder.label.setText(getSectionTitle(item));
            // A resource id of 0 removes the background, which recycled rows need.
            holder.label.setBackgroundResource(selected ? R.drawable.bg_workout_picker_left_selected : 0);
            holder.label.setTextColor(selected
                    ? ContextCompat.getColor(WorkoutPickerActivity.this, R.color.theme_green_color)
                    : ContextCompat.getColor(WorkoutPickerActivity.this, R.color.text_black_color_50));
            // Position 2 is POPULAR, the last fixed section, so the divider separates the fixed
            // sections from the categories.
            holder.divider.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                HapticUtil.light(v);
                // The query is cleared first because it would otherwise keep overriding the chosen
                // section; with a query present this redraws once for the old section before the
                // redraw below.
                binding.etSearch.setText("");
                selectedSection = item;
                refreshUi();
            });
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        public class SectionViewHolder extends RecyclerView.ViewHolder {
            public final TextView label;
            public final View divider;

            public SectionViewHolder(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tv_label);
                divider = itemView.findViewById(R.id.v_divider);
            }
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public final List<PickerItem> items = new ArrayList<>();

        /**
         * Copies the rows into the adapter's own list, so it does not keep the list passed in.
         */
        public void setItems(List<PickerItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_picker_right, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            PickerItem item = items.get(position);
            holder.nameView.setText(item.title);
            // Background, text color and check mark are all set for both states because rows are
            // recycled.
            boolean selected = isSelected(item);

            holder.itemView.setBackgroundResource(
                    selected ? R.drawable.bg_workout_picker_item_selected : R.drawable.bg_round_10);
            holder.nameView.setTextColor(selected ? 0xFF00AAAA : 0xFF1F1F21);
            holder.checkView.setVisibility(selected ? View.VISIBLE : View.GONE);

            // A null result hides the kcal line, which is how items without a met appear.
            Double kcalPer60Min = CalorieCalculator.caloriesPerHour(item.met, bodyWeightKg);
            if (kcalPer60Min != null) {
                // Rounded to the nearest whole number, so 419.6 shows as 420 and 419.4 as 419.
                int kcalInt = (int) Math.round(kcalPer60Min);
                String kcalValue = String.valueOf(kcalInt);
                String kcalSuffix = getString(R.string.workout_kcal_per_60min_suffix);
                SpannableStringBuilder kcalText = new SpannableStringBuilder();
                int kcalStart = kcalText.length();
                kcalText.append(kcalValue);
                int kcalEnd = kcalText.length();
                // Theme green at about 70% opacity
                int valueColor = (ContextCompat.getColor(WorkoutPickerActivity.this, R.color.theme_green_color) & 0x00FFFFFF) | 0xB3000000;
                // valueColor keeps the theme color's RGB bits and replaces the alpha byte with
                // 0xB3; the span covers only the digits between kcalStart and kcalEnd, and
                // EXCLUSIVE_EXCLUSIVE keeps the suffix appended next from taking that color.
                kcalText.setSpan(new ForegroundColorSpan(valueColor), kcalStart, kcalEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                kcalText.append(kcalSuffix);
                holder.kcalView.setText(kcalText);
                holder.kcalView.setVisibility(View.VISIBLE);
            } else {
                holder.kcalView.setVisibility(View.GONE);
            }

            // The chip shows only on custom tag rows.
            if (item.customTagId != null) {
                // Legacy type 0 shows as aerobic, and any other value as anaerobic.
                boolean aerobic = item.legacyType == 0;
                holder.chipView.setText(aerobic ? R.string.exercise_aerobic : R.string.exercise_anaerobic);
                holder.chipView.setBackgroundResource(aerobic
                        ? R.drawable.bg_workout_type_chip_aerobic
                        : R.drawable.bg_workout_type_chip_anaerobic);
                holder.chipView.setTextColor(aerobic ? 0xCC00AAAA : 0xCCFF6000);
                holder.chipView.setVisibility(View.VISIBLE);
            } else {
                holder.chipView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(v -> {
                HapticUtil.medium(v);
                // Picking goes through selectItem, which sets the result and finishes the
                // activity.
                onItemPicked(item);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView kcalView;
            public final TextView chipView;
            public final ImageView checkView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                kcalView = itemView.findViewById(R.id.tv_kcal);
                chipView = itemView.findViewById(R.id.tv_type_chip);
                checkView = itemView.findViewById(R.id.iv_check);
            }
        }
    }

    public class ManageAdapter extends RecyclerView.Adapter<ManageAdapter.ManageViewHolder> {
        @Nullable
        public Runnable refreshCallback;

        public void setRefreshCallback(@Nullable Runnable refreshCallback) {
            this.refreshCallback = refreshCallback;
        }

        @NonNull
        @Override
        public ManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_custom_workout, parent, false);
            return new ManageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ManageViewHolder holder, int position) {
            // Rows and the count both read customTags live, so a replaced list shows after the
            // next notify.
            ExerciseTag tag = customTags.get(position);
            holder.nameView.setText(tag.name);
            // The callback is captured at bind time; showManageDialog sets it before the first
            // refresh, so rows bound in the sheet get it.
            holder.editButton.setOnClickListener(v -> showEditDialog(tag, refreshCallback));
            holder.deleteButton.setOnClickListener(v -> confirmDeleteTag(tag, refreshCallback));
        }

        @Override
        public int getItemCount() {
            return customTags.size();
        }

        public class ManageViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final ImageView editButton;
            public final ImageView deleteButton;

            public ManageViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                editButton = itemView.findViewById(R.id.iv_edit);
                deleteButton = itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
