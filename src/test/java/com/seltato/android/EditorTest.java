/*
 * Exercises CaptionEditorActivity, opened on the top "seashells" search result. It covers the
 * toolbar buttons that restyle the caption image, and a save flow that runs through login, storage
 * permission and file writing to ShareCaptionActivity. It also checks how interstitials are
 * counted per kind of tap. openEditor sets the editor field at the start of each test; tap and
 * colour read from it, and the dialog search uses swatch.
 */
package com.seltato.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.activities.CaptionEditorActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.ShareCaptionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends ScreenTest {

    /**
     * Both storage permissions, in the order used for the denied result array and later for
     * granting them to the application.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set by openEditor; tap and colour dereference it, so each test must call openEditor first.
     */
    private CaptionEditorActivity editor;

    private void openEditor(String userType) throws Exception {
        signIn(userType);
        // signIn comes before open, so the editor starts with the chosen user already cached.
        editor = open(CaptionEditorActivity.class, withCaption(search("seashells", 1).get(0)));
    }

    /**
     * Looks the view up again on every pass and clicks it; a count of 0 clicks nothing.
     */
    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            click(editor.findViewById(id));
        }
    }

    /**
     * Resolves a colour resource through the editor, so it needs openEditor first.
     */
    private int colour(int res) {
        return ContextCompat.getColor(editor, res);
    }

    /**
     * Depth-first search for the first view, this one included, whose tag is an Integer; returns
     * null if none is found. The text-colour check later compares that tag with the caption's
     * colour.
     */
    private static View swatch(View view) {
        if (view.getTag() instanceof Integer) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = swatch(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Background colour / image, font and size cycling, text colour picker, random caption, back.
    @Test
    public void toolsChangeTheCaptionImage() throws Exception {
        openEditor("F");
        EditText text = editor.findViewById(R.id.edt_caption);
        ImageView background = editor.findViewById(R.id.img_caption_background);
        SeekBar size = editor.findViewById(R.id.seek_bar_text_size);
        assertEquals("Collecting sunny days like seashells", text.getText().toString());
        // Start state: the first editor colour behind the first background drawable.
        assertEquals(colour(R.color.editor_color_1), ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(R.drawable.editor_background_1, shadowOf(background.getDrawable()).getCreatedFromResId());
        tap(R.id.img_color_palette, 1);
        assertEquals(colour(R.color.editor_color_2), ((ColorDrawable) background.getBackground()).getColor());
        tap(R.id.img_gradient, 1);
        assertEquals(R.drawable.editor_background_2, shadowOf(background.getDrawable()).getCreatedFromResId());
        // One tap gave the second drawable, and three more bring back the first, so four gradient
        // taps in all return to the start.
        tap(R.id.img_gradient, 3);
        assertEquals(R.drawable.editor_background_1, shadowOf(background.getDrawable()).getCreatedFromResId());
        Typeface font = text.getTypeface();
        tap(R.id.img_font, 1);
        assertNotSame(font, text.getTypeface());
        tap(R.id.img_font_size, 1);
        assertEquals(View.VISIBLE, size.getVisibility());
        // Progress 20 must give a 30 sp caption; the check converts 30 sp to pixels with the
        // display metrics and allows 0.01 px of difference.
        size.setProgress(20);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                editor.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);

        tap(R.id.img_text_color, 1);
        // Opening the text-colour picker hides the size seek bar shown just before.
        assertEquals(View.GONE, size.getVisibility());
        // The picker is the latest dialog; its first Integer-tagged view is clicked and confirmed,
        // and the caption must then be drawn in that tag's colour.
        View swatch = swatch(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        swatch.performClick();
        confirm();
        assertEquals(((Integer) swatch.getTag()).intValue(), text.getCurrentTextColor());

        tap(R.id.img_random, 1);
        String random = text.getText().toString();
        // The random caption must be a real one: searching its own text returns it as the first
        // hit.
        assertEquals(random, search(random, 1).get(0).getTitle());
        tap(R.id.img_back, 1);
        assertTrue(editor.isFinishing());
    }

    // Save: guest login prompt, retry on RESULT_OK (13); storage denied toasts; granted writes a JPEG, opens Share.
    @Test
    public void saveLogsInAsksStorageWritesJpegAndOpensShare() throws Exception {
        // The user is a guest, so the first save tap is stopped by a login prompt.
        openEditor("U");
        tap(R.id.img_save, 1);
        confirm();
        ShadowActivity.IntentForResult login = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(13, login.requestCode);

        signIn("F");
        // The user is signed in before the result arrives, so the save that runs again on
        // RESULT_OK goes on to the permission request; settle lets it get there.
        shadowOf(editor).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(editor).getAction());
        // The request is answered by calling the fragment's callback directly, with both
        // permissions denied, in place of a system dialog.
        Fragment request = editor.getSupportFragmentManager().findFragmentByTag("com.b.a.PermissionRequest");
        request.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission required", ShadowToast.getTextOfLatestToast());

        // Once the application holds both permissions, the next save goes straight to writing the
        // file and opening Share.
        shadowOf(editor.getApplication()).grantPermissions(STORAGE);
        tap(R.id.img_save, 1);
        Intent share = nextStarted(editor);
        assertEquals(ShareCaptionActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Collecting sunny days like seashells",
                ((Caption) share.getParcelableExtra("extra_key_caption")).getTitle());
        File image = new File(share.getStringExtra("extra_key_file_path"));
        assertTrue(image.getName().endsWith(".jpg"));
        FileInputStream in = new FileInputStream(image);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file is checked by content as well
        // as by its .jpg name.
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();
    }

    // An interstitial on every 4th tool tap and every 7th random tap, counted apart.
    @Test
    public void interstitialCounters() throws Exception {
        openEditor("F");
        tap(R.id.img_color_palette, 3);
        assertEquals(0, logged("InterstitialAd", "shown"));
        // Palette, font, gradient and font size share one counter: the font tap is the 4th tool
        // tap and shows the first interstitial.
        tap(R.id.img_font, 1);
        assertEquals(1, logged("InterstitialAd", "shown"));
        tap(R.id.img_random, 6);
        tap(R.id.img_gradient, 3);
        // Six random taps and three gradient taps add nothing. Tool taps now stand at 7, which
        // shows random taps are counted apart; otherwise the tool count would have passed 8 and
        // 12.
        assertEquals(1, logged("InterstitialAd", "shown"));
        tap(R.id.img_font_size, 1);
        // The font-size tap is the 8th tool tap, so the second interstitial is shown.
        assertEquals(2, logged("InterstitialAd", "shown"));
        tap(R.id.img_random, 1);
        // This is the 7th random tap, so the third interstitial is shown.
        assertEquals(3, logged("InterstitialAd", "shown"));
    }
}
