/*
 * Stand-in for android.support.v7.app.AppCompatActivity (Android AppCompat Library), which no registry here serves.
 * A FragmentActivity whose support action bar is the framework action bar: setSupportActionBar hands the toolbar to
 * Activity.setActionBar, so the activity's theme must have no window action bar (a *.NoActionBar theme).
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
