/*
 * Wires a CaptionEditorActivity to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the activity's matching field, and attaches click listeners that
 * forward to the activity's handlers. unbind reverses all of this. Clicks on the palette, font
 * size, text color, font, gradient and random views go to onOperationClicked, while save, back and
 * the caption image layout go to onViewClicked. The constructor must run before the activity
 * touches any bound field, and unbind may run only once per binding.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class CaptionEditorActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private CaptionEditorActivity target;

    /**
     * Views that carry click listeners are kept apart from the activity's fields so unbind can
     * detach each listener, including the one on img_random, which has no field at all.
     */
    private View viewImgColorPalette;
    private View viewImgSave;
    private View viewImgBack;
    private View viewImgFontSize;
    private View viewImgTextColor;
    private View viewImgFont;
    private View viewLytCaptionImage;
    private View viewImgGradient;
    private View viewImgRandom;

    /**
     * Every lookup is required: a missing id or a view of another type makes Utils throw, and the
     * quoted description names the field and method in the message.
     */
    public CaptionEditorActivity_ViewBinding(CaptionEditorActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: the view is found once,
        // cast for the field, then stored and given a listener.
        View view;
        target.edtCaption = Utils.findRequiredViewAsType(source, R.id.edt_caption, "field 'edtCaption'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.img_color_palette, "field 'imgColorPalette' and method 'onOperationClicked'");
        target.imgColorPalette = Utils.castView(view, R.id.img_color_palette, "field 'imgColorPalette'", ImageView.class);
        viewImgColorPalette = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives while the previous
        // one is still being dispatched, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_save, "field 'imgSave' and method 'onViewClicked'");
        target.imgSave = Utils.castView(view, R.id.img_save, "field 'imgSave'", ImageView.class);
        viewImgSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_font_size, "field 'imgFontSize' and method 'onOperationClicked'");
        target.imgFontSize = Utils.castView(view, R.id.img_font_size, "field 'imgFontSize'", ImageView.class);
        viewImgFontSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_text_color, "field 'imgTextColor' and method 'onOperationClicked'");
        target.imgTextColor = Utils.castView(view, R.id.img_text_color, "field 'imgTextColor'", ImageView.class);
        viewImgTextColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_font, "field 'imgFont' and method 'onOperationClicked'");
        target.imgFont = Utils.castView(view, R.id.img_font, "field 'imgFont'", ImageView.class);
        viewImgFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_caption_image, "field 'lytCaptionImage' and method 'onViewClicked'");
        target.lytCaptionImage = Utils.castView(view, R.id.lyt_caption_image, "field 'lytCaptionImage'", FrameLayout.class);
        viewLytCaptionImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seek bar and caption background get fields but no listener, so they have no view
        // entry here and nothing to detach in unbind.
        target.seekBarTextSize = Utils.findRequiredViewAsType(source, R.id.seek_bar_text_size, "field 'seekBarTextSize'", AppCompatSeekBar.class);
        target.imgCaptionBackground = Utils.findRequiredViewAsType(source, R.id.img_caption_background, "field 'imgCaptionBackground'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_gradient, "field 'imgGradient' and method 'onOperationClicked'");
        target.imgGradient = Utils.castView(view, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
        viewImgGradient = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClicked(v);
            }
        });
        // Bound only for its click handler; the activity has no field for this view, so it is
        // found without a cast.
        view = Utils.findRequiredView(source, R.id.img_random, "method 'onOperationClicked'");
        viewImgRandom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled, which
        // marks the binding as spent.
        CaptionEditorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields lets the views be collected with their hierarchy even
        // if the activity lives on; any use of these fields after unbind sees null.
        target.edtCaption = null;
        target.imgColorPalette = null;
        target.imgSave = null;
        target.imgBack = null;
        target.imgFontSize = null;
        target.imgTextColor = null;
        target.imgFont = null;
        target.lytCaptionImage = null;
        target.seekBarTextSize = null;
        target.imgCaptionBackground = null;
        target.imgGradient = null;

        // Listeners are removed so a late click cannot reach an activity whose fields are already
        // null.
        viewImgColorPalette.setOnClickListener(null);
        viewImgColorPalette = null;
        viewImgSave.setOnClickListener(null);
        viewImgSave = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgFontSize.setOnClickListener(null);
        viewImgFontSize = null;
        viewImgTextColor.setOnClickListener(null);
        viewImgTextColor = null;
        viewImgFont.setOnClickListener(null);
        viewImgFont = null;
        viewLytCaptionImage.setOnClickListener(null);
        viewLytCaptionImage = null;
        viewImgGradient.setOnClickListener(null);
        viewImgGradient = null;
        viewImgRandom.setOnClickListener(null);
        viewImgRandom = null;
    }
}
