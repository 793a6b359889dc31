package com.seltato.android.utilities;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.aa;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reduces nested scroll and fling callbacks to a direction, 1 for positive dy and -1 for negative,
 * and hands it to the abstract hooks.
 */
public abstract class VerticalScrollingBehavior<V extends View>
        extends CoordinatorLayout.b_2<V> {

    private int accumulatedScroll = 0;
    private int accumulatedPreScroll = 0;

    /**
     * Both start at 0, meaning no direction yet. A scroll delta changes a direction only when its
     * sign runs against the running total; a fling sets it directly.
     */
    private int unconsumedDirection = 0;
    private int scrollDirection = 0;

    public VerticalScrollingBehavior() {
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2 is the vertical scroll axis flag
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public void b(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        super.b(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }

    @Override
    public void c(CoordinatorLayout coordinatorLayout, V child, View target) {

        super.c(coordinatorLayout, child, target);
    }

    @Override
    public void a(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.a(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // A reversal against the running total resets it, so accumulatedScroll counts only the
        // current run. E.g. a total of -30 followed by +10 becomes direction 1 with a total of 10.
        if (dyUnconsumed > 0 && accumulatedScroll < 0) {
            accumulatedScroll = 0;
            unconsumedDirection = 1;
        } else if (dyUnconsumed < 0 && accumulatedScroll > 0) {
            accumulatedScroll = 0;
            unconsumedDirection = -1;
        }

        accumulatedScroll += dyUnconsumed;

        // dyConsumed is passed on as currentOverScroll.
        onVerticalScroll(coordinatorLayout, child, unconsumedDirection, dyConsumed, accumulatedScroll);
    }

    @Override
    public void a(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        super.a(coordinatorLayout, child, target, dx, dy, consumed);

        // Same reversal rule as for unconsumed scroll. A first run of positive dy from 0 leaves
        // the direction at 0 until the sign flips.
        if (dy > 0 && accumulatedPreScroll < 0) {
            accumulatedPreScroll = 0;
            scrollDirection = 1;
        } else if (dy < 0 && accumulatedPreScroll > 0) {
            accumulatedPreScroll = 0;
            scrollDirection = -1;
        }

        accumulatedPreScroll += dy;

        onVerticalPreScroll(coordinatorLayout, child, target, dx, dy, consumed, scrollDirection);
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        super.a(coordinatorLayout, child, target, velocityX, velocityY, consumed);

        // A velocity of zero counts as -1.
        scrollDirection = velocityY > 0 ? 1 : -1;

        return onVerticalFling(coordinatorLayout, child, target, velocityX, velocityY, scrollDirection);
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return super.a(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public aa a(CoordinatorLayout coordinatorLayout, V child, aa insets) {
        return super.a(coordinatorLayout, child, insets);
    }

    @Override
    public Parcelable b(CoordinatorLayout parent, V child) {
        return super.b(parent, child);
    }

    public abstract void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection);

    public abstract void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int currentOverScroll, int totalOverScroll);

    protected abstract boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection);
}
