/*
 * Backs the four home pages: home, search, favourites and profile. The first three fragments are
 * built once in the constructor, wired to the shared caption listener, and reused for their
 * positions; home also gets the caller's arguments. Profile is built fresh on each request.
 * updateCaption pushes a changed caption to the three kept fragments so each page can reflect it.
 */
package com.seltato.android.user_interface.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.fragments.FavoritesFragment;
import com.seltato.android.user_interface.fragments.HomeFragment;
import com.seltato.android.user_interface.fragments.ProfileFragment;
import com.seltato.android.user_interface.fragments.SearchFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
  private final HomeFragment homeFragment;
  private final SearchFragment searchFragment;
  private final FavoritesFragment favoritesFragment;

  public HomePagerAdapter(FragmentManager fragmentManager, Bundle arguments, CaptionChangeListener listener) {
    super(fragmentManager);
    homeFragment = new HomeFragment();
    homeFragment.setArguments(arguments);
    homeFragment.setListener(listener);
    searchFragment = new SearchFragment();
    searchFragment.setListener(listener);
    favoritesFragment = new FavoritesFragment();
    favoritesFragment.setChangeListener(listener);
  }

  @Override
  public Fragment getItem(int position) {
    return createFragment(position);
  }

  /**
   * Positions 0 to 2 return the same instances every time, and any position outside 0 to 3 yields
   * null. For example, position 3 builds a new ProfileFragment on each call.
   */
  public BaseFragment createFragment(final int position) {
    BaseFragment fragment = null;
    switch (position) {
      case 0:
        fragment = homeFragment;
        break;
      case 1:
        fragment = searchFragment;
        break;
      case 2:
        fragment = favoritesFragment;
        break;
      case 3:
        // Profile is not kept in a field, so it receives no caption updates.
        fragment = new ProfileFragment();
        break;
    }

    return fragment;
  }

  @Override
  public int getCount() {
    // Fixed at four to match the cases in createFragment; changing one means changing the other.
    return 4;
  }

  public void updateCaption(Caption caption) {
    homeFragment.updateCaption(caption);
    searchFragment.updateCaption(caption);
    // Favorites adds or removes the caption by its favourite state.
    favoritesFragment.onCaptionChanged(caption);
  }

}
