package com.melmetec.www.melmetec;

import android.os.Bundle;

/**
 * Vegetables: what common vegetables bring to a healthy diet.
 */
public class Vegetables extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowInfo(R.layout.activity_vegetables);
    }
}
