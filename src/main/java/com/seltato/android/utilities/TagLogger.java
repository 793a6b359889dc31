/*
 * Logs a key and value at debug level, tagged with the simple class name of the given object.
 */
package com.seltato.android.utilities;

import android.util.Log;

public class TagLogger {
    public static void logDebug(Object object, String key, Object value) {
        Log.d(object.getClass().getSimpleName(), "" + key + " :: " + value);
    }
}
