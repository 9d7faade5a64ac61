/*
 * Stand-in for android.support.v4.content.ContextCompat (Android Support Library), which no registry here serves.
 * Only the members the app calls, handed to the framework's Context.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
