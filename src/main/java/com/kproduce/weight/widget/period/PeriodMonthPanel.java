/*
 * Shows a swipeable month calendar in a ViewPager and sizes the calendar container to the number
 * of week rows the shown month needs. Pages map to months counted from January 2000: page p shows
 * month index p + 1, where a month index is MONTH + (YEAR - 2000) * 12, so initialPage is the
 * current month and the last twelve pages are later months. After a swipe, a 500 ms delay passes
 * before the panel moves the selected date into the new month, refreshes every page from the
 * Callback and animates the row change. When expanded, the container height follows the row count;
 * when collapsed, it stays six rows tall and only pageOffset changes. selectedPage and
 * previousPage hold the row counts that these steps share.
 */
package com.kproduce.weight.widget.period;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.databinding.IncludePeriodCalendarBodyBinding;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.PeriodDaily;

import java.util.Calendar;
import java.util.Map;

import unnamed.AppPreferences;

/**
 * 月历面板委托类
 * 负责管理 ViewPager 中月历页面的创建、刷新、动画等功能
 */
public class PeriodMonthPanel
{

    public final Activity activity;
    public final IncludePeriodCalendarBodyBinding binding;
    public final Callback callback;
    public PagerAdapter adapter;

    /**
     * 当前显示月份的行数
     */
    public int selectedPage = 5;
    /**
     * 动画起始时的行数
     */
    public int previousPage = 5;
    public final int pageCount;
    public final int initialPage;
    /**
     * The single animator used by animatePage, the page listener and selectDate; each cancels a
     * running one before going on, so only one animation drives the height or the offset at a
     * time.
     */
    public ValueAnimator animator;
    /**
     * Main-looper handler for the delayed page-settle step; pendingRunnable is the last task
     * posted to it, so a later swipe or selectDate can remove it before it runs.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;
    /**
     * When true the container is exactly selectedPage rows tall; when false it is kept six rows
     * tall and pageOffset carries the difference.
     */
    public boolean expanded = false;
    /**
     * Zero when expanded; when collapsed it is -(6 - rows) * cell size, a negative pixel shift for
     * the rows the month lacks.
     */
    public int pageOffset = 0;

    /**
     * 构造方法
     */
    public PeriodMonthPanel(IncludePeriodCalendarBodyBinding binding, Callback callback)
    {
        this.activity = callback.getActivity();
        this.binding = binding;
        this.callback = callback;

        // 初始化总页数和起始位置（页码按自 2000 年 1 月起的月份序号计算）
        Calendar today = Calendar.getInstance();
        // Example: March 2024 gives 2 + 24 * 12 = 290, so pageCount is 302 and initialPage is 289.
        // calendarForPage(289) returns March 2024 and the last page, 301, returns March 2025.
        int todayIndex = today.get(Calendar.MONTH) + (today.get(Calendar.YEAR) - 2000) * 12;
        pageCount = todayIndex + 12;
        initialPage = todayIndex - 1;  // 当前月为默认显示

        // 创建适配器并设置
        adapter = new MonthPagerAdapter();
        binding.viewPager.setAdapter(adapter);
        // The listener is only added at the end of the constructor, so this first selection does
        // not schedule a settle step.
        binding.viewPager.setCurrentItem(initialPage);

        // 初始化当前页面的实际行数
        previousPage = selectedPage = PeriodCalendarWidget.computeRowCount(today);

        // Sizes the container for the starting row count: six rows tall with pageOffset set, since
        // the panel starts collapsed.
        applyPageOffset(0);

        setWeekdayLabels();

        // ViewPager 页面监听器
        addPageListener();
    }

    /**
     * 触发行数变化动画（伸缩效果）
     */
    public final void animatePage()
    {
        // Both branches below run for 500 ms and copy selectedPage into previousPage when they
        // end, so the next change starts from the row count just reached.
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
        }

        int stride = PeriodCalendarWidget.computeCellSize(activity);
        if (expanded)
        {
            // Expanded: the container height itself animates. For example, 5 to 6 rows with a 120
            // px cell goes from 600 to 720 px.
            final int startHeight = previousPage * stride;
            final int endHeight = selectedPage * stride;

            animator = ValueAnimator.ofInt(startHeight, endHeight);
            animator.setDuration(500);
            animator.addUpdateListener(this::onHeightAnimate);
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    previousPage = selectedPage;
                }
            });
            animator.start();
            return;
        }

        // Collapsed: the height is pinned at six rows and only pageOffset animates. For example, 6
        // to 5 rows with a 120 px cell moves it from 0 to -120.
        final int collapsedHeight = stride * 6;
        int startOffset = -(6 - previousPage) * stride;
        int endOffset = -(6 - selectedPage) * stride;

        setPagerHeight(collapsedHeight);

        animator = ValueAnimator.ofInt(startOffset, endOffset);
        animator.setDuration(500);
        animator.addUpdateListener(this::onOffsetAnimate);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                previousPage = selectedPage;
            }
        });
        animator.start();
    }

    public final void onHeightAnimate(ValueAnimator animation)
    {
        // Each frame writes the interpolated height through setPagerHeight, which skips values
        // that are already set.
        setPagerHeight((Integer) animation.getAnimatedValue());
    }

    public final void onOffsetAnimate(ValueAnimator animation)
    {
        // Only stores the interpolated offset; unlike onHeightAnimate, it changes no layout
        // parameter.
        pageOffset = (Integer) animation.getAnimatedValue();
    }

    /**
     * 取消所有动画和延迟回调
     */
    public void cancelAnimations()
    {
        // Stops the row animation and any settle task not yet run; either may be null if it was
        // never started.
        if (animator != null)
        {
            animator.cancel();
        }
        if (pendingRunnable != null)
        {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    /**
     * 设置星期标签
     */
    public void setWeekdayLabels()
    {
        // 使用 AppPreferences 获取首日设置
        boolean sundayFirst = AppPreferences.isCalendarWeekStartSunday();
        // Labels are ordered Sunday-first or Monday-first, following the preference, and are set
        // on the seven label views from left to right.
        final String[] labels;
        if (sundayFirst)
        {
            labels = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        }
        else
        {
            labels = new String[]{"一", "二", "三", "四", "五", "六", "日"};
        }
        TextView[] labelViews = new TextView[]{
                binding.weekLabel1, binding.weekLabel2, binding.weekLabel3, binding.weekLabel4,
                binding.weekLabel5, binding.weekLabel6, binding.weekLabel7};

        for (int i = 0; i < 7; i++)
        {
            labelViews[i].setText(labels[i]);
        }
    }

    /**
     * ViewPager 页面监听器
     */
    public final void addPageListener()
    {
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int index)
            {
                Calendar targetMonth = calendarForPage(index);
                if (targetMonth == null)
                {
                    return;
                }

                // 取消之前未执行的回调
                if (pendingRunnable != null)
                {
                    // Removing the previous task and cancelling the animation means that fast
                    // swipes settle only the last page selected, 500 ms after its selection.
                    handler.removeCallbacks(pendingRunnable);
                }

                if (animator != null && animator.isRunning())
                {
                    animator.cancel();
                }
                // 预取目标页的行数，在延迟回调中处理
                final int targetRows = PeriodCalendarWidget.computeRowCount(targetMonth);
                pendingRunnable = () -> onPageSettled(targetMonth, targetRows);
                // 延迟 500ms 处理
                handler.postDelayed(pendingRunnable, 500L);
            }
        });
    }

    /**
     * Runs once a swipe has settled: it moves the selected date into the target month, refreshes
     * every page, then animates or re-applies the row layout.
     */
    private void onPageSettled(Calendar targetMonth, int targetRows)
    {
        // 翻页完成：拿到目标月的真实总天数
        int monthMaxDay = targetMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 取当前选中日期的日，若大于目标月天数则回落到最后一天
        int oldDay = callback.getSelectedCalendar().get(Calendar.DAY_OF_MONTH);
        // Clamping keeps the day valid. A selected 31 January moved to February 2023 (28 days)
        // becomes 28 February instead of rolling into March.
        int safeDay = Math.min(oldDay, monthMaxDay);
        Calendar safeCalendar = (Calendar) targetMonth.clone();
        safeCalendar.set(Calendar.DAY_OF_MONTH, safeDay);
        // The callback is notified before refreshPages, which reads the selected date back through
        // callback.getSelectedCalendar.
        callback.onDateChanged(safeCalendar);
        refreshPages();
        // 翻页完成后触发行数变化动画
        if (targetRows != selectedPage)
        {
            // previousPage takes the old row count so that animatePage starts from the current
            // layout.
            previousPage = selectedPage;
            selectedPage = targetRows;
            animatePage();
        }
        else
        {
            // 若行数未变化，仍需确保偏移在 6 行高度下正确
            int stride = PeriodCalendarWidget.computeCellSize(activity);
            // Equal rows need no animation, but the layout is re-applied because the swipe
            // cancelled any running animation.
            applyPageOffset(-(6 - selectedPage) * stride);
        }
    }

    /**
     * 按页码计算月份
     */
    public final Calendar calendarForPage(int position)
    {
        // Maps page p to the month p - todayIndex + 1 months from now, in both branches. Page
        // todayIndex - 1 is the current month and page todayIndex is next month; the result is set
        // to day 1 of that month.
        Calendar today = Calendar.getInstance();
        int todayIndex = today.get(Calendar.MONTH) + (today.get(Calendar.YEAR) - 2000) * 12;
        Calendar target;
        if (position < todayIndex)
        {
            int monthsAgo = todayIndex - 1 - position;
            target = (Calendar) today.clone();
            target.add(Calendar.MONTH, -monthsAgo);
        }
        else
        {
            int monthsAhead = position - todayIndex + 1;
            target = (Calendar) today.clone();
            target.add(Calendar.MONTH, monthsAhead);
        }
        target.set(Calendar.DAY_OF_MONTH, 1);
        return target;
    }

    /**
     * 选中指定日期
     */
    public void selectDate(Calendar calendar)
    {
        // Drops any pending settle task and any running animation first, so a swipe made earlier
        // cannot override this jump.
        if (pendingRunnable != null)
        {
            handler.removeCallbacks(pendingRunnable);
        }
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
        }

        Calendar today = Calendar.getInstance();
        int todayIndex = today.get(Calendar.MONTH) + (today.get(Calendar.YEAR) - 2000) * 12;
        int calIndex = calendar.get(Calendar.MONTH) + (calendar.get(Calendar.YEAR) - 2000) * 12;
        // Inverse of calendarForPage: month index m lives on page m - 1. For example, April 2024
        // (index 291) is page 290.
        int targetPage = calIndex - 1; // 页码为月份序号减一

        // Changing pages here fires onPageSelected, so the listener also schedules its own settle
        // step for the new page.
        binding.viewPager.setCurrentItem(targetPage, false);
        refreshPages();
        Calendar monthStart = (Calendar) calendar.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        // Rows come from the first day of the date's month, as in the page listener.
        int targetRows = PeriodCalendarWidget.computeRowCount(monthStart);
        if (targetRows != selectedPage)
        {
            previousPage = selectedPage;
            selectedPage = targetRows;
            animatePage();
        }
        else
        {
            int stride = PeriodCalendarWidget.computeCellSize(activity);
            applyPageOffset(-(6 - selectedPage) * stride);
        }
    }

    /**
     * Applies the layout for selectedPage without animation. Expanded sizes the container to
     * selectedPage rows. Collapsed keeps six rows and sets pageOffset to -(6 - selectedPage) times
     * the cell size, for example -120 for a 5-row month with a 120 px cell.
     */
    public final void applyPageOffset(int stride)
    {
        int absoluteRows = PeriodCalendarWidget.computeCellSize(activity);
        if (expanded)
        {
            setPagerHeight(selectedPage * absoluteRows);
            return;
        }

        int collapsedHeight = absoluteRows * 6;
        setPagerHeight(collapsedHeight);
        pageOffset = -(6 - selectedPage) * absoluteRows;
    }

    /**
     * 刷新所有页面
     */
    public void refreshPages()
    {
        // Pages already attached are updated in place through their setters with the callback's
        // current date and maps.
        for (int i = 0; i < binding.viewPager.getChildCount(); i++)
        {
            View child = binding.viewPager.getChildAt(i);
            if (child instanceof PeriodCalendarWidget)
            {
                PeriodCalendarWidget page = (PeriodCalendarWidget) child;
                // 同步更新选中日期、经期集合、预测集合与每日数据
                page.setSelectTime(callback.getSelectedCalendar());
                page.setPeriodMap(callback.getPeriodsByDate());
                page.setPreviewPeriodMap(callback.getPredictedPeriods());
                page.setPeriodDailyMap(callback.getPeriodDailyMap());
            }
        }
        // PagerAdapter's default getItemPosition keeps existing pages, so this call does not
        // rebuild them; the setters above are what update the visible pages.
        adapter.notifyDataSetChanged();
    }

    public final void setPagerHeight(int height)
    {
        ViewGroup.LayoutParams layoutParams = binding.calendarContainer.getLayoutParams();
        // Without layout params there is nothing to resize, so the call does nothing.
        if (layoutParams == null)
        {
            return;
        }
        // Writes only when the height differs, which avoids a new layout pass on animation frames
        // that repeat a value.
        if (layoutParams.height != height)
        {
            layoutParams.height = height;
            binding.calendarContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置展开/收缩状态
     */
    public void setExpanded(boolean expanded)
    {
        // Repeated calls with the same state do nothing.
        if (this.expanded == expanded)
        {
            return;
        }
        this.expanded = expanded;
        if (expanded)
        {
            // Expanded mode shows exactly the month's rows, so no offset is needed.
            int absoluteRows = PeriodCalendarWidget.computeCellSize(activity);
            setPagerHeight(selectedPage * absoluteRows);
            pageOffset = 0;
        }
        else
        {
            applyPageOffset(-(6 - selectedPage) * PeriodCalendarWidget.computeCellSize(activity));
        }
    }

    /**
     * Supplies the activity, the selected date and the data maps given to each page. onDateChanged
     * is called when a settled swipe or a tap picks a new date.
     */
    public interface Callback
    {
        Activity getActivity();

        Calendar getSelectedCalendar();

        void onDateChanged(Calendar date);

        Map<String, Period> getPeriodsByDate();

        Map<String, Period> getPredictedPeriods();

        Map<String, PeriodDaily> getPeriodDailyMap();
    }

    /**
     * Creates a new PeriodCalendarWidget for each position and uses that view itself as the page
     * key. isViewFromObject compares the key by identity, and destroyItem removes the view.
     */
    public class MonthPagerAdapter extends PagerAdapter
    {

        @Override
        public int getCount()
        {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
        {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            Calendar month = calendarForPage(position);
            Calendar finalMonth = (month != null) ? month : Calendar.getInstance();
            PeriodCalendarWidget calendarView = new PeriodCalendarWidget(container.getContext());
            // 用位置生成 tag
            calendarView.setTag("page_" + position);
            calendarView.setCurrentTime(finalMonth);
            calendarView.setSelectTime(callback.getSelectedCalendar());
            calendarView.setPeriodMap(callback.getPeriodsByDate());
            calendarView.setPreviewPeriodMap(callback.getPredictedPeriods());
            calendarView.setPeriodDailyMap(callback.getPeriodDailyMap());
            // 当前月之后的月份为只读
            calendarView.setReadOnly(position >= initialPage + 1);
            calendarView.setOnDateSelectedListener(this::onDateSelected);
            container.addView(calendarView);
            return calendarView;
        }

        /**
         * A tap on any page informs the callback, then refreshes all pages so each one shows the
         * new selection.
         */
        public final void onDateSelected(Calendar selected)
        {
            PeriodMonthPanel.this.callback.onDateChanged(selected);
            PeriodMonthPanel.this.refreshPages();
        }

    }
}
