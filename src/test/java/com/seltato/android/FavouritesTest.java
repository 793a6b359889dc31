/*
 * Checks MainActivity's Favourites page against the server's favourites for a new user. Favourites
 * made through RestHelper before opening appear in order. Row actions copy, open and unfavourite.
 * A pull to refresh picks up a favourite added outside the screen, and heart taps in search
 * results change the list without a refresh.
 */
package com.seltato.android;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.fragments.FavoritesFragment;
import com.seltato.android.web_services.RestHelper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavouritesTest extends ScreenTest {

    // The user's favourites; copy, details, unfavourite removes, refresh, changes from search follow.
    @Test
    public void favouritesListFollowsTheUsersFavourites() throws Exception {
        signIn("G");
        List<Caption> coffee = search("coffee", 1);
        // Both favourites are set on the server before the screen opens, so the first load must
        // show them in the order they were switched.
        RestHelper.switchFavourite(coffee.get(0)).execute();
        RestHelper.switchFavourite(coffee.get(1)).execute();
        MainActivity main = main();
        View view = page(main, FavoritesFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.rcv_caption_list);
        assertEquals(2, count(list));
        assertEquals(coffee.get(0).getTitle(), title(row(list, 0)));
        assertTrue(hearted(row(list, 1)));

        int uses = uses(coffee.get(1));
        click(row(list, 1).findViewById(R.id.img_clipboard));
        assertEquals(coffee.get(1).getTitle(), clip(main));
        assertEquals(uses + 1, uses(coffee.get(1)));
        click(row(list, 1));
        assertEquals(coffee.get(1), nextStarted(main).getParcelableExtra("extra_key_caption"));
        click(row(list, 0).findViewById(R.id.img_favorite_status));
        // Unfavouriting here drops the row at once and on the server, leaving coffee.get(1) as the
        // only row.
        assertEquals(1, count(list));
        assertEquals(coffee.get(1).getTitle(), title(row(list, 0)));
        assertEquals(1, favourites().size());

        RestHelper.switchFavourite(coffee.get(2)).execute();
        refresh((SwipeRefreshLayout) view.findViewById(R.id.swp_refresh));
        // coffee.get(2) was added outside the screen, and only the refresh takes the count from 1
        // to 2.
        assertEquals(2, count(list));

        RecyclerView found = searchFor(main, "coffee");
        // Hearting search row 3 appends coffee.get(3) to the favourites. Unhearting row 1,
        // coffee.get(1), then leaves coffee.get(2) first.
        click(row(found, 3).findViewById(R.id.img_favorite_status));
        assertEquals(3, count(list));
        assertEquals(coffee.get(3).getTitle(), title(row(list, 2)));
        click(row(found, 1).findViewById(R.id.img_favorite_status));
        assertEquals(2, count(list));
        assertEquals(coffee.get(2).getTitle(), title(row(list, 0)));
    }
}
