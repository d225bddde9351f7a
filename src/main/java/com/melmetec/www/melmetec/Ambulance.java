package com.melmetec.www.melmetec;

import android.os.Bundle;

/**
 * Ambulance: whom to call in an emergency.
 */
public class Ambulance extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowInfo(R.layout.activity_ambulance);
    }
}
