/*
 * Stand-in for android.support.v4.graphics.drawable.DrawableCompat (Android Support Library), which no registry here
 * serves. Only setTint, handed to the framework's Drawable.setTint.
 */
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
