/*
 * Connects MainActivity's @BindView fields and its @OnClick handler to the inflated layout, and
 * undoes that on unbind. The constructor fills each field from the source view. For the six
 * clickable views, it also installs a listener that forwards to onViewClicked(View) and keeps the
 * view so unbind can detach it. ButterKnife.bind(this) in the activity yields an instance of this
 * class, and unbind may run only once.
 */
package com.seltato.android.user_interface.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;
import com.seltato.android.views.PagingSwitchViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MainActivity target;
    /**
     * These views are kept only so unbind can remove their listeners. The toolbar and pager need
     * no such field because nothing is attached to them.
     */
    private View lytTabHomeView;
    private View lytTabSearchView;
    private View lytTabFavoritesView;
    private View lytTabRandomCaptionView;
    private View lytTabProfileView;
    private View fabSupportView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. A layout change therefore fails here at bind time rather than later with a
        // null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pagerMain = Utils.findRequiredViewAsType(source, R.id.pager_main, "field 'pagerMain'", PagingSwitchViewPager.class);
        // Each clickable view is found once, cast into the activity field, remembered, then given
        // its listener. The description string names both the field and the method, for error
        // messages.
        view = Utils.findRequiredView(source, R.id.lyt_tab_home, "field 'lytTabHome' and method 'onViewClicked'");
        target.lytTabHome = Utils.castView(view, R.id.lyt_tab_home, "field 'lytTabHome'", LinearLayout.class);
        lytTabHomeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread
        // re-enables it. A quick double tap therefore does not run onViewClicked twice, for
        // instance queuing two random-caption requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_tab_search, "field 'lytTabSearch' and method 'onViewClicked'");
        target.lytTabSearch = Utils.castView(view, R.id.lyt_tab_search, "field 'lytTabSearch'", LinearLayout.class);
        lytTabSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_tab_favorites, "field 'lytTabFavorites' and method 'onViewClicked'");
        target.lytTabFavorites = Utils.castView(view, R.id.lyt_tab_favorites, "field 'lytTabFavorites'", LinearLayout.class);
        lytTabFavoritesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The random-caption layout is bound and clickable like the tabs, though onViewClicked
        // treats it as a request rather than a page.
        view = Utils.findRequiredView(source, R.id.lyt_tab_random_caption, "field 'lytTabRandomCaption' and method 'onViewClicked'");
        target.lytTabRandomCaption = Utils.castView(view, R.id.lyt_tab_random_caption, "field 'lytTabRandomCaption'", LinearLayout.class);
        lytTabRandomCaptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_tab_profile, "field 'lytTabProfile' and method 'onViewClicked'");
        target.lytTabProfile = Utils.castView(view, R.id.lyt_tab_profile, "field 'lytTabProfile'", LinearLayout.class);
        lytTabProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The support button uses the same handler; autoLogin later toggles its visibility but not
        // this listener.
        view = Utils.findRequiredView(source, R.id.fab_support, "field 'fabSupport' and method 'onViewClicked'");
        target.fabSupport = Utils.castView(view, R.id.fab_support, "field 'fabSupport'", FloatingActionButton.class);
        fabSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pagerMain = null;
        target.lytTabHome = null;
        target.lytTabSearch = null;
        target.lytTabFavorites = null;
        target.lytTabRandomCaption = null;
        target.lytTabProfile = null;
        target.fabSupport = null;

        lytTabHomeView.setOnClickListener(null);
        lytTabHomeView = null;
        lytTabSearchView.setOnClickListener(null);
        lytTabSearchView = null;
        lytTabFavoritesView.setOnClickListener(null);
        lytTabFavoritesView = null;
        lytTabRandomCaptionView.setOnClickListener(null);
        lytTabRandomCaptionView = null;
        lytTabProfileView.setOnClickListener(null);
        lytTabProfileView = null;
        fabSupportView.setOnClickListener(null);
        fabSupportView = null;
    }
}
