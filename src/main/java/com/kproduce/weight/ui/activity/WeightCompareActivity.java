/*
 * Lets the user pick two weight records and shows how weight, BMI and body fat changed between
 * them, with an option to save or share the report as an image. onCreate styles the header and
 * calls loadData, which reads weights and body fats from their databases and hands them to
 * loadRecords. loadRecords filters and sorts both lists, then picks the earliest and latest
 * weights as the default ends before refreshCompareViews fills the screen. showDayPicker and
 * bindDayPicker let the user replace either end, and setCompareWeight keeps the earlier record as
 * the start. The weights and bodyFats lists, startWeight and endWeight are shared state that every
 * later step reads.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityWeightCompareBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.torrilor.roundview.RoundLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ToastUtil;
import unnamed.RxSingle;
import unnamed.CalendarUtils;
import unnamed.AppUtil;
import unnamed.SingleObserver;
import unnamed.UserSettings;
import unnamed.StatusBarUtil;
import unnamed.Disposable;
import unnamed.ThemeColors2;

public class WeightCompareActivity extends BaseActivity<ActivityWeightCompareBinding> {
  /**
   * Request code that ties the storage permission result in onRequestPermissionsResult back to
   * saveImageToGallery.
   */
  private static final int REQUEST_SAVE_IMAGE = 18041;

  /**
   * After loadRecords this holds only valid records sorted by ascending createTime; collectDays,
   * the date picker's bounds and the default start and end all rely on that order.
   */
  public final List<Weight> weights = new ArrayList<>();
  /**
   * Sorted newest first by loadRecords, which is what lets resolveBodyFatPercent stop at the first
   * match.
   */
  public final List<BodyFat> bodyFats = new ArrayList<>();

  /**
   * Both are null when fewer than two valid records exist; otherwise setCompareWeight keeps
   * startWeight.createTime no later than endWeight.createTime.
   */
  public Weight startWeight;
  public Weight endWeight;
  /**
   * Resolved once in onCreate and reused for accents, the selection stroke and icon tint, and the
   * blended colors of the day badge and metric deltas.
   */
  public int themeColor4;

  @Override
  public int getLayoutRes() {
    return R.layout.activity_weight_compare;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);
    // Must be resolved before the lines below that tint views with it.
    themeColor4 = ThemeColors2.resolveColor(this, R.attr.themeColor);
    binding.btnBack.setOnClickListener(view -> finish());
    binding.btnShare.setOnClickListener(view -> showShareSheet());
    binding.btnPickBefore.setOnClickListener(view -> showDayPicker(true));
    binding.btnPickNow.setOnClickListener(view -> showDayPicker(false));
    binding.tvStartAccent.setTextColor(themeColor4);
    binding.tvEndAccent.setTextColor(themeColor4);
    binding.themeColorView.setThemeColor(themeColor4);
    // blendColor mixes toward white: a channel of 0 becomes round(-255 * 0.10 + 255) = 230 for a
    // pale background, and round(-255 * 0.76 + 255) = 61 for darker text.
    binding.tvDays.setBackgroundColor(blendColor(themeColor4, 0.10f));
    binding.tvDays.setTextColor(blendColor(themeColor4, 0.76f));
    // Called after all views are styled, so loadRecords only has to fill in values and toggle
    // visibility.
    loadData();
  }

  private void loadData() {
    // Both DAO queries are combined into one WeightBodyFatRecords through its constructor, so on
    // success loadRecords receives the two lists together.
    RxSingle.r(
        WeightDatabase.getUserInstance().getWeightDao().getAll(),
        BodyFatDatabase.getInstance().bodyFatDao().getAll(),
        WeightBodyFatRecords::new)
        .o(Schedulers.io())
        .j(AndroidSchedulers.mainThread())
        .a(new SingleObserver<WeightBodyFatRecords>() {
          @Override
          public void onSubscribe(@NonNull Disposable disposable) {
          }

          @Override
          public void onSuccess(@NonNull WeightBodyFatRecords data) {
            // The lists may still hold deleted, filler or non-positive records; loadRecords
            // filters them out.
            loadRecords(data.weights, data.bodyFats);
          }

          @Override
          public void onError(@NonNull Throwable throwable) {
            // Fall back to weights only when the body fat records cannot be loaded
            WeightDatabase.getUserInstance().getWeightDao().getAll().o(Schedulers.io()).j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                  @Override
                  public void onSubscribe(@NonNull Disposable disposable) {
                  }

                  @Override
                  public void onSuccess(@NonNull List<Weight> data) {
                    // With an empty body fat list, resolveBodyFatPercent falls back to the value
                    // stored on each weight or to the estimate.
                    loadRecords(data, Collections.emptyList());
                  }

                  @Override
                  public void onError(@NonNull Throwable throwable) {
                    // If the weight query fails too, empty lists still go through loadRecords,
                    // which ends in the empty state.
                    loadRecords(Collections.emptyList(), Collections.emptyList());
                  }
                });
          }
        });
  }

  public final void showDayPicker(boolean startScene) {
    // Without records there is no day to open on, and weights.get(0) below needs a non-empty list.
    if (weights.isEmpty()) return;
    // The picker opens on the day of the record already chosen for this end, or on the earliest
    // record's day if none is set.
    Weight initialWeight = startScene ? startWeight : endWeight;
    if (initialWeight == null) {
      initialWeight = weights.get(0);
    }
    // A one-element array lets the lambdas below, which can only capture effectively final
    // variables, share and update the selected day.
    final Calendar[] selectedDay =
        new Calendar[]{startOfDay(CalendarUtils.getLogicalDayMillis(initialWeight.createTime))};

    BottomSheetDialog dialog = new BottomSheetDialog(this);
    View sheetView = LayoutInflater.from(this)
        .inflate(R.layout.bottom_sheet_weight_compare_record, null);
    dialog.setContentView(sheetView);
    // Clears the default bottom sheet background once the dialog is showing.
    dialog.setOnShowListener(d -> makeSheetTransparent(dialog, d));
    TextView title = sheetView.findViewById(R.id.tv_picker_title);
    title.setText(startScene ? R.string.weight_compare_select_before : R.string.weight_compare_select_now);

    View btnPrevious = sheetView.findViewById(R.id.btn_previous_day);
    btnPrevious.setOnClickListener(v -> {
      // Days are recomputed from weights on every tap; an index of 0 or -1 (selected day has no
      // records) leaves the selection unchanged.
      List<Calendar> days = collectDays();
      int index = findDayIndex(days, selectedDay[0]);
      if (index > 0) {
        selectedDay[0] = days.get(index - 1);
        bindDayPicker(sheetView, dialog, selectedDay[0], startScene);
      }
    });
    View btnNext = sheetView.findViewById(R.id.btn_next_day);
    btnNext.setOnClickListener(v -> {
      List<Calendar> days = collectDays();
      int index = findDayIndex(days, selectedDay[0]);
      // The index >= 0 check matters: without it, -1 would pass the upper bound and jump to the
      // first day.
      if (index >= 0 && index < days.size() - 1) {
        selectedDay[0] = days.get(index + 1);
        bindDayPicker(sheetView, dialog, selectedDay[0], startScene);
      }
    });
    View datePickerCell = sheetView.findViewById(R.id.cell_picker_date);
    datePickerCell.setOnClickListener(v -> {
      DatePickerDialog datePickerDialog = new DatePickerDialog(this,
          (view, year, month, dayOfMonth) -> {
            // The picker's month is 0-based like Calendar's; the time is set to midnight so the
            // value matches what startOfDay produces.
            Calendar selected = Calendar.getInstance();
            selected.set(year, month, dayOfMonth, 0, 0, 0);
            selected.set(Calendar.MILLISECOND, 0);
            List<Weight> pickerRecords = weightsOnDay(selected);
            // A day without records is rejected with a toast and the previous selection is kept.
            if (pickerRecords.isEmpty()) {
              ToastUtil.show(getString(R.string.weight_compare_no_record_on_date));
              return;
            }
            selectedDay[0] = selected;
            bindDayPicker(sheetView, dialog, selected, startScene);
          },
          selectedDay[0].get(Calendar.YEAR),
          selectedDay[0].get(Calendar.MONTH),
          selectedDay[0].get(Calendar.DAY_OF_MONTH));
      // The bounds are the logical days of the first and last records, which are the earliest and
      // latest only because weights is sorted ascending.
      datePickerDialog.getDatePicker().setMinDate(startOfDay(CalendarUtils.getLogicalDayMillis(weights.get(0).createTime)).getTimeInMillis());
      datePickerDialog.getDatePicker().setMaxDate(startOfDay(CalendarUtils.getLogicalDayMillis(weights.get(weights.size() - 1).createTime)).getTimeInMillis());
      // The positive button exists only once the dialog is showing, so its state is set here for
      // the first date; init registers a change listener so every date scroll re-checks it.
      datePickerDialog.setOnShowListener(dateDialog -> {
        updateDatePickerButton(datePickerDialog,
            selectedDay[0].get(Calendar.YEAR),
            selectedDay[0].get(Calendar.MONTH),
            selectedDay[0].get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().init(
            selectedDay[0].get(Calendar.YEAR),
            selectedDay[0].get(Calendar.MONTH),
            selectedDay[0].get(Calendar.DAY_OF_MONTH),
            (dpView, year, month, dayOfMonth) -> updateDatePickerButton(datePickerDialog, year, month, dayOfMonth));
      });
      datePickerDialog.show();
    });
    bindDayPicker(sheetView, dialog, selectedDay[0], startScene);
    dialog.show();
  }

  // Only days that have records can be confirmed in the date picker
  public final void updateDatePickerButton(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
    // Builds the same midnight Calendar as the picker's confirm callback, so enabling the button
    // and accepting the date use one rule.
    Calendar selected = Calendar.getInstance();
    selected.set(year, month, dayOfMonth, 0, 0, 0);
    selected.set(Calendar.MILLISECOND, 0);
    List<Weight> pickerRecords = weightsOnDay(selected);
    boolean enabled = !pickerRecords.isEmpty();
    // The null check covers calls made before the dialog has created its buttons.
    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    if (positiveButton != null) {
      positiveButton.setEnabled(enabled);
      positiveButton.setAlpha(enabled ? 1f : 0.34f);
    }
  }

  /**
   * Rebuilds the whole sheet for the given day; it runs when the sheet opens and after every day
   * change.
   */
  public final void bindDayPicker(View sheetView, BottomSheetDialog dialog, Calendar selectedDay, boolean startScene) {
    TextView date = sheetView.findViewById(R.id.tv_picker_date);
    date.setText(CalendarUtils.formatYearMonthDay(selectedDay.getTimeInMillis()));

    List<Calendar> days = collectDays();
    int index = findDayIndex(days, selectedDay);
    // When the day is not in the list (index -1), both arrows are disabled.
    boolean hasPrevious = index > 0;
    boolean hasNext = index >= 0 && index < days.size() - 1;
    View btnPrevious = sheetView.findViewById(R.id.btn_previous_day);
    View btnNext = sheetView.findViewById(R.id.btn_next_day);
    btnPrevious.setEnabled(hasPrevious);
    // The arrow's container stays fully opaque; only the arrow icon dims, to 0.36 when usable and
    // 0.14 when not.
    btnPrevious.setAlpha(1f);
    ((ImageView) sheetView.findViewById(R.id.iv_previous_day)).setAlpha(hasPrevious ? 0.36f : 0.14f);
    btnNext.setEnabled(hasNext);
    btnNext.setAlpha(1f);
    ((ImageView) sheetView.findViewById(R.id.iv_next_day)).setAlpha(hasNext ? 0.36f : 0.14f);

    LinearLayout recordsContainer = sheetView.findViewById(R.id.ll_picker_records);
    recordsContainer.removeAllViews();
    // currentWeight is the end being edited and otherWeight the opposite end; the opposite end's
    // record is dimmed and not clickable, so both ends cannot be set to the same record.
    Weight currentWeight = startScene ? startWeight : endWeight;
    Weight otherWeight = startScene ? endWeight : startWeight;
    List<Weight> dayWeights = weightsOnDay(selectedDay);
    View recordsScroll = sheetView.findViewById(R.id.scroll_picker_records);
    ViewGroup.LayoutParams scrollLayoutParams = recordsScroll.getLayoutParams();
    // Rows are 54dp high with 8dp spacing, clamped between 54dp and 240dp
    int recordsHeight = dayWeights.size() * 54 + Math.max(0, dayWeights.size() - 1) * 8;
    // Example: 3 records give 3 * 54 + 2 * 8 = 178 dp; 5 records give 286, clamped to 240 so the
    // list scrolls; 0 records give 0, raised to 54.
    scrollLayoutParams.height = dpToPx(Math.min(240, Math.max(54, recordsHeight)));
    recordsScroll.setLayoutParams(scrollLayoutParams);

    for (int i = 0; i < dayWeights.size(); i++) {
      Weight record = dayWeights.get(i);
      View recordView = LayoutInflater.from(this)
          .inflate(R.layout.item_weight_compare_record, recordsContainer, false);
      // Only rows after the first get the 8 dp gap, matching the spacing used in the height sum.
      if (i > 0) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordView.getLayoutParams();
        params.topMargin = dpToPx(8);
        recordView.setLayoutParams(params);
      }
      // The record now used for this end gets the check icon and a 1 dp stroke in the theme color;
      // other rows get a transparent, zero-width stroke.
      boolean selected = currentWeight != null && isSameWeight(record, currentWeight);
      boolean disabled = otherWeight != null && isSameWeight(record, otherWeight);
      ((TextView) recordView.findViewById(R.id.tv_record_time)).setText(CalendarUtils.formatHourMinute(record.createTime));
      ((TextView) recordView.findViewById(R.id.tv_record_weight)).setText(formatDecimal(roundWeight(record.weight), AppUtil.getWeightScale()) + " " + AppUtil.getWeightUnitName());
      ImageView icon = recordView.findViewById(R.id.tv_selected);
      icon.setVisibility(selected ? View.VISIBLE : View.GONE);
      icon.setColorFilter(themeColor4);
      RoundLinearLayout roundView = (RoundLinearLayout) recordView;
      roundView.setStrokeColor(selected ? themeColor4 : Color.TRANSPARENT);
      roundView.setStrokeWidth(selected ? dpToPx(1) : 0);
      recordView.setAlpha(disabled ? 0.34f : 1f);
      recordView.setEnabled(!disabled);
      recordView.setOnClickListener(v -> {
        // Repeats the disabled check inside the listener so a dimmed row never changes the
        // selection.
        if (disabled) return;
        // The sheet closes before setCompareWeight refreshes the main screen; if that call rejects
        // the record, only its toast is shown.
        dialog.dismiss();
        setCompareWeight(startScene, record);
      });
      recordsContainer.addView(recordView);
    }
  }

  // Distinct days that have records, in ascending order
  public final List<Calendar> collectDays() {
    List<Calendar> days = new ArrayList<>();
    // Because weights is ascending, comparing each day only with the last one added removes
    // duplicates: records at 08:00 and 20:00 on one day and one the next day give two entries.
    for (Weight weight : weights) {
      Calendar day = startOfDay(CalendarUtils.getLogicalDayMillis(weight.createTime));
      if (days.isEmpty() || !isSameDay(days.get(days.size() - 1), day)) {
        days.add(day);
      }
    }
    return days;
  }

  /**
   * Linear scan matched by isSameDay; returns -1 when the target day has no records.
   */
  public final int findDayIndex(List<Calendar> days, Calendar target) {
    for (int i = 0; i < days.size(); i++) {
      if (isSameDay(days.get(i), target)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The bounds come from CalendarUtils.getDayBounds on the formatted day; the range includes its
   * start and excludes its end, and matches keep the ascending order of weights.
   */
  public final List<Weight> weightsOnDay(Calendar day) {
    long[] range = CalendarUtils.getDayBounds(CalendarUtils.formatSlashDate(day.getTimeInMillis()));
    List<Weight> daily = new ArrayList<>();
    for (Weight weight : weights) {
      if (weight.createTime >= range[0] && weight.createTime < range[1]) {
        daily.add(weight);
      }
    }
    return daily;
  }

  /**
   * Calendar.getInstance uses the default time zone and locale, so the result is local midnight of
   * the timestamp's day.
   */
  public final Calendar startOfDay(long timestamp) {
    Calendar day = Calendar.getInstance();
    day.setTimeInMillis(timestamp);
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    return day;
  }

  /**
   * Only year and day of year are compared, so any two times on the same calendar day match.
   */
  private boolean isSameDay(Calendar first, Calendar second) {
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
        && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Choosing the record already used by the opposite end shows a toast and leaves both ends
   * unchanged.
   */
  public final void setCompareWeight(boolean startScene, Weight weight) {
    Weight otherWeight = startScene ? endWeight : startWeight;
    if (otherWeight != null && isSameWeight(weight, otherWeight)) {
      ToastUtil.show(getString(R.string.weight_compare_same_record));
      return;
    }
    if (startScene) {
      startWeight = weight;
    } else {
      endWeight = weight;
    }
    // Keep the earlier record as the start of the comparison
    if (startWeight != null && endWeight != null && startWeight.createTime > endWeight.createTime) {
      // Example: with the start on day 1 and the end on day 10, choosing a day 15 record as the
      // start swaps them into start day 10 and end day 15.
      Weight temp = startWeight;
      startWeight = endWeight;
      endWeight = temp;
    }
    refreshCompareViews();
  }

  public final void refreshCompareViews() {
    // This guard ensures bindSummaryMetrics below always sees two non-null records.
    if (startWeight == null || endWeight == null) {
      showEmptyState();
      return;
    }
    binding.layoutCompare.setVisibility(View.VISIBLE);
    binding.layoutReport.setVisibility(View.VISIBLE);
    binding.layoutEmpty.setVisibility(View.GONE);
    binding.btnShare.setEnabled(true);
    // Alpha 0.8 marks the share button as active; showEmptyState sets 0.28 when it is disabled.
    binding.btnShare.setAlpha(0.8f);

    binding.tvStartDate.setText(CalendarUtils.formatSlashDate(CalendarUtils.getLogicalDayMillis(startWeight.createTime)));
    binding.tvStartTime.setText(CalendarUtils.formatHourMinute(startWeight.createTime));
    binding.tvEndDate.setText(CalendarUtils.formatSlashDate(CalendarUtils.getLogicalDayMillis(endWeight.createTime)));
    binding.tvEndTime.setText(CalendarUtils.formatHourMinute(endWeight.createTime));

    // Both values go through roundWeight before subtracting, so the headline difference is taken
    // from the same rounded values the metric cards show.
    double startWeightValue = roundWeight(startWeight.weight);
    double endWeightValue = roundWeight(endWeight.weight);
    double weightDifference = endWeightValue - startWeightValue;
    updateChangeText(weightDifference);
    // The day count is the absolute difference between the two logical days, so it does not depend
    // on which end is earlier.
    binding.tvDays.setText(getString(R.string.weight_compare_days_value,
        Math.abs(CalendarUtils.daysBetween(CalendarUtils.getLogicalDayMillis(startWeight.createTime),
            CalendarUtils.getLogicalDayMillis(endWeight.createTime)))));

    binding.tvReportStartDate.setText(CalendarUtils.formatSlashDate(CalendarUtils.getLogicalDayMillis(startWeight.createTime)));
    binding.tvReportStartTime.setText(CalendarUtils.formatHourMinute(startWeight.createTime));
    binding.tvReportEndDate.setText(CalendarUtils.formatSlashDate(CalendarUtils.getLogicalDayMillis(endWeight.createTime)));
    binding.tvReportEndTime.setText(CalendarUtils.formatHourMinute(endWeight.createTime));

    bindSummaryMetrics();
  }

  /**
   * Both lists are cleared first, so calling this again replaces earlier data instead of appending
   * to it; null input lists are treated as empty.
   */
  public final void loadRecords(@Nullable List<Weight> loadedWeights, @Nullable List<BodyFat> loadedBodyFats) {
    weights.clear();
    if (loadedWeights != null) {
      for (Weight weight : loadedWeights) {
        if (isValidWeight(weight)) {
          weights.add(weight);
        }
      }
    }
    // This ascending order is what collectDays, the picker bounds and the default start and end
    // rely on.
    Collections.sort(weights, (first, second) -> Long.compare(first.createTime, second.createTime));
    bodyFats.clear();
    if (loadedBodyFats != null) {
      for (BodyFat bodyFat : loadedBodyFats) {
        // Applies the same rule as isValidWeight: not null, not deleted, positive value and not a
        // filler record.
        if (bodyFat != null && bodyFat.deleteFlag == 0 && bodyFat.value > 0 && !bodyFat.isFillData) {
          bodyFats.add(bodyFat);
        }
      }
    }
    // Body fats are kept newest first
    Collections.sort(bodyFats, (first, second) -> Long.compare(second.createTime, first.createTime));
    // A comparison needs two distinct records, so one or zero valid weights clear both ends and
    // show the empty state.
    if (weights.size() < 2) {
      startWeight = null;
      endWeight = null;
      showEmptyState();
      return;
    }
    // By default the comparison spans the whole history, from the earliest record to the latest.
    startWeight = weights.get(0);
    endWeight = weights.get(weights.size() - 1);
    refreshCompareViews();
  }

  /**
   * Also disables the share button, so showShareSheet cannot be opened on an empty report.
   */
  public final void showEmptyState() {
    binding.layoutCompare.setVisibility(View.GONE);
    binding.layoutReport.setVisibility(View.GONE);
    binding.layoutEmpty.setVisibility(View.VISIBLE);
    binding.btnShare.setEnabled(false);
    binding.btnShare.setAlpha(0.28f);
  }

  private void showShareSheet() {
    // Guards against a share attempt while no comparison is shown.
    if (startWeight == null || endWeight == null) return;
    BottomSheetDialog dialog = new BottomSheetDialog(this);
    View sheetView = LayoutInflater.from(this)
        .inflate(R.layout.bottom_sheet_goal_phase_share, null);
    dialog.setContentView(sheetView);
    dialog.setOnShowListener(d -> makeSheetTransparent2(dialog, d));
    sheetView.findViewById(R.id.action_save_image).setOnClickListener(v -> {
      dialog.dismiss();
      saveImageWithPermission();
    });
    sheetView.findViewById(R.id.action_share_image).setOnClickListener(v -> {
      dialog.dismiss();
      shareImage();
    });
    dialog.show();
  }

  private void saveImageWithPermission() {
    // Only versions before Android 10 need the write permission here; from Q on, the MediaStore
    // insert with RELATIVE_PATH needs none. If it is missing, an explanation dialog comes first
    // and the actual request follows a confirm.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      CustomDialog dialog = new CustomDialog(this);
      dialog.setTitle(getString(R.string.request_permission));
      dialog.setDesc(getString(R.string.share_dialog_permission_external_desc));
      dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
        @Override
        public void onConfirmClick() {
          dialog.dismiss();
          ActivityCompat.requestPermissions(WeightCompareActivity.this,
              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
              REQUEST_SAVE_IMAGE);
        }

        @Override
        public void onCancelClick() {
          dialog.dismiss();
        }
      });
      dialog.show();
      return;
    }
    saveImageToGallery();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result, WRITE_EXTERNAL_STORAGE by request order, is checked; a denial does
    // nothing further.
    if (requestCode == REQUEST_SAVE_IMAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      saveImageToGallery();
    }
  }

  /**
   * Once a bitmap is captured, it is recycled in the finally block on success and on failure.
   */
  private void saveImageToGallery() {
    Bitmap bitmap = captureReportBitmap();
    if (bitmap == null) return;
    Uri uri = null;
    try {
      String displayName = "weight_compare_" + System.currentTimeMillis() + ".png";
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
      values.put(MediaStore.Images.Media.TITLE, displayName);
      values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

      // On Q and later, IS_PENDING = 1 keeps the entry hidden until the PNG is written and the
      // flag is cleared below; before Q, the folder is created and the absolute file path goes
      // into DATA.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/WeightDiary");
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
      } else {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WeightDiary");
        if (!directory.exists() && !directory.mkdirs()) {
          throw new IOException("Unable to create picture directory");
        }
        values.put(MediaStore.Images.Media.DATA, new File(directory, displayName).getAbsolutePath());
      }

      // A null Uri is turned into an IOException so the catch block below shows the failure toast.
      uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      if (uri == null) {
        throw new IOException("Unable to create image Uri");
      }
      try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
        // A null stream or a failed compress is also treated as failure; the quality value of 100
        // has no effect for lossless PNG.
        if (outputStream == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
          throw new IOException("Unable to write report image");
        }
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ContentValues update = new ContentValues();
        update.put(MediaStore.Images.Media.IS_PENDING, 0);
        getContentResolver().update(uri, update, null, null);
      }
      ToastUtil.show(getString(R.string.save_done));
    } catch (Throwable ignored) {
      // Remove the partially written entry
      if (uri != null) {
        // Deleting the inserted row keeps a failed save from leaving an empty or pending image in
        // the gallery; any error during that cleanup is ignored.
        try {
          getContentResolver().delete(uri, null, null);
        } catch (Throwable cleanupIgnored) {
        }
      }
      ToastUtil.show(getString(R.string.toast_save_fail));
    } finally {
      bitmap.recycle();
    }
  }

  /**
   * Writes the PNG into a folder under the app's external cache, with a timestamped name so
   * earlier files are not overwritten, then shares it through a content Uri.
   */
  private void shareImage() {
    Bitmap bitmap = captureReportBitmap();
    if (bitmap == null) return;
    try {
      File cacheDir = getExternalCacheDir();
      if (cacheDir == null) {
        throw new IOException("External cache directory unavailable");
      }
      File directory = new File(cacheDir, "weight_compare_reports");
      if (!directory.exists() && !directory.mkdirs()) {
        throw new IOException("Unable to create report cache directory");
      }
      File file = new File(directory, "weight_compare_" + System.currentTimeMillis() + ".png");
      try (FileOutputStream outputStream = new FileOutputStream(file)) {
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
          throw new IOException("Unable to write report image");
        }
        outputStream.flush();
      }
      // FileProvider throws IllegalArgumentException if this authority or the file's folder is not
      // configured for the provider; the catch below turns that into the share failure toast.
      Uri uri = FileProvider.getUriForFile(this, "com.kproduce.weight.exportfileprovider", file);
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/png");
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // Putting the same Uri into ClipData lets the read grant flag apply to the Uri when the
      // intent is wrapped by the chooser.
      intent.setClipData(ClipData.newUri(getContentResolver(), "weight_compare_report", uri));
      startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_image)));
    } catch (Throwable ignored) {
      ToastUtil.show(getString(R.string.toast_share_fail));
    } finally {
      bitmap.recycle();
    }
  }

  @Nullable
  private Bitmap captureReportBitmap() {
    // The report view must already be laid out; with a zero size this returns null without a
    // toast. An ARGB_8888 bitmap takes width * height * 4 bytes, and any failure to allocate or
    // draw shows the share failure toast.
    View view = binding.layoutReportCapture;
    if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
    try {
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      view.draw(canvas);
      return bitmap;
    } catch (Throwable ignore) {
      ToastUtil.show(getString(R.string.toast_share_fail));
      return null;
    }
  }

  // Blends the color toward white; a ratio of 1 keeps the original color
  private int blendColor(int baseColor, float alpha) {
    // The ratio is clamped to 0..1; example: a channel of 100 at ratio 0.5 gives round(-155 * 0.5
    // + 255) = round(177.5) = 178.
    float ratio = Math.max(0f, Math.min(1f, alpha));
    int red = Math.round((Color.red(baseColor) - 255) * ratio + 255f);
    int green = Math.round((Color.green(baseColor) - 255) * ratio + 255f);
    int blue = Math.round((Color.blue(baseColor) - 255) * ratio + 255f);
    return Color.rgb(red, green, blue);
  }

  private int dpToPx(float dp) {
    // Example: 8 dp at density 2.75 gives round(22.0) = 22 px.
    return Math.round(dp * getResources().getDisplayMetrics().density);
  }

  /**
   * The value is narrowed to float before AppUtil.convertWeightDefaultScale; every displayed and
   * subtracted weight on this screen goes through here.
   */
  private double roundWeight(double weightKg) {
    return AppUtil.convertWeightDefaultScale((float) weightKg).doubleValue();
  }

  private boolean isValidWeight(@Nullable Weight weight) {
    return weight != null && weight.deleteFlag == 0 && weight.weight > 0 && !weight.isFillData;
  }

  /**
   * The sign comes from the raw value and the size from the value rounded half-up at scale; -0.04
   * at scale 1 rounds to 0.0 and gives the "same" text, while 1.25 gives "↑ 1.3". An empty
   * unitName adds no suffix.
   */
  public final String formatDelta(double value, int scale, String unitName) {
    double absValue = roundHalfUp(Math.abs(value), scale);
    if (absValue == 0d) {
      return getString(R.string.weight_detail_same);
    }
    String suffix = unitName.length() == 0 ? "" : " " + unitName;
    return (value > 0 ? "↑ " : "↓ ") + formatDecimal(absValue, scale) + suffix;
  }

  // Formats with the given scale and strips trailing zeros and a dangling separator
  private String formatDecimal(double value, int scale) {
    // Values within 1e-9 of zero become 0 so the output is never "-0"; example at scale 2: "72.50"
    // becomes "72.5", and "72.00" becomes "72." and then "72".
    double adjustedValue = Math.abs(value) < 1.0E-9d ? 0d : value;
    int safeScale = Math.max(0, scale);
    String formatted = String.format(Locale.getDefault(), "%." + safeScale + "f", adjustedValue);
    if (safeScale == 0) {
      return formatted;
    }
    char decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();
    int endIndex = formatted.length();
    while (endIndex > 0 && formatted.charAt(endIndex - 1) == '0') {
      endIndex--;
    }
    // With a positive scale the formatted text has a locale decimal separator (a comma in some
    // locales), so stripping zeros stops at it at worst, and the separator is then removed too.
    if (endIndex > 0 && formatted.charAt(endIndex - 1) == decimalSeparator) {
      endIndex--;
    }
    return formatted.substring(0, endIndex);
  }

  /**
   * BMI comes from AppUtil.getBmiAsDouble; a non-positive BMI gives an empty tag, which bindTag
   * hides. Buckets: below 18.5 is 0, below 24 is 1, below 28 is 2, otherwise 3; a BMI of exactly
   * 24.0 falls in bucket 2.
   */
  public final WeightTag weightTag(float weight) {
    double bmi = AppUtil.getBmiAsDouble(weight);
    if (bmi <= 0) return WeightTag.empty();
    return createTag(findBucket(bmi, new float[]{18.5f, 24f, 28f}),
        new int[]{R.string.weight_tag_thin, R.string.bmi_tag_normal, R.string.weight_tag_overweight, R.string.weight_tag_obese});
  }

  public final WeightTag bmiTag(double bmi) {
    return createTag(findBucket(bmi, new float[]{18.5f, 24f, 28f}),
        new int[]{R.string.bmi_tag_low, R.string.bmi_tag_normal, R.string.bmi_tag_high, R.string.bmi_tag_very_high});
  }

  /**
   * A sex value of -1 gives no tag; a value of 1 uses the thresholds 10/20/25 and any other value
   * uses 20/30/35. Example: 22 with sex 1 is not below 20 but is below 25, so bucket 2.
   */
  public final WeightTag fatTag(double value) {
    if (UserSettings.getSex() == -1) {
      return WeightTag.empty();
    }
    float[] thresholds = UserSettings.getSex() == 1
        ? new float[]{10f, 20f, 25f}
        : new float[]{20f, 30f, 35f};
    return createTag(findBucket(value, thresholds),
        new int[]{R.string.fat_tag_low, R.string.fat_tag_normal, R.string.fat_tag_high, R.string.fat_tag_very_high});
  }

  /**
   * Returns the index of the first threshold greater than value, or thresholds.length, so the
   * thresholds must be ascending and the label array must hold length + 1 entries.
   */
  public final int findBucket(double value, float[] thresholds) {
    for (int i = 0; i < thresholds.length; i++) {
      if (value < thresholds[i]) return i;
    }
    return thresholds.length;
  }

  /**
   * Label and color share the bucket index; with three thresholds the buckets run 0..3, which fits
   * both four-entry arrays.
   */
  public final WeightTag createTag(int bucket, int[] labelIds) {
    int[] colorIds = new int[]{R.color.level_blue_color, R.color.level_green_color, R.color.calendar_select_color, R.color.theme_red_color_light};
    return new WeightTag(getString(labelIds[bucket]), getResources().getColor(colorIds[bucket]));
  }

  /**
   * Cards stack in llMetrics in call order; only cards after the first get a 10 dp top margin, and
   * the delta is tinted with the theme color blended at 0.82.
   */
  public final void addMetricCard(String title, String before, String after, String delta, WeightTag beforeTag, WeightTag afterTag) {
    View row = LayoutInflater.from(this)
        .inflate(R.layout.item_weight_compare_metric_card, binding.llMetrics, false);
    if (binding.llMetrics.getChildCount() > 0) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) row.getLayoutParams();
      params.topMargin = dpToPx(10);
      row.setLayoutParams(params);
    }
    TextView beforeTagText = row.findViewById(R.id.tv_first_tag);
    TextView afterTagText = row.findViewById(R.id.tv_second_tag);
    bindTag(beforeTagText, beforeTag);
    bindTag(afterTagText, afterTag);
    ((TextView) row.findViewById(R.id.tv_first_value)).setText(before);
    ((TextView) row.findViewById(R.id.tv_second_value)).setText(after);
    ((TextView) row.findViewById(R.id.tv_metric_title)).setText(title);
    TextView changeText = row.findViewById(R.id.tv_metric_change);
    changeText.setText(delta);
    changeText.setTextColor(blendColor(themeColor4, 0.82f));
    binding.llMetrics.addView(row);
  }

  /**
   * Clearing first keeps a refresh from duplicating cards; the three cards always follow in the
   * order weight, BMI, body fat.
   */
  private void bindSummaryMetrics() {
    binding.llMetrics.removeAllViews();
    double startWeightValue = roundWeight(startWeight.weight);
    double endWeightValue = roundWeight(endWeight.weight);
    addMetricCard(getString(R.string.home_weight), formatDecimal(startWeightValue, AppUtil.getWeightScale()), formatDecimal(endWeightValue, AppUtil.getWeightScale()), formatDelta(endWeightValue - startWeightValue, AppUtil.getWeightScale(), ""), weightTag(startWeight.weight), weightTag(endWeight.weight));

    double startBmi = AppUtil.getBmiAsDouble(startWeight.weight);
    double endBmi = AppUtil.getBmiAsDouble(endWeight.weight);
    // The BMI card shows "--" unless both BMIs are positive. Rounding before subtracting keeps the
    // delta consistent with the shown values: 23.26 and 23.14 display as 23.3 and 23.1, giving
    // 0.2, while the raw difference 0.12 would read 0.1. Tags use the unrounded BMI.
    boolean showedBmi = startBmi > 0 && endBmi > 0;
    double startBmiDisplay = roundHalfUp(startBmi, 1);
    double endBmiDisplay = roundHalfUp(endBmi, 1);
    addMetricCard(getString(R.string.home_bmi),
        showedBmi ? formatDecimal(startBmiDisplay, 1) : "--",
        showedBmi ? formatDecimal(endBmiDisplay, 1) : "--",
        showedBmi ? formatDelta(endBmiDisplay - startBmiDisplay, 1, "") : "--",
        showedBmi ? bmiTag(startBmi) : WeightTag.empty(),
        showedBmi ? bmiTag(endBmi) : WeightTag.empty());

    Double startFat = resolveBodyFatPercent(startWeight);
    Double endFat = resolveBodyFatPercent(endWeight);
    // Both ends need a resolved body fat value; a null is replaced by 0 only so the rounding can
    // run, and fatTag unboxes only when showedFat is true.
    boolean showedFat = startFat != null && endFat != null;
    double startFatDisplay = roundHalfUp(startFat == null ? 0d : startFat, 1);
    double endFatDisplay = roundHalfUp(endFat == null ? 0d : endFat, 1);
    addMetricCard(getString(R.string.set_body_fats),
        showedFat ? formatDecimal(startFatDisplay, 1) + "%" : "--",
        showedFat ? formatDecimal(endFatDisplay, 1) + "%" : "--",
        showedFat ? formatDelta(endFatDisplay - startFatDisplay, 1, "") : "--",
        showedFat ? fatTag(startFat) : WeightTag.empty(),
        showedFat ? fatTag(endFat) : WeightTag.empty());
  }

  /**
   * A missing tag uses INVISIBLE rather than GONE, so the tag's space stays reserved and the card
   * layout does not shift.
   */
  public final void bindTag(TextView view, WeightTag weightTag) {
    if (weightTag.text == null || weightTag.text.length() == 0) {
      view.setVisibility(View.INVISIBLE);
      return;
    }
    view.setVisibility(View.VISIBLE);
    view.setText(weightTag.text);
    view.setBackgroundColor(weightTag.color);
  }

  @Nullable
  public final Double resolveBodyFatPercent(Weight weight) {
    // Body fats are sorted newest first: take the latest one recorded no later than an hour after the weighing
    long latestTimeLimit = weight.createTime + 3600000L;
    // 3,600,000 ms is one hour. Example: for a weighing at 08:00, body fats at 10:00 and 08:30
    // yield 08:30. There is no lower bound, so a much older record still qualifies when nothing
    // newer does.
    for (BodyFat bodyFat : bodyFats) {
      if (bodyFat.createTime <= latestTimeLimit) {
        return (double) bodyFat.value;
      }
    }
    // When no body fat record qualifies, the value stored on the weight is used. Otherwise the
    // value from AppUtil.estimateDefaultBodyFat is used, and null is returned when that is not
    // positive.
    if (weight.bodyFat > 0) {
      return (double) weight.bodyFat;
    }
    float estimatedBodyFat = AppUtil.estimateDefaultBodyFat(weight.weight);
    return estimatedBodyFat > 0 ? (double) estimatedBodyFat : null;
  }

  /**
   * BigDecimal.valueOf goes through the decimal string of the double, so 2.675 rounds half-up to
   * 2.68 rather than suffering binary error; a negative scale is treated as 0.
   */
  public final double roundHalfUp(double value, int scale) {
    return BigDecimal.valueOf(value).setScale(Math.max(0, scale), BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  public final void updateChangeText(double changeKg) {
    // A near-zero change shows the no-change text at 22 sp bold instead of a direction and number.
    if (Math.abs(changeKg) < 1.0E-9) {
      binding.tvChange.setText(R.string.weight_compare_no_change);
      binding.tvChange.setTextSize(22f);
      binding.tvChange.setTypeface(Typeface.DEFAULT_BOLD);
      return;
    }
    String directionText = getString(changeKg < 0 ? R.string.widget_goal_lost : R.string.widget_goal_gained);
    String valueText = formatDecimal(Math.abs(changeKg), AppUtil.getWeightScale());
    String fullText = directionText + "  " + valueText + "  " + AppUtil.getWeightUnitName();
    SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
    // The text is direction, two spaces, value, two spaces, unit. Example: "Lost" and "1.5" give a
    // 45 dp bold value over indexes 6 to 9 and a 15 dp unit from index 11; the typeface is reset
    // below because the no-change branch sets it bold.
    int valueStart = directionText.length() + 2;
    int valueEnd = valueStart + valueText.length();
    builder.setSpan(new AbsoluteSizeSpan(17, true), 0, directionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new AbsoluteSizeSpan(45, true), valueStart, valueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new StyleSpan(Typeface.BOLD), valueStart, valueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new AbsoluteSizeSpan(15, true), valueEnd + 2, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.tvChange.setTypeface(Typeface.DEFAULT);
    binding.tvChange.setText(builder);
  }

  // Records with ids compare by id, others by time and value
  public final boolean isSameWeight(Weight first, Weight second) {
    // When both ids are positive, only ids count; otherwise the records must share createTime and
    // their weights must differ by less than 1e-9.
    if (first.id > 0 && second.id > 0) {
      return first.id == second.id;
    }
    return first.createTime == second.createTime && Math.abs(first.weight - second.weight) < 1.0E-9d;
  }

  /**
   * Looks up the Material bottom sheet container and clears its background, skipping the step if
   * the view is not found.
   */
  public static void makeSheetTransparent(BottomSheetDialog dialog, DialogInterface dialogInterface) {
    View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
  }

  public static void makeSheetTransparent2(BottomSheetDialog dialog, DialogInterface dialogInterface) {
    View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
  }

  /**
   * Pairs the weight and body fat query results so one success callback can receive both.
   */
  public static final class WeightBodyFatRecords {
    public final List<Weight> weights;
    public final List<BodyFat> bodyFats;

    public WeightBodyFatRecords(List<Weight> weights, List<BodyFat> bodyFats) {
      this.weights = weights;
      this.bodyFats = bodyFats;
    }
  }

  /**
   * A null or empty text means no tag; color holds a resolved color int, not a resource id.
   */
  public static final class WeightTag {
    @Nullable
    public final String text;
    public final int color;

    public WeightTag(@Nullable String text, int color) {
      this.text = text;
      this.color = color;
    }

    public static WeightTag empty() {
      return new WeightTag(null, Color.TRANSPARENT);
    }
  }
}
