package com.melmetec.www.melmetec;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One drug ("Title") in three tabs: its details, its dosage and its available brands.
 */
public class DrugView extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowTabs(new Fragment[]{new DetailFragment(), new DosageFragment(), new BrandsFragment()}, "Details", "Dosage", "Brands");
    }

    @Override
    public void onBackPressed() {
        GoHome();
    }
}
