package com.melmetec.www.melmetec;

import android.os.Bundle;

/**
 * One brand of one company ("Title" and "SubTitle"): its packings in OneFragment.
 */
public class BrandView extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_view);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.brand_container, new OneFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        GoHome();
    }
}
