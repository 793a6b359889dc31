/*
 * Follows taps on the first category through three user states. A guest is sent to LoginActivity.
 * A signed-in user without a subscription is shown the user's subscription message and sent to
 * PaymentOptionActivity. After subscribing, the tap opens CategoryDetailActivity with the
 * category. The test then opens that intent and checks the detail screen's tabs and the caption
 * lists behind its first two tabs.
 */
package com.seltato.android;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.seltato.android.models.Category;
import com.seltato.android.user_interface.activities.CategoryDetailActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.activities.PaymentOptionActivity;
import com.seltato.android.utilities.SessionManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CategoriesTest extends ScreenTest {

    // A category asks guests to log in and others to pay; subscribers get its sub-categories as caption list tabs.
    @Test
    public void categoryNeedsLoginAndSubscription() throws Exception {
        signIn("U");
        MainActivity main = open(MainActivity.class, null);
        Fragment home = page(null, main, R.id.pager_main, 0);
        ((ViewPager) home.getView().findViewById(R.id.pager_home)).setCurrentItem(2);
        // The category list sits on the third home page; switching to it and settling lets the
        // pager create that page and load its rows.
        settle();
        RecyclerView categories = list(page(home, null, R.id.pager_home, 2), R.id.rcv_category_list);
        assertEquals(3, categories.getAdapter().getItemCount());
        topRow(categories, 0).performClick();
        confirm(main.getString(R.string.login_to_use_this_feature));
        assertEquals(LoginActivity.class.getName(), next(main));
        // signIn replaces the cached user, so the same row is tapped again without reopening the
        // screen. The prompt now carries the stored user's subscription message.
        signIn("T");
        topRow(categories, 0).performClick();
        confirm(SessionManager.loadUser().getSubscription_message());
        assertEquals(PaymentOptionActivity.class.getName(), next(main));
        // After subscribe, the third tap passes both checks and starts the detail screen with the
        // category as a parcelable extra.
        subscribe();
        topRow(categories, 0).performClick();
        Intent intent = nextStarted(main);
        assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Moods", ((Category) intent.getParcelableExtra("extra_key_category")).getName());

        // The captured intent is reused as is, so the detail screen gets exactly the category the
        // list sent.
        CategoryDetailActivity detail = open(CategoryDetailActivity.class, intent);
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Calm", tabs.getTabAt(1).getText());
        RecyclerView happy = list(page(null, detail, R.id.pager_category, 0), R.id.rcv_caption_list);
        // The first tab's list shows 10 captions, the same count a first page shows elsewhere; the
        // second tab, Calm, has only 3.
        assertEquals(10, happy.getAdapter().getItemCount());
        assertEquals("Collecting sunny days like seashells", title(topRow(happy, 0)));
        assertEquals(3, list(page(null, detail, R.id.pager_category, 1), R.id.rcv_caption_list).getAdapter().getItemCount());
    }
}
