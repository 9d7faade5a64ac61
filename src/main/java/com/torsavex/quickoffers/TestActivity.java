package com.torsavex.quickoffers;

import android.os.Bundle;
import android.support.v4.b.m;

public class TestActivity extends m {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CarsSharedTheme);
    }

}
