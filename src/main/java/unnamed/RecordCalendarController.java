/*
 * Drives a month-by-month calendar: a ViewPager whose pages are seven-column RecyclerView grids,
 * each backed by a RecordCalendarAdapter that Callback2 feeds with the selected date, the record
 * type and that type's record map. The page count comes from initMonthRange, so it must run before
 * any MonthPagerAdapter2 is set, and page position p shows the month p+1 months after January
 * 2000. Page swipes, setSelectedDate and setExpanded all end in applyLayoutHeight or
 * animateToggle, which size the body view from the week-row counts in currentMonth and
 * previousMonth times a per-type cell size. Live page adapters are tracked in adaptersByKey so
 * refreshAdapters can push new data to all of them. One delayed Runnable and one ValueAnimator are
 * shared and cancelled before new work starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.calendar.RecordCalendarAdapter;
import com.kproduce.weight.databinding.IncludeRecordCalendarBodyBinding;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.widget.RecordCalendarWidget;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录页日历控制器。
 */
public class RecordCalendarController {

    /**
     * Record-type codes compared against listener.getRecordType(); the literal 11 is used
     * alongside them in the cell-size and adapter branches.
     */
    private static final int TYPE_DIET = 1;
    private static final int TYPE_WATER2 = 2;
    private static final int TYPE_EXERCISE = 3;
    private static final int TYPE_DEFECATE = 8;
    private static final int TYPE_SLEEPING = 10;
    /**
     * Serves both as every animation's length and as the delay between a page being selected and
     * its refresh.
     */
    private static final long DATE_CHANGE_ANIMATION_DURATION = 500L;

    /** 宿主 Activity。 */
    public final Activity activity;
    /** 日历视图绑定，包含 ViewPager 及星期标签。 */
    public final IncludeRecordCalendarBodyBinding binding;
    /** 事件监听器，用于通知日期选择并提供记录数据。 */
    public final Callback2 listener;

    // ---- 状态快照 ----
    /** 按记录类型取得的基准日期。 */
    public Calendar selectedMonth;
    /** 总页数（2000-01 起至基准日期所在月）。 */
    public int monthCount;
    /** 当前/上一次月份的行数 (用于动画)。 */
    public int currentMonth = 5;
    /**
     * Row count the next animation starts from; every animator's end listener copies currentMonth
     * into it, and the page-change and setSelectedDate paths copy currentMonth into it before
     * overwriting currentMonth.
     */
    public int previousMonth = 5;

    /** MonthPagerAdapter2：ViewPager 适配器，每页对应一个月的日历视图。 */
    public PagerAdapter pagerAdapter;
    /** 页面索引 → RecordCalendarAdapter 映射，供 refreshAdapters() 批量刷新。 */
    public final Map<String, RecordCalendarAdapter> adaptersByKey = new HashMap<>();

    /** 收起状态下的滚动偏移。 */
    public int scrollOffset = 0;

    /**
     * Posts to the main thread; pendingRunnable is the single delayed page refresh queued on it,
     * removed before a new one is posted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;

    /**
     * Single animator shared by all height and offset animations; running ones are cancelled
     * before it is replaced, so two animations never write the body at once.
     */
    public ValueAnimator heightAnimator;

    /** 是否展开。 */
    public boolean expanded = false;

    /** 事件回调与数据来源接口。 */
    public interface Callback2 {
        void onDateChanged(Calendar calendar);
        Calendar getSelectedCalendar();
        Activity getActivity();
        int getRecordType();
        Map<String, List<Drink>> getDrinkRecords();
        Map<String, List<StepRecord>> getStepRecords();
        Map<String, List<Diet>> getDietRecords();
        Map<String, List<Exercise>> getExerciseRecords();
        Map<String, List<Defecate>> getDefecateRecords();
        Map<String, List<Sleep>> getSleepRecords();
    }

    /**
     * 构建控制器：预计算月份范围、初始化 ViewPager、绑定星期标签、附加翻页监听。
     *
     * @param binding 日历视图绑定对象
     * @param view    事件回调宿主（需实现 RecordCalendarController.Callback2）
     */
    public RecordCalendarController(IncludeRecordCalendarBodyBinding binding, Callback2 view) {
        // The activity comes from the callback, not the binding, and supplies resources and cell
        // sizes for every later call.
        this.activity = view.getActivity();
        this.binding = binding;
        this.listener = view;

        // ① 根据类型映射日期、计算月份范围
        initMonthRange();

        // ② 初始化 ViewPager，定位到选中日期对应月份
        Calendar selected = view.getSelectedCalendar();
        // Month index since January 2000 with a zero-based Calendar.MONTH; for March 2024 this is
        // 2024*12 + 2 - 24000 = 290.
        int selectedIndex = selected.get(Calendar.YEAR) * 12 + selected.get(Calendar.MONTH) - 2000 * 12;
        // Page p shows month index p+1, so the position is the index minus one, clamped to the
        // valid pages; March 2024 opens on page 289, and a date past the boundary month lands on
        // the last page.
        int initialPosition = Math.max(0, Math.min(monthCount - 1, selectedIndex - 1));

        PagerAdapter pagerAdapter = new MonthPagerAdapter2();
        this.pagerAdapter = pagerAdapter;
        binding.k.setAdapter(pagerAdapter);
        // Positioned without smooth scroll and before attachPageListener runs, so this initial
        // move does not queue a delayed refreshPage.
        binding.k.setCurrentItem(initialPosition, false);

        // ② 初始化行数状态（对应选中日期当前月）
        int weekRows = RecordCalendarWidget.getWeekRowCount(selected);
        // Both counts start equal, so a later animation starts from this month's rows rather than
        // the default 5.
        this.currentMonth = weekRows;
        this.previousMonth = weekRows;

        // Needs currentMonth set first, because both the expanded and the collapsed heights are
        // computed from it.
        applyLayoutHeight();

        // ③ 绑定星期标签文本（根据「周首为周日」偏好重排顺序）
        bindWeekdayLabels();

        // ④ 监听ViewPager翻页，翻页时触发动画
        attachPageListener();
    }

    /** ── 月份范围计算 ────────────────────── */

    /** 返回自 2000-01 起的月份序号。 */
    public static int monthIndexOf(Calendar selected) {
        // Example: January 2000 gives 0 and December 2000 gives 11; dates before 2000 give
        // negative indexes.
        return selected.get(Calendar.YEAR) * 12 + selected.get(Calendar.MONTH) - 2000 * 12;
    }

    /** 按记录类型取得基准日期，并计算总月数。 */
    public final void initMonthRange() {
        // The boundary date depends on the record type, so this must run again whenever the type
        // changes, as reset does.
        selectedMonth = RecordTypeUtil.getBoundaryCalendar(listener.getRecordType());
        // The count equals the boundary month's index, so pages 0 to monthCount-1 cover February
        // 2000 through the boundary month; a boundary in January 2000 gives no pages.
        monthCount = monthIndexOf(selectedMonth);
    }

    /**
     * 清理所有待处理的动画或延迟回调。
     */
    public void cancelPending() {
        // A running animator that is cancelled still calls onAnimationEnd, so previousMonth
        // catches up to currentMonth.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        if (pendingRunnable != null) {
            // Removes the queued refreshPage, so a page change made before this call has no later
            // effect.
            handler.removeCallbacks(pendingRunnable);
        }
    }

    /** 刷新适配器并应用布局高度。 */
    public void refresh() {
        // Data is pushed first, then the height is recomputed from the current row count and
        // preferences.
        refreshAdapters();
        applyLayoutHeight();
    }

    /** 数据变更后刷新适配器并应用布局高度。 */
    public void refreshAfterChange() {
        refreshAdapters();
        applyLayoutHeight();
    }

    /** 重新应用布局高度。 */
    public void updateHeight() {
        applyLayoutHeight();
    }

    /**
     * 完全重新初始化：按当前类型重新计算月份范围、清理适配器、重置ViewPager。
     */
    public void reset() {
        // ① 取消进行中动画
        if (pendingRunnable != null) handler.removeCallbacks(pendingRunnable);
        if (heightAnimator != null && heightAnimator.isRunning()) heightAnimator.cancel();

        // ② 重新计算月份范围（类型可能变了）
        initMonthRange();

        // ③ 清理适配器
        adaptersByKey.clear();

        // ④ 重建ViewPager
        PagerAdapter pa = new MonthPagerAdapter2();
        this.pagerAdapter = pa;
        // Replacing the adapter makes ViewPager rebuild its pages, and each instantiateItem call
        // refills adaptersByKey with an adapter configured for the current type.
        binding.k.setAdapter(pa);

        // ⑤ 定位到selectedCalendar对应月份
        Calendar selected = listener.getSelectedCalendar();
        int index = monthIndexOf(selected);
        // Same clamped index-minus-one mapping as the constructor, now against the recomputed
        // monthCount.
        int pos = Math.max(0, Math.min(monthCount - 1, index - 1));
        binding.k.setCurrentItem(pos, false);

        // ⑥ 刷新适配器数据、应用布局高度
        refreshAdapters();
        applyLayoutHeight();
    }

    /** ── 数据刷新 ────────────────────── */

    /** 遍历所有适配器，同步最新数据与类型配置。 */
    public void refreshAdapters() {
        // Only adapters of pages that are currently instantiated are in the map, since destroyItem
        // removes them; each one receives the type, maps and selected date again before redrawing.
        for (RecordCalendarAdapter adapter : adaptersByKey.values()) {
            configureAdapter(adapter);
            adapter.setSelectedDate(listener.getSelectedCalendar());
            adapter.refresh();
        }
    }

    public final void setBodyHeight(int height) {
        // Writes the body view's height only when it differs, so per-frame animator updates and
        // repeated applyLayoutHeight calls don't reassign layout params needlessly; with no layout
        // params nothing happens.
        ViewGroup.LayoutParams lp = binding.c.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            binding.c.setLayoutParams(lp);
        }
    }

    /** ── 展开 / 收起 ───────────────────────── */

    /**
     * 展开/收起切换：展开时直接设置高度，收起时按收起状态应用布局高度。
     *
     * @param expand true=展开，false=收起
     */
    public void setExpanded(boolean expand) {
        // Requesting the current state does nothing, not even a height recompute.
        if (this.expanded == expand) return;
        this.expanded = expand;
        // A running animation is stopped first, so it cannot overwrite the height set below.
        if (heightAnimator != null && heightAnimator.isRunning()) heightAnimator.cancel();
        if (expand) {
            int type = listener.getRecordType();
            // Types 2 and 11 use the compact cell size; these flags mirror those in animateToggle
            // and applyLayoutHeight, so all three compute the same cell size.
            boolean compactIcon = type == TYPE_WATER2 || type == 11;
            boolean isDiet = type == TYPE_DIET;
            boolean isSleep = type == TYPE_SLEEPING;
            boolean isExercise = type == TYPE_EXERCISE;
            boolean isDefecate = type == TYPE_DEFECATE;
            int finalHeight;
            // With the exercise calendar expanded, the height comes from the exercise records
            // instead of rows times cell size.
            if (isExercise && AppPreferences.isExerciseCalendarExpanded()) {
                // 运动展开模式：高度由运动记录决定
                finalHeight = RecordCalendarWidget.sumRowLevels(activity,
                        listener.getSelectedCalendar(), listener.getExerciseRecords());
            } else {
                int cellSize = RecordCalendarWidget.getCellSizeDetailed(activity, compactIcon, isDiet,
                        AppPreferences.isDietCalendarExpanded(), isExercise,
                        AppPreferences.isExerciseCalendarExpanded(), isSleep, isDefecate);
                // For example, 6 rows at a 120 px cell give 720 px.
                finalHeight = currentMonth * cellSize;
            }
            setBodyHeight(finalHeight);
            // The offset is zeroed because an expanded calendar shows every row; collapsing
            // recomputes it in applyLayoutHeight.
            scrollOffset = 0;
        } else {
            applyLayoutHeight();
        }
    }

    /** ── 高度动画 ───────────────────────── */

    /**
     * 行数变化时的动画：展开时对高度做动画，收起时对滚动偏移做动画。
     */
    public final void animateToggle() {
        // 取消进行中动画
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }

        int type = listener.getRecordType();
        boolean compactIcon = type == TYPE_WATER2 || type == 11;
        boolean isDiet = type == TYPE_DIET;
        boolean isExercise = type == TYPE_EXERCISE;
        boolean isSleep = type == TYPE_SLEEPING;
        boolean isDefecate = type == TYPE_DEFECATE;
        // Computed up front because the plain expanded and the collapsed branches both scale row
        // counts by it; the exercise-expanded branch ignores it.
        int cellSize = RecordCalendarWidget.getCellSizeDetailed(activity, compactIcon, isDiet,
                AppPreferences.isDietCalendarExpanded(), isExercise, AppPreferences.isExerciseCalendarExpanded(),
                isSleep, isDefecate);

        if (this.expanded) {
            boolean isExerciseExpanded = isExercise && AppPreferences.isExerciseCalendarExpanded();
            if (isExerciseExpanded) {
                // 运动展开模式：从当前高度动画到按记录计算的高度
                int endHeight = RecordCalendarWidget.sumRowLevels(activity,
                        listener.getSelectedCalendar(), listener.getExerciseRecords());
                ViewGroup.LayoutParams lp = binding.c.getLayoutParams();
                // Starts from the current height, or from the target when the height is not
                // positive (such as MATCH_PARENT or WRAP_CONTENT), so a first run snaps instead of
                // growing from zero.
                int currentHeight = (lp != null && lp.height > 0) ? lp.height : endHeight;
                heightAnimator = ValueAnimator.ofInt(currentHeight, endHeight);
                heightAnimator.setDuration(DATE_CHANGE_ANIMATION_DURATION);
                heightAnimator.addUpdateListener(this::onHeightAnimated);
                heightAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        // Runs on cancel as well as on finish, so the next animation starts from
                        // the current row count.
                        previousMonth = currentMonth;
                    }
                });
                heightAnimator.start();
                return;
            }
            // 按行数变化对高度做动画
            heightAnimator = ValueAnimator.ofInt(previousMonth * cellSize, currentMonth * cellSize);
            heightAnimator.setDuration(DATE_CHANGE_ANIMATION_DURATION);
            heightAnimator.addUpdateListener(this::onHeightAnimatedExpanded);
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    previousMonth = currentMonth;
                }
            });
            heightAnimator.start();
        } else {
            // 收起状态：对滚动偏移做动画
            int startOffset = -(6 - previousMonth) * cellSize;
            int endOffset = -(6 - currentMonth) * cellSize;
            // 高度固定：始终用 6 行全高，不因 previousMonth/currentMonth 变化
            setBodyHeight(6 * cellSize);

            heightAnimator = ValueAnimator.ofInt(startOffset, endOffset);
            heightAnimator.setDuration(DATE_CHANGE_ANIMATION_DURATION);
            heightAnimator.addUpdateListener(this::onScrollAnimated);
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    previousMonth = currentMonth;
                }
            });
            heightAnimator.start();
        }
    }

    /** 应用布局高度（根据 expanded 状态）。 */
    public final void applyLayoutHeight() {
        int type = listener.getRecordType();
        boolean compactIcon = type == TYPE_WATER2 || type == 11;
        boolean isDiet = type == TYPE_DIET;
        boolean isExercise = type == TYPE_EXERCISE;
        boolean isSleep = type == TYPE_SLEEPING;
        boolean isDefecate = type == TYPE_DEFECATE;
        int cellSize = RecordCalendarWidget.getCellSizeDetailed(activity, compactIcon, isDiet,
                AppPreferences.isDietCalendarExpanded(), isExercise, AppPreferences.isExerciseCalendarExpanded(),
                isSleep, isDefecate);
        if (this.expanded) {
            int finalHeight;
            // Same exercise-expanded rule as setExpanded and animateToggle; every other type uses
            // rows times cell size.
            boolean isExercisePage = (type == TYPE_EXERCISE);
            if (isExercisePage && AppPreferences.isExerciseCalendarExpanded()) {
                // 运动展开模式：高度由运动记录决定
                finalHeight = RecordCalendarWidget.sumRowLevels(activity,
                        listener.getSelectedCalendar(), listener.getExerciseRecords());
            } else {
                finalHeight = currentMonth * cellSize;
            }
            setBodyHeight(finalHeight);
        } else {
            // 固定 6 行高度，不因 currentMonth 变化
            setBodyHeight(6 * cellSize);
            // Set directly, with no animation; 5 rows at 120 px give -120 and 6 rows give 0.
            scrollOffset = -(6 - currentMonth) * cellSize;
        }
    }

    /**
     * 绑定星期标签文本。
     * <p>根据「周首为周日」偏好重排顺序：<br>
     * · 周一、周二、周三、周四、周五、周六、周日（默认）<br>
     * · 周日、周一、周二、周三、周四、周五、周六（周首为周日）
     */
    public void bindWeekdayLabels() {
        String[] labels;
        if (AppPreferences.isCalendarWeekStartSunday()) {
            labels = new String[]{
                    activity.getString(R.string.calendar_sunday),
                    activity.getString(R.string.calendar_monday),
                    activity.getString(R.string.calendar_tuesday),
                    activity.getString(R.string.calendar_wednesday),
                    activity.getString(R.string.calendar_thursday),
                    activity.getString(R.string.calendar_friday),
                    activity.getString(R.string.calendar_saturday)
            };
        } else {
            labels = new String[]{
                    activity.getString(R.string.calendar_monday),
                    activity.getString(R.string.calendar_tuesday),
                    activity.getString(R.string.calendar_wednesday),
                    activity.getString(R.string.calendar_thursday),
                    activity.getString(R.string.calendar_friday),
                    activity.getString(R.string.calendar_saturday),
                    activity.getString(R.string.calendar_sunday)
            };
        }
        // binding.d through binding.j are filled left to right, so labels[0] goes to binding.d.
        TextView[] tvs = {
                binding.d, binding.e, binding.f,
                binding.g, binding.h, binding.i, binding.j
        };
        for (int i = 0; i < 7; i++) {
            tvs[i].setText(labels[i]);
        }
    }

    /** ── Adapter 配置 ────────────────────── */

    /**
     * 配置适配器的类型字段与对应的数据注入（饮水/步数/运动/饮食/排便/睡眠）。
     *
     * @param adapter 月份适配器实例
     */
    public final void configureAdapter(RecordCalendarAdapter adapter) {
        // The type and both expansion preferences are reapplied on every call, so a preference
        // change reaches live pages on the next refreshAdapters.
        int type = listener.getRecordType();
        adapter.setRecordType(type);
        // The adapter receives the boundary date from initMonthRange as its today value.
        adapter.setToday(this.selectedMonth);
        adapter.setDietExpanded(AppPreferences.isDietCalendarExpanded());
        adapter.setExerciseExpanded(AppPreferences.isExerciseCalendarExpanded());

        // Only the map for the current type is passed; for any other type no map is set here.
        if (type == TYPE_WATER2) {
            adapter.setDrinkMap(listener.getDrinkRecords());
        } else if (type == 11) {
            adapter.setStepMap(listener.getStepRecords());
        } else if (type == TYPE_EXERCISE) {
            adapter.setExerciseMap(listener.getExerciseRecords());
        } else if (type == TYPE_DIET) {
            adapter.setDietMap(listener.getDietRecords());
        } else if (type == TYPE_DEFECATE) {
            adapter.setDefecateMap(listener.getDefecateRecords());
        } else if (type == TYPE_SLEEPING) {
            adapter.setSleepMap(listener.getSleepRecords());
        }
    }

    /** ── ViewPager 翻页监听 ──────────────── */

    /**
     * 附加 ViewPager 翻页监听器。
     * <p>翻页后延迟同步选中日期、刷新适配器，并按行数变化更新高度。
     */
    public final void attachPageListener() {
        binding.k.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar month = monthForIndex(position);
                if (month == null) return;

                // Removing the earlier runnable means that after fast consecutive swipes only the
                // last selected page is refreshed.
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                }
                if (heightAnimator != null && heightAnimator.isRunning()) {
                    heightAnimator.cancel();
                }
                // Counted from day 1 of the page's month, which is what monthForIndex returns.
                int weekRows = RecordCalendarWidget.getWeekRowCount(month);

                pendingRunnable = () -> refreshPage(month, weekRows);
                // The refresh runs DATE_CHANGE_ANIMATION_DURATION (500 ms) after the selection.
                handler.postDelayed(pendingRunnable, DATE_CHANGE_ANIMATION_DURATION);
            }

            private void refreshPage(Calendar month, int weekRows) {
                int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Keeps the selected day of month, clamped to the new month's length: the 31st
                // moved to a 30-day month becomes the 30th.
                int desiredDay = Math.min(listener.getSelectedCalendar().get(Calendar.DAY_OF_MONTH), maxDay);
                // A clone, so the Calendar captured by the runnable is left unchanged.
                Calendar adjusted = (Calendar) month.clone();
                adjusted.set(Calendar.DAY_OF_MONTH, desiredDay);
                adjusted = RecordTypeUtil.alignCalendar(adjusted, selectedMonth);
                listener.onDateChanged(adjusted);
                // Adapters are refreshed after onDateChanged, so they read whatever
                // getSelectedCalendar returns once the callback has seen the new date.
                refreshAdapters();

                boolean sameMonth = weekRows == currentMonth;
                boolean expandedExercise = listener.getRecordType() == TYPE_EXERCISE
                        && AppPreferences.isExerciseCalendarExpanded();
                // A change in row count animates from the old count to the new one; with the same
                // count the exercise-expanded mode still animates because its height depends on
                // that month's records, and otherwise the height is simply reapplied.
                if (!sameMonth) {
                    previousMonth = currentMonth;
                    currentMonth = weekRows;
                    animateToggle();
                } else if (expandedExercise) {
                    animateToggle();
                } else {
                    applyLayoutHeight();
                }
            }
        });
    }

    /** 根据 ViewPager 位置索引还原对应月份 Calendar。 */
    public final Calendar monthForIndex(int position) {
        Calendar now = Calendar.getInstance();
        // Index of the current month since January 2000, computed the same way as monthIndexOf.
        int nowIndex = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - 2000 * 12;

        Calendar month;
        // Both branches give month index position+1 from January 2000: with now in March 2024
        // (index 290), position 289 yields March 2024, 288 yields February 2024 and 290 yields
        // April 2024.
        if (position < nowIndex) {
            int monthsAgo = nowIndex - 1 - position;
            month = (Calendar) now.clone();
            month.add(Calendar.MONTH, -monthsAgo);
        } else {
            int monthsAhead = position - nowIndex + 1;
            month = (Calendar) now.clone();
            month.add(Calendar.MONTH, monthsAhead);
        }
        // The result is always the first of the month, and never null.
        month.set(Calendar.DAY_OF_MONTH, 1);
        return month;
    }

    /** ── 选中日期设置 ─────────────────── */

    /**
     * 从外部直接设置选中日期：定位ViewPager到对应月份，按需触发动画。
     *
     * @param calendar 目标选中日期
     */
    public void setSelectedDate(Calendar calendar) {
        // 1. 取消进行中的动画和延迟回调
        if (pendingRunnable != null) handler.removeCallbacks(pendingRunnable);
        if (heightAnimator != null && heightAnimator.isRunning()) heightAnimator.cancel();

        // 2. 定位ViewPager到对应月份
        int index = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) - 2000 * 12;
        // Same index-minus-one mapping as the constructor; dates outside the range are clamped to
        // the first or last page.
        int targetPosition = Math.max(0, Math.min(monthCount - 1, index - 1));
        // If this changes the page, ViewPager also reports it to the listener from
        // attachPageListener, which queues its own delayed refreshPage.
        binding.k.setCurrentItem(targetPosition, false);

        // 3. 刷新适配器
        refreshAdapters();

        // 4. 按行数变化触发动画或直接设置高度
        Calendar target = (Calendar) calendar.clone();
        target.set(Calendar.DAY_OF_MONTH, 1);
        int newWeekRows = RecordCalendarWidget.getWeekRowCount(target);
        // The row counts are shifted only on a change, so previousMonth stays the start value for
        // the animation.
        if (newWeekRows != currentMonth) {
            previousMonth = currentMonth;
            currentMonth = newWeekRows;
            animateToggle();
        } else {
            applyLayoutHeight();
        }
    }

    /** 按月分页的 ViewPager 适配器。 */
    public class MonthPagerAdapter2 extends PagerAdapter {

        @Override
        public int getCount() { return monthCount; }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Calendar month = monthForIndex(position);
            if (month == null) month = Calendar.getInstance();

            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_calendar_month, container, false);
            RecyclerView rv = view.findViewById(R.id.rv_month);
            // 5 dp converted to pixels and rounded: at density 2.75 this is 5*2.75 + 0.5 = 14.25,
            // giving 14 px.
            int px = (int) (5 * activity.getResources().getDisplayMetrics().density + 0.5f);
            rv.setPadding(px, 0, px, 0);
            // With clipping off, cells can draw into the padding.
            rv.setClipToPadding(false);
            // Seven columns, one under each weekday label set by bindWeekdayLabels.
            rv.setLayoutManager(new GridLayoutManager(activity, 7));
            // With no item animator, refreshes redraw cells without change animations.
            rv.setItemAnimator(null);

            RecordCalendarAdapter adapter = new RecordCalendarAdapter(activity,
                    month, listener.getSelectedCalendar(), listener.getRecordType());
            adapter.setOnRecordDateSelectedListener(this::onRecordDateSelected);
            configureAdapter(adapter);

            // Keyed by page position; destroyItem removes the same key, so the map holds only live
            // pages.
            adaptersByKey.put(String.valueOf(position), adapter);
            rv.setAdapter(adapter);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adaptersByKey.remove(String.valueOf(position));
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        private void onRecordDateSelected(Calendar calendar) {
            // A tap on a date in any page updates the callback and then refreshes every live page,
            // so the selection shown on the other pages moves as well.
            listener.onDateChanged(calendar);
            refreshAdapters();
        }
    }

    /** 运动展开模式的高度动画回调：将动画值设置为日历主体高度。 */
    public final void onHeightAnimated(ValueAnimator animation) {
        // Called on every animation frame; setBodyHeight skips frames whose value equals the
        // current height.
        int val = (int) animation.getAnimatedValue();
        setBodyHeight(val);
    }

    /** 展开模式的高度动画回调（逻辑同 onHeightAnimated）。 */
    public final void onHeightAnimatedExpanded(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        setBodyHeight(height);
    }

    /** 收起模式的滚动偏移动画回调，更新 scrollOffset。 */
    public final void onScrollAnimated(ValueAnimator animation) {
        // Only the stored offset changes each frame; applyLayoutHeight and setExpanded also
        // overwrite it directly.
        scrollOffset = (int) animation.getAnimatedValue();
    }

}
