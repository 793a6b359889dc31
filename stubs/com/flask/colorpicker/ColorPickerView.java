// Stand-in for the flask colour picker library's ColorPickerView: only its wheel type names,
// which the dialog builder takes.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
