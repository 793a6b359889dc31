// Stand-in for Crashlytics Answers (analytics): each event the app logs is written to the log
// (tag "Answers") as "<method>: <event name> {attribute=value, ...}" instead of being sent.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logShare(ShareEvent event) {
        Log.i(TAG, "logShare: " + event);
    }

    public void logSearch(SearchEvent event) {
        Log.i(TAG, "logSearch: " + event);
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "logCustom: " + event);
    }
}
