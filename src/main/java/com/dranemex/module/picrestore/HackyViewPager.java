/*
 * A ViewPager whose swipe paging can be switched off through the public swipeDisabled flag; while
 * it is set, the pager neither intercepts nor consumes touches.
 */
package com.dranemex.module.picrestore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public boolean swipeDisabled = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the parent's intercept logic is swallowed and reported as not
        // intercepting.
        try {
            if (this.swipeDisabled) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception exception) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.swipeDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
