// Stand-in for the flask colour picker library's ColorPickerClickListener: told the picked
// colour and all colours offered when the dialog's positive button is pressed.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
