/*
 * Drives the period action panel for the day chosen on the calendar. refreshPanel derives the
 * day's state from the provider's date-keyed maps, sets the wheel and its label, and binds
 * onPeriodActionSelected with that state. A wheel choice passes through optional checks and a
 * confirmation dialog, then reaches applyPeriodActionSync, which reads and writes period rows
 * through PeriodDatabase and symptom rows through PeriodDailyDatabase. After a write,
 * postPanelChange moves to the UI thread, asks the provider to reload, and may open the symptom
 * editor. actionBusy and lastActionTime are shared by every path and keep a single action in
 * flight.
 */
package com.kproduce.weight.widget.period;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.databinding.IncludePeriodActionPanelBinding;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.PeriodDaily;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.PeriodDailySuccess;
import com.kproduce.weight.ui.activity.PeriodRemarkDetailActivity;
import com.kproduce.weight.ui.activity.PeriodRemarkEditActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DateParser;
import unnamed.DensityUtils;
import unnamed.ImageUtils;
import unnamed.PeriodTrackingDialog;
import unnamed.a72;
import unnamed.i64;
import unnamed.m62;
import unnamed.p64;
import unnamed.q62;
import unnamed.tv1;
import unnamed.vn0;
import unnamed.yg0;

/**
 * 月经操作面板（include_period_action_panel）的交互逻辑。
 */
public class PeriodPanelPresenter {

    /**
     * 面板所需的数据来源。
     */
    public interface PeriodDataProvider {
        Activity getActivity();
        Calendar getSelectedCalendar();
        /**
         * Both maps are keyed by CalendarUtils.formatSlashDate strings, which is why every lookup
         * here formats a Calendar the same way before calling containsKey. Predicted entries carry
         * a status that isDateMarkable and checkMarkAllowed test.
         */
        Map<String, Period> getPeriodsByDate();
        Map<String, Period> getPredictedPeriods();
        /**
         * Called by onPeriodSaved on the UI thread after every write, so the maps read by the next
         * refreshPanel reflect the database.
         */
        void refreshData();
    }

    public final IncludePeriodActionPanelBinding binding;
    public final Activity activity;
    public final PeriodDataProvider dataProvider;
    /**
     * True from the moment onPeriodActionSelected accepts a tap until the last observer or dialog
     * callback of that action clears it. Every error path clears it too; otherwise the wheel would
     * ignore all later taps.
     */
    public boolean actionBusy = false;
    /**
     * Time of the last accepted tap, used for the 500 ms debounce in onPeriodActionSelected.
     */
    public long lastActionTime = 0L;

    /**
     * Last record loaded for the selected day by reloadDailyRecord or written by saveSymptoms. It
     * may be a record with deleteFlag set, which the display code treats as absent.
     */
    public PeriodDaily dailyRecord;
    /**
     * Set while reloadDailyRecord's query is outstanding. openSymptomEditor ignores taps
     * meanwhile, so the dialog is never built from the cleared dailyRecord.
     */
    public boolean loadingDaily;

    /**
     * Uses the provider's activity for intents, dialogs and strings. The row listeners are bound
     * once here, while the wheel listener is rebound on every refreshPanel.
     */
    public PeriodPanelPresenter(IncludePeriodActionPanelBinding binding,
                                PeriodDataProvider dataProvider) {
        this.binding = binding;
        this.dataProvider = dataProvider;
        this.activity = dataProvider.getActivity();

        // 为三个症状行设置通用点击事件（打开完整编辑弹窗）
        View.OnClickListener symptomClickListener = v -> openSymptomEditor();
        // The flow, color and pain rows share one listener, so a tap on any of them opens the same
        // three-field editor.
        binding.flowRow.setOnClickListener(symptomClickListener);
        binding.colorRow.setOnClickListener(symptomClickListener);
        binding.painRow.setOnClickListener(symptomClickListener);
        binding.remarkCard.setOnClickListener(v -> onRemarkCardClick());
    }

    /**
     * 点击备注卡片：有内容则跳转到查看页，无内容则跳转到编辑页。
     */
    private void onRemarkCardClick() {
        // The date extra is formatted the same way as the provider's map keys.
        String date = CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis());
        // A deleted record, or one whose note text and image are both empty, counts as having no
        // remark.
        if (dailyRecord != null && dailyRecord.deleteFlag == 0
                && (!TextUtils.isEmpty(dailyRecord.noteContent) || !TextUtils.isEmpty(dailyRecord.noteImage))) {
            // 有备注内容或图片，跳转到查看页
            Intent intent = new Intent(activity, PeriodRemarkDetailActivity.class);
            intent.putExtra("period_remark_data", dailyRecord);
            activity.startActivity(intent);
        } else {
            // 无备注内容，跳转到编辑页
            Intent intent = new Intent(activity, PeriodRemarkEditActivity.class);
            intent.putExtra("period_remark_date", date);
            // A record is still attached when it exists but has no note, including one marked
            // deleted, so the edit page receives that same row rather than nothing.
            if (dailyRecord != null) {
                intent.putExtra("period_remark_data", dailyRecord);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * 根据当前日期和月经记录刷新整个面板。
     *
     * <p>这里既要决定显示哪种 UI 状态，也要决定当前轮盘的选中项和备注数据。
     */
    public void refreshPanel() {
        // Reads the selection and both maps once. Every later check in this method runs against
        // these snapshots.
        Calendar selectedCal = dataProvider.getSelectedCalendar();
        Map<String, Period> periodsByDate = dataProvider.getPeriodsByDate();
        Map<String, Period> predictedPeriods = dataProvider.getPredictedPeriods();

        // 日期校验：未来日期显示不可操作提示，不显示月经操作卡片
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // The clone leaves the provider's Calendar untouched while its time is zeroed. Comparing
        // two midnights makes the future test work by calendar day, so a selection later today
        // does not count as future.
        Calendar checkCal = (Calendar) selectedCal.clone();
        checkCal.set(Calendar.HOUR_OF_DAY, 0);
        checkCal.set(Calendar.MINUTE, 0);
        checkCal.set(Calendar.SECOND, 0);
        checkCal.set(Calendar.MILLISECOND, 0);

        // 未来日期：显示不可操作提示，隐藏月经操作卡片
        if (checkCal.after(today)) {
            // The remark card and tag are hidden and reloadDailyRecord is skipped, so a future day
            // shows only the tip and never loads symptom data.
            binding.periodActionLayout.setVisibility(View.GONE);
            binding.periodTagView.setVisibility(View.GONE);
            binding.remarkCard.setVisibility(View.GONE);
            binding.futureTipView.setVisibility(View.VISIBLE);
            return;
        }

        // 历史/当前日期：不显示不可操作提示
        binding.futureTipView.setVisibility(View.GONE);
        // 恢复面板可见性（从不可操作状态恢复）
        binding.periodActionLayout.setVisibility(View.VISIBLE);

        String dateKey = CalendarUtils.formatSlashDate(selectedCal.getTimeInMillis());

        // A day counts as recorded only by its presence in periodsByDate; predicted days never set
        // this flag.
        boolean ctxIsMenstruation = periodsByDate.containsKey(dateKey);
        Period ctxDayPeriod = periodsByDate.get(dateKey);
        // True only for a recorded day whose Period has isEnded false. It later decides the wheel
        // index on the last recorded day of a stretch.
        boolean ctxIsCurrentPeriod = ctxIsMenstruation && (ctxDayPeriod != null && !ctxDayPeriod.isEnded);

        // UI 更新：Tag 状态
        binding.periodTagView.setVisibility(ctxIsMenstruation ? View.VISIBLE : View.GONE);
        // Called before the state logic so the symptom rows and remark card start loading for the
        // new day right away.
        reloadDailyRecord();  // 重新加载当日记录（会刷新症状和备注卡片显示）

        Calendar viewCal = (Calendar) checkCal.clone();
        Calendar todayCal = Calendar.getInstance();
        boolean isSameYear = (checkCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR));
        boolean isSameMonth = isSameYear && (checkCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH));

        // 判断是否是月经开始日（选中的日期 == 当前周期开始日期）
        boolean isStartDay;
        if (ctxIsMenstruation) {
            Period dayPeriod = periodsByDate.get(dateKey);
            // The start-day test needs a parsable startDate. The parsed start is zeroed so that it
            // equals viewCal exactly when both name the same day.
            if (dayPeriod != null && dayPeriod.startDate != null) {
                Calendar startParsed = DateParser.parse(dayPeriod.startDate);
                if (startParsed != null) {
                    startParsed.set(Calendar.HOUR_OF_DAY, 0);
                    startParsed.set(Calendar.MINUTE, 0);
                    startParsed.set(Calendar.SECOND, 0);
                    startParsed.set(Calendar.MILLISECOND, 0);
                    isStartDay = viewCal.equals(startParsed);
                } else {
                    isStartDay = false;
                }
            } else {
                isStartDay = false;
            }
        } else {
            isStartDay = false;
        }

        // 判断选中日期是否为一段月经记录的最后一天（下一天没有月经记录）
        boolean hasNextDayPeriod;
        // hasNextDayPeriod is set when the selected day is recorded, is not the start day, and the
        // following day is not recorded, which makes it the last recorded day of a stretch. With
        // the 10th to the 14th recorded, selecting the 14th sets it and selecting the 12th does
        // not.
        if (ctxIsMenstruation && !isStartDay) {
            Calendar nextDay = (Calendar) viewCal.clone();
            nextDay.add(Calendar.DAY_OF_MONTH, 1);
            String nextDateKey = CalendarUtils.formatSlashDate(nextDay.getTimeInMillis());
            hasNextDayPeriod = !periodsByDate.containsKey(nextDateKey);
        } else {
            hasNextDayPeriod = false;
        }

        boolean isCurrentPeriod;

        // For a recorded day, every day except the start day counts as one the period can end on.
        // For an unrecorded day, the answer depends on how far back the last recorded day lies.
        if (ctxIsMenstruation) {
            // 选中的日期是月经记录的日期：不是开始日时视为本周期可结束
            isCurrentPeriod = !isStartDay && periodsByDate.containsKey(dateKey);
        } else {
            // Step 1: 向前查找最近一段月经记录的最后一天
            int mpDays = AppPreferences.getPeriodMpDay();
            Calendar nearestMpDate = null;
            int daysToFind = 5;

            // Offsets run from 0 through mpDays + 5. With mpDays 5 the loop checks the selected
            // day and the ten days before it, and stops at the nearest recorded day whose next day
            // is unrecorded.
            for (int i = 0; i <= mpDays + daysToFind; i++) {
                Calendar checkDate = (Calendar) viewCal.clone();
                checkDate.add(Calendar.DAY_OF_MONTH, -i);
                String checkDateKey = CalendarUtils.formatSlashDate(checkDate.getTimeInMillis());
                if (periodsByDate.containsKey(checkDateKey)) {
                    Calendar nextDay = (Calendar) checkDate.clone();
                    nextDay.add(Calendar.DAY_OF_MONTH, 1);
                    String nextDayKey = CalendarUtils.formatSlashDate(nextDay.getTimeInMillis());
                    if (!periodsByDate.containsKey(nextDayKey)) {
                        nearestMpDate = checkDate;
                        break;
                    }
                }
            }

            // Step 2: 检查最近月经记录日期是否在 [0, 5] 天区间内
            boolean dateInRange = false;
            if (nearestMpDate != null) {
                // If daysBetweenCalendars gives 3 for a last recorded day three days back, the
                // panel offers to end the period. At eight days back the loop still finds the day,
                // but it is rejected here, so the panel offers a new start.
                int daysDiff = (int) CalendarUtils.daysBetweenCalendars(nearestMpDate, viewCal);
                if (daysDiff >= 0 && daysDiff <= 5) {
                    dateInRange = true;
                }
            }

            // Step 3: 查找选中日期之前最近的开始日（结果不参与判断）
            if (!dateInRange && !periodsByDate.isEmpty() && isDateMarkable(checkCal)) {
                Calendar nearestPeriod = null;

                for (Map.Entry<String, Period> entry : periodsByDate.entrySet()) {
                    Period p = entry.getValue();
                    if (p.startDate != null) {
                        Calendar startCal = DateParser.parse(p.startDate);
                        if (startCal != null) {
                            startCal.set(Calendar.HOUR_OF_DAY, 0);
                            startCal.set(Calendar.MINUTE, 0);
                            startCal.set(Calendar.SECOND, 0);
                            startCal.set(Calendar.MILLISECOND, 0);

                            if (!startCal.after(viewCal) && (nearestPeriod == null || startCal.after(nearestPeriod))) {
                                nearestPeriod = startCal;
                            }
                        }
                    }
                }

                if (nearestPeriod != null) {
                    viewCal.before(nearestPeriod);
                }
            }

            // Step 4: 判断本周期是否已能结束
            if (dateInRange) {
                // 日期在 [0, 5] 区间，本周期已能够结束
                isCurrentPeriod = true;
            } else if (!periodsByDate.isEmpty()) {
                isCurrentPeriod = false;
            } else {
                isCurrentPeriod = false;
            }
        }

        // 逻辑更新：按钮文字
        if (isStartDay) {
            // 选中日期是月经开始日：显示"月经来"
            binding.periodActionText.setText(R.string.period_came);
        } else if (isCurrentPeriod) {
            // 选中日期不是月经开始日 && 本周期已能够结束：显示"月经离开"
            binding.periodActionText.setText(R.string.period_leave);
        } else if (!ctxIsMenstruation) {
            // 选中日期不是月经记录日期 && 本周期不能结束：显示"月经来"
            binding.periodActionText.setText(R.string.period_came);
        } else {
            binding.periodActionText.setText(R.string.period_leave);
        }

        // 锁定轮盘：按钮固定，只有回弹区域可点击
        binding.periodActionWheel.setClickable(true);
        binding.periodActionWheel.setFocusable(true);
        binding.periodActionWheel.setEnabled(true);
        binding.periodActionWheel.setTapAnywhereToggle(true);  // 允许整个区域点击切换
        // The outer layout gives up clicks so that taps reach only the wheel.
        binding.periodActionLayout.setClickable(false);
        binding.periodActionLayout.setFocusable(false);

        // 复原轮盘选中状态
        int targetIndex;
        // Index choice, traced: a start day gives 0. The last recorded day gives 1 while its
        // period is not ended and 0 once ended. An unrecorded day, or a recorded day that can end,
        // gives 1.
        if (isStartDay) {
            // 选中日期是月经开始日：显示 index=0
            targetIndex = 0;
        } else if (hasNextDayPeriod) {
            // 选中日期是一段月经记录的最后一天：根据该周期是否未结束决定
            targetIndex = ctxIsCurrentPeriod ? 1 : 0;
        } else if (!ctxIsMenstruation || isCurrentPeriod) {
            targetIndex = 1;
        } else {
            targetIndex = 0;
        }
        // 临时移除监听器，避免设置选中项时触发回调
        binding.periodActionWheel.setOnPeriodActionListener(null);
        binding.periodActionWheel.setSelectedIndex(targetIndex);

        // 重新绑定 listener，把本次判断结果传给 onPeriodActionSelected
        final boolean finalIsStartDay = isStartDay;
        final boolean finalHasNextDayPeriod = hasNextDayPeriod;
        final boolean finalIsCurrentPeriod = isCurrentPeriod;
        // The lambda captures this refresh's flags, so a wheel change acts on the state currently
        // shown. The next refreshPanel replaces it with fresh values.
        binding.periodActionWheel.setOnPeriodActionListener(index ->
                onPeriodActionSelected(finalIsStartDay, finalIsCurrentPeriod, ctxIsMenstruation, finalHasNextDayPeriod, index));
    }



    /**
     * 动态计算并设置备注卡片高度
     * 算法：取内容高度、图片区域高度和最小高度三者的最大值
     */
    public final void updateCardHeight() {
        // 1. 获取卡片布局
        final RelativeLayout root = binding.remarkCardLayout;
        // Returns silently when the binding has no card layout.
        if (root == null) return;

        // 2. 监听布局完成事件，确保获取到的 rootWidth 是实际宽度
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 只计算一次
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 最小高度
                int minLimitPx = DensityUtils.dpToPx(activity, 60.0F);

                // 图片区域可见时的高度
                int imageLimitPx = binding.remarkImageLayout.getVisibility() == View.VISIBLE
                        ? DensityUtils.dpToPx(activity, 84.0F) : 0;

                // A zero width means layout has not produced a size yet. The listener is already
                // removed, so the height stays as it was until updateCardHeight is called again.
                int rootWidth = root.getWidth();
                if (rootWidth <= 0) return;

                // 3. 测算内容所需高度
                int contentLimitPx = 0;

                // 3.1 测算备注文本高度
                if (binding.remarkText.getVisibility() == View.VISIBLE) {
                    // 宽度减去 4dp 间距
                    int w = rootWidth - DensityUtils.dpToPx(activity, 4.0F);
                    // The text is measured at the card width minus 4dp with unbounded height,
                    // which gives the height it needs when wrapped at that width.
                    if (w > 0) {
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        binding.remarkText.measure(widthSpec, heightSpec);
                        contentLimitPx += binding.remarkText.getMeasuredHeight();
                    }
                }

                // 3.2 测算头部布局高度
                {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    binding.remarkHeaderLayout.measure(widthSpec, heightSpec);

                    // 3.3 加上 10dp 的间距
                    contentLimitPx += binding.remarkHeaderLayout.getMeasuredHeight() + DensityUtils.dpToPx(activity, 10.0F);
                }


                // 4. 取最大值
                int finalHeightPx = Math.max(contentLimitPx, imageLimitPx);
                // Worked example at a density where dpToPx doubles dp: the minimum is 120px and
                // the image area is 168px when shown. Text of 50px plus a 40px header plus 20px
                // spacing gives 110px, so the card becomes 168px with an image and 120px without
                // one.
                finalHeightPx = Math.max(finalHeightPx, minLimitPx);

                // 5. 应用高度
                ViewGroup.LayoutParams params = root.getLayoutParams();
                // Layout params are reassigned only when the height differs, which avoids
                // requesting another layout pass when nothing changed.
                if (params.height != finalHeightPx) {
                    params.height = finalHeightPx;
                    root.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * 选中日期为周期结束日时，重新推算该周期的结束日。
     */
    public final void finishPeriod(Period period) {
        // Runs finishPeriodToday for the given period. It is started from applyPeriodActionSync,
        // whose own emitter completes right afterwards, so both chains clear actionBusy and this
        // one finishes later.
        m62.<Period>b(emitter -> finishPeriodToday(period, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Period>() {
                    @Override
                    public void onSubscribe(yg0 d) {}

                    @Override
                    public void onNext(Period p) {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        actionBusy = false;
                    }

                    @Override
                    public void onComplete() {
                        actionBusy = false;
                    }
                });
    }

    /**
     * 清除当日症状数据，并根据记录是否还有数据决定保留或删除记录
     */
    public final boolean clearDailyRecord(String date) {
        // Each caller (clearDailyRange, removeTodayFromPeriod, applyPeriodActionSync) already runs
        // inside a write path, so the row is read directly here.
        PeriodDaily existing = PeriodDailyDatabase.getInstance()
                .getPeriodDailyDao().getByDate(date).b();
        if (existing == null) return false;
        // The extra string from before clearing is kept so that an unchanged result can be
        // detected. No write then happens for a row that held no symptom values.
        String old = existing.extra;
        boolean wasDeleted = existing.deleteFlag != 0;

        // 清空症状扩展字段，保留用户的笔记内容
        existing.setExtraValue("flow", null);
        existing.setExtraValue("color", null);
        existing.setExtraValue("pain", null);
        existing.setExtraValue("symptoms", null);
        existing.setExtraValue("mood", null);
        // Returning false here skips the database update, the timestamp and the data-change flag.
        if (TextUtils.equals(old, existing.extra)) return false;

        // 原本已删除或已无任何数据时标记删除
        existing.deleteFlag = (wasDeleted || !existing.hasAnyData()) ? 1 : 0;
        existing.updateTime = System.currentTimeMillis();
        // uploadStatus 1 matches the other update paths in this class, while freshly inserted rows
        // use 0.
        existing.uploadStatus = 1;
        PeriodDailyDatabase.getInstance().getPeriodDailyDao().update(existing);
        AppPreferences.setDataChange(true);
        return true;
    }

    /**
     * Clears symptoms for every day from start to end inclusive, with both ends cut to midnight. A
     * period from the 10th to the 14th clears five days; with start after end the loop never runs.
     */
    public final void clearDailyRange(Calendar start, Calendar end) {
        Calendar cursor = (Calendar) start.clone();
        cursor.set(Calendar.HOUR_OF_DAY, 0);
        cursor.set(Calendar.MINUTE, 0);
        cursor.set(Calendar.SECOND, 0);
        cursor.set(Calendar.MILLISECOND, 0);

        Calendar endClean = (Calendar) end.clone();
        endClean.set(Calendar.HOUR_OF_DAY, 0);
        endClean.set(Calendar.MINUTE, 0);
        endClean.set(Calendar.SECOND, 0);
        endClean.set(Calendar.MILLISECOND, 0);

        while (!cursor.after(endClean)) {
            String date = CalendarUtils.formatSlashDate(cursor.getTimeInMillis());
            clearDailyRecord(date);
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * 保存月经范围。
     *
     * <p>选中日期所在周期存在时，日期在周期之前则提前开始日，在周期之后则延后结束日；
     * <p>否则查询附近的周期进行调整，找不到时按经期天数新建周期。
     */
    public final void savePeriodRange(String date, Calendar selectedCal, long currentTime) {
        // checkCal is the provider's raw selection, used for the lookups and for createTime.
        // selectedCal is the caller's midnight copy, used for comparisons and stored boundaries.
        Calendar checkCal = dataProvider.getSelectedCalendar();
        Map<String, Period> periodsByDate = dataProvider.getPeriodsByDate();

        // 同步查询选中日期所在的周期
        Period foundPeriod = findPeriodContainingAsync(checkCal).b();
        // A nonzero id means a real covering period. The id-0 placeholder from
        // findPeriodContaining means no live period covers the day.
        if (foundPeriod != null && foundPeriod.id != 0 && foundPeriod.startDate != null) {
            Calendar foundStartCal = DateParser.parse(foundPeriod.startDate);
            Calendar foundEndCal = DateParser.parse(foundPeriod.endDate);

            if (foundStartCal != null && foundEndCal != null) {
                Calendar newStartCal = (Calendar) foundStartCal.clone();
                Calendar newEndCal = (Calendar) foundEndCal.clone();
                boolean changed = false;

                Calendar startCheck = (Calendar) foundStartCal.clone();
                startCheck.set(Calendar.HOUR_OF_DAY, 0);
                startCheck.set(Calendar.MINUTE, 0);
                startCheck.set(Calendar.SECOND, 0);
                startCheck.set(Calendar.MILLISECOND, 0);

                Calendar endCheck = (Calendar) foundEndCal.clone();
                endCheck.set(Calendar.HOUR_OF_DAY, 0);
                endCheck.set(Calendar.MINUTE, 0);
                endCheck.set(Calendar.SECOND, 0);
                endCheck.set(Calendar.MILLISECOND, 0);

                // 如果该天在当前周期之前，则把开始日提前；在之后则把结束日延后
                if (selectedCal.before(startCheck)) {
                    // selectedCal itself becomes the stored boundary. markPeriodStart and
                    // moveStartDate both pass a midnight copy here.
                    newStartCal = selectedCal;
                    changed = true;
                } else if (selectedCal.after(endCheck)) {
                    newEndCal = selectedCal;
                    changed = true;
                }

                // When the day already lies inside the range, nothing is written.
                if (changed) {
                    foundPeriod.startDate = CalendarUtils.formatSlashDate(newStartCal.getTimeInMillis());
                    foundPeriod.endDate = CalendarUtils.formatSlashDate(newEndCal.getTimeInMillis());
                    foundPeriod.updateTime = currentTime;
                    foundPeriod.uploadStatus = 1;
                    PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                }
            }
        } else {
            // Length in days for a new period: the preference if it is 3 to 9, else an estimate
            // from the recorded periods if that is 3 to 9, else 5.
            int cycleDays = AppPreferences.getPeriodMpDay();
            if (cycleDays < 3 || cycleDays > 9) {
                // 用户设置不可用时，用历史数据计算推荐天数
                cycleDays = DateParser.estimateCycleLength(periodsByDate);
                if (cycleDays < 3 || cycleDays > 9) {
                    cycleDays = 5; // 兜底
                }
            }
            // Looks for a live period containing the day or lying within 5 days of it; the code
            // below then shifts one end of that period.
            Period nearestEndingPeriod = findNearestPeriodAsync(checkCal, 5).b();

            if (nearestEndingPeriod != null && nearestEndingPeriod.endDate != null) {
                Calendar nearestEndCal = DateParser.parse(nearestEndingPeriod.endDate);
                if (nearestEndCal != null) {
                    Calendar nearestEndCheck = (Calendar) nearestEndCal.clone();
                    nearestEndCheck.set(Calendar.HOUR_OF_DAY, 0);
                    nearestEndCheck.set(Calendar.MINUTE, 0);
                    nearestEndCheck.set(Calendar.SECOND, 0);
                    nearestEndCheck.set(Calendar.MILLISECOND, 0);

                    // A day after the end moves the end to it, so a period ending on the 12th that
                    // is selected on the 15th now runs to the 15th. A day before the end becomes
                    // the new start, which stretches the period back when the day precedes its
                    // start.
                    if (selectedCal.after(nearestEndCheck)) {
                        // 该天在周期结束日之后，则把结束日延后到该天
                        nearestEndingPeriod.endDate = date;
                        nearestEndingPeriod.updateTime = currentTime;
                        nearestEndingPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(nearestEndingPeriod);
                    } else if (selectedCal.before(nearestEndCheck)) {
                        // 该天在周期结束日之前，则把开始日改为该天
                        nearestEndingPeriod.startDate = date;
                        nearestEndingPeriod.updateTime = currentTime;
                        nearestEndingPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(nearestEndingPeriod);
                    }
                }
            } else {
                // 新建周期，结束日暂定为"开始日 + 经期天数 - 1"
                // 结束日已在今天之前时标记为已结束
                Calendar endCal = (Calendar) selectedCal.clone();
                // With cycleDays 5 and a start on the 10th, the end lands on the 14th. This end is
                // an estimate that later actions may move.
                endCal.add(Calendar.DAY_OF_MONTH, cycleDays - 1);
                Calendar todayCal = Calendar.getInstance();
                todayCal.set(Calendar.HOUR_OF_DAY, 0);
                todayCal.set(Calendar.MINUTE, 0);
                todayCal.set(Calendar.SECOND, 0);
                todayCal.set(Calendar.MILLISECOND, 0);
                Calendar endCheckCal = (Calendar) endCal.clone();
                endCheckCal.set(Calendar.HOUR_OF_DAY, 0);
                endCheckCal.set(Calendar.MINUTE, 0);
                endCheckCal.set(Calendar.SECOND, 0);
                endCheckCal.set(Calendar.MILLISECOND, 0);

                Period newPeriod = new Period();
                newPeriod.startDate = date;
                newPeriod.endDate = CalendarUtils.formatSlashDate(endCal.getTimeInMillis());
                // createTime comes from the raw selection, including its time of day, not from
                // currentTime.
                newPeriod.createTime = checkCal.getTimeInMillis();
                newPeriod.updateTime = currentTime;
                newPeriod.status = 0;
                newPeriod.uploadStatus = 0;
                newPeriod.isEnded = endCheckCal.before(todayCal);  // true 表示结束日已在今天之前
                PeriodDatabase.getInstance().getPeriodDao().insert(newPeriod);
            }
        }

        // 刷新数据 & 更新状态显示
        postPanelChange(date);
    }


    /**
     * 移除整个月经周期（删除该周期对应的所有月经日期）。
     */
    public final void removePeriodAsync() {
        // Runs removePeriod and clears actionBusy on completion or error. This is the path taken
        // when index 1 is chosen on a start day.
        m62.<Period>b(emitter -> removePeriod(emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Period>() {
                    @Override
                    public void onSubscribe(yg0 d) {}

                    @Override
                    public void onNext(Period p) {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        actionBusy = false;
                    }

                    @Override
                    public void onComplete() {
                        actionBusy = false;
                    }
                });
    }

    /**
     * 把选中日期所在周期的结束日调整到今天，或按经期天数推算的日期
     */
    public final void autoEndPeriodAsync() {
        // Runs autoEndPeriod and clears actionBusy on completion or error. PeriodCheckObserver
        // chooses this path when the tapped last recorded day lies before today.
        m62.<Period>b(emitter -> autoEndPeriod(emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Period>() {
                    @Override
                    public void onSubscribe(yg0 d) {}

                    @Override
                    public void onNext(Period p) {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        actionBusy = false;
                    }

                    @Override
                    public void onComplete() {
                        actionBusy = false;
                    }
                });
    }

    /**
     * 异步查询不晚于 "date" 的最晚开始日期
     */
    public final void findLatestStartBefore(Calendar date, Consumer<Calendar> consumer) {
        // 一次性查询全部周期
        PeriodDatabase.getInstance().getPeriodDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Period>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(List<Period> periods) {
                        Calendar target = (Calendar) date.clone();
                        // 抹去时分秒
                        target.set(Calendar.HOUR_OF_DAY, 0);
                        target.set(Calendar.MINUTE, 0);
                        target.set(Calendar.SECOND, 0);
                        target.set(Calendar.MILLISECOND, 0);
                        // Periods are filtered only by having both dates set. The consumer gets
                        // null when no start is on or before the target, or when the query fails.
                        Calendar latest = null;

                        for (Period p : periods) {
                            if (p.startDate != null && p.endDate != null) {
                                Calendar pStart = DateParser.parse(p.startDate);
                                if (pStart != null) {
                                    pStart.set(Calendar.HOUR_OF_DAY, 0);
                                    pStart.set(Calendar.MINUTE, 0);
                                    pStart.set(Calendar.SECOND, 0);
                                    pStart.set(Calendar.MILLISECOND, 0);
                                    // 逻辑：候选日期 <= 目标日期，且比当前 latest 还晚
                                    if (!pStart.after(target) && (latest == null || pStart.after(latest))) {
                                        latest = pStart;
                                    }
                                }
                            }
                        }
                        consumer.accept(latest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        consumer.accept(null);
                    }
                });
    }

    /**
     * 查询 "date" 所在的周期
     */
    public final i64<Period> findNearestPeriodAsync(Calendar date, int nearDays) {
        // The result is a period containing the date, the nearest one within nearDays, or a
        // placeholder with id 0. Callers test the id.
        return PeriodDatabase.getInstance().getPeriodDao().getAll()
                .f(list -> findNearestPeriod(date, nearDays, list));
    }

    /**
     * 异步查询不早于 "date" 的最早开始日期
     */
    public final void findNextStartAfter(Calendar date, Consumer<Calendar> consumer) {
        // 一次性查询全部周期
        PeriodDatabase.getInstance().getPeriodDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<Period>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(List<Period> periods) {
                        Calendar target = (Calendar) date.clone();
                        // 抹去时分秒，防止同一天跨时分秒比较时出错
                        target.set(Calendar.HOUR_OF_DAY, 0);
                        target.set(Calendar.MINUTE, 0);
                        target.set(Calendar.SECOND, 0);
                        target.set(Calendar.MILLISECOND, 0);
                        // Starts equal to the target count, so a period starting on the selected
                        // day is returned. Periods are filtered only by having both dates, and
                        // null reaches the consumer when none qualifies or the query fails.
                        Calendar earliest = null;
                        for (Period p : periods) {
                            if (p.startDate != null && p.endDate != null) {
                                Calendar s = DateParser.parse(p.startDate);
                                if (s != null) {
                                    s.set(Calendar.HOUR_OF_DAY, 0);
                                    s.set(Calendar.MINUTE, 0);
                                    s.set(Calendar.SECOND, 0);
                                    s.set(Calendar.MILLISECOND, 0);
                                    // 逻辑：候选日期 >= 目标日期，且比当前 earliest 还要早
                                    if (!s.before(target) && (earliest == null || s.before(earliest))) {
                                        earliest = s;
                                    }
                                }
                            }
                        }
                        consumer.accept(earliest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        consumer.accept(null);
                    }
                });
    }

    /**
     * 查询该日期是否已有周期
     */
    public final i64<Period> findPeriodContainingAsync(Calendar cal) {
        // Each call loads every period and scans it with findPeriodContaining. That scan yields
        // the id-0 placeholder instead of null when nothing covers the day.
        return PeriodDatabase.getInstance().getPeriodDao().getAll()
                .f(p -> findPeriodContaining(cal, p));
    }

    public final i64<Boolean> checkPeriodDateOverlap(Calendar date) {
        // Resolves to whether the day falls inside the period that holds the latest live start,
        // via checkLatestPeriodDate.
        return PeriodDatabase.getInstance()
                .getPeriodDao()
                .getAll()
                .f(p -> checkLatestPeriodDate(date, p));
    }

    /**
     * 校验日期是否处于周期内（date 需已抹去时分秒）
     */
    public static Boolean isDateInPeriod(Calendar date, Period period) throws Exception {
        // Both ends are inclusive: for a period from the 10th to the 14th, the 10th and the 14th
        // give true and the 15th gives false. A null period, a missing end date or an unparsable
        // date gives false.
        if (period != null && period.startDate != null && period.endDate != null) {
            Calendar sCal = DateParser.parse(period.startDate);
            Calendar eCal = DateParser.parse(period.endDate);

            if (sCal != null && eCal != null) {
                sCal.set(Calendar.HOUR_OF_DAY, 0);
                sCal.set(Calendar.MINUTE, 0);
                sCal.set(Calendar.SECOND, 0);
                sCal.set(Calendar.MILLISECOND, 0);
                eCal.set(Calendar.HOUR_OF_DAY, 0);
                eCal.set(Calendar.MINUTE, 0);
                eCal.set(Calendar.SECOND, 0);
                eCal.set(Calendar.MILLISECOND, 0);
                return !date.before(sCal) && !date.after(eCal);
            }
        }
        return false;
    }

    public static int compareDates(Calendar a, Calendar b) {
        // Orders by epoch milliseconds, so it ranks Calendars already cut to midnight by day.
        // checkLatestPeriodDate uses it to sort starts.
        return Long.compare(a.getTimeInMillis(), b.getTimeInMillis());
    }

    /**
     * 判断选中日期是否处于最新一个周期内
     */
    public final SingleSource<Boolean> checkLatestPeriodDate(Calendar date, List<Period> allPeriods) throws Exception {
        Calendar today = (Calendar) date.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        List<Calendar> startDates = new ArrayList<>();
        for (Period p : allPeriods) {
            // Only live periods with both dates contribute starts.
            if (p.deleteFlag == 0 && p.startDate != null && p.endDate != null) {
                Calendar s = DateParser.parse(p.startDate);
                if (s != null) {
                    s.set(Calendar.HOUR_OF_DAY, 0);
                    s.set(Calendar.MINUTE, 0);
                    s.set(Calendar.SECOND, 0);
                    s.set(Calendar.MILLISECOND, 0);
                    startDates.add(s);
                }
            }
        }
        // 没有有效周期
        if (startDates.isEmpty()) {
            // No live period gives false, which PeriodCheckObserver turns into the hint toast.
            return i64.h(Boolean.FALSE);
        }
        // 按开始日期升序排序
        startDates.sort((a, b) -> compareDates(a, b));
        // 最后一个元素即所有周期里最新的开始日期
        Calendar latestPeriodStart = startDates.get(startDates.size() - 1);

        // The latest start is looked up again with a second full query. That lookup returns the
        // first live period in list order covering that day, and the selected day is tested
        // against it. An open-ended period has no end date, so the test gives false.
        return findPeriodContainingAsync(latestPeriodStart)
            .i(period -> isDateInPeriod(today, period));
    }

    /**
     * 判断这一天是否还能标记为月经日期
     * 已有月经记录不能标记；预测日 status 为 0 或 2 时也不能标记
     */
    public final boolean isDateMarkable(Calendar selectedCal) {
        String dateKey = CalendarUtils.formatSlashDate(selectedCal.getTimeInMillis());
        Map<String, Period> periodsByDate = dataProvider.getPeriodsByDate();
        // A recorded day can never be marked again. A predicted day blocks marking when its status
        // is 0 or 2 and allows it for any other status. A day in neither map is markable.
        if (periodsByDate.containsKey(dateKey)) return false;
        Map<String, Period> predictedPeriods = dataProvider.getPredictedPeriods();
        if (predictedPeriods.containsKey(dateKey)) {
            Period predicted = predictedPeriods.get(dateKey);
            return predicted.status != 0 && predicted.status != 2;
        }
        return true;
    }

    /**
     * 查询该日期是否已有周期
     */
    public static SingleSource<Period> findPeriodContaining(Calendar cal, List<Period> allPeriods) throws Exception {
        Calendar today = (Calendar) cal.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Scans in list order and returns the first live match, so overlapping periods resolve to
        // whichever the query lists first.
        for (Period p : allPeriods) {
            if (p.deleteFlag == 0 && p.startDate != null) {
                Calendar sCal = DateParser.parse(p.startDate);
                if (sCal != null) {
                    sCal.set(Calendar.HOUR_OF_DAY, 0);
                    sCal.set(Calendar.MINUTE, 0);
                    sCal.set(Calendar.SECOND, 0);
                    sCal.set(Calendar.MILLISECOND, 0);

                    // 无结束日期：只要查询日 >= 开始日期即为当前周期
                    if (p.endDate == null) {
                        if (!today.before(sCal)) {
                            return i64.h(p);
                        }
                        continue;
                    }
                    Calendar eCal = DateParser.parse(p.endDate);
                    // 查询日 >= 开始日期 且 <= 结束日期即为当前周期
                    if (eCal != null) {
                        eCal.set(Calendar.HOUR_OF_DAY, 0);
                        eCal.set(Calendar.MINUTE, 0);
                        eCal.set(Calendar.SECOND, 0);
                        eCal.set(Calendar.MILLISECOND, 0);
                        if (!today.before(sCal) && !today.after(eCal)) {
                            return i64.h(p);
                        }
                    }
                }
            }
        }
        Period emptyPeriod = new Period();
        // 明确标记为无效对象
        emptyPeriod.id = 0L;
        return i64.h(emptyPeriod);
    }

    /**
     * 返回包含该日期的周期，否则返回相距 nearDays 天内最近的周期，都没有时返回 id 为 0 的空周期。
     * 同时统计与各周期相距的最小天数。
     */
    public static SingleSource<Period> findNearestPeriod(Calendar cal, int nearDays, List<Period> allPeriods) throws Exception {
        Calendar today = (Calendar) cal.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        int minDaysDiff = nearDays + 1; // 初始化为超出范围的值
        Period nearestPeriod = null;

        for (Period p : allPeriods) {
            if (p.deleteFlag == 0 && p.startDate != null && p.endDate != null) {
                Calendar sCal = DateParser.parse(p.startDate);
                Calendar eCal = DateParser.parse(p.endDate);
                if (sCal != null && eCal != null) {
                    sCal.set(Calendar.HOUR_OF_DAY, 0);
                    sCal.set(Calendar.MINUTE, 0);
                    sCal.set(Calendar.SECOND, 0);
                    sCal.set(Calendar.MILLISECOND, 0);
                    eCal.set(Calendar.HOUR_OF_DAY, 0);
                    eCal.set(Calendar.MINUTE, 0);
                    eCal.set(Calendar.SECOND, 0);
                    eCal.set(Calendar.MILLISECOND, 0);
                    long daysDiff;
                    // Distance is counted from the start for days before the period and from the
                    // end for days after it. A covering period returns at once, even if a nearer
                    // one was seen earlier.
                    if (today.before(sCal)) {
                        // 1. 在开始日之前
                        daysDiff = CalendarUtils.daysBetweenCalendars(today, sCal);
                    } else {
                        // 2. 在周期内直接返回
                        if (!today.after(eCal)) {
                            return i64.h(p);
                        }
                        // 3. 在结束日之后
                        daysDiff = CalendarUtils.daysBetweenCalendars(eCal, today);
                    }
                    int diff = (int) daysDiff;
                    // Strict < keeps the first of equal distances. With nearDays 5, diffs of 3 and
                    // 4 pick the period at 3, and a diff of 6 never qualifies. When no period
                    // qualifies, the result is the id-0 placeholder.
                    if (diff <= nearDays && diff < minDaysDiff) {
                        minDaysDiff = diff;
                        nearestPeriod = p;
                    }
                }
            }
        }
        if (nearestPeriod != null) {
            return i64.h(nearestPeriod);
        }

        Period emptyPeriod = new Period();
        // 明确标记为无效对象
        emptyPeriod.id = 0L;
        return i64.h(emptyPeriod);
    }

    /**
     * 选中日期所在周期已开始时，把结束日标记成今天或按经期天数推算的日期
     */
    public final void autoEndPeriod(q62<Period> emitter) throws Exception {
        // Ends the covering period relative to the real today, not the selected day.
        Calendar date = dataProvider.getSelectedCalendar();
        Period foundPeriod = findPeriodContainingAsync(date).b();
        if (foundPeriod != null && foundPeriod.id != 0 && foundPeriod.startDate != null) {
            // 统一时分秒
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            String dateKey = CalendarUtils.formatSlashDate(today.getTimeInMillis());
            Calendar startCal = DateParser.parse(foundPeriod.startDate);
            if (startCal != null) {
                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);
                startCal.set(Calendar.MILLISECOND, 0);
                // Nothing is written when today precedes the period's start.
                if (!today.before(startCal)) {
                    // currentLen counts days inclusively. With mpDay 5 and a start two days before
                    // today, currentLen is 3, so the end is set to the start plus 4 days. With a
                    // start six days before, currentLen is 7 and the end becomes today.
                    int currentLen = (int) CalendarUtils.daysBetweenCalendars(startCal, today) + 1;
                    int mpDay = AppPreferences.getPeriodMpDay();
                    if (currentLen < mpDay) {
                        Calendar endSuggestCal = (Calendar) startCal.clone();
                        endSuggestCal.add(Calendar.DAY_OF_MONTH, (mpDay - 1));
                        foundPeriod.endDate = CalendarUtils.formatSlashDate(endSuggestCal.getTimeInMillis());
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        foundPeriod.isEnded = false;  // false 表示周期未结束
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                    } else {
                        foundPeriod.endDate = dateKey;
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        foundPeriod.isEnded = false;  // false 表示周期未结束
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                    }
                    // A refresh is posted only after a write. The emitter below completes in every
                    // case, so the observer always clears actionBusy.
                    notifyPanelChanged();
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * 移除整个月经周期（删除该周期对应的所有月经日期）。
     */
    public final void removePeriod(q62<Period> emitter) throws Exception {
        Calendar date = dataProvider.getSelectedCalendar();
        Period foundPeriod = findPeriodContainingAsync(date).b();
        if (foundPeriod != null) {
            // The dates are parsed before the row is changed, so the symptom range can still be
            // cleared afterwards.
            Calendar startCal = foundPeriod.startDate == null ? null : DateParser.parse(foundPeriod.startDate);
            Calendar endCal = foundPeriod.endDate == null ? null : DateParser.parse(foundPeriod.endDate);
            // Deletion is a flag set with uploadStatus 1; the row is updated rather than removed
            // from the table.
            foundPeriod.deleteFlag = 1;
            foundPeriod.updateTime = System.currentTimeMillis();
            foundPeriod.uploadStatus = 1;
            PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);

            if (startCal != null && endCal != null) {
                // Symptom values are cleared for every day of the period, start to end inclusive.
                clearDailyRange(startCal, endCal);
            }
            notifyPanelChanged();
        }
        emitter.onComplete();
    }

    public final void finishPeriodToday(Period period, q62<Period> emitter) throws Exception {
        if (period == null || period.startDate == null || period.endDate == null) {
            // Missing or unparsable dates end the chain with one empty Period emitted, which the
            // observer ignores.
            emitter.onNext(new Period());
            emitter.onComplete();
            return;
        }
        // 选中日期是周期结束日时，按经期天数重新推算结束日
        Calendar date = (Calendar) dataProvider.getSelectedCalendar().clone();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        Calendar startCal = DateParser.parse(period.startDate);
        Calendar endCal = DateParser.parse(period.endDate);

        if (startCal == null || endCal == null) {
            emitter.onNext(new Period());
            emitter.onComplete();
            return;
        }

        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        // Worked example with mpDays 5 and a start on the 10th: selecting an end on the 12th moves
        // the end to the 14th. Selecting an end on the 16th keeps the 16th, because the suggested
        // end would fall before it.
        if (endCal.equals(date)) {
            int mpDays = AppPreferences.getPeriodMpDay();
            Calendar suggestEndDate = (Calendar) startCal.clone();
            suggestEndDate.add(Calendar.DAY_OF_MONTH, mpDays - 1);
            // 推算的结束日早于选中日期时，改为选中日期
            if (suggestEndDate.before(date)) {
                suggestEndDate = (Calendar) date.clone();
            }
            period.endDate = CalendarUtils.formatSlashDate(suggestEndDate.getTimeInMillis());
            period.updateTime = System.currentTimeMillis();
            period.uploadStatus = 1;
            period.isEnded = false;  // false 表示周期未结束
            PeriodDatabase.getInstance().getPeriodDao().update(period);
            notifyPanelChanged();
            emitter.onComplete();
            return;
        }
        // A selected day that is not the period's end changes nothing.
        emitter.onNext(new Period());
        emitter.onComplete();
    }

    /**
     * 检查标记月经开始前是否需要确认。
     * <p>规则：
     * <p>1. 完全为空（无任何月经记录）→ 否
     * <p>2. 选中日期已有月经记录 → 否
     * <p>3. 选中日期不能标记 → 否
     * <p>4. 其余情况根据到下一个开始日之间的日期判断
     */
    public final void checkCanStartPeriod(java.util.function.Consumer<Boolean> callback) {
        Calendar date = dataProvider.getSelectedCalendar();
        Map<String, Period> periodsByDate = dataProvider.getPeriodsByDate();
        Map<String, Period> predictedPeriods = dataProvider.getPredictedPeriods();

        // With no recorded days there is no later start to move back, so the caller saves a plain
        // range.
        if (periodsByDate.isEmpty()) {
            callback.accept(false);
            return;
        }

        String dateKey = CalendarUtils.formatSlashDate(date.getTimeInMillis());
        if (periodsByDate.containsKey(dateKey)) {
            callback.accept(false);
            return;
        }

        if (!isDateMarkable(date)) {
            callback.accept(false);
            return;
        }

        // The callback fires later, from findNextStartAfter's result, once the next start on or
        // after this day is known.
        findNextStartAfter(date, nextStart -> checkMarkAllowed(callback, date, periodsByDate, predictedPeriods, dateKey, nextStart));
    }

    /**
     * 选中日期早于下一个开始日，且两者之间没有月经记录、也没有 status 为 2 的预测日时返回 true
     */
    public static void checkMarkAllowed(Consumer<Boolean> callback, Calendar date, Map<String, Period> periodsByDate,
                                        Map<String, Period> predictedPeriods, String dateKey, Calendar nextStart) {
        // No later start means there is nothing to move back.
        if (nextStart == null) {
            callback.accept(false);
            return;
        }
        Calendar current = (Calendar) date.clone();
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        Calendar next = (Calendar) nextStart.clone();
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);

        // Only the days strictly between are scanned: selecting the 12th with the next start on
        // the 15th checks the 13th and the 14th. A recorded day in that gap means another stretch
        // lies between, so moving the later start is refused.
        if (current.before(next)) {
            Calendar cursor = (Calendar) current.clone();
            cursor.add(Calendar.DAY_OF_MONTH, 1);
            while (cursor.before(next)) {
                String cursorKey = CalendarUtils.formatSlashDate(cursor.getTimeInMillis());
                if (periodsByDate.containsKey(cursorKey)) {
                    callback.accept(false);
                    return;
                }
                if (predictedPeriods.containsKey(cursorKey)) {
                    Period predicted = predictedPeriods.get(cursorKey);
                    if (predicted != null && predicted.status == 2) {
                        callback.accept(false);
                        return;
                    }
                }
                cursor.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The selected day itself is refused when it is predicted with status 2.
            if (predictedPeriods.containsKey(dateKey)) {
                Period predicted = predictedPeriods.get(dateKey);
                if (predicted != null && predicted.status == 2) {
                    callback.accept(false);
                    return;
                }
            }
            callback.accept(true);
        } else {
            // A next start that is not after the selected day gives false.
            callback.accept(false);
        }
    }

    /**
     * 确认移动月经开始日期的弹窗
     */
    public final void confirmMoveStart(java.util.function.Consumer<Boolean> onConfirm) {
        Calendar date = dataProvider.getSelectedCalendar();
        findNextStartAfter(date, (nextStart) -> {
            // 之后没有开始日，无需确认
            if (nextStart == null) {
                onConfirm.accept(true);
                return;
            }
            // Calendar months are zero-based, hence the +1 for the displayed month.
            int suggestedMonth = nextStart.get(Calendar.MONTH) + 1;
            int suggestedDay = nextStart.get(Calendar.DAY_OF_MONTH);
            int currentMonth = date.get(Calendar.MONTH) + 1;
            int currentDay = date.get(Calendar.DAY_OF_MONTH);

            String suggestedDateStr = suggestedMonth + "月" + suggestedDay + "日";
            String currentDateStr = currentMonth + "月" + currentDay + "日";

            CustomDialog dialog = new CustomDialog(activity, true);
            dialog.setDesc("您已在" + suggestedDateStr + "标记了月经开始日，确定将月经开始日提前到" + currentDateStr + "吗？");
            dialog.setCancelText(activity.getString(R.string.cancel));
            dialog.setConfirmText(activity.getString(R.string.confirm));

            // ConfirmDialogListener passes true or false to onConfirm and then dismisses the
            // dialog.
            dialog.setOnDialogClickListener(new ConfirmDialogListener(this, onConfirm, dialog));
            dialog.show();
        });
    }

    /**
     * 标记月经开始：可把已有开始日提前到选中日期，否则保存月经范围
     */
    public final void markPeriodStart(boolean moveStart) {
        Calendar selectedCal = dataProvider.getSelectedCalendar();
        Map<String, Period> periodsByDate = dataProvider.getPeriodsByDate();
        String date = CalendarUtils.formatSlashDate(selectedCal.getTimeInMillis());
        // The midnight copy is passed on both as the day to compare and as the boundary to store.
        Calendar checkCal = (Calendar) selectedCal.clone();
        checkCal.set(Calendar.HOUR_OF_DAY, 0);
        checkCal.set(Calendar.MINUTE, 0);
        checkCal.set(Calendar.SECOND, 0);
        checkCal.set(Calendar.MILLISECOND, 0);
        // One timestamp is shared by every row this action writes.
        long currentTime = System.currentTimeMillis();
        // moveStart is the isFuture flag from applyPeriodAction, which is true only after the move
        // confirmation. Without existing periods, or on a day that cannot be marked, the action
        // falls through to savePeriodRange.
        if (moveStart && !periodsByDate.isEmpty() && isDateMarkable(selectedCal)) {
            // Returns at once. The move runs after the async lookup of the earliest start on or
            // after the selected day.
            findNextStartAfter(selectedCal, oldDate -> moveStartDateAsync(checkCal, date, currentTime, oldDate));
            return;
        }
        // savePeriodRange runs on the caller's thread.
        savePeriodRange(date, checkCal, currentTime);
    }

    /**
     * 把已有周期的开始日移动到选中日期
     */
    public final void moveStartDateAsync(Calendar selectedCal, String date, long currentTime, Calendar oldDate) {
        // Runs moveStartDate, and PeriodClearObserver clears actionBusy afterwards.
        m62.<Void>b(emitter -> moveStartDate(oldDate, selectedCal, date, currentTime, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new PeriodClearObserver(this));
    }

    /**
     * 选中日期早于已有开始日时，把该周期开始日改为选中日期；否则保存月经范围
     */
    public final void moveStartDate(Calendar oldDate, Calendar endDate, String date, long currentTime, q62<Void> emitter) throws Exception {
        Period foundPeriod;
        if (oldDate != null) {
            Calendar checkCal = (Calendar) oldDate.clone();
            checkCal.set(Calendar.HOUR_OF_DAY, 0);
            checkCal.set(Calendar.MINUTE, 0);
            checkCal.set(Calendar.SECOND, 0);
            checkCal.set(Calendar.MILLISECOND, 0);
            // The start moves only when the selection precedes the found start. Selecting the 12th
            // with a period starting on the 15th makes that period start on the 12th, and its end
            // stays as is.
            if (endDate.before(checkCal)) {
                foundPeriod = findPeriodContainingAsync(oldDate).b();
                // The period is found by its old start day and must have an end date that parses.
                if (foundPeriod != null && foundPeriod.id != 0 && foundPeriod.endDate != null) {
                    Calendar eCal = DateParser.parse(foundPeriod.endDate);
                    if (eCal != null) {
                        foundPeriod.startDate = date;
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                        postPanelChange(date);
                        emitter.onComplete();
                        return;
                    }
                }
            }
        }
        // Any failed condition falls back to savePeriodRange, which extends or creates a period.
        savePeriodRange(date, endDate, currentTime);
        emitter.onComplete();
    }

    /**
     * 把选中日期从所在周期中移除：必要时缩短、拆分或删除周期，并清除当日症状数据
     */
    public final void removeTodayFromPeriod() {
        // Reached from applyPeriodActionSync when saveFlag is false and no earlier branch handled
        // the action.
        Calendar date = dataProvider.getSelectedCalendar();
        // 同步查询选中日期所在的周期
        Period foundPeriod = findPeriodContainingAsync(date).b();
        if (foundPeriod != null && foundPeriod.id != 0 && foundPeriod.startDate != null) {
            Calendar startCal = DateParser.parse(foundPeriod.startDate);
            Calendar endCal = DateParser.parse(foundPeriod.endDate);
            Calendar today = (Calendar) date.clone();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            if (startCal != null && endCal != null) {
                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);
                startCal.set(Calendar.MILLISECOND, 0);
                endCal.set(Calendar.HOUR_OF_DAY, 0);
                endCal.set(Calendar.MINUTE, 0);
                endCal.set(Calendar.SECOND, 0);
                endCal.set(Calendar.MILLISECOND, 0);
                // A one-day period is removed outright.
                if (today.equals(startCal) && today.equals(endCal)) {
                    // 开始和结束都是当天，直接把周期删除
                    foundPeriod.deleteFlag = 1;
                    foundPeriod.updateTime = System.currentTimeMillis();
                    foundPeriod.uploadStatus = 1;
                    PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                } else if (today.equals(startCal)) {
                    // 当天是开始日期，开始日期后移一天
                    Calendar newStartCal = (Calendar) startCal.clone();
                    newStartCal.add(Calendar.DAY_OF_MONTH, 1);
                    // With the start removed, the period keeps the following days. If none remain,
                    // it is deleted.
                    if (!newStartCal.after(endCal)) {
                        foundPeriod.startDate = CalendarUtils.formatSlashDate(newStartCal.getTimeInMillis());
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                    } else {
                        foundPeriod.deleteFlag = 1;
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                    }
                } else if (today.equals(endCal)) {
                    // 当天是结束日期，结束日期前移一天
                    Calendar newEndCal = (Calendar) endCal.clone();
                    newEndCal.add(Calendar.DAY_OF_MONTH, -1);
                    if (!newEndCal.before(startCal)) {
                        foundPeriod.endDate = CalendarUtils.formatSlashDate(newEndCal.getTimeInMillis());
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                    } else {
                        foundPeriod.deleteFlag = 1;
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                    }
                } else {
                    // 当天在开始日期和结束日期之间，将结束日期设为前一天
                    Calendar endSuggestCal = (Calendar) today.clone();
                    // Split example: a period from the 10th to the 16th with the 13th removed
                    // becomes the 10th to the 12th, plus a new period from the 14th to the 16th.
                    endSuggestCal.add(Calendar.DAY_OF_MONTH, -1);
                    if (!endSuggestCal.before(startCal)) {
                        foundPeriod.endDate = CalendarUtils.formatSlashDate(endSuggestCal.getTimeInMillis());
                        foundPeriod.updateTime = System.currentTimeMillis();
                        foundPeriod.uploadStatus = 1;
                        PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                    }
                    // 从第二天开始创建新的月经记录，直到原结束日期
                    Calendar newStartCal = (Calendar) today.clone();
                    newStartCal.add(Calendar.DAY_OF_MONTH, 1);
                    if (!newStartCal.after(endCal)) {
                        // 统一时分秒
                        Calendar todayCal = Calendar.getInstance();
                        todayCal.set(Calendar.HOUR_OF_DAY, 0);
                        todayCal.set(Calendar.MINUTE, 0);
                        todayCal.set(Calendar.SECOND, 0);
                        todayCal.set(Calendar.MILLISECOND, 0);
                        Calendar endCheckCal = (Calendar) endCal.clone();
                        endCheckCal.set(Calendar.HOUR_OF_DAY, 0);
                        endCheckCal.set(Calendar.MINUTE, 0);
                        endCheckCal.set(Calendar.SECOND, 0);
                        endCheckCal.set(Calendar.MILLISECOND, 0);

                        Period newPeriod = new Period();
                        newPeriod.startDate = CalendarUtils.formatSlashDate(newStartCal.getTimeInMillis());
                        newPeriod.endDate = CalendarUtils.formatSlashDate(endCal.getTimeInMillis());
                        // The new half keeps the original createTime and gets uploadStatus 0, like
                        // the other inserts.
                        newPeriod.createTime = foundPeriod.createTime;
                        newPeriod.updateTime = System.currentTimeMillis();
                        newPeriod.status = 0;
                        newPeriod.uploadStatus = 0;
                        newPeriod.isEnded = endCheckCal.before(todayCal);  // 结束日已在今天之前即为已结束
                        PeriodDatabase.getInstance().getPeriodDao().insert(newPeriod);
                    }
                }
            }
            // 清除当日症状数据，保留笔记
            clearDailyRecord(CalendarUtils.formatSlashDate(date.getTimeInMillis()));
        }
        // Runs even when no period covers the day, so the panel refreshes after every call.
        notifyPanelChanged();
    }

    /**
     * 处理月经来/月经离开两个主操作，在后台线程写库。
     */
    public final void applyPeriodAction(boolean saveFlag, boolean startFlag, boolean endFlag,  boolean isFuture) {
        // The selection, its formatted key and the recorded map are captured before the chain
        // starts, so the emitter body works on the state seen at the tap.
        Calendar currentCal = dataProvider.getSelectedCalendar();
        Map<String, Period> periodsByDate = dataProvider.getPeriodsByDate();
        String date = CalendarUtils.formatSlashDate(currentCal.getTimeInMillis());
        m62.<Period>b(emitter ->
                        applyPeriodActionSync(startFlag, saveFlag, endFlag, currentCal, date, periodsByDate, isFuture, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<Period>() {
                    @Override
                    public void onSubscribe(yg0 d) {}

                    @Override
                    public void onNext(Period p) {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        actionBusy = false;
                    }

                    @Override
                    public void onComplete() {
                        actionBusy = false;
                    }
                });
    }

    /**
     * 月经操作的写库逻辑：结束周期、重新推算结束日、延后结束日、标记开始或移除当天。
     */
    public final void applyPeriodActionSync(boolean startFlag, boolean saveFlag, boolean endFlag, Calendar currentCal,
                                            String date, Map<String, Period> periodsByDate, boolean isFuture,
                                            q62<Period> emitter) throws Exception {
        // Flag combinations map to branches in this order. All three flags set ends the covering
        // period on this day. Start and end without save re-estimates the end through
        // finishPeriod. Start without end either re-estimates (no save) or extends the nearest
        // earlier period (save). Otherwise, save marks a start and no save removes the day. Any
        // exception is routed to the emitter's error path.
        try {
            // 选中日期不早于所在周期的开始日：结束日改为选中日期并标记为已结束
            if (startFlag && saveFlag && endFlag) {
                Period foundPeriod = findPeriodContainingAsync(currentCal).b();
                // With no covering period, or with the day before its start, execution falls
                // through to the save branch at the end, which marks a start.
                if (foundPeriod != null && foundPeriod.id != 0 && foundPeriod.startDate != null) {
                    Calendar checkCal = (Calendar) currentCal.clone();
                    checkCal.set(Calendar.HOUR_OF_DAY, 0);
                    checkCal.set(Calendar.MINUTE, 0);
                    checkCal.set(Calendar.SECOND, 0);
                    checkCal.set(Calendar.MILLISECOND, 0);
                    Calendar startCal = DateParser.parse(foundPeriod.startDate);
                    if (startCal != null) {
                        Calendar startCheck = (Calendar) startCal.clone();
                        startCheck.set(Calendar.HOUR_OF_DAY, 0);
                        startCheck.set(Calendar.MINUTE, 0);
                        startCheck.set(Calendar.SECOND, 0);
                        startCheck.set(Calendar.MILLISECOND, 0);
                        // isEnded becomes true here, unlike in autoEndPeriod and
                        // finishPeriodToday, which set it false.
                        if (!checkCal.before(startCheck)) {
                            foundPeriod.endDate = date;
                            foundPeriod.updateTime = System.currentTimeMillis();
                            foundPeriod.uploadStatus = 1;
                            foundPeriod.isEnded = true;
                            PeriodDatabase.getInstance().getPeriodDao().update(foundPeriod);
                            notifyPanelChanged();
                            emitter.onComplete();
                            return;
                        }
                    }
                }
            }
            // 选中日期是所在周期的结束日：重新推算结束日
            if (startFlag && !saveFlag && endFlag) {
                Period foundPeriod = findPeriodContainingAsync(currentCal).b();
                if (foundPeriod != null && foundPeriod.id != 0 && foundPeriod.endDate != null) {
                    Calendar checkCal = (Calendar) currentCal.clone();
                    checkCal.set(Calendar.HOUR_OF_DAY, 0);
                    checkCal.set(Calendar.MINUTE, 0);
                    checkCal.set(Calendar.SECOND, 0);
                    checkCal.set(Calendar.MILLISECOND, 0);
                    Calendar endCal = DateParser.parse(foundPeriod.endDate);
                    if (endCal != null) {
                        Calendar endCheck = (Calendar) endCal.clone();
                        endCheck.set(Calendar.HOUR_OF_DAY, 0);
                        endCheck.set(Calendar.MINUTE, 0);
                        endCheck.set(Calendar.SECOND, 0);
                        endCheck.set(Calendar.MILLISECOND, 0);
                        if (endCheck.equals(checkCal)) {
                            // finishPeriod starts its own chain, so this emitter completes before
                            // that write lands.
                            finishPeriod(foundPeriod);
                            emitter.onComplete();
                            return;
                        }
                    }
                }
                // Completes without a write when the day is not the covering period's end.
                emitter.onComplete();
                return;
            }
            if (startFlag && !endFlag) {
                if (!saveFlag) {
                    Period foundPeriod = findPeriodContainingAsync(currentCal).b();
                    if (foundPeriod != null && foundPeriod.id != 0 && foundPeriod.endDate != null) {
                        Calendar checkCal = (Calendar) currentCal.clone();
                        checkCal.set(Calendar.HOUR_OF_DAY, 0);
                        checkCal.set(Calendar.MINUTE, 0);
                        checkCal.set(Calendar.SECOND, 0);
                        checkCal.set(Calendar.MILLISECOND, 0);
                        Calendar endCal = DateParser.parse(foundPeriod.endDate);
                        if (endCal != null) {
                            Calendar endCheck = (Calendar) endCal.clone();
                            endCheck.set(Calendar.HOUR_OF_DAY, 0);
                            endCheck.set(Calendar.MINUTE, 0);
                            endCheck.set(Calendar.SECOND, 0);
                            endCheck.set(Calendar.MILLISECOND, 0);
                            if (endCheck.equals(checkCal)) {
                                finishPeriod(foundPeriod);
                                emitter.onComplete();
                                return;
                            }
                        }
                    }
                } else {
                    // 向前查找最近一段月经记录的最后一天，选中日期在其周期之后时把结束日延后到选中日期
                    Calendar checkCal = (Calendar) currentCal.clone();
                    checkCal.set(Calendar.HOUR_OF_DAY, 0);
                    checkCal.set(Calendar.MINUTE, 0);
                    checkCal.set(Calendar.SECOND, 0);
                    checkCal.set(Calendar.MILLISECOND, 0);
                    int mpDays = AppPreferences.getPeriodMpDay();
                    // minDaysDiff starts one past the largest offset the loop scans (mpDays + 5),
                    // so any confirmed candidate qualifies, and the loop keeps the smallest
                    // difference.
                    int minDaysDiff = mpDays + 6;
                    Period nearestPeriod = null;
                    for (int i = 0; i <= mpDays + 5; i++) {
                        Calendar lastDay = (Calendar) checkCal.clone();
                        lastDay.add(Calendar.DAY_OF_MONTH, -i);
                        if (periodsByDate.containsKey(CalendarUtils.formatSlashDate(lastDay.getTimeInMillis()))) {
                            Calendar nextDay = (Calendar) lastDay.clone();
                            nextDay.add(Calendar.DAY_OF_MONTH, 1);
                            if (!periodsByDate.containsKey(CalendarUtils.formatSlashDate(nextDay.getTimeInMillis()))) {
                                // Each candidate is confirmed against the database, so a stretch
                                // in the map with no live covering period is skipped.
                                Period candidate = findPeriodContainingAsync(lastDay).b();
                                if (candidate != null && candidate.id != 0) {
                                    int daysDiff = (int) CalendarUtils.daysBetweenCalendars(lastDay, checkCal);
                                    if (daysDiff < minDaysDiff) {
                                        nearestPeriod = candidate;
                                        minDaysDiff = daysDiff;
                                    }
                                }
                            }
                        }
                    }
                    if (nearestPeriod != null && nearestPeriod.endDate != null) {
                        Calendar endCal = DateParser.parse(nearestPeriod.endDate);
                        if (endCal != null) {
                            Calendar endCheck = (Calendar) endCal.clone();
                            endCheck.set(Calendar.HOUR_OF_DAY, 0);
                            endCheck.set(Calendar.MINUTE, 0);
                            endCheck.set(Calendar.SECOND, 0);
                            endCheck.set(Calendar.MILLISECOND, 0);
                            // Only a day after the found end extends it. With the last recorded
                            // day on the 12th and the 15th selected, the end becomes the 15th.
                            if (checkCal.after(endCheck)) {
                                nearestPeriod.endDate = date;
                                nearestPeriod.updateTime = System.currentTimeMillis();
                                nearestPeriod.uploadStatus = 1;
                                PeriodDatabase.getInstance().getPeriodDao().update(nearestPeriod);
                                notifyPanelChanged();
                                emitter.onComplete();
                                return;
                            }
                        }
                    }
                }
                // Any case this branch does not match completes without a write.
                emitter.onComplete();
                return;
            }
            if (saveFlag) {
                if (!startFlag) {
                    // When the day is not counted as current, its symptom values are cleared
                    // before a start is marked.
                    clearDailyRecord(date);
                }
                markPeriodStart(isFuture);
            } else {
                removeTodayFromPeriod();
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is passed on so that the observer's onError clears actionBusy.
            emitter.onError(e);
        }
    }

    /**
     * Entry point for wheel changes, using the flags from the last refreshPanel. Index 0 asks to
     * mark a start. Any other index removes the whole period on a start day, runs the
     * latest-period check on the last recorded day, and otherwise removes or ends the day through
     * applyPeriodAction.
     */
    public final void onPeriodActionSelected(boolean isStartDay, boolean isCurrentPeriod, boolean ctxIsMenstruation, boolean nextDay, int index) {
        long now = System.currentTimeMillis();
        // Taps within 500 ms of the last accepted one, or while an action runs, are dropped
        // without changing any state.
        if (actionBusy || now - lastActionTime < 500) {
            return;
        }
        lastActionTime = now;
        actionBusy = true;
        if (index == 0) {
            // 开始日不处理
            if (isStartDay) {
                actionBusy = false;
                return;
            }
            // checkCanStartPeriod answers true only when a later start could be moved back to this
            // day, which needs the user's confirmation.
            checkCanStartPeriod(canStart -> {
                if (canStart) {
                    // 需要先确认是否把开始日提前
                    confirmMoveStart(confirmed -> {
                        // actionBusy is cleared before the action starts, because on cancel
                        // nothing else would clear it.
                        actionBusy = false;
                        if (confirmed) {
                            // The last argument true lets markPeriodStart move the later start
                            // instead of saving a new range.
                            applyPeriodAction(true, isCurrentPeriod, ctxIsMenstruation, true);
                        }
                    });
                } else {
                    applyPeriodAction(true, isCurrentPeriod, ctxIsMenstruation, false);
                }
            });
        } else if (isStartDay) {
            removePeriodAsync();
        } else if (nextDay) {
            // 选中日期是一段月经记录的最后一天：先校验是否处于最新周期内
            checkPeriodDateOverlap(dataProvider.getSelectedCalendar())
                    .o(Schedulers.io())
                    .j(AndroidSchedulers.mainThread())
                    .a(new PeriodCheckObserver(this, isCurrentPeriod, ctxIsMenstruation));
        } else {
            applyPeriodAction(false, isCurrentPeriod, ctxIsMenstruation, false);
        }
    }


    /**
     * 保存 PeriodDaily 记录
     */
    public static void saveDaily(boolean isNew, PeriodDaily periodDaily, q62<PeriodDaily> emitter) throws Exception {
        if (isNew) {
            // insert returns the new row id. It is stored back so that later saves of the same
            // object update that row.
            periodDaily.id = PeriodDailyDatabase.getInstance().getPeriodDailyDao().insert(periodDaily);
        } else {
            PeriodDailyDatabase.getInstance().getPeriodDailyDao().update(periodDaily);
        }
        emitter.onComplete();
    }

    /**
     * 刷新月经数据和UI
     */
    public final void onPeriodSaved(String date) {
        // 从数据库读取最新月经数据
        dataProvider.refreshData();
        // 通知各个模块数据已更新
        vn0.c().l(new InputSettingSuccess());

        // 加载该日记录并打开症状编辑弹窗
        if (!TextUtils.isEmpty(date)) {
            // Only writes that pass a date, such as savePeriodRange and moveStartDate, open the
            // symptom editor after the reload. notifyPanelChanged passes null and only refreshes.
            loadDailyRecord(date);
        }
    }

    /**
     * 数据写入后通知刷新（不指定日期）。
     */
    public final void notifyPanelChanged() {
        postPanelChange(null);
    }

    /**
     * 切回主线程刷新数据。
     */
    public final void postPanelChange(String date) {
        // Write paths call this from their emitter bodies; runOnUiThread brings the reload and the
        // dialog onto the UI thread.
        activity.runOnUiThread(() -> onPeriodSaved(date));
    }

    // ===========================
    // 症状编辑弹窗
    // ===========================

    /**
     * 打开症状编辑弹窗（PeriodTrackingDialog）。
     * 当日记录正在加载时不响应。
     */
    public final void openSymptomEditor() {
        if (loadingDaily) {
            return;
        }
        showSymptomDialog(dailyRecord);
    }

    /**
     * 展示症状编辑弹窗。传入已有的 PeriodDaily（或 null 表示新建）。
     */
    public final void showSymptomDialog(PeriodDaily existing) {
        // A deleted record shows empty fields, yet the original object is still passed to
        // saveSymptomsFromDialog. Saving therefore reuses its row and id instead of inserting a
        // new one.
        PeriodDaily target = (existing != null && existing.deleteFlag == 0) ? existing : null;
        PeriodTrackingDialog dialog = new PeriodTrackingDialog(
                activity,
                target != null ? target.getExtraString("flow") : null,
                target != null ? target.getExtraString("color") : null,
                target != null ? target.getExtraString("pain") : null,
                (flow, colorName, pain) -> saveSymptomsFromDialog(existing, flow, colorName, pain)
        );
        dialog.show();
    }

    /**
     * 加载指定日期的记录，仍是选中日期时打开症状编辑弹窗。
     */
    public final void loadDailyRecord(String date) {
        PeriodDailyDatabase.getInstance().getPeriodDailyDao().getByDate(date)
                .f(Schedulers.io())
                .d(AndroidSchedulers.mainThread())
                .a(new tv1<PeriodDaily>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(PeriodDaily daily) {
                        // The dialog is shown only if the user has not moved to another day while
                        // the query ran.
                        if (isSelectedDate(date)) {
                            showSymptomDialog(daily);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Completing with no value means the day has no row, so a blank dialog
                        // opens.
                        if (isSelectedDate(date)) {
                            showSymptomDialog(null);
                        }
                    }
                });
    }

    public void onDailySaved(PeriodDailySuccess event) {
        String selectedDate = CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis());
        // An event without a record or a date also triggers a reload, since it cannot be ruled out
        // as the selected day.
        if (event.periodDaily == null
                || TextUtils.isEmpty(event.periodDaily.date)
                || event.periodDaily.date.equals(selectedDate)) {
            reloadDailyRecord();
        }
    }

    public final boolean isSelectedDate(String date) {
        String selectedDate = CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis());
        // date must be non-null. It is compared with the selection formatted the same way.
        return date.equals(selectedDate);
    }

    public final void reloadDailyRecord() {
        String selectedDate = CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis());
        // State is cleared and the rows are redrawn empty first, so the previous day's values
        // never show while the query runs.
        loadingDaily = true;
        dailyRecord = null;
        refreshSymptomTexts();
        refreshNoteCard();
        PeriodDailyDatabase.getInstance().getPeriodDailyDao().getByDate(selectedDate)
                .f(Schedulers.io())
                .d(AndroidSchedulers.mainThread())
                .a(new tv1<PeriodDaily>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(PeriodDaily daily) {
                        // Results for a day that is no longer selected are dropped. loadingDaily
                        // then stays true until the newer reload's callback resets it.
                        if (!selectedDate.equals(CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis()))) {
                            return;
                        }
                        loadingDaily = false;
                        dailyRecord = daily;
                        refreshSymptomTexts();
                        refreshNoteCard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!selectedDate.equals(CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis()))) {
                            return;
                        }
                        loadingDaily = false;
                        dailyRecord = null;
                        refreshSymptomTexts();
                        refreshNoteCard();
                    }

                    @Override
                    public void onComplete() {
                        if (!selectedDate.equals(CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis()))) {
                            return;
                        }
                        loadingDaily = false;
                        dailyRecord = null;
                        refreshSymptomTexts();
                        refreshNoteCard();
                    }
                });
    }

    public final void refreshSymptomTexts() {
        // Deleted records are displayed as empty.
        PeriodDaily daily = dailyRecord != null && dailyRecord.deleteFlag == 0 ? dailyRecord : null;
        String flow = daily == null ? null : daily.getExtraString("flow");
        String colorName = daily == null ? null : daily.getExtraString("color");
        String pain = daily == null ? null : daily.getExtraString("pain");

        setTextOrEmpty(binding.flowText, PeriodTrackingDialog.flowLabelRes(flow));
        setTextOrEmpty(binding.colorText, PeriodTrackingDialog.colorLabelRes(colorName));
        setColorIndicator(PeriodTrackingDialog.colorValue(colorName));
        setTextOrEmpty(binding.painText, PeriodTrackingDialog.painLabelRes(pain));
    }

    public final void setColorIndicator(Integer colorValue) {
        if (colorValue == null) {
            // Null means no color is chosen, so the dot is hidden and its background removed.
            binding.colorDot.setVisibility(View.GONE);
            binding.colorDot.setBackground(null);
            return;
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(colorValue);
        binding.colorDot.setBackground(drawable);
        binding.colorDot.setVisibility(View.VISIBLE);
    }

    public final void setTextOrEmpty(android.widget.TextView textView, int resId) {
        // A resource id of 0 from the label lookups means no value, and clears the text.
        textView.setText(resId == 0 ? "" : activity.getString(resId));
    }

    /**
     * 从完整编辑弹窗保存症状数据（流量、颜色、疼痛）。
     * 症状数据保存到 PeriodDaily.extra。
     */
    public final void saveSymptomsFromDialog(PeriodDaily existing, String flow, String colorName, String pain) {
        saveSymptoms(existing, flow, colorName, pain);
    }

    public final void saveSymptoms(PeriodDaily existing, String flow, String colorName, String pain) {
        PeriodDaily daily = existing;
        if (daily == null) {
            daily = new PeriodDaily();
        }
        // 尚未入库的记录视为新记录
        boolean isNew = daily.id <= 0L;

        // 确保日期
        if (TextUtils.isEmpty(daily.date)) {
            Calendar selectedCal = dataProvider.getSelectedCalendar();
            daily.date = CalendarUtils.formatSlashDate(selectedCal.getTimeInMillis());
        }

        // 设置创建时间（新记录首次保存时）
        if (daily.createTime <= 0) {
            // createTime uses the selected day with the current hour and minute. An entry made for
            // an earlier day keeps that day's date with the time of entry, which refreshNoteCard
            // shows.
            Calendar selectedCal = (Calendar) dataProvider.getSelectedCalendar().clone();
            Calendar now = Calendar.getInstance();
            selectedCal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            selectedCal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
            selectedCal.set(Calendar.SECOND, 0);
            selectedCal.set(Calendar.MILLISECOND, 0);
            daily.createTime = selectedCal.getTimeInMillis();
        }

        // 写入症状数据到 extra
        daily.setExtraValue("flow", flow);
        daily.setExtraValue("color", colorName);
        daily.setExtraValue("pain", pain);
        // 清空 symptoms 和 mood 字段
        daily.setExtraValue("symptoms", null);
        daily.setExtraValue("mood", null);

        // 检查是否有任何数据
        boolean hasAnyData = daily.hasAnyData();
        // A new entry with no data is dropped without a write. An existing one is flagged deleted,
        // so clearing every field hides the row rather than removing it.
        if (hasAnyData) {
            daily.deleteFlag = 0;
        } else {
            // 没有任何数据：新记录不保存，已有记录标记删除
            if (isNew) {
                refreshSymptomTexts();
                return;
            }
            daily.deleteFlag = 1;
        }
        daily.updateTime = System.currentTimeMillis();
        // uploadStatus is 0 for a first insert and 1 for a change to an existing row.
        daily.uploadStatus = isNew ? 0 : 1;

        PeriodDaily finalDaily = daily;
        boolean finalIsNew = isNew;

        m62.<PeriodDaily>b(emitter -> saveDaily(finalIsNew, finalDaily, emitter))
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .subscribe(new a72<PeriodDaily>() {
                    @Override
                    public void onSubscribe(yg0 d) {}

                    @Override
                    public void onNext(PeriodDaily p) {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(activity, R.string.toast_save_fail, Toast.LENGTH_SHORT).show();
                        // On failure the in-memory changes are replaced by reloading the day from
                        // the database.
                        reloadDailyRecord();
                    }

                    @Override
                    public void onComplete() {
                        String selectedDate = CalendarUtils.formatSlashDate(dataProvider.getSelectedCalendar().getTimeInMillis());
                        // dailyRecord is replaced only if the saved day is still selected; the
                        // data-change flag and both events are sent regardless.
                        if (finalDaily.date != null && finalDaily.date.equals(selectedDate)) {
                            dailyRecord = finalDaily;
                            refreshSymptomTexts();
                            refreshNoteCard();
                        }
                        AppPreferences.setDataChange(true);
                        vn0.c().l(new PeriodDailySuccess(finalDaily));
                        vn0.c().l(new InputSettingSuccess());
                    }
                });
    }

    // ===========================
    // 备注卡片显示逻辑
    // ===========================

    /**
     * 刷新备注卡片显示。
     */
    public final void refreshNoteCard() {
        // The card is shown for every past or current day, even with no note; only its content
        // area is hidden.
        binding.remarkCard.setVisibility(View.VISIBLE);

        // 提取纯文本内容
        String textContent = "";
        if (dailyRecord != null && dailyRecord.deleteFlag == 0) {
            // noteContent is converted to plain text with DeltaOps.getPlainText before the empty
            // test.
            textContent = DeltaOps.getPlainText(dailyRecord.noteContent);
        }
        boolean hasText = !TextUtils.isEmpty(textContent);

        // 图片 - 解析图片路径列表
        ArrayList<String> rawImages = (dailyRecord != null && dailyRecord.deleteFlag == 0 && !TextUtils.isEmpty(dailyRecord.noteImage))
                ? AppUtil.parseList(dailyRecord.noteImage)
                : new ArrayList<>();
        boolean hasImage = rawImages != null && !rawImages.isEmpty();

        // 既没有图片也没有文本时，隐藏内容区域
        if (!hasText && !hasImage) {
            binding.remarkContentLayout.setVisibility(View.GONE);
            return;
        }

        binding.remarkContentLayout.setVisibility(View.VISIBLE);

        // 显示文本内容
        if (hasText) {
            binding.remarkText.setVisibility(View.VISIBLE);
            binding.remarkText.setText(textContent);
        } else {
            binding.remarkText.setVisibility(View.GONE);
        }

        // 显示图片
        if (hasImage) {
            binding.remarkImageLayout.setVisibility(View.VISIBLE);
            ArrayList<String> imagePaths = new ArrayList<>();
            for (String raw : rawImages) {
                // Each stored path is converted for display with ImageUtils.toDisplayUrl.
                imagePaths.add(ImageUtils.toDisplayUrl(raw));
            }
            // The old views are removed before the new list is set on the grid.
            binding.remarkImageGrid.removeAllViews();
            binding.remarkImageGrid.setImages(imagePaths);
        } else {
            binding.remarkImageLayout.setVisibility(View.GONE);
        }

        // 显示时间
        String timeStr = new SimpleDateFormat("HH:mm", Locale.CHINESE).format(new Date(dailyRecord.createTime));
        // dailyRecord is non-null here, because hasText or hasImage can only be true with a live
        // record. The time shown is its createTime as HH:mm.
        binding.remarkTimeText.setText(timeStr);

        // The height is recomputed after the text and images are set, because the measurement
        // depends on their visibility.
        updateCardHeight();
    }
}
