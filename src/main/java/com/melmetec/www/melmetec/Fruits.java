package com.melmetec.www.melmetec;

import android.os.Bundle;

/**
 * Fruits: what common fruits bring to a healthy diet.
 */
public class Fruits extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowInfo(R.layout.activity_fruits);
    }
}
