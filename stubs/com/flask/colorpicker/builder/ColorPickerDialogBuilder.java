// Stand-in for the flask colour picker library's ColorPickerDialogBuilder. Instead of a drawn
// wheel, the dialog shows `density` colour swatches (hues spread round the colour wheel, each a
// plain View tagged with its colour) and a preview strip of the picked colour; the positive
// button hands the picked colour (the initial colour until a swatch is tapped) to the listener.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

/**
 * Takes the library's builder calls but draws no wheel. Here density counts swatches of evenly
 * spaced hues, whereas in the library it sets how finely the wheel is filled.
 */
public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private ColorPickerClickListener positiveListener;
    private CharSequence positiveText;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    // Every wheel type shows the same swatches here.
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialog build() {
        final Integer[] colors = new Integer[density];
        final int[] selected = { initialColor };
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(size / 2, size / 2, size / 2, 0);
        final View preview = new View(context);
        preview.setBackgroundColor(initialColor);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(Math.min(density, 6));
        for (int i = 0; i < density; i++) {
            // Hue i is 360 * i / density degrees at full saturation and value, so density 8 gives
            // 0, 45, 90, …, 315. Every swatch is a pure edge colour, with none of the library
            // wheel's paler shades toward white.
            colors[i] = Color.HSVToColor(new float[]{ 360f * i / density, 1f, 1f });
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            swatch.setTag(colors[i]);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected[0] = (Integer) v.getTag();
                    preview.setBackgroundColor(selected[0]);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
        }
        layout.addView(grid);
        builder.setView(layout);

        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positiveListener.onClick(dialog, selected[0], colors);
                }
            });
        }
        return builder.create();
    }
}
