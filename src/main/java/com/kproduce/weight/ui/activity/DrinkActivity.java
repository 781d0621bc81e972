/*
 * Shows one page per calendar day in a ViewPager2, from the base day (1 January 2000, local
 * midnight) up to today, and lets the user add, edit and delete water records and set the daily
 * target. The page index and the dayOffset field are the same number: the days since the base day.
 * The previous and next buttons, swipes, the date picker and the "extra_date" intent extra all
 * update that number together with the pager position and the date label. Each database write runs
 * on the io scheduler and reports back on the main thread, where it shows a toast, posts
 * InputDrinkSuccess on EventBus and reloads the page for the record's day.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.DrinkPageAdapter;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.databinding.ActivityDrinkBinding;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.event.InputDrinkSuccess;
import com.kproduce.weight.model.event.InputDrinkTargetSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.DrinkPageFragment;
import com.kproduce.weight.ui.widget.WaterWidget;
import com.kproduce.weight.widget.dialog.DrinkValueDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppSettings;
import unnamed.DrinkTypes;
import unnamed.DateUtils;
import unnamed.DisposableObserver;
import unnamed.Disposable;
import unnamed.Emitter;
import unnamed.EventBus;
import unnamed.Observables;
import unnamed.StatusBarUtils;
import unnamed.Subscribe;
import unnamed.ThemeResolver;
import unnamed.ToastUtils;

public class DrinkActivity extends BaseActivity<ActivityDrinkBinding> {
  /**
   * Intent extra flag; handleIntent removes it after reading, so a redelivered intent does not
   * open the add dialog a second time.
   */
  public static final String KEY_ACTION_ADD_DRINK = "extra_show_add_dialog";
  public DrinkPageAdapter pageAdapter;
  /**
   * Daily target in the same units as Drink.value; onCreate replaces this default with the stored
   * setting before the adapter is built.
   */
  public int target = 2000;
  // Current day offset from base day (Year 2000, Jan 1)
  public int dayOffset = 0;
  // Flag to ignore onPageSelected when changes are from code (setCurrentItem)
  public boolean pageChangeIgnored = false;

  @Override
  public int getLayoutRes() {
    return R.layout.activity_drink;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister in onDestroy so the bus holds no reference to a destroyed
    // activity.
    EventBus.getDefault().register(this);

    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

    // Must be read before initView, because the adapter is constructed with this target.
    target = AppSettings.getDrinkTarget();

    int drinkColor = getResources().getColor(R.color.drink_color);
    binding.targetButton.setBackgroundTintList(ThemeResolver.createStateList(drinkColor));
    binding.addButton.setBackgroundTintList(ThemeResolver.createStateList(drinkColor));

    // initView runs before initListeners, so its setCurrentItem jump fires no page-change
    // callback; that is why initView sets dayOffset itself.
    initView();
    initListeners();
    // Loads the selected page and up to two pages on each side, matching the offscreen limit set
    // in initView.
    refreshCurrentPages();
    handleIntent(getIntent());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Initialize views.
   */
  private void initView() {
    pageAdapter = new DrinkPageAdapter(this, target);
    binding.viewPager.setAdapter(pageAdapter);
    // Keeps two pages on each side alive, so refreshNearbyPages can find their fragments.
    binding.viewPager.setOffscreenPageLimit(2);

    // Start at the last page (today)
    int savedOffset = pageAdapter.getTodayIndex();
    dayOffset = savedOffset;
    binding.viewPager.setCurrentItem(savedOffset, false);

    // Set drink click listener for all fragments
    pageAdapter.setOnDrinkPageListener(new DrinkPageFragment.OnDrinkPageListener() {
      @Override
      public void onDrinkClick(Drink drink) {
        showDrinkOptions(drink);
      }
    });

    updateDateText();

    // Jump to the date passed in the intent, if any
    long extraDate = getIntent().getLongExtra("extra_date", -1);
    // Only positive values are used; the default of -1 means no jump. navigateToTime also ignores
    // dates outside the pager range.
    if (extraDate > 0) {
      navigateToTime(extraDate);
    }
  }

  /**
   * Initialize listeners.
   */
  private void initListeners() {
    binding.backButton.setOnClickListener(v -> {
      finish();
    });

    // Date center click → DatePickerDialog
    binding.dateLayout.setOnClickListener(v -> showDatePicker());

    // Previous day button
    binding.previousButton.setOnClickListener(v -> goPreviousDay());

    // Next day button
    binding.nextButton.setOnClickListener(v -> goNextDay());

    // Calendar button → open RecordCalendarActivity
    binding.calendarButton.setOnClickListener(v -> {
      openRecordCalendar();
    });

    // Target dialog (type 1): the chosen value goes to applyTarget, which stores it and notifies
    // the adapter, widget and subscribers.
    binding.targetButton.setOnClickListener(v -> {
      DrinkValueDialog dialog = new DrinkValueDialog(this, 1, null, null);
      dialog.setOnDrinkValueListener((value, date) -> {
        applyTarget(value, date);
      });
      dialog.show();
    });

    // Add button → Add water record
    binding.addButton.setOnClickListener(v -> {
      // Builds the timestamp for a new record: the selected day's date with the current time of
      // day. For example, dayOffset 3 at 14:25 gives 4 January 2000 14:25 local time.
      Calendar cal = Calendar.getInstance();
      cal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
      cal.set(Calendar.MILLISECOND, 0);
      cal = (Calendar) cal.clone();
      cal.add(Calendar.DATE, dayOffset);

      // Set time to current system time
      Calendar now = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
      cal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
      cal.set(Calendar.SECOND, now.get(Calendar.SECOND));
      cal.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));

      final Calendar finalCal = cal;
      // If the dialog returns its own date, addRecordAtDate uses that instead of finalCal.
      showValueDialog(0, null, cal.getTimeInMillis(), "water",
          (value, date, drinkType) -> {
            addRecordAtDate(finalCal, value, date, drinkType);
          });
    });

    // ViewPager2 page change → sync dayOffset and update date text
    binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        // Ignore changes triggered by setCurrentItem from button clicks
        if (pageChangeIgnored && position == dayOffset) {
          return;
        }

        // User swiped to a new page
        pageChangeIgnored = true;
        dayOffset = position;
        updateDateText();
        refreshNearbyPages(position);
        // Reset flag after settling
        binding.viewPager.postDelayed(() -> pageChangeIgnored = false, 100);
      }
    });
  }

  /**
   * Dismisses the dialog before starting the deletion, which runs off the main thread.
   */
  public final void onConfirmDelete(Drink drink, DialogInterface dialog, int which) {
    dialog.dismiss();
    deleteDrink(drink);
  }

  public static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Soft-deletes the record on the io scheduler; on success reloads only the page for the record's
   * creation day, if that fragment exists.
   */
  private void deleteDrink(Drink drink) {
    Observables.<Drink>create(emitter ->
            DrinkActivity.markDrinkDeleted(drink, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<Drink>() {
          @Override
          public void onNext(@NonNull Drink d) {
            ToastUtils.showResource(R.string.toast_delete_success);
            EventBus.getDefault().post(new InputDrinkSuccess(d));
            // Maps the record's creation time back to its page index to find the fragment to
            // reload.
            int position = getDayPosition(d.createTime);
            DrinkPageFragment fragment = pageAdapter.getFragment(position);
            if (fragment != null) {
              fragment.loadDrinks();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            ToastUtils.showResource(R.string.toast_delete_fail);
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(@NonNull Disposable d) {
          }
        });
  }

  /**
   * Marks the record deleted and pending upload instead of removing the row, writes it through the
   * same insert call used for new records and stores the returned id. Runs inside the Observable,
   * so a thrown exception reaches onError.
   */
  public static void markDrinkDeleted(Drink drink, Emitter<Drink> emitter) throws Exception {
    drink.deleteFlag = 1;
    drink.uploadStatus = 1;
    drink.updateTime = System.currentTimeMillis();
    long id = DrinkDatabase.getInstance().getDrinkDao().insert(drink);
    drink.id = id;
    emitter.onNext(drink);
    emitter.onComplete();
  }

  /**
   * Truncates the time to local midnight and counts whole days from the base day. For example, 3
   * January 2000 14:00 gives 2, which is that day's page index.
   */
  private int getDayPosition(long dateMillis) {
    Calendar baseDay = Calendar.getInstance();
    baseDay.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
    baseDay.set(Calendar.MILLISECOND, 0);
    Calendar calDay = Calendar.getInstance();
    calDay.setTimeInMillis(dateMillis);
    calDay.set(Calendar.HOUR_OF_DAY, 0);
    calDay.set(Calendar.MINUTE, 0);
    calDay.set(Calendar.SECOND, 0);
    calDay.set(Calendar.MILLISECOND, 0);
    return (int) DateUtils.daysBetweenCalendars(baseDay, calDay);
  }

  /**
   * Applies the edited value, time and drink type, and recomputes the slash-formatted date from
   * the new createTime so the two stay consistent. Sets uploadStatus to 1 and writes through
   * insert, keeping the returned id.
   */
  public static void writeModifiedDrink(Drink drink, int newValue, long newDate, String drinkType,
      Emitter<Drink> emitter) throws Exception {
    drink.value = newValue;
    drink.createTime = newDate;
    drink.updateTime = System.currentTimeMillis();
    drink.date = DateUtils.formatSlashDate(drink.createTime);
    drink.beverageKey = DrinkTypes.normalizeDrinkKey(drinkType);
    drink.uploadStatus = 1;
    long id = DrinkDatabase.getInstance().getDrinkDao().insert(drink);
    drink.id = id;
    emitter.onNext(drink);
    emitter.onComplete();
  }

  /**
   * Same pipeline as deleteDrink; the page reloaded is the one for the new createTime.
   */
  private void modifyDrink(Drink drink, int newValue, long newDate, String drinkType) {
    Observables.<Drink>create(emitter ->
            DrinkActivity.writeModifiedDrink(drink, newValue, newDate, drinkType, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<Drink>() {
          @Override
          public void onNext(@NonNull Drink d) {
            ToastUtils.showResource(R.string.toast_modify_success);
            EventBus.getDefault().post(new InputDrinkSuccess(d));
            int position = getDayPosition(d.createTime);
            DrinkPageFragment fragment = pageAdapter.getFragment(position);
            if (fragment != null) {
              fragment.loadDrinks();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            ToastUtils.showResource(R.string.toast_modify_fail);
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(@NonNull Disposable d) {
          }
        });
  }

  /**
   * Go to previous day.
   */
  private void goPreviousDay() {
    // Offset 0 is the base day, the first page, so nothing happens there.
    if (dayOffset > 0) {
      dayOffset--;
      updateDateText();
      // Setting the flag before setCurrentItem makes onPageSelected skip the callback for this
      // position.
      pageChangeIgnored = true;
      binding.viewPager.setCurrentItem(dayOffset, true);

      // Reset flag after scroll animation settles
      binding.viewPager.postDelayed(() -> pageChangeIgnored = false, 350);
    }
  }

  /**
   * Go to next day (up to today).
   */
  private void goNextDay() {
    // The last page is today, so the next button cannot move past it.
    if (dayOffset < pageAdapter.getTodayIndex()) {
      dayOffset++;
      updateDateText();
      pageChangeIgnored = true;
      binding.viewPager.setCurrentItem(dayOffset, true);

      // Reset flag after scroll animation settles
      binding.viewPager.postDelayed(() -> pageChangeIgnored = false, 350);
    }
  }

  /**
   * Update displayed date text.
   * "Today", "Yesterday", or the date, followed by the weekday.
   */
  private void updateDateText() {
    Calendar base = Calendar.getInstance();
    base.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
    base.set(Calendar.MILLISECOND, 0);
    Calendar cal = (Calendar) base.clone();
    // Rebuilds the displayed day from the base day plus dayOffset with Calendar.add, which handles
    // month and year boundaries.
    cal.add(Calendar.DATE, dayOffset);

    long millis = cal.getTimeInMillis();

    // Check if today or yesterday
    Calendar now = Calendar.getInstance();
    boolean isToday = DateUtils.isToday(cal);
    Calendar yesterday = (Calendar) now.clone();
    yesterday.add(Calendar.DATE, -1);
    // Compared field by field because cal is at midnight while now holds the current time, so
    // millisecond values would not match.
    boolean isYesterday = cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
        && cal.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
        && cal.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH);

    String weekday = DateUtils.getWeekdayName(cal);

    String displayText;
    if (isToday) {
      displayText = getString(R.string.calendar_today) + "  " + weekday;
    } else if (isYesterday) {
      displayText = getString(R.string.common_yesterday) + "  " + weekday;
    } else {
      displayText = DateUtils.formatDateSmart(millis) + "  " + weekday;
    }

    binding.dateText.setText(displayText);

    // Disable/enable the next button (forward in time)
    binding.nextButton.setEnabled(!isToday);
    // The lower alpha marks the next button as disabled when today is shown, since there is no
    // later page.
    binding.nextButton.setAlpha(isToday ? 0.2f : 0.5f);
  }

  /**
   * Refresh the current page and its neighbors.
   */
  private void refreshCurrentPages() {
    refreshNearbyPages(dayOffset);
  }

  /**
   * Refresh the page at the given offset and its neighbors.
   */
  private void refreshNearbyPages(int centerOffset) {
    // Covers offsets center-2 through center+2, skipping any below 0 or past today. For example,
    // center 0 reloads pages 0, 1 and 2. Fragments the adapter has not created come back null and
    // are skipped.
    for (int i = centerOffset - 2; i <= centerOffset + 2; i++) {
      if (i >= 0 && i <= pageAdapter.getTodayIndex()) {
        DrinkPageFragment fragment = pageAdapter.getFragment(i);
        if (fragment != null) {
          fragment.loadDrinks();
        }
      }
    }
  }

  /**
   * Open RecordCalendarActivity.
   */
  private void openRecordCalendar() {
    Intent intent = new Intent(this, RecordCalendarActivity.class);
    // Passes 2 in "record_param" to RecordCalendarActivity.
    intent.putExtra("record_param", 2);
    startActivity(intent);
  }

  /**
   * Navigate to the day containing the given time.
   */
  private void navigateToTime(long dateMillis) {
    Calendar baseDay = Calendar.getInstance();
    baseDay.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
    baseDay.set(Calendar.MILLISECOND, 0);
    Calendar targetDay = Calendar.getInstance();
    targetDay.setTimeInMillis(dateMillis);
    targetDay.set(Calendar.HOUR_OF_DAY, 0);
    targetDay.set(Calendar.MINUTE, 0);
    targetDay.set(Calendar.SECOND, 0);
    targetDay.set(Calendar.MILLISECOND, 0);
    // Same midnight truncation as getDayPosition. A result below 0 (before 2000) or after today's
    // index leaves the current page unchanged.
    int diffDays = (int) DateUtils.daysBetweenCalendars(baseDay, targetDay);
    if (diffDays >= 0 && diffDays <= pageAdapter.getTodayIndex()) {
      dayOffset = diffDays;
      // Jumps without animation, and updateDateText runs here directly instead of relying on the
      // page-change callback.
      binding.viewPager.setCurrentItem(dayOffset, false);
      updateDateText();
    }
  }

  /**
   * Triggers the add button's own click listener, so the intent path opens exactly the same dialog
   * as a tap.
   */
  public final void clickAddButton() {
    binding.addButton.performClick();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDrinkDataChanged(InputDrinkSuccess event) {
  }

  // Date picker
  private void showDatePicker() {
    Calendar baseDay = Calendar.getInstance();
    baseDay.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
    baseDay.set(Calendar.MILLISECOND, 0);
    Calendar targetCal = (Calendar) baseDay.clone();
    // The picker opens on the day currently shown.
    targetCal.add(Calendar.DATE, dayOffset);

    DatePickerDialog dialog = new DatePickerDialog(this,
        (view, y, m, d) -> onDateSelected(baseDay, view, y, m, d),
        targetCal.get(Calendar.YEAR),
        targetCal.get(Calendar.MONTH),
        targetCal.get(Calendar.DAY_OF_MONTH)
    );
    Calendar min = Calendar.getInstance();
    // min keeps the current time of day; setMaxDate with now keeps future days out of the picker.
    min.set(2000, Calendar.JANUARY, 1);
    dialog.getDatePicker().setMinDate(min.getTimeInMillis());
    dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
    dialog.show();
  }

  /**
   * The picker's month is zero-based, like Calendar.MONTH, so the values pass straight to set. The
   * range check matches navigateToTime.
   */
  public final void onDateSelected(Calendar baseDay, DatePicker picker, int y, int m, int d) {
    Calendar picked = Calendar.getInstance();
    picked.set(y, m, d, 0, 0, 0);
    picked.set(Calendar.MILLISECOND, 0);
    int newOffset = (int) DateUtils.daysBetweenCalendars(baseDay, picked);
    if (newOffset >= 0 && newOffset <= pageAdapter.getTodayIndex()) {
      dayOffset = newOffset;
      binding.viewPager.setCurrentItem(dayOffset, false);
      updateDateText();
    }
  }

  // Apply drink target
  public final void applyTarget(int value, Long date) {
    // Stores the target first so the widget refresh and any subscriber of InputDrinkTargetSuccess
    // read the new value.
    AppSettings.setDrinkTarget(value);
    this.target = value;
    // Passes the new target value to the adapter through setDrinkType.
    pageAdapter.setDrinkType(value);
    EventBus.getDefault().post(new InputDrinkTargetSuccess());
    ToastUtils.showResource(R.string.toast_setting_success);
    WaterWidget.scheduleRefresh(this);
  }

  // Add record at date/time
  public final void addRecordAtDate(Calendar calendar, int value, Long timeMillis, String drinkType) {
    // A time from the dialog takes precedence; otherwise the calendar built from the selected day
    // and the current time is used.
    long finalTime = timeMillis != null ? timeMillis : calendar.getTimeInMillis();
    addDrinkRecord(value, finalTime, drinkType);
  }

  // Add drink record
  public final void addDrinkRecord(int value, Long timeMillis, String drinkType) {
    // Creates and stores the record on the io scheduler; the main-thread observer then shows a
    // toast, posts the event and reloads the record's page.
    Observables.<Drink>create(emitter ->
            insertNewDrink(timeMillis, value, drinkType, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<Drink>() {
          @Override
          public void onNext(@NonNull Drink d) {
            ToastUtils.show(getString(R.string.toast_record_success));
            EventBus.getDefault().post(new InputDrinkSuccess(d));
            int position = getDayPosition(d.createTime);
            DrinkPageFragment fragment = pageAdapter.getFragment(position);
            if (fragment != null) {
              fragment.loadDrinks();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            ToastUtils.show(getString(R.string.toast_record_fail));
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onSubscribe(@NonNull Disposable d) {
          }
        });
  }

  public final void insertNewDrink(Long timeMillis, int value, String drinkType, Emitter<Drink> emitter)
      throws Exception {
    Drink drink = new Drink();
    long finalTime;
    // With a null time the record falls on the selected page's day at the current time of day;
    // dayOffset is read here on the io thread.
    if (timeMillis != null) {
      finalTime = timeMillis;
    } else {
      // Selected day at the current time of day
      Calendar baseDay = Calendar.getInstance();
      baseDay.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
      baseDay.set(Calendar.MILLISECOND, 0);
      Calendar cal = (Calendar) baseDay.clone();
      cal.add(Calendar.DATE, dayOffset);
      Calendar now = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
      cal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
      cal.set(Calendar.SECOND, now.get(Calendar.SECOND));
      cal.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
      finalTime = cal.getTimeInMillis();
    }
    drink.createTime = finalTime;
    // A new record starts with updateTime equal to createTime.
    drink.updateTime = finalTime;
    drink.date = DateUtils.formatSlashDate(drink.createTime);
    drink.value = value;
    // Unlike editing, which uses normalizeDrinkKey, a new record's type passes through
    // sanitizeType.
    drink.beverageKey = DrinkTypes.sanitizeType(drinkType);
    long id = DrinkDatabase.getInstance().getDrinkDao().insert(drink);
    drink.id = id;
    emitter.onNext(drink);
    emitter.onComplete();
  }

  /**
   * Type 0 is the record dialog (add or edit); the listener receives the value, an optional date
   * and the drink type.
   */
  public final void showValueDialog(int type, Double currentValue, Long currentDate, String currentDrinkType,
      DrinkValueDialog.OnDrinkRecordListener listener) {
    DrinkValueDialog dialog = new DrinkValueDialog(this, type, currentValue, currentDate,
        currentDrinkType);
    dialog.setOnDrinkRecordListener(listener);
    dialog.show();
  }

  public final void confirmDelete(Drink drink) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(R.string.weight_detail_delete_confirm);
    // The positive button is labelled cancel and only closes the dialog; the negative button,
    // labelled confirm, performs the deletion.
    builder.setPositiveButton(R.string.cancel, DrinkActivity::dismissDialog);
    builder.setNegativeButton(R.string.confirm, (dialog, which) -> onConfirmDelete(drink, dialog, which));
    builder.show();
  }

  public final void showEditValueDialog(Drink drink) {
    // Pre-fills the dialog with the record's value, time and drink type.
    DrinkValueDialog dialog = new DrinkValueDialog(this, 0, Double.valueOf(drink.value),
        Long.valueOf(drink.createTime), drink.beverageKey);
    dialog.setOnDrinkRecordListener((value, date, drinkType) -> updateRecord(drink, value, date, drinkType));
    dialog.show();
  }

  public final void updateRecord(Drink drink, int value, Long date, String drinkType) {
    // With no date from the dialog, the record keeps its original creation time.
    long finalTime = date != null ? date : drink.createTime;
    modifyDrink(drink, value, finalTime, drinkType);
  }

  public final void showDrinkOptions(Drink drink) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    String[] items = {getString(R.string.edit), getString(R.string.delete)};
    builder.setItems(items, (dialog, which) -> onOptionSelected(drink, dialog, which));
    builder.show();
  }

  public final void onOptionSelected(Drink drink, DialogInterface dialog, int which) {
    // Indexes match the items array built in showDrinkOptions: 0 is edit, 1 is delete.
    if (which == 0) {
      showEditValueDialog(drink);
    } else if (which == 1) {
      confirmDelete(drink);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so later getIntent calls, such as in initView after a recreation,
    // see the newest one.
    setIntent(intent);
    handleIntent(intent);
  }

  public final void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    boolean shouldShowAddDialog = intent.getBooleanExtra(KEY_ACTION_ADD_DRINK, false);
    if (!shouldShowAddDialog) {
      return;
    }
    intent.removeExtra(KEY_ACTION_ADD_DRINK);
    // Posted to the button so the click runs after the current frame, once the views are laid out.
    binding.addButton.post(() -> clickAddButton());
  }
}
