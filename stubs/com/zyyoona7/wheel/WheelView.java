// Stands for com.zyyoona7.wheel.WheelView: a vertical wheel picker drawing the items around the selected one, scrolled by touch with fling and snap.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFling;
    private final int maxFling;
    private final float itemHeight;
    private List<T> data = new ArrayList<>();
    private int selected;
    /** Scroll offset in px: item i sits at the centre when scrollY == i * itemHeight. */
    private float scrollY;
    private float lastY;
    private VelocityTracker velocity;
    private boolean settling;
    private boolean boldSelected;
    private Typeface typeface = Typeface.DEFAULT;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * The attributes only reach View here; the library's WheelView reads its own XML attributes
     * (text size, colours, visible items and more), which this stub ignores.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 44 * density;
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        scroller.forceFinished(true);
        settling = false;
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        scrollY = selected * itemHeight;
        requestLayout();
        invalidate();
    }

    public T getSelectedItemData() {
        return selected >= 0 && selected < data.size() ? data.get(selected) : null;
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        settling = false;
        scrollY = Math.max(0, Math.min(position, data.size() - 1)) * itemHeight;
        select();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Typeface of the items; the selected one is drawn bold when asked. */
    public void setTypeface(Typeface typeface, boolean isBoldForSelectedItem) {
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
        this.boldSelected = isBoldForSelectedItem;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (T item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int w = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int current = Math.round(scrollY / itemHeight);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + i * itemHeight - scrollY;
            float distance = Math.abs(y - centerY);
            if (distance > centerY + itemHeight) {
                continue;
            }
            boolean isCurrent = i == current;
            paint.setColor(isCurrent ? selectedTextColor : textColor);
            paint.setTypeface(isCurrent && boldSelected ? Typeface.create(typeface, Typeface.BOLD) : typeface);
            // Items fade towards the edges of the wheel.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (centerY + itemHeight))));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollY = clamp(scrollY + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(vy) > minFling) {
                    scroller.fling(0, (int) scrollY, 0, -vy, 0, 0, 0, (int) maxScroll());
                    invalidate();
                } else {
                    snap();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A fling ends in a snap to the nearest item; the snap ends in the selection.
                if (settling) {
                    settling = false;
                    select();
                } else {
                    snap();
                }
            }
            invalidate();
        }
    }

    private void snap() {
        int target = (int) (Math.round(scrollY / itemHeight) * itemHeight);
        settling = true;
        scroller.startScroll(0, (int) scrollY, 0, target - (int) scrollY, 200);
        invalidate();
    }

    private void select() {
        scrollY = Math.round(scrollY / itemHeight) * itemHeight;
        int position = Math.round(scrollY / itemHeight);
        if (position != selected) {
            selected = position;
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    private float maxScroll() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private float clamp(float y) {
        return Math.max(0, Math.min(y, maxScroll()));
    }
}
