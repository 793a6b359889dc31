/*
 * Pages through the sub-categories of one category, one caption list per page. setData supplies
 * the category and main tab and refreshes the pager. Each page's fragment gets the sub-category at
 * its position plus the whole category and tab as arguments, and it shares the adapter's change
 * listener. Every fragment built is remembered so that updateCaption can push an edited caption
 * into all of them.
 */
package com.seltato.android.user_interface.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.models.Category;
import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.fragments.CaptionListFragment;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
  /**
   * Starts as an empty Category so getCount can run before setData; with no sub-category list the
   * count is 0.
   */
  private Category category = new Category();
  private MainTab mainTab;
  private ArrayList<CaptionListFragment> fragments = new ArrayList<>();
  private final CaptionChangeListener listener;

  public CategoryPagerAdapter(FragmentManager fragmentManager, CaptionChangeListener listener) {
    super(fragmentManager);
    this.listener = listener;
  }

  @Override
  public Fragment getItem(int position) {
    return createFragment(position);
  }

  /**
   * FragmentPagerAdapter asks for an item only when its fragment manager holds no fragment for
   * that position, and each new fragment built here is appended to fragments.
   */
  public CaptionListFragment createFragment(final int position) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("extra_key_sub_category", category.getSub_categories().get(position));
    bundle.putParcelable("extra_key_category", category);
    bundle.putParcelable("extra_key_main_tab", mainTab);
    CaptionListFragment fragment = new CaptionListFragment();
    fragment.setArguments(bundle);
    fragment.setChangeListener(listener);
    fragments.add(fragment);
    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return category.getSub_categories().get(position).getName();
  }

  @Override
  public int getCount() {
    // A null sub-category list counts as zero pages, so the pager shows nothing rather than
    // indexing into it.
    return category.getSub_categories() == null ? 0 : category.getSub_categories().size();
  }

  public void setData(Category category, MainTab mainTab) {
    this.category = category;
    this.mainTab = mainTab;
    // Refreshing makes the pager re-read getCount and the titles for the new category.
    notifyDataSetChanged();
  }

  /**
   * Every fragment built so far receives the caption, and each one decides for itself whether it
   * holds it.
   */
  public void updateCaption(Caption caption) {
    for (CaptionListFragment fragment :
        fragments) {
      fragment.updateCaption(caption);
    }
  }
}
