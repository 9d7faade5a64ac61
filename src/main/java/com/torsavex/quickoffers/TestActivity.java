/*
 * Bare activity that applies the shared theme after creation and sets no content view.
 */
package com.torsavex.quickoffers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class TestActivity extends FragmentActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CarsSharedTheme);
    }

}
