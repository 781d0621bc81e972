/*
 * A bottom-anchored dialog lets the user pick a whole number with a SeekBar and a linked text
 * field, either to record a drink (amount, time and beverage) or to set a daily water or step
 * target. The constructor settles the record time and starting amount, then calls init, initData
 * and initListener in that order, because the last two read mBinding, which init creates. The
 * SeekBar and text field stay in step through mCurrentAmount, mMin, mStep and the
 * mUpdatingFromSeekBar flag, which stops the text watcher from reacting to writes made by code.
 * Each submit path reports through a listener and then dismisses the dialog.
 */
package com.kproduce.weight.widget.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.DialogDrinkValueBinding;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.widget.WaterWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ToastUtil;
import unnamed.CalendarUtils;
import unnamed.DrinkTypes;
import unnamed.AppPreferences;
import unnamed.HapticUtil;
import unnamed.AppUtil;
import unnamed.p64;
import unnamed.UserSettings;
import unnamed.yg0;

/**
 * 饮水量选择/记录对话框
 */
public class DrinkValueDialog extends Dialog {
    /** 记录模式，范围 [0, 1000]ml，步长 1 */
    public static final int TYPE_CUSTOM = 0;
    /** 目标设置模式，范围 [0, 6000]ml，步长 1 */
    public static final int TYPE_TARGET = 1;
    /** 步数目标设置模式，范围 [1000, 50000]步，步长 100 */
    public static final int TYPE_STEPS_TARGET = 2;

    /**
     * Created in init; every other method that touches a view assumes it is already set.
     */
    private DialogDrinkValueBinding mBinding;
    private Context mContext;
    private int mType;

    /**
     * Together with mMin and mMax this sets the value mapping value = mMin + progress * mStep; the
     * defaults match record mode and initData replaces them for target modes.
     */
    private int mStep = 1;
    private int mMin = 0;
    private int mMax = 1000;
    /**
     * Fallback of 200 ml, kept only when the caller passes no amount and there is no positive
     * default-amount preference.
     */
    private int mCurrentAmount = 200;
    /**
     * Always holds a positive epoch time once the constructor has run; the date and time pickers
     * overwrite it, and record dispatches send it.
     */
    private long mSelectTimeMillis = 0;
    /**
     * Kept in normalized form; the beverage picker and updateBeverageDisplay rewrite it.
     */
    private String mBeverageKey = "water";

    /**
     * Sorted copy of the stored custom amounts; the delete handler changes this list and then
     * saves it back.
     */
    private List<Integer> mCustomAmounts = new ArrayList<>();
    /**
     * Switches custom chips between tap-to-record and delete-badge rendering; loadCustomAmounts
     * must run after each change to rebuild the chips.
     */
    private boolean mIsEditCustomAmounts = false;
    /**
     * Re-entry guard: while true, afterTextChanged returns at once, so text set by code doesn't
     * re-clamp or move the SeekBar.
     */
    private boolean mUpdatingFromSeekBar = false;

    private OnDrinkRecordListener mOnDrinkRecordListener;
    private OnDrinkValueListener mOnDrinkValueListener;

    /**
     * Takes priority in dispatchRecordValue: when set, OnDrinkValueListener is never called for
     * record submissions.
     */
    public interface OnDrinkRecordListener {
        void onDrinkRecord(int amount, Long time, String beverageKey);
    }

    /**
     * Serves both target submits, where time is null, and record submits when no record listener
     * is set, where time is the selected time.
     */
    public interface OnDrinkValueListener {
        void onDrinkValue(int value, Long time);
    }

    public void setOnDrinkRecordListener(OnDrinkRecordListener listener) {
        this.mOnDrinkRecordListener = listener;
    }

    public void setOnDrinkValueListener(OnDrinkValueListener listener) {
        this.mOnDrinkValueListener = listener;
    }

    /**
     * Uses the bottom-dialog theme, no starting amount, the current time and the "water" beverage.
     */
    public DrinkValueDialog(@NonNull Context context, int type) {
        this(context, R.style.BottomDialogStyle, type, null, null, "water");
    }

    public DrinkValueDialog(@NonNull Context context, int type, Double currentHydration, Long time) {
        this(context, R.style.BottomDialogStyle, type, currentHydration, time, "water");
    }

    public DrinkValueDialog(@NonNull Context context, int type, Double currentHydration, Long time, String beverageKey) {
        this(context, R.style.BottomDialogStyle, type, currentHydration, time, beverageKey);
    }

    public DrinkValueDialog(@NonNull Context context, int themeResId, int type, Double currentHydration, Long time) {
        this(context, themeResId, type, currentHydration, time, "water");
    }

    /**
     * All constructors end here; the rest of the dialog relies on mType being set before init,
     * initData and initListener run.
     */
    public DrinkValueDialog(@NonNull Context context, int themeResId, int type, Double currentHydration, Long time, String beverageKey) {
        super(context, themeResId);
        mContext = context;
        mType = type;
        mBeverageKey = DrinkTypes.normalizeDrinkKey(beverageKey);

        // 初始化时间为当前时间
        Calendar now = Calendar.getInstance();
        // 判断传入的时间：有效则按以下规则使用，否则使用当前时间
        if (time != null && time > 0) {
            // A passed time at exactly 00:00:00 is read as "a date only": today's midnight becomes
            // now, and another day's midnight keeps its date but takes the current clock time,
            // e.g. now 14:25:10.123 gives that day at 14:25:10.123. Milliseconds are not checked,
            // so 00:00:00.500 also counts as midnight. Any other positive time is used unchanged.
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTimeInMillis(time);

            // 判断是否是午夜（时分秒都是0）
            if (tempCal.get(Calendar.HOUR_OF_DAY) == 0 && tempCal.get(Calendar.MINUTE) == 0 && tempCal.get(Calendar.SECOND) == 0) {
                // 如果是今天的午夜，使用当前时间；如果不是今天，保持日期并使用当前的时分秒
                boolean isToday = tempCal.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                                  tempCal.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                                  tempCal.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
                if (isToday) {
                    // 是今天的午夜，使用当前时间（显示当前时间点）
                    mSelectTimeMillis = now.getTimeInMillis();
                } else {
                    // 不是今天的午夜，设置为当前的时分秒（保持日期）
                    int currentHour = now.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = now.get(Calendar.MINUTE);
                    int currentSecond = now.get(Calendar.SECOND);
                    int currentMillisecond = now.get(Calendar.MILLISECOND);

                    tempCal.set(Calendar.HOUR_OF_DAY, currentHour);
                    tempCal.set(Calendar.MINUTE, currentMinute);
                    tempCal.set(Calendar.SECOND, currentSecond);
                    tempCal.set(Calendar.MILLISECOND, currentMillisecond);
                    mSelectTimeMillis = tempCal.getTimeInMillis();
                }
            } else {
                // 不是午夜，直接使用用户传入的时间
                mSelectTimeMillis = time;
            }
        } else {
            // 没有传入时间或时间无效，使用当前时间
            mSelectTimeMillis = now.getTimeInMillis();
        }

        // 设置初始值优先级：传入当前水量(ml) -> 默认饮水量记录偏好(ml) -> 兜底值(200ml)
        if (currentHydration != null) {
            // intValue truncates, e.g. 250.9 becomes 250. In both target modes initData later
            // replaces this with the saved target.
            mCurrentAmount = currentHydration.intValue();
        } else if (mType == TYPE_CUSTOM) {
            // Only a positive stored default replaces the 200 ml fallback, and only in record
            // mode.
            int prefDefaultAmount = AppPreferences.getDefaultDrinkAmount();
            if (prefDefaultAmount > 0) {
                mCurrentAmount = prefDefaultAmount;
            }
        }

        // Order matters: initData fills views that init inflates, and the listeners are attached
        // only after the initial values are set, so those setProgress calls don't reach the
        // SeekBar listener.
        init();
        initData();
        initListener();
    }

    /**
     * Both target modes share the same header and hide the quick amounts, custom chips and time
     * row.
     */
    private boolean isTargetMode() {
        return mType == TYPE_TARGET || mType == TYPE_STEPS_TARGET;
    }

    private boolean isStepsTargetMode() {
        return mType == TYPE_STEPS_TARGET;
    }

    /**
     * 初始化布局
     */
    private void init() {
        // Inflated with no parent, then set as the whole dialog content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_drink_value, null, false);
        setContentView(mBinding.getRoot());

        // 设置窗口属性
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width with wrapped height, combined with bottom gravity, makes the dialog span the
        // bottom edge of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sets the range, step, starting progress and visible sections for the mode, then fills
        // the value, range labels and time text.
        if (isTargetMode()) {
            // 目标设置模式
            mBinding.targetHeaderLayout.setVisibility(View.VISIBLE);
            mBinding.recordHeaderLayout.setVisibility(View.GONE);
            mBinding.quickAmountsLayout.setVisibility(View.GONE);
            mBinding.recordTimeLayout.setVisibility(View.GONE);
            mBinding.btnSubmit.setText(getContext().getString(R.string.confirm));

            if (isStepsTargetMode()) {
                // 步数目标模式：范围 [1000, 50000]步，步长 100
                mBinding.tvTitle.setText(getContext().getString(R.string.steps_set_target));
                mBinding.tvRecommend.setVisibility(View.GONE);

                // A missing or non-positive saved step target falls back to 5000, which gives
                // progress (5000 - 1000) / 100 = 40.
                int savedTarget = AppPreferences.getStepsTarget();
                mStep = 100;
                mMin = 1000;
                mMax = 50000;
                mCurrentAmount = savedTarget > 0 ? savedTarget : 5000;
                // Five digits is enough for the 50000 maximum; longer input can't be typed in this
                // mode.
                mBinding.etDrinkValue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });

                applyStepsTargetTheme();
            } else {
                // 饮水目标模式：范围 [0, 6000]ml，步长 1
                mBinding.tvTitle.setText(getContext().getString(R.string.drink_dialog_set_target));
                mBinding.tvRecommend.setVisibility(View.VISIBLE);

                // Used as saved; the clamp below brings it into [0, 6000].
                int savedTarget = AppPreferences.getDrinkTarget();
                mStep = 1;
                mMin = 0;
                mMax = 6000;
                mCurrentAmount = savedTarget;
            }

            // Clamps before the progress is derived, e.g. a saved step target of 52000 becomes
            // 50000, giving progress (50000 - 1000) / 100 = 490, which equals the bar maximum.
            mCurrentAmount = Math.max(mMin, Math.min(mMax, mCurrentAmount));
            // Integer division: a value that isn't a multiple of the step lands on the lower
            // notch, e.g. 5050 steps gives progress 40.
            int totalProgress = (mMax - mMin) / mStep;
            mBinding.sbDrinkValue.setMax(totalProgress);
            mBinding.sbDrinkValue.setProgress((mCurrentAmount - mMin) / mStep);
        } else {
            // 记录模式
            mBinding.targetHeaderLayout.setVisibility(View.GONE);
            mBinding.recordHeaderLayout.setVisibility(View.VISIBLE);
            mBinding.quickAmountsLayout.setVisibility(View.VISIBLE);
            mBinding.recordTimeLayout.setVisibility(View.VISIBLE);
            mBinding.btnSubmit.setText(getContext().getString(R.string.drink_dialog_record));
            mStep = 1;
            mMin = 0;
            mMax = 1000;
            // Equals (mMax - mMin) / mStep for this mode, so progress maps one-to-one to
            // millilitres.
            mBinding.sbDrinkValue.setMax(1000);
            mBinding.sbDrinkValue.setProgress((mCurrentAmount - mMin) / mStep);

            // Builds the custom-amount chips, and the beverage row is filled next; both apply only
            // in record mode.
            loadCustomAmounts();
            updateBeverageDisplay();
        }

        // 更新饮水值显示
        updateDrinkValueEditText();

        // 更新范围显示
        String unitText = getContext().getString(isStepsTargetMode() ? R.string.steps_unit : R.string.ml);
        // Range labels use the same mMin and mMax that the SeekBar and text watcher clamp against.
        mBinding.tvMinValue.setText(mMin+unitText);
        mBinding.tvMaxValue.setText(mMax+unitText);

        // 更新时间显示
        updateTimeDisplay();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Target modes get only the recommend action; record mode gets the beverage picker and
        // default-amount editor. The SeekBar, text watcher, time row, quick buttons, custom chips
        // and submit are wired in every mode.
        if (isTargetMode()) {
            // 目标设置模式：设置推荐按钮点击（步数目标为 5000，饮水目标为系统推荐）
            mBinding.tvRecommend.setOnClickListener(v -> {
                HapticUtil.light(v);
                if (isStepsTargetMode()) {
                    applyDefaultStepsTarget();
                } else {
                    onSystemRecommend();
                }
            });
        } else {
            // 记录模式
            // 饮品类型选择
            mBinding.beverageSelectLayout.setOnClickListener(v -> {
                HapticUtil.light(v);
                showBeveragePicker();
            });

            // 设置默认值按钮
            mBinding.tvSetDefaultAmount.setOnClickListener(v -> {
                HapticUtil.light(v);
                // A zero or negative saved default falls back to 200 ml and is then clamped; the
                // setText below is not guarded, so the watcher runs, but the value is already in
                // range and only re-syncs the bar.
                SetDefaultDrinkAmountDialog dialog = new SetDefaultDrinkAmountDialog(getContext());
                dialog.setOnSavedListener(savedDrinkAmount -> {
                    // 保存后直接把当前的值更新为刚才选中的值
                    int newValue = savedDrinkAmount <= 0 ? 200 : savedDrinkAmount;
                    newValue = Math.max(mMin, Math.min(mMax, newValue));
                    mCurrentAmount = newValue;
                    mBinding.sbDrinkValue.setProgress((mCurrentAmount - mMin) / mStep);
                    mBinding.etDrinkValue.setText(String.valueOf(mCurrentAmount));
                });
                dialog.show();
            });
        }

        // 区间选择器值变化
        mBinding.sbDrinkValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 根据步长计算实际值
                mCurrentAmount = mMin + progress * mStep;
                if (fromUser) {
                    // Set around the write so afterTextChanged skips it and doesn't call
                    // setProgress again.
                    mUpdatingFromSeekBar = true;
                    mBinding.etDrinkValue.setText(String.valueOf(mCurrentAmount));
                    mUpdatingFromSeekBar = false;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 输入框值变化
        mBinding.etDrinkValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果是从 SeekBar 更新的，不需要再更新 SeekBar
                if (mUpdatingFromSeekBar) {
                    return;
                }

                // Spaces around the digits are ignored before parsing.
                String text = s.toString().trim();
                // Empty input counts as mMin. When mMin is 0 the field shows it with the cursor at
                // the end, otherwise it stays empty so digits can be typed. The flag keeps this
                // setText from re-entering the watcher.
                if (text.isEmpty()) {
                    mCurrentAmount = mMin;
                    mBinding.sbDrinkValue.setProgress(0);
                    if (mMin > 0) {
                        return;
                    }
                    mUpdatingFromSeekBar = true;
                    mBinding.etDrinkValue.setText(String.valueOf(mMin));
                    mBinding.etDrinkValue.setSelection(String.valueOf(mMin).length());
                    mUpdatingFromSeekBar = false;
                    return;
                }

                // Text that fails to parse as an int, such as a number beyond int range, falls
                // back to mMin.
                int value;
                try {
                    value = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    value = mMin;
                }
                // 限制在范围内
                boolean belowMin = value < mMin;
                value = Math.max(mMin, Math.min(mMax, value));
                mCurrentAmount = value;
                mBinding.sbDrinkValue.setProgress((value - mMin) / mStep);

                // 如果输入文本与修正后的值不一致，更新输入框
                String valueText = String.valueOf(value);
                // Rewrites text that is above the maximum or formatted differently, e.g. "1500" in
                // record mode becomes "1000" and "0250" becomes "250", with the cursor moved to
                // the end.
                if (!text.equals(valueText) && !belowMin) {
                    // This setText is not guarded, so the watcher runs again; on that pass the
                    // text equals the clamped value, and it stops there.
                    mBinding.etDrinkValue.setText(valueText);
                    mBinding.etDrinkValue.setSelection(valueText.length());
                }
            }
        });

        // Opens a date picker and then a time picker; the selected time changes only if both are
        // confirmed.
        mBinding.dateTimeLayout.setOnClickListener(v -> selectDate());

        // 快捷按钮
        setupQuickButtons();

        // 添加自定义快捷按钮
        mBinding.btnAddCustomAmount.setOnClickListener(v -> {
            AddCustomDrinkAmountDialog dialog = new AddCustomDrinkAmountDialog(getContext());
            dialog.setOnAddedListener(this::loadCustomAmounts);
            dialog.show();
        });

        // Each tap flips edit mode and rebuilds every chip in the other style.
        mBinding.tvEditCustomAmounts.setOnClickListener(v -> {
            mIsEditCustomAmounts = !mIsEditCustomAmounts;
            loadCustomAmounts();
        });

        // 提交按钮
        mBinding.btnSubmit.setOnClickListener(v -> {
            HapticUtil.medium(v);
            if (mType == TYPE_CUSTOM) {
                dispatchRecordValue(mCurrentAmount);
            } else {
                // 目标设置模式
                if (mOnDrinkValueListener != null) {
                    mOnDrinkValueListener.onDrinkValue(mCurrentAmount, null);
                }
            }
            dismiss();
        });
    }

    /**
     * Copies the stored amounts into a new list and sorts them ascending, then rebuilds the chip
     * row from scratch. With no amounts the row is hidden and the standalone add button shows;
     * otherwise an add chip leads the row and the standalone button is hidden.
     */
    private void loadCustomAmounts() {
        mCustomAmounts = new ArrayList<>(AppPreferences.getCustomDrinkAmounts());
        Collections.sort(mCustomAmounts);

        mBinding.tvEditCustomAmounts.setText(mIsEditCustomAmounts ? R.string.done : R.string.edit);
        boolean hasCustomAmounts = !mCustomAmounts.isEmpty();
        mBinding.customAmountsLayout.setVisibility(hasCustomAmounts ? View.VISIBLE : View.GONE);
        mBinding.btnAddCustomAmount.setVisibility(hasCustomAmounts ? View.GONE : View.VISIBLE);

        mBinding.llCustomAmounts.removeAllViews();

        // 9 dp converted to pixels, e.g. density 3.0 gives 27 px between chips.
        int spacing = (int) (9 * getContext().getResources().getDisplayMetrics().density);
        if (hasCustomAmounts) {
            LinearLayout.LayoutParams addButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addButtonParams.setMarginEnd(spacing);
            mBinding.llCustomAmounts.addView(buildAddCustomChipView(), addButtonParams);
        }

        for (int amount : mCustomAmounts) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(spacing);
            mBinding.llCustomAmounts.addView(buildCustomChipView(amount), params);
        }
    }

    /**
     * A 50 dp tall chip with a 16 dp centered icon; it opens the same add dialog as
     * btnAddCustomAmount and reloads the chips after a save.
     */
    private View buildAddCustomChipView() {
        float density = getContext().getResources().getDisplayMetrics().density;
        FrameLayout container = new FrameLayout(getContext());
        container.setBackgroundResource(R.drawable.shape_round_drink_color);
        container.setPadding((int) (20 * density), 0, (int) (20 * density), 0);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (50 * density)));

        ImageView addIcon = new ImageView(getContext());
        addIcon.setImageResource(R.mipmap.ic_home_fab);
        addIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                (int) (16 * density),
                (int) (16 * density));
        iconParams.gravity = Gravity.CENTER;
        container.addView(addIcon, iconParams);

        container.setOnClickListener(v -> {
            AddCustomDrinkAmountDialog dialog = new AddCustomDrinkAmountDialog(getContext());
            dialog.setOnAddedListener(this::loadCustomAmounts);
            dialog.show();
        });

        return container;
    }

    /**
     * In edit mode the chip carries a 20 dp delete badge at its top end; otherwise tapping it
     * records the amount at once.
     */
    private View buildCustomChipView(int amount) {
        if (mIsEditCustomAmounts) {
            FrameLayout container = new FrameLayout(getContext());

            TextView amountText = new TextView(getContext());
            amountText.setText(amount + "ml");
            amountText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            amountText.setTextSize(17);
            amountText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            amountText.setBackgroundResource(R.drawable.shape_round_drink_color);
            amountText.setPadding((int) (11 * getContext().getResources().getDisplayMetrics().density), 0,
                    (int) (11 * getContext().getResources().getDisplayMetrics().density), 0);
            amountText.setGravity(Gravity.CENTER);
            container.addView(amountText, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (50 * getContext().getResources().getDisplayMetrics().density)));

            ImageView deleteBtn = new ImageView(getContext());
            deleteBtn.setImageResource(R.mipmap.ic_close_wide);
            deleteBtn.setBackgroundResource(R.drawable.shape_circle_red);
            deleteBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            deleteBtn.setPadding(
                    (int) (6 * getContext().getResources().getDisplayMetrics().density),
                    (int) (6 * getContext().getResources().getDisplayMetrics().density),
                    (int) (6 * getContext().getResources().getDisplayMetrics().density),
                    (int) (6 * getContext().getResources().getDisplayMetrics().density));

            int deleteBtnSize = (int) (20 * getContext().getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(
                    deleteBtnSize,
                    deleteBtnSize);
            deleteParams.gravity = Gravity.TOP | Gravity.END;
            deleteParams.topMargin = 0;
            deleteParams.setMarginEnd(0);
            container.addView(deleteBtn, deleteParams);

            deleteBtn.setOnClickListener(v -> {
                // Integer.valueOf makes this remove by value, not by index, so remove(int) would
                // delete the wrong entry; only the first matching amount is removed.
                mCustomAmounts.remove(Integer.valueOf(amount));
                // Saves the change, refreshes the home-screen widget, and leaves edit mode once
                // the list is empty so the next rebuild shows the add button again.
                AppPreferences.saveCustomDrinkAmounts(mCustomAmounts);
                WaterWidget.scheduleRefresh(getContext());
                if (mCustomAmounts.isEmpty()) {
                    mIsEditCustomAmounts = false;
                }
                loadCustomAmounts();
            });

            return container;
        }

        TextView amountText = new TextView(getContext());
        amountText.setText(amount + "ml");
        amountText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        amountText.setTextSize(17);
        amountText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        amountText.setBackgroundResource(R.drawable.shape_round_drink_color);
        amountText.setPadding((int) (11 * getContext().getResources().getDisplayMetrics().density), 0,
                (int) (11 * getContext().getResources().getDisplayMetrics().density), 0);
        amountText.setGravity(Gravity.CENTER);
        amountText.setMinHeight((int) (50 * getContext().getResources().getDisplayMetrics().density));
        // The recorded value is amount itself, not mCurrentAmount after the unguarded setText has
        // passed through the clamping watcher.
        amountText.setOnClickListener(v -> {
            HapticUtil.medium(v);
            mCurrentAmount = amount;
            mBinding.sbDrinkValue.setProgress((amount - mMin) / mStep);
            mBinding.etDrinkValue.setText(String.valueOf(amount));
            dispatchRecordValue(amount);
            dismiss();
        });

        return amountText;
    }

    /**
     * 设置快捷按钮
     */
    private void setupQuickButtons() {
        // Values and buttons are paired by index, so both arrays must keep the same length and
        // order; every value lies within the record range [0, 1000].
        int[] quickValues = {50, 100, 250, 500, 800, 1000};
        TextView[] buttons = {
                mBinding.tvQuick50,
                mBinding.tvQuick100,
                mBinding.tvQuick250,
                mBinding.tvQuick500,
                mBinding.tvQuick800,
                mBinding.tvQuick1000
        };

        for (int i = 0; i < quickValues.length; i++) {
            final int value = quickValues[i];
            // Each quick button records at once with the current time and beverage, then
            // dismisses, skipping the submit button.
            buttons[i].setOnClickListener(v -> {
                mCurrentAmount = value;
                mBinding.sbDrinkValue.setProgress((value - mMin) / mStep);
                mBinding.etDrinkValue.setText(String.valueOf(value));
                dispatchRecordValue(value);
                dismiss();
            });
        }
    }

    /**
     * Example: 5000 gives progress (5000 - 1000) / 100 = 40; the guarded text update then shows
     * 5000 without the watcher running.
     */
    private void applyDefaultStepsTarget() {
        mCurrentAmount = 5000;
        mBinding.sbDrinkValue.setProgress((mCurrentAmount - mMin) / mStep);
        updateDrinkValueEditText();
    }

    /**
     * Recolours the value, unit, submit button and SeekBar for step targets; called only from
     * initData in steps mode.
     */
    private void applyStepsTargetTheme() {
        int stepsColor = ContextCompat.getColor(getContext(), R.color.steps_color);
        mBinding.etDrinkValue.setTextColor(stepsColor);
        mBinding.tvUnit.setText(R.string.steps_unit);
        mBinding.tvUnit.setTextColor(stepsColor);
        mBinding.btnSubmit.setBackgroundColor(stepsColor);
        mBinding.sbDrinkValue.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.steps_seekbar_track));
        mBinding.sbDrinkValue.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.steps_seekbar_thumb));
    }

    /**
     * Calls at most one listener: the record listener gets the beverage, while the value listener
     * fallback gets only the amount and time. With neither set, nothing is reported.
     */
    private void dispatchRecordValue(int amount) {
        if (mOnDrinkRecordListener != null) {
            mOnDrinkRecordListener.onDrinkRecord(amount, mSelectTimeMillis, mBeverageKey);
            return;
        }
        if (mOnDrinkValueListener != null) {
            mOnDrinkValueListener.onDrinkValue(amount, mSelectTimeMillis);
        }
    }

    /**
     * The chosen key is sanitized here and normalized again in updateBeverageDisplay before it is
     * shown or dispatched.
     */
    private void showBeveragePicker() {
        BeveragePickerDialog dialog = new BeveragePickerDialog(getContext(), mBeverageKey);
        dialog.setOnBeverageSelectedListener(beverageKey -> {
            mBeverageKey = DrinkTypes.sanitizeType(beverageKey);
            updateBeverageDisplay();
        });
        dialog.show();
    }

    private void updateBeverageDisplay() {
        // Does nothing before init or in target modes, where the beverage row is hidden. A
        // registered type shows its icon and label; any other key hides the icon and shows the
        // select prompt.
        if (mBinding == null || isTargetMode()) return;
        mBeverageKey = DrinkTypes.normalizeDrinkKey(mBeverageKey);
        boolean hasBeverage = DrinkTypes.isRegisteredType(mBeverageKey);
        mBinding.ivBeverageIcon.setVisibility(hasBeverage ? View.VISIBLE : View.GONE);
        if (hasBeverage) {
            DrinkTypes.DrinkType drinkType = DrinkTypes.findDrinkType(mBeverageKey);
            mBinding.ivBeverageIcon.setImageResource(drinkType.iconRes);
            mBinding.tvBeverageName.setText(drinkType.labelRes);
        } else {
            mBinding.tvBeverageName.setText(R.string.drink_select_beverage);
        }
    }

    /**
     * 更新饮水值编辑框
     */
    private void updateDrinkValueEditText() {
        // Guarded so the watcher doesn't clamp or rewrite; the caller must keep mCurrentAmount in
        // range and set the SeekBar itself.
        mUpdatingFromSeekBar = true;
        mBinding.etDrinkValue.setText(String.valueOf(mCurrentAmount));
        mUpdatingFromSeekBar = false;
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // Seeds the picker with the selected date and carries its hour, minute and second into the
        // chosen day before the time picker opens.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mSelectTimeMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year1, month1, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            // Calendar months are zero-based here, matching what DatePickerDialog returns.
            selected.set(year1, month1, dayOfMonth, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
            showTimePicker(selected);
        }, year, month, date);

        //设置日期选择范围
        Calendar minCal = Calendar.getInstance();
        minCal.set(2000, 0, 1); // 设置为2000年1月1日
        dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        // Dates after today can't be picked.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    /**
     * 设置手动选择的时间
     */
    private void showTimePicker(Calendar calendar) {
        Calendar date = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Uses a 24-hour clock and zeroes seconds and milliseconds; cancelling either picker
        // leaves mSelectTimeMillis unchanged.
        new TimePickerDialog(mContext, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            mSelectTimeMillis = calendar.getTimeInMillis();
            updateTimeDisplay();
        }, hour, min, true).show();
    }

    /**
     * 更新时间显示
     */
    private void updateTimeDisplay() {
        // Builds "<day> <HH:mm>", where day is the today or yesterday string, a month-day form in
        // the current year, or a full year-month-day form otherwise.
        if (mSelectTimeMillis <= 0) return;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mSelectTimeMillis);
        Calendar today = Calendar.getInstance();
        // Cloned from today and moved back one day, so month and year boundaries are handled by
        // Calendar.
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);

        boolean isToday = cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
        boolean isYesterday = cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                && cal.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH);

        String time = CalendarUtils.formatHourMinute(mSelectTimeMillis);
        String date;

        if (isToday) {
            date = getContext().getString(R.string.defecate_date_today);
        } else if (isYesterday) {
            date = getContext().getString(R.string.defecate_date_yesterday);
        } else {
            if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                date = CalendarUtils.formatMonthDay(mSelectTimeMillis);
            } else {
                date = CalendarUtils.formatYearMonthDay(mSelectTimeMillis);
            }
        }

        mBinding.tvTime.setText(date + " " + time);
    }

    /**
     * 执行系统推荐逻辑
     */
    private void onSystemRecommend() {
        // 检查性别
        if (UserSettings.getSex() == -1) {
            // A sex value of -1 stops the recommendation with a toast before any database read.
            ToastUtil.show(getContext().getString(R.string.diet_no_sex_info));
            return;
        }

        // 获取最新体重
        WeightDatabase.getUserInstance()
                .getWeightDao()
                .getLatestWeight()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<Weight>() {
                    @Override
                    public void onSubscribe(yg0 disposable) {
                    }

                    @Override
                    public void onSuccess(Weight weight) {
                        // A missing or non-positive latest weight, a non-positive goal and any
                        // query error all show the same missing-weight toast and leave the value
                        // unchanged.
                        if (weight == null || weight.weight <= 0) {
                            ToastUtil.show(getContext().getString(R.string.diet_no_weight_info));
                            return;
                        }

                        // 根据体重计算推荐饮水量
                        int recommendedAmount = AppUtil.getWaterGoal(weight.weight);
                        if (recommendedAmount <= 0) {
                            ToastUtil.show(getContext().getString(R.string.diet_no_weight_info));
                            return;
                        }

                        // 应用推荐值（仅在目标模式下使用，确保在范围内）
                        int finalValue = Math.max(mMin, Math.min(mMax, recommendedAmount));
                        // Clamped to the water target range [0, 6000]; the unguarded setText then
                        // lets the watcher move the SeekBar, where progress equals the value
                        // because the step is 1 and the minimum is 0.
                        mCurrentAmount = finalValue;
                        mBinding.etDrinkValue.setText(String.valueOf(finalValue));
                        ToastUtil.show(getContext().getString(R.string.drink_recommend_success_toast));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(getContext().getString(R.string.diet_no_weight_info));
                    }
                });
    }

    @Override
    public void show() {
        // The haptic is posted to the decor view's queue so it runs after show returns and the
        // window view exists.
        super.show();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.post(() -> HapticUtil.light(decorView));
        }
    }

}
