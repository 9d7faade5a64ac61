/*
 * Stand-in for android.support.v4.view.GravityCompat (Android Support Library), which no registry here serves.
 * Only START, the framework's Gravity.START.
 */
package android.support.v4.view;

import android.view.Gravity;

public final class GravityCompat {

    public static final int START = Gravity.START;
}
