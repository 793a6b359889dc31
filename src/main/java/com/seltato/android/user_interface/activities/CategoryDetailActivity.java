/*
 * Shows one category as a tabbed pager. onCreate reads the category and main tab from the starting
 * intent, builds the toolbar and pager, then hands both values to the pager adapter. Caption
 * changes reported through CaptionChangeListener are passed on to the same adapter.
 */
package com.seltato.android.user_interface.activities;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.models.Category;
import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.user_interface.adapters.CategoryPagerAdapter;
import com.seltato.android.views.PagingSwitchViewPager;

public class CategoryDetailActivity extends BaseActivity implements CaptionChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.pager_category)
    PagingSwitchViewPager pagerCategory;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private Category category;
    private MainTab mainTab;
    private CategoryPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        ButterKnife.bind(this);
        // Both extras are read under fixed keys, so the caller must put them as Parcelables under
        // these names.
        category = getIntent().getParcelableExtra("extra_key_category");
        mainTab = getIntent().getParcelableExtra("extra_key_main_tab");
        // Without a category there is nothing to title or show, so the activity closes before any
        // setup.
        if (category == null) {
            finish();
            return;
        }
        // setupToolbar also creates pagerAdapter through setupPager, so it must run before
        // showCategory, which uses the adapter.
        setupToolbar();
        showCategory();
    }

    private void showCategory() {
        // mainTab is passed as read, so it is null when the intent had no such extra.
        pagerAdapter.setData(category, mainTab);

    }

    private void setupToolbar() {
        setupToolbar(toolbar, category.getName());
        setupPager();
    }

    private void setupPager() {
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), this);
        pagerCategory.setAdapter(pagerAdapter);
        // Linked after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(pagerCategory);
    }

    @Override
    public void updateCaption(Caption caption) {
        pagerAdapter.updateCaption(caption);
    }
}
