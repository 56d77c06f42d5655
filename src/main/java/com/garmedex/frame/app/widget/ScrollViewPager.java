/*
 * A ViewPager that never takes touches: both touch methods return false, so a swipe is never
 * intercepted or consumed, while child views still get their touches and setCurrentItem still
 * changes pages.
 */
package com.garmedex.frame.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's page holder. Pages change through the bottom tabs only: swiping is off.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
