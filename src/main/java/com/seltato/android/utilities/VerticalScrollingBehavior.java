/*
 * Turns nested vertical scroll and fling events in a CoordinatorLayout into a scroll direction for
 * subclasses. Pre-scroll and unconsumed scroll each keep their own running sum and direction; the
 * direction changes only when a new delta's sign is opposite to that sum, and the sum then
 * restarts from zero. Flings set the direction straight from the vertical velocity. Subclasses
 * receive the results through three abstract callbacks.
 */
package com.seltato.android.utilities;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;

public abstract class VerticalScrollingBehavior<V extends View>
        extends CoordinatorLayout.Behavior<V> {

    /**
     * Running sum of unconsumed vertical scroll since the last change of direction.
     */
    private int accumulatedScroll = 0;
    /**
     * Running sum of pre-scroll deltas since the last change of direction.
     */
    private int accumulatedPreScroll = 0;

    private int unconsumedDirection = 0;
    /**
     * Direction passed on to subclasses: 1 down, -1 up, 0 until the first reversal.
     */
    private int scrollDirection = 0;

    public VerticalScrollingBehavior() {
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so horizontal ones never reach the callbacks
        // below.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {

        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // The sum resets and the direction flips only on a reversal; while the sign stays the
        // same, the sum just grows.
        if (dyUnconsumed > 0 && accumulatedScroll < 0) {
            accumulatedScroll = 0;
            unconsumedDirection = 1;
        } else if (dyUnconsumed < 0 && accumulatedScroll > 0) {
            accumulatedScroll = 0;
            unconsumedDirection = -1;
        }

        accumulatedScroll += dyUnconsumed;

        // The consumed delta is passed in as currentOverScroll and the running sum as
        // totalOverScroll.
        onVerticalScroll(coordinatorLayout, child, unconsumedDirection, dyConsumed, accumulatedScroll);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        // Starting from a sum of 0, a first dy of +10 changes nothing, so the direction stays 0
        // and the sum becomes 10; a following dy of -5 resets the sum, sets -1 and leaves the sum
        // at -5.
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
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

        // A velocity of exactly 0 counts as up (-1).
        scrollDirection = velocityY > 0 ? 1 : -1;

        // The subclass's return value says whether the fling was consumed.
        return onVerticalFling(coordinatorLayout, child, target, velocityX, velocityY, scrollDirection);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child, WindowInsetsCompat insets) {
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return super.onSaveInstanceState(parent, child);
    }

    /**
     * Gets the pre-scroll deltas along with the current direction.
     */
    public abstract void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection);

    /**
     * Gets the unconsumed-scroll direction and sums.
     */
    public abstract void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int currentOverScroll, int totalOverScroll);

    /**
     * Gets the direction worked out from the fling.
     */
    protected abstract boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection);
}
