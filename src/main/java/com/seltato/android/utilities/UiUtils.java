/*
 * Static helpers for activities. Each activity gets at most one progress dialog and one
 * interstitial ad, kept in weak maps. The rest covers toasts, hiding the keyboard, navigation,
 * sharing, the clipboard and HTML parsing. Toasts and the clipboard go through SeltaTo.getContext,
 * so they need the application's onCreate to have run. For a given activity, showInterstitial does
 * nothing unless loadInterstitial was called first.
 */
package com.seltato.android.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.seltato.android.SeltaTo;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class UiUtils {

    /**
     * At most one progress dialog and one interstitial per activity. Weak keys let finished
     * activities go.
     */
    private static Map<Activity, ProgressDialog> progressDialogs = new WeakHashMap<>();
    /**
     * Filled by loadInterstitial and read by showInterstitial.
     */
    private static Map<Activity, InterstitialAd> interstitials = new WeakHashMap<>();

    public static void showProgressDialog(Activity activity, boolean cancelable) {
        // A dialog that was cancelled or dismissed elsewhere is still in the map, but isShowing is
        // false, so it gets replaced.
        ProgressDialog dialog = progressDialogs.get(activity);
        // A dialog already showing for this activity is kept, so repeated calls do not stack.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(cancelable);
            dialog.show();
            progressDialogs.put(activity, dialog);
        }
    }

    public static void dismissProgressDialog(Activity activity) {
        // Removing the entry first means the next show always starts with a fresh dialog; if there
        // is no dialog, the call does nothing.
        ProgressDialog dialog = progressDialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The toast is returned so the caller can cancel it early; the resource-id overload returns
     * nothing.
     */
    public static Toast showToast(String message) {
        Toast toast = Toast.makeText(SeltaTo.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static void showToast(int stringResId) {
        Toast.makeText(SeltaTo.getContext(), stringResId, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        // If no view has focus there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void startActivity(Activity activity, Class<?> cls, boolean finishCurrent, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // Finishing after the start puts the new screen on top and drops the current one from the
        // back stack.
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showAlertDialog(Activity activity, String message, String positiveText,
                                       DialogInterface.OnClickListener listener) {
        // The cancel button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void openAppInStore(Activity activity) {
        openUrl(activity, AppUtils.getAppStoreUrl());
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // From N on, the two-argument form is used; FROM_HTML_MODE_LEGACY keeps the output of the
        // older one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Draws the view, as laid out, into a new bitmap of its size.
     */
    public static Bitmap getViewBitmap(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser with the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareImage(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) SeltaTo.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name becomes the clip's label, not the pasted text.
        manager.setPrimaryClip(ClipData.newPlainText(AppUtils.getAppName(), text));
    }

    /**
     * Interstitial hook: loads an ad for the activity when the stored user has ads on.
     */
    public static void loadInterstitial(Activity activity) {
        // Only the exact "Y" loads an ad. Calling this again replaces the activity's earlier ad in
        // the map.
        if ("Y".equals(SessionManager.loadUser().getIs_ads_display())) {
            InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitials.put(activity, interstitialAd);
        }
    }

    /**
     * Interstitial hook: shows the activity's ad once it has loaded, then loads the next one.
     */
    public static void showInterstitial(Activity activity) {
        InterstitialAd interstitialAd = interstitials.get(activity);
        // If the ad is still loading, or none was loaded for this activity, nothing is shown and
        // nothing new is requested.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Requesting the next ad right away gives it time to load before the next show call.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
