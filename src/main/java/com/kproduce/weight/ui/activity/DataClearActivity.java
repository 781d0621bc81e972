/*
 * Lets the user choose which kinds of recorded data to erase and an optional date range, then
 * deletes them from the local Room databases and, when logged in, from the cloud. Eleven toggle
 * rows keep their choice as the selected state of their icons; refreshAllCheckState and
 * setAllSelected keep the select-all icon in step, and refreshItemStyles repaints every row. The
 * date pickers are bounded below by the year of the earliest create_time across the record tables,
 * which is loaded at start-up through an m62 chain. Clearing goes through onClearClick's checks
 * and confirmation; clearData then copies the selection and range and hands deleteSelectedData to
 * an m62 chain, calling RecordSync.clearCloudData afterwards when a user is logged in.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.room.RoomDatabase;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.FastingSessionDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.IndulgeDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityDataClearBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.LoginStore;
import unnamed.NetworkUtil;
import unnamed.RecordSync;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.m62;
import unnamed.q62;
import unnamed.vn0;
import unnamed.yg0;

public class DataClearActivity extends BaseActivity<ActivityDataClearBinding> {

    public ProgressDialog progressDialog;
    /**
     * Start of the range in epoch millis at 00:00:00 of the picked day; 0 means no lower bound,
     * and every reader of this field checks for that.
     */
    public long startTime;
    /**
     * End of the range in millis at 23:59:59 of the picked day, so the whole day is included; 0
     * means the range runs up to now.
     */
    public long endTime;
    /**
     * Smallest create_time found by findEarliestCreateTime; stays 0 until that load delivers a
     * value, or when no table has a live record, and getMinSelectableTime then uses its fixed
     * floor.
     */
    public long earliestRecordTime;
    /**
     * Theme accent for a selected row's icon and text, and with replaced alpha for its background;
     * set by initStyles.
     */
    public int selectedColor;
    public int unselectedColor;
    /**
     * Templates only: applySelectionStyle gives each row its own copy rather than setting these
     * directly.
     */
    public GradientDrawable selectedBackground;
    public GradientDrawable unselectedBackground;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_data_clear;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int color = getResources().getColor(R.color.base_color);
        StatusBarHelper.setStatusBarColor(this, color, true);

        // initStyles must run before refreshItemStyles, because applySelectionStyle reads the
        // colors and background templates it sets and would fail on null templates. With startTime
        // and endTime still 0, refreshDateLabels shows both bounds as unset.
        init();
        initStyles();
        initListeners();
        refreshDateLabels();
        refreshItemStyles();
        // Runs last and delivers later; a date picker opened before that uses the fixed earliest
        // year.
        loadEarliestRecordTime();
    }

    private void init() {
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so it stays up while a clear runs; each terminal path in clearData
        // dismisses it.
        progressDialog.setCancelable(false);
    }


    public final void initStyles() {
        // Example: at density 2.75, 10 dp becomes round(27.5) = 28 px and 1 dp becomes round(2.75)
        // = 3 px.
        int radiusPx = dpToPx(10);
        int strokePx = dpToPx(1);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.themeColorLight, typedValue, true);
        // With resolveRefs true, resolveAttribute leaves the resolved color in data, which is used
        // as an ARGB int.
        selectedColor = typedValue.data;
        unselectedColor = ContextCompat.getColor(this, R.color.text_black_color);

        int baseColor = ContextCompat.getColor(this, R.color.base_color);
        selectedBackground = new GradientDrawable();
        selectedBackground.setShape(GradientDrawable.RECTANGLE);
        selectedBackground.setCornerRadius(radiusPx);
        // Theme color with low alpha for the fill and higher alpha for the border
        selectedBackground.setColor((selectedColor & 0xFFFFFF) | 0x14000000);
        selectedBackground.setStroke(strokePx, (selectedColor & 0xFFFFFF) | 0x73000000);

        unselectedBackground = new GradientDrawable();
        unselectedBackground.setShape(GradientDrawable.RECTANGLE);
        unselectedBackground.setCornerRadius(radiusPx);
        // Fill and border share the base color, so no border shows, yet the row keeps the same
        // corners and stroke width as a selected one.
        unselectedBackground.setColor(baseColor);
        unselectedBackground.setStroke(strokePx, baseColor);
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llWeight.setOnClickListener(this::clickClearWeight);
        binding.llNote.setOnClickListener(this::clickClearNote);
        binding.llGirth.setOnClickListener(this::clickClearGirth);
        binding.llBodyFat.setOnClickListener(this::clickClearBodyFat);
        binding.llDiet.setOnClickListener(this::clickClearDiet);
        binding.llExercise.setOnClickListener(this::clickClearExercise);
        binding.llDrink.setOnClickListener(this::clickClearDrink);
        binding.llPeriod.setOnClickListener(this::clickClearPeriod);
        binding.llDefecate.setOnClickListener(this::clickClearDefecate);
        binding.llSleep.setOnClickListener(this::clickClearSleep);
        binding.llFasting.setOnClickListener(this::clickClearFasting);
        binding.llSelectAll.setOnClickListener(this::clickClearAll);

        binding.tvClear.setOnClickListener(this::onClearClick);

        binding.rlStartTime.setOnClickListener(v -> showDatePicker(true));
        binding.rlEndTime.setOnClickListener(v -> showDatePicker(false));
        // Clearing a bound only resets the field and its label; picker limits are worked out again
        // whenever a picker is next opened.
        binding.ivStartTimeClear.setOnClickListener(v -> {
            startTime = 0;
            refreshDateLabels();
        });
        binding.ivEndTimeClear.setOnClickListener(v -> {
            endTime = 0;
            refreshDateLabels();
        });
    }

    private void clickClearWeight(View view) {
        // Each row handler flips its own icon's selected state, which is where the choice lives;
        // clearData reads it back from the icons.
        binding.ivWeight.setSelected(!binding.ivWeight.isSelected());
        // Recomputes the select-all icon, so selecting the last unselected row turns it on and
        // deselecting any row turns it off.
        refreshAllCheckState();
    }

    private void clickClearNote(View view) {
        binding.ivNote.setSelected(!binding.ivNote.isSelected());
        refreshAllCheckState();
    }

    private void clickClearGirth(View view) {
        binding.ivGirth.setSelected(!binding.ivGirth.isSelected());
        refreshAllCheckState();
    }

    private void clickClearBodyFat(View view) {
        binding.ivBodyFat.setSelected(!binding.ivBodyFat.isSelected());
        refreshAllCheckState();
    }

    private void clickClearDiet(View view) {
        binding.ivDiet.setSelected(!binding.ivDiet.isSelected());
        refreshAllCheckState();
    }

    private void clickClearExercise(View view) {
        binding.ivExercise.setSelected(!binding.ivExercise.isSelected());
        refreshAllCheckState();
    }

    private void clickClearDrink(View view) {
        binding.ivDrink.setSelected(!binding.ivDrink.isSelected());
        refreshAllCheckState();
    }

    private void clickClearPeriod(View view) {
        binding.ivPeriod.setSelected(!binding.ivPeriod.isSelected());
        refreshAllCheckState();
    }

    private void clickClearDefecate(View view) {
        binding.ivDefecate.setSelected(!binding.ivDefecate.isSelected());
        refreshAllCheckState();
    }

    private void clickClearSleep(View view) {
        binding.ivSleep.setSelected(!binding.ivSleep.isSelected());
        refreshAllCheckState();
    }

    private void clickClearFasting(View view) {
        binding.ivFasting.setSelected(!binding.ivFasting.isSelected());
        refreshAllCheckState();
    }

    private void clickClearAll(View view) {
        // With all eleven rows selected the tap clears them all; any other state, such as ten of
        // eleven selected, selects all.
        if (isAllSelected()) {
            setAllSelected(false);
        } else {
            setAllSelected(true);
        }
    }

    public final void setAllSelected(boolean selected) {
        // Sets the select-all icon directly, since its value is already known, instead of going
        // through refreshAllCheckState.
        binding.ivSelectAll.setSelected(selected);
        binding.ivWeight.setSelected(selected);
        binding.ivNote.setSelected(selected);
        binding.ivGirth.setSelected(selected);
        binding.ivBodyFat.setSelected(selected);
        binding.ivDiet.setSelected(selected);
        binding.ivExercise.setSelected(selected);
        binding.ivDrink.setSelected(selected);
        binding.ivPeriod.setSelected(selected);
        binding.ivDefecate.setSelected(selected);
        binding.ivSleep.setSelected(selected);
        binding.ivFasting.setSelected(selected);
        refreshItemStyles();
    }

    private void refreshAllCheckState() {
        binding.ivSelectAll.setSelected(isAllSelected());
        refreshItemStyles();
    }

    public final boolean isAllSelected() {
        // Reads only the eleven item icons, never ivSelectAll, so its result can be used to set
        // that icon.
        return binding.ivWeight.isSelected()
                && binding.ivNote.isSelected()
                && binding.ivGirth.isSelected()
                && binding.ivBodyFat.isSelected()
                && binding.ivDiet.isSelected()
                && binding.ivExercise.isSelected()
                && binding.ivDrink.isSelected()
                && binding.ivPeriod.isSelected()
                && binding.ivDefecate.isSelected()
                && binding.ivSleep.isSelected()
                && binding.ivFasting.isSelected();
    }

    public final boolean isAnySelected() {
        // Gate for onClearClick: true when at least one of the eleven rows is selected.
        return binding.ivWeight.isSelected()
                || binding.ivNote.isSelected()
                || binding.ivGirth.isSelected()
                || binding.ivBodyFat.isSelected()
                || binding.ivDiet.isSelected()
                || binding.ivExercise.isSelected()
                || binding.ivDrink.isSelected()
                || binding.ivPeriod.isSelected()
                || binding.ivDefecate.isSelected()
                || binding.ivSleep.isSelected()
                || binding.ivFasting.isSelected();
    }

    public final void refreshItemStyles() {
        applySelectionStyle(binding.llWeight, binding.ivWeight, binding.tvWeight);
        applySelectionStyle(binding.llNote, binding.ivNote, binding.tvNote);
        applySelectionStyle(binding.llGirth, binding.ivGirth, binding.tvGirth);
        applySelectionStyle(binding.llBodyFat, binding.ivBodyFat, binding.tvBodyFat);
        applySelectionStyle(binding.llDiet, binding.ivDiet, binding.tvDiet);
        applySelectionStyle(binding.llExercise, binding.ivExercise, binding.tvExercise);
        applySelectionStyle(binding.llDrink, binding.ivDrink, binding.tvDrink);
        applySelectionStyle(binding.llPeriod, binding.ivPeriod, binding.tvPeriod);
        applySelectionStyle(binding.llDefecate, binding.ivDefecate, binding.tvDefecate);
        applySelectionStyle(binding.llSleep, binding.ivSleep, binding.tvSleep);
        applySelectionStyle(binding.llFasting, binding.ivFasting, binding.tvFasting);
    }

    public final void applySelectionStyle(View container, ImageView imageView, TextView textView) {
        boolean selected = imageView.isSelected();
        GradientDrawable background = selected ? selectedBackground : unselectedBackground;
        // newDrawable shares the template's constant state, and mutate gives this copy its own
        // state, so the templates and other rows are untouched by any later change to one row's
        // background.
        container.setBackground(background.getConstantState().newDrawable().mutate());
        int tint = selected ? selectedColor : unselectedColor;
        // Icon tint and text color share one value, so the whole row switches between the accent
        // and the black text color at once.
        imageView.setImageTintList(ColorStateList.valueOf(tint));
        textView.setTextColor(tint);
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void loadEarliestRecordTime() {
        // findEarliestCreateTime runs inside the chain set up with Schedulers.io() and
        // AndroidSchedulers.mainThread(); only onNext acts, storing the value, and an error leaves
        // earliestRecordTime at 0.
        m62.m(this::findEarliestCreateTime)
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Long>() {
                    @Override
                    public void onSubscribe(@NonNull yg0 d) {

                    }

                    @Override
                    public void onNext(@NonNull Long t) {
                        earliestRecordTime = t;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final long findEarliestCreateTime() {
        // Pairs each Room database with the table it holds; the table names go unchanged into the
        // SQL that queryMinCreateTime builds.
        Object[][] daos = new Object[][]{
                {WeightDatabase.getUserInstance(), "weight"},
                {NoteDatabase.getInstance(), "note"},
                {WaistDatabase.getInstance(), "waist"},
                {BustDatabase.getInstance(), "bust"},
                {HipDatabase.getInstance(), "hip"},
                {UpperArmDatabase.getInstance(), "upper_arm"},
                {ThighDatabase.getInstance(), "thigh"},
                {CalfDatabase.getInstance(), "calf"},
                {BodyFatDatabase.getInstance(), "body_fats"},
                {DietDatabase.getInstance(), "diet"},
                {DrinkDatabase.getInstance(), "drink"},
                {ExerciseDatabase.getInstance(), "exercise"},
                {PeriodDatabase.getInstance(), "period"},
                {PeriodDailyDatabase.getInstance(), "period_daily"},
                {DefecateDatabase.getInstance(), "defecate"},
                {IndulgeDatabase.getInstance(), "indulge"},
                {CustomMeasureDatabase.getInstance(), "custom_measure"},
                {FastingSessionDatabase.getInstance(), "if_session"},
                {SleepDatabase.getInstance(), "sleep"}
        };
        long earliest = 0;
        for (Object[] item : daos) {
            long currentEarliest = queryMinCreateTime((RoomDatabase) item[0], (String) item[1]);
            // A 0 from a table means empty or failed and is skipped, and earliest == 0 means
            // nothing is held yet. E.g. results 0, 500, 300 keep 500 and then 300, so 300 is
            // returned.
            if (currentEarliest > 0 && (earliest == 0 || currentEarliest < earliest)) {
                earliest = currentEarliest;
            }
        }
        // 0 when no table gave a positive time.
        return earliest;
    }

    // Earliest non-deleted create_time of the table, or 0 if none or on error
    public final long queryMinCreateTime(RoomDatabase db, String tableName) {
        Cursor cursor = null;
        try {
            // Only rows with delete_flag = 0 and a positive create_time count, so soft-deleted
            // rows and rows without a time do not lower the minimum.
            cursor = db.getOpenHelper().getReadableDatabase()
                    .query("SELECT MIN(create_time) FROM " + tableName + " WHERE delete_flag = 0 AND create_time > 0");
            // MIN over no matching rows still returns one row holding NULL, so the isNull check
            // sends an empty table to the fallback 0.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
        } finally {
            // Runs on every path, including the early return inside try and a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public final void showDatePicker(boolean isStartTime) {
        long minDate = getMinSelectableTime();
        long currentTime;
        long maxTime;
        // The start picker opens on the start, else the end, else today, and cannot go past the
        // chosen end or today, so start never follows end.
        if (isStartTime) {
            currentTime = startTime != 0 ? startTime : (endTime != 0 ? endTime : System.currentTimeMillis());
            maxTime = endTime != 0 ? endTime : System.currentTimeMillis();
        } else {
            // The end picker opens on the end or today, and a chosen start replaces the
            // earliest-year floor, so an end before the start cannot be picked.
            currentTime = endTime != 0 ? endTime : System.currentTimeMillis();
            minDate = startTime != 0 ? startTime : minDate;
            maxTime = System.currentTimeMillis();
        }

        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog takes a zero-based month, which is what Calendar.MONTH already holds.
        calendar.setTimeInMillis(currentTime);
        DatePickerDialog dialog = new DatePickerDialog(this,
                (view, year1, monthOfYear, dayOfMonth) -> onDatePicked(isStartTime, view, year1, monthOfYear, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxTime);
        dialog.show();
    }

    // January 1st of the earliest record's year, or of 2019 when no record is known
    public final long getMinSelectableTime() {
        if (earliestRecordTime > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(earliestRecordTime);
            // Month 1 is passed for January, so buildMillis takes a one-based month here;
            // onDatePicked uses the same convention.
            return CalendarUtils.buildMillis(calendar.get(Calendar.YEAR), 1, 1, 0, 0, 0);
        }
        return CalendarUtils.buildMillis(2019, 1, 1, 0, 0, 0);
    }

    public final void onDatePicked(boolean isStartTime, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (isStartTime) {
            // DatePicker reports a zero-based month, so the third month arrives as 2 and is passed
            // as 3; the start snaps to 00:00:00.
            startTime = CalendarUtils.buildMillis(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
        } else {
            // The end snaps to 23:59:59, so records later on the end day still fall inside the
            // range.
            endTime = CalendarUtils.buildMillis(year, monthOfYear + 1, dayOfMonth, 23, 59, 59);
        }
        refreshDateLabels();
    }

    public final void refreshDateLabels() {
        // 0 means unset: the label shows the set_null text at 30% alpha and the clear button is
        // hidden, as there is nothing to clear.
        if (startTime == 0) {
            binding.tvStartTime.setText(R.string.set_null);
            binding.tvStartTime.setAlpha(0.3f);
            binding.ivStartTimeClear.setVisibility(View.GONE);
        } else {
            binding.tvStartTime.setText(CalendarUtils.formatYearMonthDay(startTime));
            binding.tvStartTime.setAlpha(1.0f);
            binding.ivStartTimeClear.setVisibility(View.VISIBLE);
        }
        if (endTime == 0) {
            binding.tvEndTime.setText(R.string.set_null);
            binding.tvEndTime.setAlpha(0.3f);
            binding.ivEndTimeClear.setVisibility(View.GONE);
        } else {
            binding.tvEndTime.setText(CalendarUtils.formatYearMonthDay(endTime));
            binding.tvEndTime.setAlpha(1.0f);
            binding.ivEndTimeClear.setVisibility(View.VISIBLE);
        }
    }

    public final boolean hasDateRange() {
        // One bound is enough to count as a range; the other side then stays open.
        return startTime != 0 || endTime != 0;
    }

    public final String formatStartDate() {
        // These slash-formatted strings are the date bounds passed to the DAOs and to RecordSync;
        // null stands for an open side.
        return startTime > 0 ? CalendarUtils.formatSlashDate(startTime) : null;
    }

    public final String formatEndDate() {
        return endTime > 0 ? CalendarUtils.formatSlashDate(endTime) : null;
    }

    public final String buildConfirmMessage() {
        // Picks one of four strings from two flags, whether a range is set and whether the user is
        // logged in; the range variants receive buildRangeText as their format argument.
        boolean hasDateRange = hasDateRange();
        boolean loggedIn = LoginStore.isLoggedIn();
        if (!hasDateRange) {
            return getString(loggedIn ? R.string.data_sync_clear_data_confirm : R.string.data_sync_clear_local_confirm);
        }
        String rangeText = buildRangeText();
        return getString(loggedIn ? R.string.data_clear_range_confirm : R.string.data_clear_range_local_confirm, rangeText);
    }

    public final String buildRangeText() {
        // An open side is written as a word, e.g. with only an end set the text is the initial
        // word, then " ~ ", then the end date.
        String startText = startTime > 0 ? CalendarUtils.formatYearMonthDay(startTime) : getString(R.string.data_clear_range_word_initial);
        String endText = endTime > 0 ? CalendarUtils.formatYearMonthDay(endTime) : getString(R.string.data_clear_range_word_until_now);
        return startText + " ~ " + endText;
    }

    public void onClearClick(View view) {
        // Checks run in order: a selection is needed first, and the network is needed only when
        // logged in, the same condition under which clearData also clears cloud data.
        if (!isAnySelected()) {
            ToastUtil.show(getString(R.string.data_clear_select_type_toast));
            return;
        }
        if (LoginStore.isLoggedIn() && !NetworkUtil.isAvailable()) {
            ToastUtil.show(getString(R.string.no_net));
            return;
        }
        // Nothing is deleted until the confirm button is pressed; the dialog is dismissed before
        // clearData starts.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDesc(buildConfirmMessage());
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                DataClearActivity.this.clearData();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void clearData() {
        // Shown here and dismissed in each terminal callback below, or in the catch if setting up
        // the chain throws.
        if (progressDialog != null) {
            progressDialog.setMessage(getResources().getString(R.string.data_sync_clear_loading));
            progressDialog.show();
        }
        try {
            // The selection and range are copied into final locals, because the lambda and
            // observer need effectively final values and the same values must feed both the local
            // and the cloud pass.
            boolean weight = binding.ivWeight.isSelected();
            boolean note = binding.ivNote.isSelected();
            boolean girth = binding.ivGirth.isSelected();
            boolean bodyFat = binding.ivBodyFat.isSelected();
            boolean diet = binding.ivDiet.isSelected();
            boolean exercise = binding.ivExercise.isSelected();
            boolean drink = binding.ivDrink.isSelected();
            boolean period = binding.ivPeriod.isSelected();
            boolean defecate = binding.ivDefecate.isSelected();
            boolean sleep = binding.ivSleep.isSelected();
            boolean fasting = binding.ivFasting.isSelected();
            String startDate = formatStartDate();
            String endDate = formatEndDate();
            // Note and fasting deletes take millis bounds while the rest take the date strings;
            // all of them use null for an open side.
            Long startTs = startTime > 0 ? startTime : null;
            Long endTs = endTime > 0 ? endTime : null;

            // deleteSelectedData does the local deletion inside the chain and only signals
            // completion, emitting no items, so onNext has nothing to do.
            m62 observable = m62.b(emitter -> deleteSelectedData(weight, startDate, endDate, note, startTs, endTs, girth, bodyFat, diet, exercise, drink, period, defecate, sleep, fasting, emitter))
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread());

            a72<Void> observer = new a72<Void>() {
                @Override
                public void onSubscribe(@NonNull yg0 d) {

                }

                @Override
                public void onNext(@NonNull Void t) {

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // The local deletion failed or stopped partway: the spinner closes and no
                    // cloud clearing starts, since that happens only in onComplete.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.show(getResources().getString(R.string.data_sync_clear_fail));
                }

                @Override
                public void onComplete() {
                    // Posted once the local deletion succeeds, before any cloud step.
                    vn0.c().l(new InputSettingSuccess());
                    if (LoginStore.isLoggedIn()) {
                        // The cloud pass gets the same flags and slash dates as the local pass; if
                        // it fails, the local records stay deleted and only the failure toast is
                        // shown.
                        RecordSync.clearCloudData(DataClearActivity.this, weight, note, girth, bodyFat, diet, exercise, drink, period, defecate, sleep, fasting, startDate, endDate, new RecordSync.SyncCallback() {
                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(getResources().getString(R.string.data_sync_clear_fail));
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // Posted a second time once the cloud side has also succeeded.
                                vn0.c().l(new InputSettingSuccess());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                ToastUtil.show(getResources().getString(R.string.data_sync_clear_success));
                            }
                        });
                    } else {
                        // A logged-out user is done after the local pass alone.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.show(getResources().getString(R.string.data_sync_clear_success));
                    }
                }
            };
            observable.subscribe(observer);
        } catch (Exception e) {
            // Covers failures while reading the state or building the chain; failures of the
            // deletion itself reach the observer's onError instead.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public static void deleteSelectedData(boolean weight, String startDate, String endDate, boolean note, Long startTs, Long endTs, boolean girth, boolean bodyFat, boolean diet, boolean exercise, boolean drink, boolean period, boolean defecate, boolean sleep, boolean fasting, q62 emitter) throws Exception {
        // Runs each selected category's deletes in a fixed order; an exception from any DAO skips
        // the later deletes and the completion signal, while earlier deletes stay done.
        if (weight) {
            WeightDatabase.getUserInstance().getWeightDao().deleteByDateRange(startDate, endDate);
        }
        if (note) {
            NoteDatabase.getInstance().getNoteDao().deleteByTimeRange(startTs, endTs);
        }
        if (girth) {
            // Girth covers six body-part tables, each filtered by the same date strings.
            BustDatabase.getInstance().bustDao().deleteByDateRange(startDate, endDate);
            CalfDatabase.getInstance().calfDao().deleteByDateRange(startDate, endDate);
            HipDatabase.getInstance().getHipDao().deleteByDateRange(startDate, endDate);
            ThighDatabase.getInstance().getThighDao().deleteByDateRange(startDate, endDate);
            UpperArmDatabase.getInstance().getUpperArmDao().deleteByDateRange(startDate, endDate);
            WaistDatabase.getInstance().getWaistDao().deleteByDateRange(startDate, endDate);
            // Custom measures go by date when a bound is set, and all of them when none is.
            if (startDate != null || endDate != null) {
                CustomMeasureDatabase.getInstance().getCustomMeasureDao().deleteByDateRange(startDate, endDate);
            } else {
                CustomMeasureDatabase.getInstance().getCustomMeasureDao().deleteAll();
            }
        }
        if (bodyFat) {
            BodyFatDatabase.getInstance().bodyFatDao().deleteByDateRange(startDate, endDate);
        }
        if (diet) {
            DietDatabase.getInstance().getDietDao().deleteByDateRange(startDate, endDate);
        }
        if (exercise) {
            ExerciseDatabase.getInstance().getExerciseDao().deleteByDateRange(startDate, endDate);
        }
        if (drink) {
            DrinkDatabase.getInstance().getDrinkDao().deleteByDateRange(startDate, endDate);
        }
        if (period) {
            PeriodDatabase.getInstance().getPeriodDao().deleteByDateRange(startDate, endDate);
            PeriodDailyDatabase.getInstance().getPeriodDailyDao().deleteByDateRange(startDate, endDate);
        }
        if (defecate) {
            DefecateDatabase.getInstance().getDefecateDao().deleteByDateRange(startDate, endDate);
        }
        if (sleep) {
            SleepDatabase.getInstance().getSleepDao().deleteByDateRange(startDate, endDate);
        }
        if (fasting) {
            // Fasting sessions are deleted by millis range, or all at once when neither bound is
            // set; startDate is null exactly when startTs is, since both come from startTime > 0,
            // and likewise for the end.
            if (startDate == null && endDate == null) {
                FastingSessionDatabase.getInstance().sessionDao().deleteAll();
            } else {
                FastingSessionDatabase.getInstance().sessionDao().deleteByTimeRange(startTs, endTs);
            }
        }
        // Completion is signaled only after every selected delete has returned.
        emitter.onComplete();
    }
}
