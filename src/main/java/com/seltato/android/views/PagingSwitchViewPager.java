/*
 * Puts ViewPager's two touch hooks behind a flag, so swiping can be switched off while pages stay
 * reachable from code.
 */
package com.seltato.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; setCurrentItem still changes the page.
 */
public class PagingSwitchViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public PagingSwitchViewPager(Context context) {
        super(context);
    }

    public PagingSwitchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is disabled, super is never called and false is returned, so the pager
        // neither scrolls nor consumes the touch.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves touches with the child views inside the current page.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
