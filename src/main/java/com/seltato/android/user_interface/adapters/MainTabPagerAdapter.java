/*
 * Turns the main-tab list into pages. A tab marked as a category gets a category list fragment,
 * and any other tab gets a caption list fragment wired to the shared change listener; each
 * fragment receives its MainTab as an argument. addTabs appends tabs and refreshes the pager.
 * updateCaption forwards an edited caption to every caption list fragment created so far.
 */
package com.seltato.android.user_interface.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.fragments.CaptionListFragment;
import com.seltato.android.user_interface.fragments.CategoryListFragment;

import java.util.ArrayList;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
  /**
   * Tabs only grow, because addTabs appends; passing the same list twice gives each tab two pages.
   */
  private ArrayList<MainTab> tabs = new ArrayList<>();
  private ArrayList<BaseFragment> fragments;
  private final CaptionChangeListener listener;

  public MainTabPagerAdapter(FragmentManager fragmentManager, CaptionChangeListener listener) {
    super(fragmentManager);
    this.listener = listener;
    fragments = new ArrayList<>();
  }

  @Override
  public Fragment getItem(int position) {
    return createFragment(position);
  }

  public BaseFragment createFragment(final int position) {
    final MainTab tab = tabs.get(position);
    Bundle bundle = new Bundle();
    bundle.putParcelable("extra_key_main_tab", tab);
    BaseFragment fragment;
    // Category fragments get no change listener here, and updateCaption skips them.
    if (tab.isCategory()) {
      fragment = new CategoryListFragment();
      fragment.setArguments(bundle);
      fragments.add(fragment);
    } else {
      fragment = new CaptionListFragment();
      ((CaptionListFragment) fragment).setChangeListener(listener);
      fragment.setArguments(bundle);
      fragments.add(fragment);
    }
    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return tabs.get(position).getTitle();
  }

  @Override
  public int getCount() {
    // The count follows the tab list, so getItem and getPageTitle are only asked for indexes
    // inside it.
    return tabs.size();
  }

  public void addTabs(ArrayList<MainTab> tabs) {
    this.tabs.addAll(tabs);
    notifyDataSetChanged();
  }

  public void updateCaption(Caption caption) {
    // The list also holds category fragments, so the type check selects only the caption lists
    // before casting.
    for (BaseFragment fragment :
        fragments) {
      if (fragment instanceof CaptionListFragment) {
        ((CaptionListFragment) fragment).updateCaption(caption);
      }
    }
  }
}
