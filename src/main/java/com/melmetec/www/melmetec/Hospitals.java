package com.melmetec.www.melmetec;

import android.os.Bundle;

/**
 * Hospitals: what to take along to a hospital.
 */
public class Hospitals extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowInfo(R.layout.activity_hospitals);
    }
}
