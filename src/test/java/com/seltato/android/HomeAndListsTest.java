/*
 * Checks HomeFragment inside MainActivity. It covers how main tabs become pager pages, whether
 * fetched from the backend or passed in the intent. It also covers how a caption list handles
 * favourite taps, copying, opening details, paging and refresh. Saving "ended" as pref_auth_key
 * makes the next call come back refused with a session-expired message; signing in again restores
 * a working key. With this, the tests can check rollback and asking again after a failure.
 */
package com.seltato.android;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.seltato.android.models.Caption;
import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.activities.CaptionDetailActivity;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.fragments.CaptionListFragment;
import com.seltato.android.user_interface.fragments.CategoryListFragment;
import com.seltato.android.user_interface.fragments.HomeFragment;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeAndListsTest extends ScreenTest {

    // The main tabs become pages, caption lists or a category list; passed tabs are shown as given.
    @Test
    public void mainTabsBecomePages() throws Exception {
        signIn("U");
        Fragment home = home(open(MainActivity.class, null));
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.pager_home);
        // With no tabs in the intent, the backend's three tabs are used; switching to the third
        // makes the pager build all of them.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Latest", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(2);
        settle();
        assertTrue(page(home, null, R.id.pager_home, 0) instanceof CaptionListFragment);
        assertTrue(page(home, null, R.id.pager_home, 1) instanceof CaptionListFragment);
        assertTrue(page(home, null, R.id.pager_home, 2) instanceof CategoryListFragment);

        ArrayList<MainTab> tabs = new ArrayList<MainTab>(RestHelper.getMainTabs().execute().body().getMainTabs().subList(2, 3));
        // Only the third tab, a category tab, is passed in extra_key_main_tab_list, and the pager
        // must hold exactly that one page.
        home = home(open(MainActivity.class, new Intent().putParcelableArrayListExtra("extra_key_main_tab_list", tabs)));
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.pager_home)).getAdapter().getCount());
        assertTrue(page(home, null, R.id.pager_home, 0) instanceof CategoryListFragment);
    }

    // A caption list shows a favourite at once and keeps what the server says, copies, opens details, pages (asking again for a page that failed) and refreshes.
    @Test
    public void captionListFavouritesCopiesOpensAndPages() throws Exception {
        signIn("G");
        CaptionListFragment popular = (CaptionListFragment) page(home(open(MainActivity.class, null)), null, R.id.pager_home, 0);
        RecyclerView rcv = list(popular, R.id.rcv_caption_list);
        String title = title(topRow(rcv, 0));
        // The heart turns on at once. After the refused call settles it goes back off, and the
        // server's message is toasted.
        SessionManager.saveString("pref_auth_key", "ended");
        topRow(rcv, 0).findViewById(R.id.img_favorite_status).performClick();
        assertTrue(hearted(topRow(rcv, 0)));
        settle();
        assertFalse(hearted(topRow(rcv, 0)));
        assertEquals("Session expired, please log in again", ShadowToast.getTextOfLatestToast());
        // With a working key again, the same tap stays hearted, and the server's first favourite
        // carries this row's title.
        signIn("G");
        topRow(rcv, 0).findViewById(R.id.img_favorite_status).performClick();
        settle();
        assertTrue(hearted(topRow(rcv, 0)));
        assertEquals(title, RestHelper.getFavourites().execute().body().getCaptions().get(0).getTitle());

        topRow(rcv, 1).findViewById(R.id.img_clipboard).performClick();
        assertEquals(title(topRow(rcv, 1)), clip(main(popular)));
        topRow(rcv, 2).performClick();
        Intent details = nextStarted(main(popular));
        assertEquals(CaptionDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(title(topRow(rcv, 2)), ((Caption) details.getParcelableExtra("extra_key_caption")).getTitle());

        assertEquals(10, rcv.getAdapter().getItemCount());
        SessionManager.saveString("pref_auth_key", "ended");
        // The first page holds 10 captions. Scrolling far down with an ended key asks for more,
        // but the call fails and the list stays at 10.
        rcv.scrollBy(0, 10000);
        settle();
        assertEquals(10, rcv.getAdapter().getItemCount());
        signIn("G");
        // A small scroll after signing in asks for the failed page again, and the backend adds 3
        // more, giving 13.
        rcv.scrollBy(0, -10);
        settle();
        assertEquals(13, rcv.getAdapter().getItemCount());
        refresh((SwipeRefreshLayout) popular.getView().findViewById(R.id.swp_refresh));
        // Refresh drops the list back to the first 10.
        assertEquals(10, rcv.getAdapter().getItemCount());
    }

    /**
     * The first page of the main pager is the home fragment.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) page(null, main, R.id.pager_main, 0);
    }

    /**
     * The hosting activity, used to read the clipboard and the intents it started.
     */
    private static MainActivity main(Fragment fragment) {
        return (MainActivity) fragment.getActivity();
    }
}
