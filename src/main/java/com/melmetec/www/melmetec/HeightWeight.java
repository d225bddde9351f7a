package com.melmetec.www.melmetec;

import android.os.Bundle;

/**
 * Height and weight: body mass index from height and weight.
 */
public class HeightWeight extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowInfo(R.layout.activity_height_weight);
    }

    @Override
    public void onBackPressed() {
        GoHome();
    }
}
