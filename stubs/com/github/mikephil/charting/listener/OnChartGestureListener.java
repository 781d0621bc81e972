// Stands for MPAndroidChart's OnChartGestureListener, under the method names the app's minified code implements:
// a = gesture start, c = long press, d = translate, e = gesture end, f = scale, g = double tap, h = single tap.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void c(MotionEvent me);

    void d(MotionEvent me, float dX, float dY);

    void e(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void f(MotionEvent me, float scaleX, float scaleY);

    void g(MotionEvent me);

    void h(MotionEvent me);
}
