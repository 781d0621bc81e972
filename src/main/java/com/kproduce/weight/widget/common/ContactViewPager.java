package com.kproduce.weight.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ContactViewPager extends ViewPager {


    public ContactViewPager(Context context) {
        super(context);
    }

    public ContactViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // true blocks all touch handling, so the user cannot swipe between pages
    public boolean swipeDisabled = true;

    /** Sets the flag that makes both touch overrides return false, which stops swiping. */
    public void disableSwipe() {
        this.swipeDisabled = true;
    }

    public void setSwipeDisabled(boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }

    /**
     * Returning false while swipeDisabled is true hands the touch to the page content instead of
     * starting a drag. setCurrentItem still changes pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeDisabled)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeDisabled)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (!(getAdapter() instanceof FragmentPagerAdapter)) {
            boolean isStatePagerAdapter = getAdapter() instanceof FragmentStatePagerAdapter;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }


}
