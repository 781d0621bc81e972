/*
 * Tests the app's shared widgets inside a bare Robolectric AppCompatActivity: the date-time
 * dialog, the wheel picker, the select switch and segmented control, the line chart's axis ranges,
 * FlowLayout wrapping, the annual calendar month and the target progress bar. host adds a view to
 * the content frame and measures and lays it out at an exact size, touch sends synthetic
 * MotionEvents, and idle advances the main looper clock so that animations and scrolls can finish.
 * Sizes in dp are scaled by the screen density read in setUp.
 */
package com.kproduce.weight.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.kproduce.weight.R;
import com.kproduce.weight.adapter.calendar.AnnualPreviewAdapter;
import com.kproduce.weight.adapter.calendar.holder.AnnualViewHolder;
import com.kproduce.weight.model.CalendarDay;
import com.kproduce.weight.widget.AnnualMonthView;
import com.kproduce.weight.widget.FlowLayout;
import com.kproduce.weight.widget.TargetProgressView;
import com.kproduce.weight.widget.common.SegmentedControlWidget;
import com.kproduce.weight.widget.common.SelectView;
import com.kproduce.weight.widget.dialog.DateTimeDialog;
import com.zyyoona7.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {
    private AppCompatActivity activity;
    /**
     * Converts dp to pixels for the wheel test's sizes.
     */
    private float density;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        density = activity.getResources().getDisplayMetrics().density;
    }

    /** Adds the view to the activity and lays it out at the given size. */
    private <V extends View> V host(V view, int width, int height) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(width, height));
        // Measuring and laying out by hand gives the view its size at once, without waiting for a
        // layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    private static void touch(View view, int action, long downTime, long time, float x, float y) {
        // Meta state 0; the event is recycled right after dispatch.
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs whatever is due by then, which moves
        // animations forward.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void dateTimeDialogKeepsTheConfirmedTimeWithinItsLimits() {
        // The limits are today at 10:30 and two days later at 18:00; the dialog opens at the
        // minimum.
        Calendar min = DateTimeDialog.startOfDay(System.currentTimeMillis());
        min.set(Calendar.HOUR_OF_DAY, 10);
        min.set(Calendar.MINUTE, 30);
        long minTime = min.getTimeInMillis();
        Calendar max = (Calendar) min.clone();
        max.add(Calendar.DAY_OF_MONTH, 2);
        max.set(Calendar.HOUR_OF_DAY, 18);
        max.set(Calendar.MINUTE, 0);
        long maxTime = max.getTimeInMillis();
        List<Long> results = new ArrayList<>();
        DateTimeDialog d = new DateTimeDialog(activity, "Start", minTime, minTime, maxTime, results::add);
        d.show();

        // Confirming hour 5 on the first day must report the minimum itself: a pick before the
        // limit is raised to it.
        d.wvHour.setSelectedItemPosition(5); // first day 05:30 lies before the minimum
        d.dialog.findViewById(R.id.tv_confirm).performClick();
        // The second day at 12:15 lies inside the range and is reported as chosen.
        d.wvDay.setSelectedItemPosition(1);
        d.wvHour.setSelectedItemPosition(12);
        d.wvMinute.setSelectedItemPosition(15);
        d.dialog.findViewById(R.id.tv_confirm).performClick();
        d.wvDay.setSelectedItemPosition(2);
        d.wvHour.setSelectedItemPosition(23); // last day 23:15 lies after the maximum
        d.dialog.findViewById(R.id.tv_confirm).performClick();

        Calendar inside = (Calendar) min.clone();
        inside.add(Calendar.DAY_OF_MONTH, 1);
        inside.set(Calendar.HOUR_OF_DAY, 12);
        inside.set(Calendar.MINUTE, 15);
        // Each confirm reports one value: minimum, the inside time, then maximum.
        assertEquals(Arrays.asList(minTime, inside.getTimeInMillis(), maxTime), results);
        assertFalse(d.dialog.isShowing());
    }

    @Test
    public void wheelSelectsTheItemADragStopsNear() {
        // 220 dp tall; the test takes the items as 44 dp each.
        WheelView<String> wheel = host(new WheelView<>(activity), 300, (int) (220 * density));
        wheel.setData(DateTimeDialog.numbers(24));
        List<String> picked = new ArrayList<>();
        wheel.setOnItemSelectedListener((w, data, position) -> picked.add(data));
        // item must match the wheel's item height for the drag to count in items; 3.3 items up
        // from 00 should settle on the nearest item, 03.
        float item = 44 * density, y = 150 * density;
        long t = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, t, t, 100, y);
        touch(wheel, MotionEvent.ACTION_MOVE, t, t + 300, 100, y - 3.3f * item); // 3.3 items up
        // Released 500 ms after the move at the same point, so no fling speed is left.
        touch(wheel, MotionEvent.ACTION_UP, t, t + 800, 100, y - 3.3f * item);   // slow release: no fling
        // Each round advances 16 ms and calls computeScroll by hand, 640 ms in all, to let the
        // settling scroll end.
        for (int i = 0; i < 40; i++) { idle(16); wheel.computeScroll(); }
        assertEquals("03", wheel.getSelectedItemData());
        assertEquals(Arrays.asList("03"), picked);

        touch(wheel, MotionEvent.ACTION_DOWN, t + 900, t + 900, 100, y);
        // Dragging 50 items down goes past the first item, and the wheel must stop at position 0.
        touch(wheel, MotionEvent.ACTION_MOVE, t + 900, t + 1200, 100, y + 50 * item); // past the top
        touch(wheel, MotionEvent.ACTION_UP, t + 900, t + 1700, 100, y + 50 * item);
        for (int i = 0; i < 40; i++) { idle(16); wheel.computeScroll(); }
        assertEquals(0, wheel.getSelectedItemPosition());
        // The listener fires once per settle, so the two drags give two entries.
        assertEquals(Arrays.asList("03", "00"), picked);
    }

    @Test
    public void switchesFollowTapsAndReportTheNewSelection() {
        SelectView sv = host(new SelectView(activity), 120, 60);
        // SelectView is toggled by the test's own click listener, which calls select or deselect.
        sv.setOnClickListener(v -> { if (sv.isSelected()) sv.deselect(); else sv.select(); });
        sv.performClick();
        assertTrue(sv.isSelected());
        // Selection must also show in the drawable state.
        assertTrue(Arrays.stream(sv.getDrawableState()).anyMatch(s -> s == android.R.attr.state_selected));
        sv.performClick();
        assertFalse(sv.isSelected());

        SegmentedControlWidget seg = host(new SegmentedControlWidget(activity), 600, 100);
        seg.setLeftText("kg");
        seg.setRightText("lb");
        seg.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        List<Integer> changes = new ArrayList<>();
        seg.setOnSelectedIndexChangedListener(changes::add);
        boolean[] allow = {false};
        // The intercept listener returns whether the change may go ahead; while allow is false the
        // tap at x 590, on the right segment, is refused.
        seg.setOnInterceptListener(i -> allow[0]);
        long t = SystemClock.uptimeMillis();
        touch(seg, MotionEvent.ACTION_DOWN, t, t, 590, 50); // vetoed
        // 300 ms gives the sliding box time to finish its move.
        idle(300);
        assertEquals(0, seg.getSelectedIndex());
        allow[0] = true;
        touch(seg, MotionEvent.ACTION_DOWN, t, t, 590, 50);
        idle(300);
        // Tapping the segment already selected must not report a change.
        touch(seg, MotionEvent.ACTION_DOWN, t, t, 590, 50); // same segment again: no change
        idle(300);
        assertEquals(1, seg.getSelectedIndex());
        assertEquals(Arrays.asList(1), changes);
        touch(seg, MotionEvent.ACTION_DOWN, t, t, 2, 50);
        idle(300);
        assertEquals(Arrays.asList(1, 0), changes);
        touch(seg, MotionEvent.ACTION_DOWN, t, t, 590, 50);
        // Both taps report even though the box is still sliding, so changes gains 1 and then 0.
        touch(seg, MotionEvent.ACTION_DOWN, t, t, 2, 50); // a second tap while the box still slides
        idle(300);
        assertEquals(Arrays.asList(1, 0, 1, 0), changes);
    }

    @Test
    public void chartAxesSpanTheEntriesWithTenPercentSpaceOnY() {
        LineChart chart = host(new LineChart(activity), 1000, 600);
        LineDataSet set = new LineDataSet(new ArrayList<>(Arrays.asList(
                new Entry(1f, 70f), new Entry(2f, 80f), new Entry(5f, 60f))), "weight");
        chart.setData(new LineData(set));
        // The Y data spans 60 to 80, and 10% of the 20 range is added on each side: 58 to 82. The
        // X axis spans the entries exactly, 1 to 5.
        assertEquals(58f, chart.getAxisLeft().getAxisMinimum(), 1e-3);
        assertEquals(82f, chart.getAxisLeft().getAxisMaximum(), 1e-3);
        assertEquals(1f, chart.getXAxis().getAxisMinimum(), 1e-3);
        assertEquals(5f, chart.getXAxis().getAxisMaximum(), 1e-3);

        chart.getAxisLeft().setAxisMinimum(0f); // a set minimum stays; the top still follows the data
        set.getEntries().add(new Entry(6f, 100f));
        chart.notifyDataSetChanged();
        assertEquals(0f, chart.getAxisLeft().getAxisMinimum(), 1e-3);
        // With 100 added, the top is 100 plus 10% of the 100 − 0 range, which gives 104.
        assertEquals(104f, chart.getAxisLeft().getAxisMaximum(), 1e-3);
        assertEquals(6f, chart.getXAxis().getAxisMaximum(), 1e-3);

        chart.setData(new LineData(new LineDataSet(new ArrayList<>(Arrays.asList(new Entry(3f, 50f))), "one")));
        assertEquals(2f, chart.getXAxis().getAxisMinimum(), 1e-3); // a single point gets one unit each side
        assertEquals(4f, chart.getXAxis().getAxisMaximum(), 1e-3);
    }

    @Test
    public void flowLayoutWrapsChildrenThatDoNotFitTheLine() {
        FlowLayout flow = new FlowLayout(activity);
        // Children on a line are separated by horizontalSpacing, and by the expected tops the same
        // gap is left between lines.
        int gap = flow.horizontalSpacing;
        int[] widths = {120, 120, 100, 400, 50}; // 400 is wider than the line: a line of its own
        for (int w : widths) flow.addView(new View(activity), new ViewGroup.LayoutParams(w, 40));
        // The third child would need 120 + gap + 120 + gap + 100 = 340 + 2·gap, more than the 250
        // + 2·gap width.
        int width = 250 + 2 * gap; // 120 + gap + 120 fits; adding 100 does not
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(flow);
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, width, flow.getMeasuredHeight());
        // The 100 and the 400 cannot share a line, and the 50 cannot follow the 400, so each of
        // the last three children starts a new line.
        int[][] expected = {{0, 0}, {120 + gap, 0}, {0, 40 + gap}, {0, 2 * (40 + gap)}, {0, 3 * (40 + gap)}};
        for (int i = 0; i < widths.length; i++) {
            View c = flow.getChildAt(i);
            assertArrayEquals("child " + i, expected[i], new int[]{c.getLeft(), c.getTop()});
        }
        // Four lines of 40 with three gaps between them.
        assertEquals(4 * 40 + 3 * gap, flow.getMeasuredHeight());
    }

    @Test
    public void annualMonthDrawsACellPerDayWhenItsParentDraws() {
        List<CalendarDay> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) days.add(new CalendarDay(2024, 3, d, true));
        AnnualMonthView month = new AnnualMonthView(activity);
        month.setData(days, new HashSet<>(), new HashMap<>(), new ArrayList<>(), 3);
        host(month, 700, 100);
        int[] cells = {0};
        // The Canvas only counts drawRoundRect calls, and the test expects one per day cell.
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                cells[0]++;
            }
        };
        ((View) month.getParent()).draw(canvas);
        assertEquals(7, cells[0]);
    }

    @Test
    public void annualMonthTakesTheRowsOfAMonthBoundAfterLayout() {
        List<List<CalendarDay>> months = new ArrayList<>();
        // 35 days fill five rows of seven and 42 fill six.
        for (int size : new int[]{35, 42}) { // five rows, then six
            List<CalendarDay> days = new ArrayList<>();
            for (int i = 0; i < size; i++) days.add(new CalendarDay(2024, 3, 1 + i % 28, true));
            months.add(days);
        }
        AnnualPreviewAdapter adapter = new AnnualPreviewAdapter(activity);
        adapter.setDatas(months);
        AnnualViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        host(holder.itemView, 700, 600);
        // Rebinding after layout must resize the month: six cell heights with five gaps between
        // them.
        adapter.onBindViewHolder(holder, 1); // a laid-out holder re-bound, as when recycled
        AnnualMonthView month = holder.monthContent;
        assertEquals(6 * month.cellHeight + 5 * month.gap, month.getLayoutParams().height);
    }

    @Test
    public void targetProgressBarStaysWithinTheWidthItIsGiven() {
        TargetProgressView bar = new TargetProgressView(activity);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // With EXACTLY and with AT_MOST at 300, the measured width must be 300 either way.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), unspecified);
        assertEquals(300, bar.getMeasuredWidth());
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), unspecified);
        assertEquals(300, bar.getMeasuredWidth());
    }
}
