/*
 * Checks two list behaviours of the caption screens: a favourite tap changes the heart right away
 * and puts the old state back when the server refuses, and CaptionListAdapter finds rows by
 * caption id. Both tests sign in first and then drive real views through helpers inherited from
 * ScreenTest, such as row, hearted, count and settle.
 */
package com.seltato.android;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.adapters.recyclers.CaptionListAdapter;
import com.seltato.android.user_interface.fragments.CaptionListFragment;
import com.seltato.android.user_interface.fragments.HomeFragment;
import com.seltato.android.web_services.RestHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ListRulesTest extends ScreenTest {

    /**
     * Reads the first row's heart, taps it, and expects the opposite state before any pending work
     * runs. settle then lets the refused request return, after which the old state and the
     * session-expired toast must show. Callers must log out first so that the request is refused.
     */
    private static void assertFlipThenRollback(RecyclerView list) {
        boolean before = hearted(row(list, 0));
        row(list, 0).findViewById(R.id.img_favorite_status).performClick();
        assertEquals(!before, hearted(row(list, 0)));
        settle();
        assertEquals(before, hearted(row(list, 0)));
        assertEquals("Session expired, please log in again", ShadowToast.getTextOfLatestToast());
    }

    // CaptionListFragment and SearchFragment show the flip at once and put the original back when refused.
    @Test
    public void favouriteFlipRollsBackWhenRefused() throws Exception {
        signIn("F");
        MainActivity main = main();
        RecyclerView home = null;
        // Keeps the first CaptionListFragment among the home page's child fragments; later matches
        // are ignored because home is no longer null.
        for (Fragment tab : page(main, HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (tab instanceof CaptionListFragment && home == null) {
                home = tab.getView().findViewById(R.id.rcv_caption_list);
            }
        }
        RecyclerView found = searchFor(main, "beach");
        // Both lists need at least one row, otherwise the helper's row(list, 0) would have nothing
        // to tap.
        assertTrue(count(home) > 0 && count(found) > 0);

        // Logging out before the taps is what makes each favourite request fail.
        RestHelper.logOut().execute();
        assertFlipThenRollback(home);
        assertFlipThenRollback(found);
    }

    // CaptionListAdapter updates and removes rows by caption id, whatever the object or index given.
    @Test
    public void adapterFindsRowsByCaptionId() throws Exception {
        signIn("F");
        List<Caption> coffee = search("coffee", 1);
        Caption other = search("beach", 1).get(0);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        CaptionListAdapter adapter = new CaptionListAdapter(list.getContext());
        list.setAdapter(adapter);
        // The adapter gets its own ArrayList, so coffee keeps the expected order for the
        // assertions below.
        adapter.addCaptions(new ArrayList<Caption>(coffee));
        Caption changed = new Caption(coffee.get(2));
        changed.setIs_favourite("Y");
        // Index 0 is passed, but the copy carries the id of coffee item 2. So the heart must
        // appear on row 2, while row 0 keeps its own title and stays unhearted. This needs at
        // least three coffee results.
        adapter.replaceCaption(0, changed);
        assertTrue(hearted(row(list, 2)));
        assertFalse(hearted(row(list, 0)));
        assertEquals(coffee.get(0).getTitle(), title(row(list, 0)));

        // other comes from a different search and is not in the adapter, so updating and then
        // removing it must leave the row count at coffee.size().
        other.setIs_favourite("Y");
        adapter.updateCaption(other);
        adapter.removeCaption(other);
        assertEquals(coffee.size(), count(list));
        // A fresh copy of item 1 still removes the original row, which shows that removal goes by
        // id. Rows shift up, so item 2's title and heart now sit at position 1.
        adapter.removeCaption(new Caption(coffee.get(1)));
        assertEquals(coffee.size() - 1, count(list));
        assertEquals(coffee.get(2).getTitle(), title(row(list, 1)));
        assertTrue(hearted(row(list, 1)));
        // addCaption appends: with one row removed, the last index is coffee.size() - 1.
        adapter.addCaption(other);
        assertEquals(other.getTitle(), title(row(list, coffee.size() - 1)));
    }
}
