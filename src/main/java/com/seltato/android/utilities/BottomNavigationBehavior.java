package com.seltato.android.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Slides the bar out of view when content scrolls one way and back when it scrolls the other, and
 * keeps a Snackbar clear of the bar. An instance inflated from layout reads its container id from
 * android:id.
 */
public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    /**
     * Shared by every instance and applied only once, when an instance first creates its animator.
     */
    private static final Interpolator interpolator = new android.support.v4.view.animation.LinearOutSlowInInterpolator();
    /**
     * Picked once per instance from the platform level: padding on Lollipop and newer, bottom
     * margin on older versions.
     */
    private final SnackbarAdjuster snackbarAdjuster =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? new SnackbarPaddingAdjuster()
                    : new SnackbarMarginAdjuster();

    /**
     * Used to disable the behavior instance.
     */
    private boolean disabled;

    /**
     * Reference to the {@link ViewPropertyAnimator} of the current scrolling child.
     */
    private ViewPropertyAnimatorCompat viewPropertyAnimator;

    /**
     * Container found by {@link #containerId} inside the child view.
     */
    private ViewGroup contentContainer;

    /**
     * First child of the content container, faded in and out with the bar.
     */
    private View bottomChild;

    /**
     * Flag indicating whether the {@link BottomNavigationView} is hidden.
     */
    private boolean hidden = false;

    /**
     * Height of the snackbar displayed on top of the bottom bar
     */
    private int snackbarHeight = -1;

    /**
     * Flag indicating whether the {@link BottomNavigationView} visibility is updating by user interaction.
     */
    private boolean visible = true;

    /**
     * Flag indicating whether the {@link BottomNavigationView} animation is still running.
     */
    private boolean animating = false;

    // Attributes read from the layout: the id of the content container.
    int[] styleAttrs = {android.R.attr.id};

    /**
     * Stays 0 when the no-argument constructor is used, so findContainer returns null. It is -1
     * when the layout gives no id, which skips the lookup entirely.
     */
    private int containerId;

    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        // styleAttrs has a single entry, so index 0 below is android:id.
        TypedArray array = context.obtainStyledAttributes(attrs, styleAttrs);

        // -1 when the attribute is absent, so layout never searches for a container.
        containerId = array.getResourceId(0, -1);

        array.recycle();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        // Runs for every candidate view, but both adjusters act only on a Snackbar layout and only
        // while the behavior is not disabled.
        snackbarAdjuster.adjustSnackbar(parent, dependency, child);

        // Returning true only for a Snackbar layout limits this child's dependencies to Snackbars.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        onSnackbarVisibilityChanged(dependency, child, true);

        super.onDependentViewRemoved(parent, child, dependency);
    }

    /**
     * While the first Snackbar event arrives with ViewCompat.getTranslationY(child) non-zero, the child is reset with
     * ViewCompat.setTranslationY(child, 0) and marked animating. When that Snackbar is removed, the bar is marked hidden,
     * slides back down by its height and is no longer animating.
     */
    private void onSnackbarVisibilityChanged(View dependency, V child, boolean visible) {
        if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {

            // Assigns the field, not the parameter. While it is false, scroll and fling events do
            // not move the bar.
            this.visible = visible;
            if (!animating && ViewCompat.getTranslationY(child) != 0.0F) {
                ViewCompat.setTranslationY(child, 0.0F);
                hidden = false;
                animating = true;
            } else if (animating && visible) {
                hidden = true;
                animating = false;
                // The target is the height, e.g. 56 for a 56 px bar, as when scrolling hides it.
                slideBottomBar(child, child.getHeight());
            }
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        onSnackbarVisibilityChanged(dependency, child, false);

        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The base class lays out first. The container lookup runs afterwards and is retried on
        // each layout until it succeeds, unless the id is -1.
        final boolean handled = super.onLayoutChild(parent, child, layoutDirection);

        if (contentContainer == null && containerId != -1) {
            contentContainer = findContainer(child);
            findChild();
        }

        return handled;
    }

    private ViewGroup findContainer(View view) {
        // 0 means no id was read, as with the no-argument constructor.
        if (containerId == 0) {
            return null;
        }

        return view.findViewById(containerId);
    }

    @Override
    public void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int direction, int currentOverScroll, int totalOverScroll) {
    }

    @Override
    public void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection) {
        onScrollDirection(child, scrollDirection);
    }

    /**
     * Direction -1 shows the bar and 1 hides it; 0 does nothing. The hidden flag keeps a run of
     * same-direction events from restarting the animation each time.
     */
    private void onScrollDirection(V child, int scrollDirection) {
        if (visible) {
            // User scrolled up and the BottomNavigationView is hidden -> Show the BottomNavigationView
            if (scrollDirection == -1 && hidden) {
                hidden = false;
                slideBottomBar(child, 0);
            } else
                // User scrolled down and the BottomNavigationView is visible -> Hide the BottomNavigationView
                if (scrollDirection == 1 && !hidden) {
                    hidden = true;
                    slideBottomBar(child, child.getHeight());
                }
        }
    }

    @Override
    protected boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection) {
        onScrollDirection(child, scrollDirection);

        // Reports every fling as handled, whatever its direction.
        return true;
    }

    /**
     * Perform an animation that will slide the child from it's current position to the given
     * vertical translation.
     *
     * @param child       the scrolling child of this behavior.
     * @param targetY     the target vertical translation of the {@link View}.
     */
    private void slideBottomBar(V child, int targetY) {
        // The animator is created or reset before the new target is set.
        prepareAnimator(child);
        viewPropertyAnimator.translationY(targetY).start();
        animateChild(targetY);
    }

    private void animateChild(int targetY) {
        if (bottomChild != null) {
            // A positive target means the bar is hiding, so the inner child fades to 0. A target
            // of 0 or below fades it back to 1.
            final int alpha = targetY > 0 ? 0 : 1;
            ViewCompat.animate(bottomChild).alpha(alpha).setDuration(700L).start();
        }
    }

    private void prepareAnimator(V child) {
        // Set or reset the ViewPropertyAnimator.
        if (viewPropertyAnimator == null) {
            viewPropertyAnimator = ViewCompat.animate(child);
            // Duration (700 ms) and interpolator are set only when the animator is first created;
            // later slides reuse it.
            viewPropertyAnimator.setDuration(700L);
            viewPropertyAnimator.setInterpolator(interpolator);
        } else {
            viewPropertyAnimator.cancel();
        }
    }

    private void findChild() {
        if (contentContainer != null) {
            // Only the first child fades. getChildAt returns null for an empty container, which
            // turns the fade into a no-op.
            bottomChild = contentContainer.getChildAt(0);
        }
    }

    private interface SnackbarAdjuster {
        void adjustSnackbar(CoordinatorLayout parent, View dependency, View child);
    }

    /**
     * If {@link android.os.Build.VERSION_CODES#LOLLIPOP or newer}, we should use padding to move
     * the Snackbar content.
     */
    private class SnackbarPaddingAdjuster implements SnackbarAdjuster {
        @Override
        public void adjustSnackbar(CoordinatorLayout parent, View dependency, View child) {
            if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {
                // -1 means not yet measured. The first Snackbar's height is stored and reused for
                // all later ones.
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }

                final int childHeight = child.getMeasuredHeight();
                // E.g. a 56 px bar and a 48 px Snackbar give 104 px of bottom padding.
                final int maxInset = childHeight + snackbarHeight;
                dependency.setPadding(dependency.getPaddingLeft(),
                        dependency.getPaddingTop(),
                        dependency.getPaddingRight(),
                        maxInset);
            }
        }
    }

    /**
     * If older than {@link android.os.Build.VERSION_CODES#LOLLIPOP}, we should use margins to move
     * the Snackbar content.
     */
    private class SnackbarMarginAdjuster implements SnackbarAdjuster {
        @Override
        public void adjustSnackbar(CoordinatorLayout parent, View dependency, View child) {
            if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }

                final int childHeight = child.getMeasuredHeight();
                final int translationY = (int) ViewCompat.getTranslationY(child);
                ViewGroup.MarginLayoutParams childLp = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                // E.g. a 56 px bar with translationY 0 gets a 56 px margin; with translationY 56
                // the margin drops to 0.
                childLp.bottomMargin = childHeight - translationY;

                child.bringToFront();

                // Force a relayout and invalidation
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    child.getParent().requestLayout();
                    ((View) child.getParent()).invalidate();
                }
            }
        }
    }
}
