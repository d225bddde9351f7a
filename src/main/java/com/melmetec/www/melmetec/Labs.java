package com.melmetec.www.melmetec;

import android.os.Bundle;

/**
 * Labs: how to get ready for a laboratory test.
 */
public class Labs extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowInfo(R.layout.activity_labs);
    }
}
