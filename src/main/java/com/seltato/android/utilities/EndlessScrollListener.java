/*
 * Detects when a RecyclerView has scrolled to its last items and calls an overridable load hook.
 * The layout manager is looked up once, on the first scroll event, and its type decides which
 * first-visible lookup is used. Every scroll event also reports the scroll direction through a
 * second hook.
 */
package com.seltato.android.utilities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;

    private RecyclerView.LayoutManager layoutManager;
    // -1 until a linear or staggered layout manager is seen; other managers never load more.
    private int layoutType = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The manager is cached on first use, so a manager set later on the same RecyclerView is
        // not picked up.
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();

            // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = 0;
                linearLayoutManager = (LinearLayoutManager) layoutManager;
                layoutManager.setItemPrefetchEnabled(false);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = 1;
                staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                staggeredLayoutManager.setItemPrefetchEnabled(false);
            }
        }

        // dy of zero is reported as not down.
        onScrollDirectionChanged(dy > 0);

        switch (layoutType) {
            case 0:
                int visibleItemCount = layoutManager.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // For example, 10 visible, first visible 40 and 50 items gives 50 >= 50, so more
                // is loaded; an empty list reports -1 as the first position and is skipped. The
                // hook fires on every scroll event while the end stays in view, so subclasses must
                // ignore repeat calls.
                if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0)
                    onLoadMore();
                break;
            case 1:
                int vItemCount = layoutManager.getChildCount();
                // Only the first span's first visible position is used; passing null lets the
                // manager allocate the array.
                int fVisibleItem = staggeredLayoutManager.findFirstVisibleItemPositions(null)[0];
                int tItemCount = layoutManager.getItemCount();
                if (vItemCount + fVisibleItem >= tItemCount && fVisibleItem >= 0)
                    onLoadMore();
                break;
        }
    }


    /**
     * Called when the end of the list is in view; the default does nothing.
     */
    protected void onLoadMore() {

    }

    /**
     * Called on every scroll event with true when dy is positive.
     */
    protected void onScrollDirectionChanged(boolean directionDown) {

    }
}
