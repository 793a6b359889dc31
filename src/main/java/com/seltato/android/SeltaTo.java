/*
 * Keeps the application context in a static field once the process starts, so static helpers
 * elsewhere can show toasts, read resources and reach system services without an Activity. It also
 * hands out the resource id lists that the caption editor cycles through.
 */
package com.seltato.android;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeltaTo extends Application {

    /**
     * Null until onCreate runs, so any call to getContext before then returns null.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Background colours the caption editor cycles through.
     */
    public static List<Integer> getColors() {
        // Builds a fresh ArrayList on each call, so a caller may reorder or remove entries; the
        // list from Arrays.asList alone is fixed-size.
        return new ArrayList<>(Arrays.asList(R.color.editor_color_1, R.color.editor_color_2,
                R.color.editor_color_3, R.color.editor_color_4, R.color.editor_color_5,
                R.color.editor_color_6));
    }

    /**
     * Background images the caption editor cycles through.
     */
    public static List<Integer> getBackgrounds() {
        return new ArrayList<>(Arrays.asList(R.drawable.editor_background_1, R.drawable.editor_background_2,
                R.drawable.editor_background_3, R.drawable.editor_background_4));
    }

    /**
     * Fonts the caption editor cycles through.
     */
    public static List<Integer> getFonts() {
        return new ArrayList<>(Arrays.asList(R.font.dejavu_sans, R.font.dejavu_serif,
                R.font.dejavu_sans_mono));
    }
}
