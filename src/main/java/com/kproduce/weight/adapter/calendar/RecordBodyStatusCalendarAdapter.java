/*
 * Binds the day cells of a month grid for a body-status calendar and toggles a record when a past
 * or current day is tapped. bindDay looks up each day's records by a slash-formatted date key: for
 * periods it checks periodsByDate and then the predicted marks in periodMap, and for defecation it
 * checks the defecate maps. It then colours the cell from what it finds. A tap runs togglePeriod
 * or toggleDefecate, which create or soft-delete that day's record in the database through
 * togglePeriodRecord or toggleDefecateRecord and then redraw. The period path also calls
 * loadPeriods to rebuild the predicted marks, and the busy flag blocks a second toggle until the
 * first one finishes.
 */
package com.kproduce.weight.adapter.calendar;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.calendar.holder.BaseRecordCalendarHolder;
import com.kproduce.weight.adapter.calendar.holder.BodyStatusCalendarHolder;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Period;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.PeriodDayMarker;
import unnamed.ToastUtil;
import unnamed.a72;
import unnamed.m62;
import unnamed.p64;
import unnamed.q62;
import unnamed.yg0;

/**
 * recordType selects the mode: 4 shows and toggles period records, 8 defecate records; any other
 * value shows no marks and ignores taps.
 */
public class RecordBodyStatusCalendarAdapter extends BaseRecordCalendarAdapter implements View.OnClickListener {
    /**
     * Day marks built by markPeriodDays from predicted periods, keyed by slash date; bindDay reads
     * it only when periodsByDate has no entry for the day, and loadPeriods clears it before each
     * rebuild.
     */
    public Map<String, Period> periodMap;
    /**
     * Set when a toggle starts and cleared on completion or error; while it is set, onClick
     * ignores taps.
     */
    public boolean busy;

    @Override
    public BaseRecordCalendarHolder createDayHolder(@NonNull ViewGroup parent, double itemHeight) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_body_status_calendar, parent, false);
        return new BodyStatusCalendarHolder(view, itemHeight);
    }

    @Override
    public void bindDay(@NonNull BaseRecordCalendarHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (!(holder instanceof BodyStatusCalendarHolder)) {
            return;
        }
        int year = CalendarUtils.getYear(startCalendar);
        int month = CalendarUtils.getMonthIndex(startCalendar);
        // Cells outside the month still get a real calendar from the day number, but they are
        // dimmed to 30% and made unclickable, so only days of this month can be toggled.
        int day = toDayOfMonth(position);
        boolean isOtherMonth = isOutOfMonth(position);
        // getInstance keeps the current time of day, so today's cell is a little earlier than a
        // later Calendar.getInstance, and only days after today count as future here and in
        // onClick.
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.set(year, month, day);

        BodyStatusCalendarHolder statusHolder = (BodyStatusCalendarHolder) holder;
        statusHolder.bindDate(dayCalendar);
        // onClick reads the tapped day back from this tag.
        statusHolder.itemView.setTag(dayCalendar);
        statusHolder.itemView.setAlpha(isOtherMonth ? 0.3f : 1);
        if (isOtherMonth) {
            statusHolder.itemView.setOnClickListener(null);
            statusHolder.itemView.setClickable(false);
        } else {
            statusHolder.itemView.setClickable(true);
            statusHolder.itemView.setOnClickListener(this);
        }

        // This key is the lookup used for every per-date map below and matches the keys written by
        // the toggle methods.
        String key = CalendarUtils.formatSlashDate(dayCalendar.getTimeInMillis());
        boolean hasData;
        View bgView = statusHolder.itemView.findViewById(R.id.view_background);
        View todayMarker = statusHolder.itemView.findViewById(R.id.view_today_marker);
        ImageView selectionMarker = statusHolder.itemView.findViewById(R.id.iv_select);

        boolean isToday = CalendarUtils.isToday(dayCalendar);
        if (todayMarker != null) {
            todayMarker.setVisibility(isToday ? View.VISIBLE : View.GONE);
        }
        if (selectionMarker != null) {
            // The highlight follows endCalendar rather than taps, and it never shows on dimmed
            // neighbour days.
            boolean isCurrentSelection = !isOtherMonth
                    && CalendarUtils.isSameDay(endCalendar, dayCalendar);
            selectionMarker.setVisibility(isCurrentSelection ? View.VISIBLE : View.GONE);
        }
        // 4: period records, 8: defecate records
        if (recordType == 4) {
            // A stored record wins, and a predicted mark from periodMap fills only days without
            // one.
            Period period = periodsByDate != null ? periodsByDate.get(key) : null;
            if (period == null && !periodMap.isEmpty()) {
                period = periodMap.get(key);
            }
            hasData = period != null;
            if (period != null) {
                int periodColorResId = AppUtil.getPeriodColor(period.status);
                int periodColor = statusHolder.itemView.getContext().getResources()
                        .getColor(periodColorResId);
                statusHolder.tagImage.setColorFilter(periodColor);
                statusHolder.tagImage.setImageResource(R.mipmap.ic_record_period_tag);
                // Preview marks are drawn at 90 of 255 opacity so they read fainter than stored
                // records.
                statusHolder.tagImage.setImageAlpha(period.isPreview ? 90 : 255);
            }
            statusHolder.tagImage.setVisibility(period != null ? View.VISIBLE : View.GONE);
        } else if (recordType == 8) {
            // The list map is checked first. The single-record map that toggleDefecateRecord keeps
            // is the fallback, wrapped in a one-item list so the count logic below is shared.
            List<Defecate> defecateList = defecateListsByDate != null ? defecateListsByDate.get(key) : null;
            if (defecateList == null) {
                Defecate d = defecatesByDate != null ? defecatesByDate.get(key) : null;
                if (d != null) {
                    defecateList = new ArrayList<>();
                    defecateList.add(d);
                }
            }
            int count = defecateList != null ? defecateList.size() : 0;
            hasData = count > 0;
            Defecate representative = count > 0 ? defecateList.get(0) : null;

            if (bgView != null) {
                if (hasData) {
                    // Opacity grows with the count, clamped between 0.5 and 0.9: one record gives
                    // 0.33, which is raised to 0.5 (alpha 127); two give 0.67 (alpha 170); three
                    // or more give 0.9 (alpha 229).
                    double alpha = Math.min(0.9, (double) count / 3.0);
                    alpha = Math.max(0.5, alpha);
                    int color = statusHolder.itemView.getContext().getResources().getColor(R.color.defecate_color);
                    bgView.setBackgroundColor(Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    // Days with no record keep a base-colour background at 0.8 opacity, which is
                    // alpha 204.
                    int color = statusHolder.itemView.getContext().getResources().getColor(R.color.base_color);
                    bgView.setBackgroundColor(Color.argb((int) (0.8 * 255), Color.red(color), Color.green(color), Color.blue(color)));
                }
                bgView.setVisibility(View.VISIBLE);
            }
            // In defecation mode the tag image is always hidden, because the background carries
            // the mark.
            statusHolder.tagImage.setVisibility(View.GONE);
        } else {
            // Other modes mark nothing, so the day text falls through to the plain colour.
            hasData = false;
        }

        if (statusHolder.dayText != null) {
            Calendar today = Calendar.getInstance();
            // Future days are greyed before data is checked. Days with a mark get white text over
            // their tag or background, and the rest use black at 0.8 opacity.
            if (dayCalendar.getTimeInMillis() > today.getTimeInMillis()) {
                statusHolder.dayText.setTextColor(statusHolder.itemView.getContext().getResources()
                        .getColor(R.color.text_black_color_trans_40));
            } else if (hasData) {
                statusHolder.dayText.setTextColor(statusHolder.itemView.getContext().getResources()
                        .getColor(R.color.white));
            } else {
                int color = statusHolder.itemView.getContext().getResources()
                        .getColor(R.color.text_black_color);
                int newColor = Color.argb((int) (0.8 * 255), Color.red(color), Color.green(color), Color.blue(color));
                statusHolder.dayText.setTextColor(newColor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps while a toggle is still running, so the same day can't be toggled twice at
        // once.
        if (busy) {
            return;
        }
        Calendar selectedDate = (Calendar) v.getTag();
        Calendar today = Calendar.getInstance();
        if (selectedDate.getTimeInMillis() > today.getTimeInMillis()) {
            // 未来时间
            return;
        }
        // Other record types ignore taps.
        if (recordType == 4) {
            togglePeriod(selectedDate);
        } else if (recordType == 8) {
            toggleDefecate(selectedDate);
        }
    }

    /**
     * Clears the predicted marks first. With the feature preference on, it fetches the earliest
     * period and rebuilds the marks from its createTime; with it off, the grid is redrawn with no
     * predicted marks.
     */
    public final void loadPeriods() {
        periodMap.clear();
        if (AppPreferences.isFeatureAlwaysEnabled()) {
            PeriodDatabase.getInstance().getPeriodDao().getEarliestPeriod(0L)
                    .j(AndroidSchedulers.mainThread())
                    .o(Schedulers.io())
                    .a(new p64<Period>() {
                        @Override
                        public void onSubscribe(yg0 d) {
                        }

                        @Override
                        public void onSuccess(Period period) {
                            // A missing period, like an error, falls back to 0 as the buffer date.
                            long startDate = period != null ? period.createTime : 0L;
                            markPeriodDays(startDate);
                        }

                        @Override
                        public void onError(Throwable e) {
                            markPeriodDays(0L);
                        }
                    });
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Builds predicted periods from the stored periodsByDate, using the menstruation length and
     * cycle day from preferences. Only periods that are not deleted and have both dates are marked
     * into periodMap, and then the grid is redrawn.
     */
    public final void markPeriodDays(long bufferDate) {
        int menstruationDays = AppPreferences.getPeriodMpDay();
        int ovaStartDay = AppPreferences.getPeriodCycleDay();
        List<Period> periodList = AppUtil.buildPredictedPeriods(periodsByDate, bufferDate, menstruationDays, ovaStartDay, ovaStartDay + menstruationDays);
        for (Period period : periodList) {
            if (period.deleteFlag == 0 && period.startDate != null && period.endDate != null) {
                PeriodDayMarker.mark(period, periodMap);
            }
        }
        notifyDataSetChanged();
    }

    public final void toggleDefecate(Calendar when) {
        // busy is set before the work starts and is cleared in onError, onComplete or the catch
        // below; onNext only redraws.
        busy = true;
        try {
            String key = CalendarUtils.formatSlashDate(when.getTimeInMillis());
            // The lambda does the database toggle and emits the changed record once before
            // completing.
            m62.b((q62<Defecate> emitter) -> toggleDefecateRecord(key, when, emitter))
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Defecate>() {
                        @Override
                        public void onSubscribe(yg0 d) {
                        }

                        @Override
                        public void onNext(Defecate defecate) {
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("操作失败，请重试");
                            busy = false;
                        }

                        @Override
                        public void onComplete() {
                            busy = false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("操作失败，请重试");
            busy = false;
        }
    }

    public final void togglePeriod(Calendar when) {
        busy = true;
        try {
            String dateStr = CalendarUtils.formatSlashDate(when.getTimeInMillis());
            // Uses the same flow as toggleDefecate, keyed by the tapped day as a period start
            // date.
            m62.b((q62<Period> emitter) -> togglePeriodRecord(dateStr, when, emitter))
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Period>() {
                        @Override
                        public void onSubscribe(yg0 d) {
                        }

                        @Override
                        public void onNext(Period period) {
                            // Stored periods feed the predicted marks, so the marks are rebuilt
                            // after every toggle before the grid is redrawn.
                            loadPeriods();
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("操作失败，请重试");
                            busy = false;
                        }

                        @Override
                        public void onComplete() {
                            busy = false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("操作失败，请重试");
            busy = false;
        }
    }

    public final void toggleDefecateRecord(String dateStr, Calendar when, q62<Defecate> emitter) throws Exception {
        Defecate defecate = null;
        try {
            // Only the first stored record for the date is toggled; if the query throws, the
            // in-memory map is used instead.
            List<Defecate> defecates = DefecateDatabase.getInstance().getDefecateDao().getDefecatesByDate(dateStr).b();
            defecate = (defecates != null && !defecates.isEmpty()) ? defecates.get(0) : null;
        } catch (Exception e) {
            if (defecatesByDate != null) defecate = defecatesByDate.get(dateStr);
        }
        // A missing or soft-deleted record means the day is empty, so a fresh record is created at
        // the tapped time. Otherwise the existing record is flagged deleted with uploadStatus 1
        // and written back through the same insert call.
        if (defecate == null || defecate.deleteFlag == 1) {
            defecate = new Defecate();
            defecate.date = dateStr;
            defecate.createTime = when.getTimeInMillis();
            defecate.updateTime = System.currentTimeMillis();
            defecate.deleteFlag = 0;
            DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
            if (defecatesByDate == null) defecatesByDate = new HashMap<>();
            // defecatesByDate is kept in step with the database, so bindDay shows the change on
            // the next redraw.
            defecatesByDate.put(dateStr, defecate);
        } else {
            defecate.deleteFlag = 1;
            defecate.uploadStatus = 1;
            defecate.updateTime = System.currentTimeMillis();
            DefecateDatabase.getInstance().getDefecateDao().insert(defecate);
            if (defecatesByDate != null) defecatesByDate.remove(dateStr);
        }
        // Exactly one value followed by completion; the completion is what clears busy in
        // toggleDefecate.
        emitter.onNext(defecate);
        emitter.onComplete();
    }

    public final void togglePeriodRecord(String startDate, Calendar when, q62<Period> emitter) throws Exception {
        Period period = null;
        try {
            List<Period> periods = PeriodDatabase.getInstance().getPeriodDao().getPeriodsByStartDate(startDate).b();
            period = (periods != null && !periods.isEmpty()) ? periods.get(0) : null;
        } catch (Exception e) {
            if (periodsByDate != null) period = periodsByDate.get(startDate);
        }
        // A new period covers a single day, with its start and end both set to the tapped date.
        if (period == null || period.deleteFlag == 1) {
            period = new Period();
            period.startDate = startDate;
            period.endDate = startDate;
            period.createTime = when.getTimeInMillis();
            period.updateTime = System.currentTimeMillis();
            period.deleteFlag = 0;
            PeriodDatabase.getInstance().getPeriodDao().insert(period);
            if (periodsByDate == null) periodsByDate = new HashMap<>();
            periodsByDate.put(startDate, period);
        } else {
            period.deleteFlag = 1;
            period.uploadStatus = 1;
            period.updateTime = System.currentTimeMillis();
            PeriodDatabase.getInstance().getPeriodDao().insert(period);
            // The deleted period leaves periodsByDate, so the next markPeriodDays no longer
            // predicts from it.
            if (periodsByDate != null) periodsByDate.remove(startDate);
        }
        // Emits one value and completes, which triggers loadPeriods and clears busy in
        // togglePeriod.
        emitter.onNext(period);
        emitter.onComplete();
    }
}
