/*
 * Checks rules of shared utilities: SessionManager's login test and default user,
 * StringValidator's string checks, EndlessScrollListener's end-of-list trigger, and
 * BottomNavigationBehavior's sliding of the tab bar. The scroll tests lay out real RecyclerView
 * and CoordinatorLayout views. They idle the main looper so that slides finish before translations
 * are read.
 */
package com.seltato.android;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.seltato.android.models.User;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.utilities.BottomNavigationBehavior;
import com.seltato.android.utilities.EndlessScrollListener;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.StringValidator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends AppTest {

    // SessionManager: a blank or "null" key is no login; a user never stored loads with defaults, as a guest.
    @Test
    public void sessionRules() {
        // Each key is saved in turn: "NULL" shows the null check ignores case, and "   " shows
        // that a blank key counts as empty.
        for (String key : new String[]{"", "   ", "null", "NULL"}) {
            SessionManager.saveString("pref_auth_key", key);
            assertFalse(key, SessionManager.isLoggedIn());
        }
        SessionManager.saveString("pref_auth_key", "k1");
        assertTrue(SessionManager.isLoggedIn());
        // After the preferences are cleared, loadUser still returns a user, with id -1, empty
        // strings, guest status and no subscription.
        SessionManager.clearPrefs();
        User user = SessionManager.loadUser();
        assertEquals(-1, user.getUser_id());
        assertEquals("", user.getAuth_key());
        assertEquals("", user.getUser_name());
        assertTrue(user.isGuest());
        assertFalse(user.isSubscribed());
    }

    // StringValidator: null and blanks are empty; "null" in any case is invalid, " null " is not; emails need a dotted domain; invalid strings never match.
    @Test
    public void stringRules() {
        assertTrue(StringValidator.isEmpty(null));
        assertTrue(StringValidator.isEmpty(" \t"));
        assertFalse(StringValidator.isEmpty(" a "));
        assertFalse(StringValidator.isValid(null));
        assertFalse(StringValidator.isValid("nUlL"));
        // The surrounding spaces make " null " differ from the literal, so it counts as valid;
        // isEmpty, by contrast, treats whitespace-only input as empty.
        assertTrue(StringValidator.isValid(" null "));
        assertTrue(StringValidator.isValidEmail("ann.lee@mail.example.com"));
        // A domain without a dot is rejected, and so is an address containing a space.
        assertFalse(StringValidator.isValidEmail("ann@example"));
        assertFalse(StringValidator.isValidEmail("ann example.com"));
        assertFalse(StringValidator.isValidEmail(null));
        assertTrue(StringValidator.areEqual("a", "a"));
        assertFalse(StringValidator.areEqual("a", "A"));
        // Strings that are not valid never compare equal, even to themselves, so both null and
        // "null" give false.
        assertFalse(StringValidator.areEqual("null", "null"));
        assertFalse(StringValidator.areEqual(null, null));
    }

    // EndlessScrollListener: load more fires once the last row is on screen, not before, for both layout managers; any other manager never loads.
    @Test
    public void loadMoreAtTheEndOnly() {
        // Each manager gets a fresh list of 20 rows of 100 px in a 1000 by 500 view, so the
        // content is 2000 px tall and can scroll 1500 px.
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView.LayoutManager[] managers = {new LinearLayoutManager(context),
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)};
        for (RecyclerView.LayoutManager manager : managers) {
            final int[] loads = {0};
            RecyclerView rcv = new RecyclerView(context);
            rcv.setLayoutManager(manager);
            rcv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = new View(parent.getContext());
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 20;
                }
            });
            rcv.addOnScrollListener(new EndlessScrollListener() {
                @Override
                protected void onLoadMore() {
                    loads[0]++;
                }
            });
            rcv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            rcv.layout(0, 0, 1000, 500);
            // After 600 + 800 = 1400 px the view shows 1400 to 1900, so row 19 (1900 to 2000) is
            // still off screen and nothing loads. The next 50 px bring it in, and load more must
            // fire exactly once.
            rcv.scrollBy(0, 600);
            rcv.scrollBy(0, 800);
            assertEquals(0, loads[0]);
            rcv.scrollBy(0, 50);
            assertEquals(1, loads[0]);
        }
        // A layout manager that is neither linear nor staggered: onScrolled must simply return
        // without throwing.
        RecyclerView other = new RecyclerView(context);
        other.setLayoutManager(new RecyclerView.LayoutManager() {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
            }
        });
        new EndlessScrollListener().onScrolled(other, 0, 50);
    }

    // BottomNavigationBehavior: the tab bar slides out when scrolling turns downwards or flings down, and back on the way up.
    @Test
    @SuppressWarnings("unchecked")
    public void tabBarSlidesWithScrollDirection() throws Exception {
        signIn("U");
        MainActivity main = open(MainActivity.class, null);
        View bar = main.findViewById(R.id.lyt_bottom_bar);
        CoordinatorLayout parent = (CoordinatorLayout) bar.getParent();
        BottomNavigationBehavior<View> behavior =
                (BottomNavigationBehavior<View>) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        // The behaviour takes part only in vertical nested scrolls.
        assertTrue(behavior.onStartNestedScroll(parent, bar, parent, parent, ViewCompat.SCROLL_AXIS_VERTICAL));
        assertFalse(behavior.onStartNestedScroll(parent, bar, parent, parent, ViewCompat.SCROLL_AXIS_HORIZONTAL));
        // The bar's laid-out height is the full hidden offset, so it must be positive for the
        // slide checks to mean anything.
        float height = bar.getHeight();
        assertTrue(height > 0);
        // Upward (negative dy) leaves the bar at 0, downward moves it to the full height, further
        // down keeps it there, and a small upward step brings it back.
        assertEquals(0, scroll(behavior, parent, bar, -10), 0);
        assertEquals(height, scroll(behavior, parent, bar, 10), 0);
        assertEquals(height, scroll(behavior, parent, bar, 40), 0);
        assertEquals(0, scroll(behavior, parent, bar, -5), 0);
        // A downward fling hides the bar and an upward fling shows it; each call must report the
        // fling as handled.
        assertTrue(behavior.onNestedFling(parent, bar, parent, 0, 500, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(height, bar.getTranslationY(), 0);
        assertTrue(behavior.onNestedFling(parent, bar, parent, 0, -500, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, bar.getTranslationY(), 0);

        // A Snackbar brings the hidden bar back until the Snackbar goes, then the bar slides down again.
        assertEquals(height, scroll(behavior, parent, bar, 10), 0);
        View snackbar = new Snackbar.SnackbarLayout(main);
        behavior.onDependentViewChanged(parent, bar, snackbar);
        // The same change is sent twice, and the bar must still end fully shown.
        behavior.onDependentViewChanged(parent, bar, snackbar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, bar.getTranslationY(), 0);
        // Removal must return the bar to the hidden height it had from the scroll before the
        // Snackbar appeared.
        behavior.onDependentViewRemoved(parent, bar, snackbar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(height, bar.getTranslationY(), 0);
    }

    /**
     * Feeds a single pre-scroll and idles the main looper for one second so the slide ends, then
     * returns the translation for comparison with 0 or the bar height.
     */
    private static float scroll(BottomNavigationBehavior<View> behavior, CoordinatorLayout parent, View bar, int dy) {
        behavior.onNestedPreScroll(parent, bar, parent, 0, dy, new int[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return bar.getTranslationY();
    }
}
