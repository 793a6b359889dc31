/*
 * Collects small app-wide helpers: a network check, app and device identifiers, a store link,
 * saving a bitmap as a JPEG file, and analytics events. The app name read from resources is reused
 * as the folder name for saved images. Caption events send the caption's title and id to the
 * Answers analytics client.
 */
package com.seltato.android.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.seltato.android.SeltaTo;
import com.seltato.android.R;
import com.seltato.android.models.Caption;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo() returns null when no network is active, which is why the null
        // check below is needed before isConnected().
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getAppName() {
        return SeltaTo.getContext().getString(R.string.app_name);
    }

    public static String getDeviceInfo() {
        // Joins the two build strings with no separator, so the parts cannot be split apart again.
        return Build.MANUFACTURER + Build.PRODUCT;
    }

    public static int getVersionCode() {
        // A fixed constant, not read from the installed package, so it must be changed by hand to
        // stay in step with the build.
        return 201;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(SeltaTo.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppStoreUrl() {
        String urlPrefix = "https://play.google.com/store/apps/details?id=";
        // Appends the running package name, so the link follows whatever application id the build
        // uses.
        return urlPrefix + SeltaTo.getContext().getPackageName();
    }

    public static void logCaptionShare(Caption caption) {
        // A null caption is skipped silently and nothing is logged.
        if (caption != null) {
            com.crashlytics.android.answers.Answers.getInstance().logShare(new ShareEvent().putMethod("CaptionShare")
                    .putContentName(caption.getTitle())
                    .putContentId(String.valueOf(caption.getCaption_id())));
        }
    }

    /**
     * Method to save an image to external storage
     *
     * @param bitmap : Bitmap needs to be save
     * @return the saved file, or null if saving failed
     */
    public static File saveBitmap(Bitmap bitmap) {
        // The folder is named after the app, under the root of external storage.
        String file_path = Environment.getExternalStorageDirectory() + File.separator + getAppName();
        File dir = new File(file_path);
        // The result of mkdirs() is not checked; if it fails, opening the stream below throws and
        // the method returns null.
        if (!dir.exists())
            dir.mkdirs();
        // The current time in milliseconds names the file, so two saves in the same millisecond
        // would reuse one name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            OutputStream fOut = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting the compress call accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is reported to the caller only as a null return.
            file = null;
        }
        return file;
    }

    public static void logEvent(String event_name) {
        // Sends the name as the query of a search event, not as a custom event.
        com.crashlytics.android.answers.Answers.getInstance().logSearch(new SearchEvent().putQuery(event_name));
    }

    public static void logDownload(Caption caption) {
        // Unlike logCaptionShare, this reads the caption with no null check, so the caller must
        // pass a non-null caption.
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new CustomEvent("Download Caption")
                .putCustomAttribute("Caption Id", caption.getCaption_id())
                .putCustomAttribute("Caption Text", caption.getTitle()));
    }
}
