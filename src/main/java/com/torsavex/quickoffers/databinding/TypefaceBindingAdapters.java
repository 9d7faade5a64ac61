/*
 * Maps a style string to a TextView typeface: "bold" gives bold on the default family, any other
 * value normal, and a null string throws NullPointerException in the switch.
 */
package com.torsavex.quickoffers.databinding;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceBindingAdapters {
    public static void setTextStyle(TextView view, String textStyle) {
        switch (textStyle) {
            case "bold":
                view.setTypeface(null, Typeface.BOLD);
                break;
            default:
                view.setTypeface(null, Typeface.NORMAL);
        }
    }
}
