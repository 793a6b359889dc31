/*
 * Static helpers that the screen tests combine to drive the app's UI under Robolectric and to
 * check it against the server. Some helpers call RestHelper or OkHttp synchronously, so a test can
 * compare what a screen shows with what the server returns for the same request. The UI helpers
 * searchFor, click, confirm and refresh act on a view and then call settle(), so a test can assert
 * on the outcome as soon as the call returns. The row lookups first measure and lay out the
 * RecyclerView at a fixed size, because findViewHolderForAdapterPosition only finds rows that have
 * been laid out. Other helpers read Robolectric shadow state: the latest dialog, captured log
 * lines, the clipboard, the drawable resource behind an image and the active network.
 */
package com.seltato.android;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.fragments.SearchFragment;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the screen tests. */
public abstract class ScreenTest extends AppTest {

    /**
     * Fetches one page of search results straight from the server, not through the screen, so a
     * test can compare the titles with the list's rows.
     */
    static List<Caption> search(String query, int page) throws Exception {
        return RestHelper.searchCaptions(query, page).execute().body().getCaptions();
    }

    static List<Caption> favourites() throws Exception {
        return RestHelper.getFavourites().execute().body().getCaptions();
    }

    static int uses(Caption caption) throws Exception {
        // Builds the search_captions request by hand so the raw JSON can be read, including
        // use_count. It queries by the caption's own title and reads the first result, so it
        // assumes that caption is the first match for its title.
        Request request = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.base_url) + "search_captions")
                .header("Auth-Key", SessionManager.getAuthKey())
                .post(new FormBody.Builder().add("query", caption.getTitle()).add("page", "1").build()).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("captions").get(0)
                .getAsJsonObject().get("use_count").getAsInt();
    }

    static Intent withCaption(Caption caption) {
        return new Intent().putExtra("extra_key_caption", caption);
    }

    static MainActivity main() {
        return open(MainActivity.class, new Intent());
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager. If none is
     * found it throws an AssertionError naming the class, so the test fails at the lookup rather
     * than later with a NullPointerException.
     */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Searches the search page for the text, as the keyboard's search action does, and returns its list. */
    static RecyclerView searchFor(MainActivity main, String text) {
        View searchView = page(main, SearchFragment.class).getView();
        AutoCompleteTextView field = searchView.findViewById(R.id.edt_search);
        field.setText(text);
        // IME_ACTION_SEARCH runs the field's editor-action handling, as pressing the keyboard's
        // search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        return searchView.findViewById(R.id.rcv_caption_list);
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    static void confirm() {
        // getLatestDialog gives the most recently shown dialog. The cast assumes it is a support
        // AlertDialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Checks the latest dialog's message and presses its positive button. */
    static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the TextView that AlertDialog uses for its message text.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm();
    }

    /** Lays the list out a few rows high, short of its end, and returns the row's view. */
    static View topRow(RecyclerView list, int position) {
        // Spec 0 is MeasureSpec.UNSPECIFIED with size 0. At 400 pixels high only the first rows
        // are bound, so asking for a position further down gives a null holder here and throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays every row out, which reaches the list's end, and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // With 20000 pixels of height, the list's rows are laid out down to its end for the list
        // lengths these tests use, up to 20 rows in SearchTest.
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * Accepts either the heart ImageView itself or a row that contains it. A heart counts as set
     * only when Robolectric records its drawable as created from vector_heart_true.
     */
    static boolean hearted(View rowOrHeart) {
        ImageView heart = rowOrHeart instanceof ImageView ? (ImageView) rowOrHeart
                : (ImageView) rowOrHeart.findViewById(R.id.img_favorite_status);
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.vector_heart_true;
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, and
        // setRefreshing(true) does not call it. Reflection invokes onRefresh directly, the call a
        // swipe gesture ends in. This depends on that field name in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
    }

    static String clip(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing has been copied, getPrimaryClip returns null and this line throws.
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Counts the log lines under the tag whose message starts with the given prefix. For example,
     * one logged search for "o" counts once for the prefix "logSearch: Search {query=o}".
     */
    static int logged(String tag, String start) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.startsWith(start) ? 1 : 0;
        }
        return n;
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo reports the device as online. A null active network is how
        // ConnectivityManager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static String next(Activity activity) {
        Intent intent = nextStarted(activity);
        // The class name of the activity that the given activity last started, or null when
        // nextStarted finds no started intent.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    /** The pager page at the position, as FragmentPagerAdapter tags it. */
    static Fragment page(Fragment parent, FragmentActivity activity, int pagerId, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<viewId>:<itemId>", and with the
        // default getItemId the item id is the position. For example, pager id 5 at position 1
        // gives "android:switcher:5:1". A pager inside a fragment keeps its pages in that
        // fragment's child manager, which is why parent decides which manager is searched.
        String tag = "android:switcher:" + pagerId + ":" + position;
        return parent == null ? activity.getSupportFragmentManager().findFragmentByTag(tag)
                : parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    static void subscribe() throws Exception {
        // Caches the user that the payment call returns, so code that reads SessionManager's
        // cached user sees it without a new login.
        SessionManager.setCachedUser(RestHelper.paymentDone("tok_test").execute().body().getUser());
    }
}
