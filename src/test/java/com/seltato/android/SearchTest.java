/*
 * One end-to-end test of the search page in MainActivity's SearchFragment. It checks suggestions,
 * results, paging, refresh and the row actions against what the server returns for the same
 * requests.
 */
package com.seltato.android;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.activities.CaptionDetailActivity;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.fragments.SearchFragment;
import com.seltato.android.utilities.SessionManager;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends ScreenTest {

    // Suggestions, search action, paging (a failed page is asked for again), refresh, favourite, copy, details, clearing.
    @Test
    public void searchFindsPagesAndActsOnCaptions() throws Exception {
        signIn("F");
        MainActivity main = main();
        View view = page(main, SearchFragment.class).getView();
        AutoCompleteTextView field = view.findViewById(R.id.edt_search);
        RecyclerView list = view.findViewById(R.id.rcv_caption_list);
        // Setting text without the search action only fills the suggestion dropdown. Three
        // suggestions with "sunshine" first depends on the server's data for "sun".
        field.setText("sun");
        settle();
        ListAdapter suggestions = field.getAdapter();
        assertEquals(3, suggestions.getCount());
        assertEquals("sunshine", suggestions.getItem(0));

        field.setText("o");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Page 1 is fetched from the server after the screen's own search, so its titles can be
        // compared with the rows on screen.
        List<Caption> first = search("o", 1);
        assertEquals(10, count(list));
        // An unusable auth key is stored before row() lays the list out to its end. The count
        // still being 10 after settling shows that no rows were added while the key was bad.
        SessionManager.saveString("pref_auth_key", "ended");
        assertEquals(first.get(0).getTitle(), title(row(list, 0)));
        assertEquals(1, logged("Answers", "logSearch: Search {query=o}"));
        settle();
        assertEquals(10, count(list));
        // After signing in again, the list is laid out short and scrolled to its last loaded row.
        // This time the count reaches 20, and row 10 matches the server's page 2.
        signIn("F");
        topRow(list, 0);
        list.scrollToPosition(9);
        settle();
        assertEquals(20, count(list));
        assertEquals(search("o", 2).get(0).getTitle(), title(row(list, 10)));
        settle();
        refresh((SwipeRefreshLayout) view.findViewById(R.id.swp_refresh));
        // A refresh drops the loaded pages and leaves only page 1's 10 rows.
        assertEquals(10, count(list));

        click(row(list, 0).findViewById(R.id.img_favorite_status));
        assertTrue(hearted(row(list, 0)));
        // The count is 20 again because row() has just laid the list out to its end. The server's
        // favourites must now include the tapped caption.
        assertEquals(20, count(list));
        assertTrue(favourites().contains(first.get(0)));
        // use_count is read from the server before and after the copy, which shows the copy button
        // reports one use.
        int uses = uses(first.get(1));
        click(row(list, 1).findViewById(R.id.img_clipboard));
        assertEquals(first.get(1).getTitle(), clip(main));
        assertEquals(uses + 1, uses(first.get(1)));
        click(row(list, 2));
        Intent detail = nextStarted(main);
        assertEquals(CaptionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The caption travels to the detail screen as a parcelable extra. The check relies on
        // Caption.equals.
        assertEquals(first.get(2), detail.getParcelableExtra("extra_key_caption"));

        field.setText("");
        // The list empties as soon as the field is cleared, with no settle() in between.
        assertEquals(0, count(list));
    }
}
