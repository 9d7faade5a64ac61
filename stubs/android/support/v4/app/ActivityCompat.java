/*
 * Stand-in for android.support.v4.app.ActivityCompat (Android Support Library), which no registry here serves.
 * Only requestPermissions, handed to the framework's Activity.requestPermissions.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
