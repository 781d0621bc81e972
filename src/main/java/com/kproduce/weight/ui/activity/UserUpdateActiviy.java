/*
 * Shows one picker fragment, chosen by the intent's "type" extra, and on save does one of four
 * things: writes a user setting, hands a picked value back to the caller, stores a
 * body-measurement row, or forwards a diet choice. init reads the intent, builds the fragments,
 * decides whether the time chip and remark row appear, and mounts what createFragment returns; the
 * save listener in initListeners branches on the same type codes. The date/time dialogs fill
 * selectedTime and the remark dialog fills remark, and the save path reads both. Measurement saves
 * compare against the stored row, skip the write when nothing changed, otherwise persist off the
 * main thread and close through postResultAndFinish.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.databinding.ActivityUserUpdateBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.Measurements;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.event.DietInputChange;
import com.kproduce.weight.model.event.InputBodyFatSuccess;
import com.kproduce.weight.model.event.InputMeasureSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.fragment.SelectAgeFragment;
import com.kproduce.weight.ui.fragment.SelectBirthdayFragment;
import com.kproduce.weight.ui.fragment.SelectBodyFatFragment;
import com.kproduce.weight.ui.fragment.SelectBustFragment;
import com.kproduce.weight.ui.fragment.SelectCalfFragment;
import com.kproduce.weight.ui.fragment.SelectCustomMeasureFragment;
import com.kproduce.weight.ui.fragment.SelectDietFragment;
import com.kproduce.weight.ui.fragment.SelectHeightFragment;
import com.kproduce.weight.ui.fragment.SelectHipFragment;
import com.kproduce.weight.ui.fragment.SelectPeriodDayFragment;
import com.kproduce.weight.ui.fragment.SelectPointFragment;
import com.kproduce.weight.ui.fragment.SelectSexFragment;
import com.kproduce.weight.ui.fragment.SelectThighFragment;
import com.kproduce.weight.ui.fragment.SelectUnitFragment;
import com.kproduce.weight.ui.fragment.SelectUpperArmFragment;
import com.kproduce.weight.ui.fragment.SelectWaistFragment;
import com.kproduce.weight.ui.fragment.main.SelectTargetFragment;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.widget.dialog.CorrectFoodDialog;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.StatusBarUtil;
import unnamed.UserSettings;
import unnamed.WidgetIntentHelper;
import unnamed.a72;
import unnamed.m62;
import unnamed.p64;
import unnamed.q62;
import unnamed.vn0;
import unnamed.yg0;

public class UserUpdateActiviy extends BaseActivity<ActivityUserUpdateBinding> {

    /**
     * Picks both the fragment and the save branch. It is read from the "type" extra and defaults
     * to 1, the age picker. Codes used: 1 age, 2 height, 3 sex, 4 unit, 5 and 18 target, 6 decimal
     * point, 7 to 12 body measures, 13 body fat, 14 diet, 15 and 16 period days, 17 custom
     * measure, 19 birthday.
     */
    public int type = 1;
    /**
     * Trimmed remark for measurement types. It is seeded from the incoming Measurements and
     * replaced by the remark dialog. getRemark turns a blank value into null before it is compared
     * or stored.
     */
    public String remark = "";
    /**
     * Epoch milliseconds chosen through the date and time dialogs. 0 means nothing was picked;
     * save paths then use now for new rows and keep the stored times for edited rows.
     */
    public long selectedTime;
    /**
     * Existing entry from the "measureData" extra when editing; null when adding. An id above 0
     * sends the save through the load-and-compare path.
     */
    public Measurements measurements;
    /**
     * Existing diet entry from the same "measureData" extra. The instanceof checks in init mean at
     * most one of measurements and diet is set.
     */
    public Diet diet;

    /**
     * These fragments are built in init. Only the one returned by createFragment is attached, but
     * the save listener reads its value back through the matching field.
     */
    public SelectAgeFragment ageFragment;
    public SelectBirthdayFragment birthdayFragment;
    public SelectHeightFragment heightFragment;
    public SelectSexFragment sexFragment;
    public SelectUnitFragment unitFragment;
    public SelectTargetFragment targetFragment;
    public SelectPointFragment pointFragment;

    public SelectBustFragment bustFragment;
    public SelectWaistFragment waistFragment;
    public SelectHipFragment hipFragment;
    public SelectUpperArmFragment upperArmFragment;
    public SelectThighFragment thighFragment;
    public SelectCalfFragment calfFragment;
    public SelectCustomMeasureFragment customMeasureFragment;
    public SelectBodyFatFragment bodyFatFragment;
    public SelectDietFragment dietFragment;

    /**
     * Shared by types 15 and 16; createFragment tells it which through the PERIOD_TYPE argument.
     */
    public SelectPeriodDayFragment periodDayFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_update;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init must run after super.onCreate, because it uses binding and getIntent().
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(AppUtil.getCurrentThemeColorRes()), false);
        // Order matters. initListeners calls sexFragment.setOnSexClickListener, so the fragment
        // fields must already be built by init.
        init();
        initListeners();
    }

    /**
     * Marks save as selected once any sex is tapped. Type 3 starts with save unselected when no
     * sex is stored.
     */
    private void selectSexItem(int sex) {
        binding.tvSave.setSelected(true);
    }

    private void init() {
        // Unknown codes get no fragment and no save branch of their own. Save then only runs
        // postResultAndFinish.
        type = getIntent().getIntExtra("type", 1);
        // The extra can hold a Measurements or a Diet. Any other Serializable, or none, leaves
        // both fields null, which means "add new".
        Serializable measureDataSerial = getIntent().getSerializableExtra("measureData");
        if (measureDataSerial != null) {
            if (measureDataSerial instanceof Measurements) {
                measurements = ((Measurements) measureDataSerial);
            } else if (measureDataSerial instanceof Diet) {
                diet = (Diet) measureDataSerial;
            }
        }
        // The remark is seeded only for types 7 to 12 and 17; body fat and diet never carry one
        // here.
        if (isMeasureType() && measurements != null && !TextUtils.isEmpty(measurements.remark)) {
            remark = measurements.remark.trim();
        }
        // All fragments are created eagerly whatever the type, so every field the save listener
        // may touch is non-null.
        ageFragment = new SelectAgeFragment();
        birthdayFragment = new SelectBirthdayFragment();
        heightFragment = new SelectHeightFragment();
        sexFragment = new SelectSexFragment();
        unitFragment = new SelectUnitFragment();
        targetFragment = new SelectTargetFragment();
        pointFragment = new SelectPointFragment();
        bustFragment = new SelectBustFragment();
        waistFragment = new SelectWaistFragment();
        hipFragment = new SelectHipFragment();
        upperArmFragment = new SelectUpperArmFragment();
        thighFragment = new SelectThighFragment();
        calfFragment = new SelectCalfFragment();
        customMeasureFragment = new SelectCustomMeasureFragment();
        bodyFatFragment = new SelectBodyFatFragment();
        dietFragment = new SelectDietFragment();
        periodDayFragment = new SelectPeriodDayFragment();

        binding.ivBack.setSelected(true);

        // Save starts selected except for type 3 while UserSettings.getSex() is -1. For example, a
        // first-time sex pick shows save unselected until selectSexItem runs.
        binding.tvSave.setSelected((type != 3) || UserSettings.getSex() != -1);

        // Body fat (13) and diet (14) also get the time chip, though they are not measure types
        // for the remark row or chip styling.
        if (type == 7 || type == 8 || type == 9 || type == 10 || type == 11 || type == 12
                || type == 13 || type == 14 || type == 17) {
            // 胸围、腰围、臀围、上臂围、大腿围、小腿围、体脂率、饮食选择、自定义量体：显示时间选择
            binding.llTime.setVisibility(View.VISIBLE);
            // Initial chip time: the stored measurement time if positive, else the stored diet
            // time, else now. Editing a bust entry stored at a past moment shows that moment; a
            // new entry shows the current time.
            long time = System.currentTimeMillis();
            if (measurements != null && measurements.createTime > 0) {
                time = measurements.createTime;
            } else if (diet != null && diet.createTime > 0) {
                time = diet.createTime;
            }
            updateDateText(time);
        } else {
            binding.llTime.setVisibility(View.GONE);
        }
        // Only isMeasureType types get the pill-styled chip and the remark row. Body fat and diet
        // keep the chip's layout styling and hide the remark.
        if (isMeasureType()) {
            applyViewLayout();
            binding.llRemark.setVisibility(View.VISIBLE);
            updateRemarkText();
        } else {
            binding.llRemark.setVisibility(View.GONE);
        }

        // Type 18 always runs the target picker in picker_only mode and sets phase_start_weight.
        // Type 5 is picker-only only when the caller asked. init_jin passes through, with 0 when
        // absent.
        if (type == 5 || type == 18) {
            Bundle args = new Bundle();
            boolean pickerOnly = getIntent().getBooleanExtra("picker_only", false)
                    || type == 18;
            args.putBoolean("picker_only", pickerOnly);
            args.putFloat("init_jin", getIntent().getFloatExtra("init_jin", 0.0F));
            args.putBoolean("phase_start_weight", type == 18);
            targetFragment.setArguments(args);
        }

        // createFragment sets measurement and diet arguments, so it must run after measurements
        // and diet are read above.
        Fragment fragment = createFragment();
        if (fragment != null) {
            // replace swaps out anything already in fl_container, so the container holds exactly
            // this one fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    /**
     * Wires back, time chip, remark row, save and sex taps. The save handler needs the fragment
     * fields that init filled.
     */
    private void initListeners() {
        binding.ivBack.setOnClickListener(view -> finish());
        // Opens the date dialog, which chains into the time dialog, which sets selectedTime.
        binding.llTime.setOnClickListener(this::selectTimeClick);
        binding.llRemark.setOnClickListener(view -> showRemarkDialog());
        // Settings types write their value and fall through to postResultAndFinish. Measurement,
        // custom and diet types return early because they finish on their own, often after async
        // work.
        binding.tvSave.setOnClickListener(view -> {
            if (type == 1) {
                // The value is read from the fragment field, which is the same instance
                // createFragment attached for type 1.
                UserSettings.setAge(ageFragment.getAge());
            } else if (type == 19) {
                UserSettings.setBirthday(birthdayFragment.getBirthday());
            } else if (type == 2) {
                UserSettings.setHeight(heightFragment.getHeight());
                // Height also raises the data-change flag; the other plain settings here do not.
                AppPreferences.setDataChange(true);
            } else if (type == 3) {
                UserSettings.setSex(sexFragment.getSelectedSex());
            } else if (type == 4) {
                // Unit codes 2 and 3 each keep their own decimal setting; any other code uses the
                // first one. For example, unit 3 with point 1 calls setThirdUnitPoint(1) after
                // setUnit(3).
                int unit = unitFragment.getSelectedUnit();
                int point = unitFragment.getSelectedDecimal();
                UserSettings.setUnit(unit);
                if (unit == 2) {
                    UserSettings.setSecondUnitPoint(point);
                } else if (unit == 3) {
                    UserSettings.setThirdUnitPoint(point);
                } else {
                    UserSettings.setFirstUnitPoint(point);
                }
            } else if (type == 5 || type == 18) {
                float target = targetFragment.getSelectedWeight();
                // Picker-only mode returns result_display_value through setResult and skips both
                // WeightGoalHelper and postResultAndFinish. No completion events are posted and
                // widgets are not refreshed.
                if (getIntent().getBooleanExtra("picker_only", false) || type == 18) {
                    // only hand the picked value back to the caller
                    Intent intent = new Intent();
                    intent.putExtra("result_display_value", target);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // A normal target save stores the weight and then falls through to
                // postResultAndFinish.
                WeightGoalHelper.setTargetWeight(target);
            } else if (type == 6) {
                // Unlike type 4, this stores the decimal for the unit already configured. Unit 2
                // with point 0 calls setSecondUnitPoint(0).
                int unit = UserSettings.getUnit();
                int point = pointFragment.getPoint();
                if (unit == 2) {
                    UserSettings.setSecondUnitPoint(point);
                } else if (unit == 3) {
                    UserSettings.setThirdUnitPoint(point);
                } else {
                    UserSettings.setFirstUnitPoint(point);
                }
            } else if (type == 7) {
                // buildMeasurements may return null; checkAndSaveBust then does nothing and the
                // screen stays open.
                checkAndSaveBust(bustFragment.buildMeasurements());
                return;
            } else if (type == 8) {
                checkAndSaveWaist(waistFragment.buildMeasurements());
                return;
            } else if (type == 9) {
                checkAndSaveHip(hipFragment.buildMeasurements());
                return;
            } else if (type == 10) {
                checkAndSaveUpperArm(upperArmFragment.buildMeasurements());
                return;
            } else if (type == 11) {
                checkAndSaveThigh(thighFragment.buildMeasurements());
                return;
            } else if (type == 12) {
                checkAndSaveCalf(calfFragment.buildMeasurements());
                return;
            } else if (type == 13) {
                checkAndSaveBodyFat(bodyFatFragment.buildMeasurements());
                return;
            } else if (type == 17) {
                // The custom measure passes a raw float. The tag id comes from the intent inside
                // checkAndSaveCustomMeasure.
                checkAndSaveCustomMeasure(customMeasureFragment.getValue());
                return;
            } else if (type == 14) {
                // Diet does not persist here. openDietInput either starts the diet input screen or
                // posts a change event.
                openDietInput();
                return;
            } else if (type == 15) {
                // Types 15 and 16 share one fragment but store into different preferences.
                AppPreferences.setPeriodMpDay(periodDayFragment.getSelectedDay());
            } else if (type == 16) {
                AppPreferences.setPeriodCycleDay(periodDayFragment.getSelectedDay());
            }
            // Reached only by settings types and by unknown codes.
            postResultAndFinish();
        });
        sexFragment.setOnSexClickListener(sex -> selectSexItem(sex));
    }

    /**
     * Maps type to the one fragment to show and attaches its arguments. It returns null for codes
     * without a picker.
     */
    public final Fragment createFragment() {
        if (type == 1) {
            //年龄
            return ageFragment;
        } else if (type == 19) {
            //生日
            return birthdayFragment;
        } else if (type == 2) {
            //身高
            return heightFragment;
        } else if (type == 3) {
            //性别
            return sexFragment;
        } else if (type == 4) {
            //单位
            return unitFragment;
        } else if (type == 5 || type == 18) {
            //目标设定
            return targetFragment;
        } else if (type == 6) {
            return pointFragment;
        } else if (type == 7) {
            // Each measure fragment gets the incoming Measurements under "measureData". This is
            // null when adding, so the fragment starts from its own default.
            bustFragment.setArguments(buildMeasureArguments());
            return bustFragment;
        } else if (type == 8) {
            waistFragment.setArguments(buildMeasureArguments());
            return waistFragment;
        } else if (type == 9) {
            hipFragment.setArguments(buildMeasureArguments());
            return hipFragment;
        } else if (type == 10) {
            upperArmFragment.setArguments(buildMeasureArguments());
            return upperArmFragment;
        } else if (type == 11) {
            thighFragment.setArguments(buildMeasureArguments());
            return thighFragment;
        } else if (type == 12) {
            calfFragment.setArguments(buildMeasureArguments());
            return calfFragment;
        } else if (type == 13) {
            bodyFatFragment.setArguments(buildMeasureArguments());
            return bodyFatFragment;
        } else if (type == 17) {
            Bundle args = new Bundle();
            // Tag id defaults to 0 when absent. checkAndSaveCustomMeasure later refuses a tag id
            // of 0 or less.
            args.putInt("measureTagId", getIntent().getIntExtra("measureTagId", 0));
            args.putString("measureTagName", getIntent().getStringExtra("measureTagName"));
            // The custom fragment gets "measureData" only when editing, unlike
            // buildMeasureArguments, which always puts the key.
            if (measurements != null) {
                args.putSerializable("measureData", measurements);
            }
            customMeasureFragment.setArguments(args);
            return customMeasureFragment;
        } else if (type == 14) {
            // For diet, "measureData" carries only the title String, not the Diet, and it is set
            // only when editing.
            if (diet != null) {
                Bundle args = new Bundle();
                args.putString("measureData", diet.title);
                dietFragment.setArguments(args);
            }
            return dietFragment;
        } else if (type == 16 || type == 15) {
            Bundle args = new Bundle();
            // PERIOD_TYPE carries the raw type, 15 or 16, so the fragment can tell which period
            // setting it edits.
            args.putInt("PERIOD_TYPE", type);
            periodDayFragment.setArguments(args);
            return periodDayFragment;
        }
        return null;
    }

    public final Bundle buildMeasureArguments() {
        Bundle args = new Bundle();
        // Puts the key even when measurements is null, so the fragment gets a null under
        // "measureData" for new entries.
        args.putSerializable("measureData", measurements);
        return args;
    }

    /**
     * Gates the remark row, the remark dialog and the chip styling. Types 13 and 14 are excluded
     * even though they show the time chip.
     */
    public final boolean isMeasureType() {
        return (type == 7 || type == 8 || type == 9 || type == 10 || type == 11 || type == 12 || type == 17);
    }

    private void selectTimeClick(View view) {
        // Dialog start date, in order: an already picked time, else the stored measurement or diet
        // time, else a picked time with no stored entry, else now.
        Calendar now = Calendar.getInstance();
        if (measurements != null && measurements.createTime > 0) {
            now.setTimeInMillis(selectedTime > 0 ? selectedTime : measurements.createTime);
        } else if (diet != null && diet.createTime > 0) {
            now.setTimeInMillis(selectedTime > 0 ? selectedTime : diet.createTime);
        } else if (selectedTime > 0) {
            now.setTimeInMillis(selectedTime);
        }
        // The callback takes a fresh calendar, so the chosen date keeps the current time of day
        // until onTimeSet overwrites hour and minute. now is passed on to seed the time dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(UserUpdateActiviy.this, (view1, year, month, dayOfMonth) -> {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimePicker(now, c);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Month 0 is January in Calendar. The lower bound keeps the current time of day from
        // getInstance.
        Calendar minDate = Calendar.getInstance();
        minDate.set(2019, 0, 1);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        // The upper bound is the moment the dialog opens, so future days cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour time dialog after a date pick. Its result is stored through onTimeSet on the
     * date calendar.
     */
    private void showTimePicker(Calendar raw, Calendar date) {
        if (raw != null && date != null) {
            int hour;
            int minute;
            // Starts from raw's time when an existing or picked time is known, or when the picked
            // date is today. Otherwise it starts at noon. For example, a new entry with yesterday
            // chosen opens at 12:00, and today chosen opens at the current time.
            if (measurements != null && measurements.createTime > 0
                    || diet != null && diet.createTime > 0
                    || selectedTime > 0
                    || CalendarUtils.isToday(date)) {
                hour = raw.get(Calendar.HOUR_OF_DAY);
                minute = raw.get(Calendar.MINUTE);
            } else {
                hour = 12;
                minute = 0;
            }
            TimePickerDialog dialog = new TimePickerDialog(this, (view, h, m) -> onTimeSet(date, view, h, m), hour, minute, true);
            dialog.show();
        }
    }

    /**
     * Combines the picked date with hour and minute and zeroes the seconds.
     */
    public final void onTimeSet(Calendar c, TimePicker view, int h, int m) {
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, 0);
        // A positive selectedTime switches every later compare and persist step to this value
        // instead of the stored or current time.
        selectedTime = c.getTimeInMillis();
        updateDateText(selectedTime);
    }

    /**
     * Formats time for the chip. A time of 0 or less falls back to the measurement's createTime,
     * and without a measurement to now.
     */
    public final void updateDateText(long time) {
        String dateText;
        Date date = new Date();
        if (measurements != null) {
            // When measurements exists and time is 0, this shows the stored createTime, which may
            // itself be 0.
            date.setTime(time > 0 ? time : measurements.createTime);
        } else if (time > 0) {
            date.setTime(time);
        }
        // formatDateSmart receives epoch milliseconds from the chosen Date.
        dateText = CalendarUtils.formatDateSmart(date.getTime());
        binding.tvTime.setText(dateText);
    }

    /**
     * The dialog is prefilled with the current remark, and the result is routed to
     * onRemarkChanged.
     */
    public final void showRemarkDialog() {
        if (!isMeasureType()) {
            return;
        }
        CorrectFoodDialog dialog = new CorrectFoodDialog(this, 100)
                .configureInput(R.string.weight_detail_remark, R.string.measure_remark_input_hint, remark, true);
        dialog.setOnCorrectListener(this::onRemarkChanged);
        dialog.show();
    }

    public final void onRemarkChanged(String text) {
        // Null input becomes "". The trimmed text is kept, so a whitespace-only entry clears the
        // remark.
        remark = text == null ? "" : text.trim();
        updateRemarkText();
    }

    public final void updateRemarkText() {
        // An empty remark shows the measure_add_remark placeholder instead of a blank label.
        if (TextUtils.isEmpty(remark)) {
            binding.tvRemark.setText(R.string.measure_add_remark);
        } else {
            binding.tvRemark.setText(remark);
        }
        binding.tvRemark.setAlpha(0.85f);
    }

    /**
     * Restyles the time chip as a rounded, padded, fixed-size pill and spaces the remark row below
     * it. It is called only for measure types.
     */
    public final void applyViewLayout() {
        binding.llTime.setAlpha(1.0f);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(0x24ffffff);
        bg.setCornerRadius(DensityUtils.dp2px(this, 11.0f));
        binding.llTime.setBackground(bg);
        int hPad = DensityUtils.dp2px(this, 11.0f);
        int vPad = DensityUtils.dp2px(this, 7.0f);
        binding.llTime.setPadding(hPad, vPad, hPad, vPad);
        // The cast needs llTime's parent to supply MarginLayoutParams; other parent params would
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams chipLp = (ViewGroup.MarginLayoutParams) binding.llTime.getLayoutParams();
        chipLp.width = DensityUtils.dp2px(this, 100.0f);
        chipLp.height = DensityUtils.dp2px(this, 32.0f);
        chipLp.topMargin = DensityUtils.dp2px(this, 12.0f);
        // The params are set back so the new width, height and margin take effect.
        binding.llTime.setLayoutParams(chipLp);
        binding.llTime.setGravity(Gravity.CENTER);
        ViewGroup.MarginLayoutParams remarkLp = (ViewGroup.MarginLayoutParams) binding.llRemark.getLayoutParams();
        remarkLp.topMargin = DensityUtils.dp2px(this, 12.0f);
        binding.llRemark.setLayoutParams(remarkLp);
        int iconSize = DensityUtils.dp2px(this, 18.0f);
        ViewGroup.LayoutParams iconLp = binding.ivTime.getLayoutParams();
        iconLp.width = iconSize;
        iconLp.height = iconSize;
        binding.ivTime.setLayoutParams(iconLp);
        binding.ivTime.setAlpha(0.85f);
        binding.tvTime.setAlpha(0.85f);
        binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
    }

    /**
     * Returns null for a null or blank remark, so stored rows hold null rather than "".
     * TextUtils.equals then treats a stored null and an unchanged blank remark as equal.
     */
    public final String getRemark() {
        String value = remark == null ? "" : remark.trim();
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Posts InputSettingSuccess through vn0.c().l for every caller. Type 13 adds
     * InputBodyFatSuccess; other types get a kind code and, when it is not negative, an
     * InputMeasureSuccess. Then it refreshes widgets and closes. It is also reached after a failed
     * measurement write.
     */
    private void postResultAndFinish() {
        vn0.c().l(new InputSettingSuccess());
        if (type == 13) {
            vn0.c().l(new InputBodyFatSuccess());
        } else {
            // measure kind codes: 1001-1006 bust to calf, 2000 custom measure
            int measureType;
            // Settings types reach the default branch and get -1, so they post no measure event.
            // For example, type 9 maps to 1003 and type 4 to -1.
            if (type != 17) {
                switch (type) {
                    case 7:
                        measureType = 1001;
                        break;
                    case 8:
                        measureType = 1002;
                        break;
                    case 9:
                        measureType = 1003;
                        break;
                    case 10:
                        measureType = 1004;
                        break;
                    case 11:
                        measureType = 1005;
                        break;
                    case 12:
                        measureType = 1006;
                        break;
                    default:
                        measureType = -1;
                        break;
                }
            } else {
                measureType = 2000;
            }
            // Settings types end with -1 and skip the measure event.
            if (measureType >= 0) {
                // Non-custom types read 0 here because only type 17 callers are expected to pass
                // measureTagId.
                int tagId = getIntent().getIntExtra("measureTagId", 0);
                vn0.c().l(new InputMeasureSuccess(measureType, tagId));
            }
        }
        // The widget refresh and finish run for every type that reaches this method.
        WidgetIntentHelper.refresh(this);
        finish();
    }

    /**
     * Runs inside the m62.b lambda from persistBust. A null cacheBust builds a new row with times
     * and date from the picked time or now. A loaded row gets uploadStatus 1 and new times only
     * when one was picked. Value and remark are always overwritten.
     */
    public final void insertBustInner(Bust cacheBust, Measurements measurement, q62 emitter) throws Exception {
        Bust bust = cacheBust;
        if (bust == null) {
            bust = new Bust();
            bust.deleteFlag = 0;

            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            bust.createTime = createTime;
            bust.updateTime = createTime;
            // date is derived from the same createTime, so the two always agree on a new row.
            bust.date = CalendarUtils.formatSlashDate(createTime);
        } else {
            // On edit the loaded row keeps its id when it goes back through insert.
            bust.uploadStatus = 1;

            if (selectedTime > 0) {
                bust.createTime = selectedTime;
                bust.updateTime = selectedTime;
                bust.date = CalendarUtils.formatSlashDate(selectedTime);
            }
        }

        bust.value = measurement.value;
        bust.remark = getRemark();

        BustDatabase.getInstance().bustDao().insert(bust);
        // The emitter completes without emitting an item, so onNext never runs and onComplete
        // drives the finish.
        emitter.onComplete();
    }

    /**
     * Wraps insertBustInner with m62.b, handing the io scheduler to y and the main-thread
     * scheduler to q. Completion raises the data-change flag before closing; an error closes
     * without raising it.
     */
    public final void persistBust(Bust cacheBust, Measurements measurement) {
        m62<Bust> bustObservable = m62.b(emitter -> insertBustInner(cacheBust, measurement, emitter));
        bustObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Bust>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(Bust bust) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * A null measurement returns with the screen left open. An id above 0 loads the stored row. If
     * value, time and remark all match, it finishes with no write and no events; otherwise it
     * persists the loaded row. An id of 0 or less persists a new row.
     */
    public final void checkAndSaveBust(Measurements measurement) {
        if (measurement == null) {
            return;
        }
        try {
            if (measurement.id > 0) {
                BustDatabase.getInstance().bustDao()
                        .getById(measurement.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<Bust>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(Bust bust) {
                                // With no time picked, the createTime test compares the row to
                                // itself and is always true, so only value and remark decide. For
                                // example, editing only the remark from null to "after run"
                                // triggers a write.
                                if (bust != null
                                        && bust.value == measurement.value
                                        && bust.createTime == (selectedTime > 0 ? selectedTime : bust.createTime)
                                        && TextUtils.equals(bust.remark, getRemark())) {
                                    finish();
                                } else {
                                    // The loaded bust may be null when the query returns none, and
                                    // persistBust then inserts a new row.
                                    persistBust(bust, measurement);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                // A new entry always writes, since there is nothing stored to compare against.
                persistBust(null, measurement);
            }
        } catch (Exception e) {
            // Only exceptions thrown while building the chain land here. Failures delivered later
            // go to the observer's onError.
            e.printStackTrace();
        }
    }

    /**
     * Same rules as insertBustInner, written through getWaistDao: new rows take the picked time or
     * now, and edited rows take uploadStatus 1 and a picked time only when present.
     */
    public final void insertWaistInner(Waist cacheWaist, Measurements measurement, q62 emitter) throws Exception {
        Waist waist = cacheWaist;
        if (waist == null) {
            waist = new Waist();
            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            waist.createTime = createTime;
            waist.updateTime = createTime;
            waist.date = CalendarUtils.formatSlashDate(createTime);
            waist.deleteFlag = 0;
        } else {
            waist.uploadStatus = 1;
            if (selectedTime > 0) {
                waist.createTime = selectedTime;
                waist.updateTime = selectedTime;
                waist.date = CalendarUtils.formatSlashDate(selectedTime);
            }
        }
        waist.value = measurement.value;
        waist.remark = getRemark();
        WaistDatabase.getInstance().getWaistDao().insert(waist);
        emitter.onComplete();
    }

    /**
     * Same flow as persistBust for waist rows: completion raises data change and closes, and an
     * error only closes.
     */
    public final void persistWaist(Waist cacheWaist, Measurements measurement) {
        m62<Waist> waistObservable = m62.b(emitter -> insertWaistInner(cacheWaist, measurement, emitter));
        waistObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Waist>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(Waist waist) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * Same load-and-compare as checkAndSaveBust, against the waist table and the same id, value,
     * time and remark test.
     */
    public final void checkAndSaveWaist(Measurements measurement) {
        if (measurement == null) {
            return;
        }
        try {
            if (measurement.id > 0) {
                WaistDatabase.getInstance().getWaistDao()
                        .getById(measurement.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<Waist>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(Waist waist) {
                                // When value, time and remark all match, the screen closes without
                                // posting completion events.
                                if (waist != null && waist.value == measurement.value
                                        && waist.createTime == (selectedTime > 0 ? selectedTime : waist.createTime)
                                        && TextUtils.equals(waist.remark, getRemark())) finish();
                                else persistWaist(waist, measurement);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                persistWaist(null, measurement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as insertBustInner for hip rows, written through getHipDao.
     */
    public final void insertHipInner(Hip cacheHip, Measurements measurement, q62 emitter) throws Exception {
        Hip hip = cacheHip;
        if (hip == null) {
            hip = new Hip();
            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            hip.createTime = createTime;
            hip.updateTime = createTime;
            hip.date = CalendarUtils.formatSlashDate(createTime);
            hip.deleteFlag = 0;
        } else {
            hip.uploadStatus = 1;
            if (selectedTime > 0) {
                hip.createTime = selectedTime;
                hip.updateTime = selectedTime;
                hip.date = CalendarUtils.formatSlashDate(selectedTime);
            }
        }
        hip.value = measurement.value;
        hip.remark = getRemark();
        HipDatabase.getInstance().getHipDao().insert(hip);
        emitter.onComplete();
    }

    /**
     * Same flow as persistBust, with the hip insert running in the m62.b lambda.
     */
    public final void persistHip(Hip cacheHip, Measurements measurement) {
        m62<Hip> hipObservable = m62.b(emitter -> insertHipInner(cacheHip, measurement, emitter));
        hipObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Hip>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(Hip hip) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * Same load-and-compare as checkAndSaveBust against the hip table. A null measurement leaves
     * the screen open.
     */
    public final void checkAndSaveHip(Measurements measurement) {
        if (measurement == null) {
            return;
        }
        try {
            if (measurement.id > 0) {
                HipDatabase.getInstance().getHipDao()
                        .getById(measurement.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<Hip>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(Hip hip) {
                                if (hip != null && hip.value == measurement.value
                                        && hip.createTime == (selectedTime > 0 ? selectedTime : hip.createTime)
                                        && TextUtils.equals(hip.remark, getRemark())) finish();
                                else persistHip(hip, measurement);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                persistHip(null, measurement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as insertBustInner for upper-arm rows. A new row gets deleteFlag 0 before its
     * times are set.
     */
    public final void insertUpperArmInner(UpperArm cacheUpperArm, Measurements measurement, q62 emitter) throws Exception {
        UpperArm upperArm = cacheUpperArm;
        if (upperArm == null) {
            upperArm = new UpperArm();
            upperArm.deleteFlag = 0;
            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            upperArm.createTime = createTime;
            upperArm.updateTime = createTime;
            upperArm.date = CalendarUtils.formatSlashDate(createTime);
        } else {
            upperArm.uploadStatus = 1;
            if (selectedTime > 0) {
                upperArm.createTime = selectedTime;
                upperArm.updateTime = selectedTime;
                upperArm.date = CalendarUtils.formatSlashDate(selectedTime);
            }
        }
        upperArm.value = measurement.value;
        upperArm.remark = getRemark();
        UpperArmDatabase.getInstance().getUpperArmDao().insert(upperArm);
        emitter.onComplete();
    }

    /**
     * Same flow as persistBust; onNext never fires because the emitter only completes.
     */
    public final void persistUpperArm(UpperArm cacheUpperArm, Measurements measurement) {
        m62<UpperArm> upperArmObservable = m62.b(emitter -> insertUpperArmInner(cacheUpperArm, measurement, emitter));
        upperArmObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<UpperArm>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(UpperArm upperArm) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * Same load-and-compare as checkAndSaveBust, against the upper-arm table.
     */
    public final void checkAndSaveUpperArm(Measurements measurement) {
        if (measurement == null) {
            return;
        }
        try {
            if (measurement.id > 0) {
                UpperArmDatabase.getInstance().getUpperArmDao()
                        .getById(measurement.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<UpperArm>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(UpperArm upperArm) {
                                if (upperArm != null && upperArm.value == measurement.value
                                        && upperArm.createTime == (selectedTime > 0 ? selectedTime : upperArm.createTime)
                                        && TextUtils.equals(upperArm.remark, getRemark())) finish();
                                else persistUpperArm(upperArm, measurement);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                persistUpperArm(null, measurement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as insertBustInner for thigh rows, written through getThighDao.
     */
    public final void insertThighInner(Thigh cacheThigh, Measurements measurement, q62 emitter) throws Exception {
        Thigh thigh = cacheThigh;
        if (thigh == null) {
            thigh = new Thigh();
            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            thigh.createTime = createTime;
            thigh.updateTime = createTime;
            thigh.date = CalendarUtils.formatSlashDate(createTime);
            thigh.deleteFlag = 0;
        } else {
            thigh.uploadStatus = 1;
            if (selectedTime > 0) {
                thigh.createTime = selectedTime;
                thigh.updateTime = selectedTime;
                thigh.date = CalendarUtils.formatSlashDate(selectedTime);
            }
        }
        thigh.value = measurement.value;
        thigh.remark = getRemark();
        ThighDatabase.getInstance().getThighDao().insert(thigh);
        emitter.onComplete();
    }

    /**
     * Same flow as persistBust, raising data change only on completion.
     */
    public final void persistThigh(Thigh cacheThigh, Measurements measurement) {
        m62<Thigh> thighObservable = m62.b(emitter -> insertThighInner(cacheThigh, measurement, emitter));
        thighObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Thigh>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(Thigh thigh) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * Same load-and-compare as checkAndSaveBust, against the thigh table.
     */
    public final void checkAndSaveThigh(Measurements measurement) {
        if (measurement == null) {
            return;
        }
        try {
            if (measurement.id > 0) {
                ThighDatabase.getInstance().getThighDao()
                        .getById(measurement.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<Thigh>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(Thigh thigh) {
                                if (thigh != null && thigh.value == measurement.value
                                        && thigh.createTime == (selectedTime > 0 ? selectedTime : thigh.createTime)
                                        && TextUtils.equals(thigh.remark, getRemark())) finish();
                                else persistThigh(thigh, measurement);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                persistThigh(null, measurement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as insertBustInner for calf rows, written through calfDao.
     */
    public final void insertCalfInner(Calf cacheCalf, Measurements measurement, q62 emitter) throws Exception {
        Calf calf = cacheCalf;
        if (calf == null) {
            calf = new Calf();
            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            calf.createTime = createTime;
            calf.updateTime = createTime;
            calf.date = CalendarUtils.formatSlashDate(createTime);
            calf.deleteFlag = 0;
        } else {
            calf.uploadStatus = 1;
            if (selectedTime > 0) {
                calf.createTime = selectedTime;
                calf.updateTime = selectedTime;
                calf.date = CalendarUtils.formatSlashDate(selectedTime);
            }
        }
        calf.value = measurement.value;
        calf.remark = getRemark();
        CalfDatabase.getInstance().calfDao().insert(calf);
        emitter.onComplete();
    }

    /**
     * Same flow as persistBust for calf rows.
     */
    public final void persistCalf(Calf cacheCalf, Measurements measurement) {
        m62<Calf> calfObservable = m62.b(emitter -> insertCalfInner(cacheCalf, measurement, emitter));
        calfObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Calf>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(Calf calf) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * Same load-and-compare as checkAndSaveBust, against the calf table.
     */
    public final void checkAndSaveCalf(Measurements measurement) {
        if (measurement == null) {
            return;
        }
        try {
            if (measurement.id > 0) {
                CalfDatabase.getInstance().calfDao()
                        .getById(measurement.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<Calf>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(Calf calf) {
                                if (calf != null && calf.value == measurement.value
                                        && calf.createTime == (selectedTime > 0 ? selectedTime : calf.createTime)
                                        && TextUtils.equals(calf.remark, getRemark())) finish();
                                else persistCalf(calf, measurement);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                persistCalf(null, measurement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds or updates a body-fat row like insertBustInner, but it writes no remark and leaves
     * uploadStatus as loaded on an edit. Only value, times and date change.
     */
    public final void insertBodyFatInner(BodyFat cacheBodyFat, Measurements measurement, q62 emitter) throws Exception {
        BodyFat bodyFat = cacheBodyFat;
        if (bodyFat == null) {
            bodyFat = new BodyFat();
            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            bodyFat.createTime = createTime;
            bodyFat.updateTime = createTime;
            bodyFat.date = CalendarUtils.formatSlashDate(createTime);
            bodyFat.deleteFlag = 0;
        } else {
            if (selectedTime > 0) {
                bodyFat.createTime = selectedTime;
                bodyFat.updateTime = selectedTime;
                bodyFat.date = CalendarUtils.formatSlashDate(selectedTime);
            }
        }
        bodyFat.value = measurement.value;
        BodyFatDatabase.getInstance().bodyFatDao().insert(bodyFat);
        emitter.onComplete();
    }

    /**
     * Same flow as persistBust. postResultAndFinish adds InputBodyFatSuccess for type 13.
     */
    public final void persistBodyFat(BodyFat cacheBodyFat, Measurements measurement) {
        m62<BodyFat> bodyFatObservable = m62.b(emitter -> insertBodyFatInner(cacheBodyFat, measurement, emitter));
        bodyFatObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<BodyFat>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(BodyFat bodyFat) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * Compares only value and time, because body-fat rows carry no remark here. For example, an
     * edit with an unchanged value and no picked time closes without writing.
     */
    public final void checkAndSaveBodyFat(Measurements measurement) {
        if (measurement == null) {
            return;
        }
        try {
            if (measurement.id > 0) {
                BodyFatDatabase.getInstance().bodyFatDao()
                        .getById(measurement.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<BodyFat>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(BodyFat bodyFat) {
                                if (bodyFat != null && bodyFat.value == measurement.value
                                        && bodyFat.createTime == (selectedTime > 0 ? selectedTime : bodyFat.createTime)) finish();
                                else persistBodyFat(bodyFat, measurement);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                persistBodyFat(null, measurement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On an edit, createTime and date are left as stored unless a time was picked, in which case
     * both take it. updateTime takes the picked time, or now when none was picked. Rows with an id
     * are updated; rows without one are inserted.
     */
    public final void insertCustomMeasureInner(CustomMeasure cacheCustomMeasure, int tagId, float value, q62 emitter) throws Exception {
        // createTime here means the picked time or now. On an edit it feeds updateTime even when
        // nothing was picked.
        CustomMeasure customMeasure = cacheCustomMeasure;
        long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
        if (customMeasure == null) {
            customMeasure = new CustomMeasure();
            customMeasure.tagId = tagId;
            // A new row takes tagId and value from the arguments, not from measurements.
            customMeasure.value = value;
            customMeasure.createTime = createTime;
            customMeasure.updateTime = createTime;
            customMeasure.date = CalendarUtils.formatSlashDate(createTime);
            customMeasure.deleteFlag = 0;
            // New rows start with uploadStatus 0 and edited rows get 1, matching how the other
            // measure writers mark edits.
            customMeasure.uploadStatus = 0;
        } else {
            customMeasure.value = value;
            customMeasure.updateTime = createTime;
            if (selectedTime > 0) {
                customMeasure.createTime = selectedTime;
                customMeasure.date = CalendarUtils.formatSlashDate(selectedTime);
            }
            customMeasure.uploadStatus = 1;
        }
        // The remark is applied on both paths after the branch, as null when blank.
        customMeasure.remark = getRemark();
        if (customMeasure.id > 0) {
            CustomMeasureDatabase.getInstance().getCustomMeasureDao().update(customMeasure);
        } else {
            CustomMeasureDatabase.getInstance().getCustomMeasureDao().insert(customMeasure);
        }
        // Completes without emitting, so the subscriber's onComplete does the closing.
        emitter.onComplete();
    }

    /**
     * Same flow as persistBust, but it takes the value and tag id directly, because custom entries
     * are not built from a fragment's Measurements.
     */
    public final void persistCustomMeasure(CustomMeasure cacheCustomMeasure, float value, int tagId) {
        m62<CustomMeasure> customMeasureObservable = m62.b(emitter -> insertCustomMeasureInner(cacheCustomMeasure, tagId, value, emitter));
        customMeasureObservable
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<CustomMeasure>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onNext(CustomMeasure customMeasure) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResultAndFinish();
                    }

                    @Override
                    public void onComplete() {
                        AppPreferences.setDataChange(true);
                        postResultAndFinish();
                    }
                });
    }

    /**
     * A tag id of 0 or less returns without saving or closing. An edit loads the row by
     * measurements.id and compares value, time and remark as the other types do. A failed load
     * falls back to inserting a new row.
     */
    public final void checkAndSaveCustomMeasure(float value) {
        int tagId = getIntent().getIntExtra("measureTagId", 0);
        if (tagId <= 0) {
            return;
        }
        try {
            if (measurements != null && measurements.id > 0) {
                CustomMeasureDatabase.getInstance().getCustomMeasureDao()
                        .getById(measurements.id)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<CustomMeasure>() {
                            @Override
                            public void onSubscribe(yg0 d) {
                            }

                            @Override
                            public void onSuccess(CustomMeasure customMeasure) {
                                // The float is compared exactly. With no time picked, only value
                                // and remark decide.
                                if (customMeasure != null && customMeasure.value == value
                                        && customMeasure.createTime == (selectedTime > 0 ? selectedTime : customMeasure.createTime)
                                        && TextUtils.equals(customMeasure.remark, getRemark())) {
                                    finish();
                                } else {
                                    persistCustomMeasure(customMeasure, value, tagId);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Unlike the fixed measure types, a failed load still saves, as a
                                // fresh row under the same tag.
                                persistCustomMeasure(null, value, tagId);
                            }
                        });
            } else {
                persistCustomMeasure(null, value, tagId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new diet builds a Diet with the chosen title and the picked time or now, then starts
     * DietInputActivity with it as "diet_data". An existing diet instead posts a DietInputChange.
     * Both paths finish without postResultAndFinish.
     */
    public final void openDietInput() {
        // The title comes from the diet fragment whether or not an existing diet was passed in.
        String dietTitle = dietFragment.getSelectedDiet();
        if (diet == null) {
            Diet newDiet = new Diet();
            newDiet.title = dietTitle;
            long createTime = selectedTime > 0 ? selectedTime : System.currentTimeMillis();
            newDiet.createTime = createTime;
            newDiet.updateTime = createTime;
            newDiet.date = CalendarUtils.formatSlashDate(createTime);

            Intent intent = new Intent(UserUpdateActiviy.this, DietInputActivity.class);
            intent.putExtra("diet_data", newDiet);
            // The new Diet is not stored here; it is handed on to DietInputActivity through
            // "diet_data".
            startActivity(intent);

            finish();
        } else {
            DietInputChange event = new DietInputChange();
            event.title = dietTitle;
            // selectedTime is passed as is, so 0 reaches the event when no time was picked.
            event.time = selectedTime;
            // The change goes out through vn0.c().l, like the completion events in
            // postResultAndFinish.
            vn0.c().l(event);
            finish();
        }
    }
}
