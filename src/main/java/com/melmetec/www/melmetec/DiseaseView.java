package com.melmetec.www.melmetec;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One disease ("Title") in three tabs: its overview, its primary drugs and the drugs it
 * contraindicates.
 */
public class DiseaseView extends BaseAdapter {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowTabs(new Fragment[]{new OverviewFragment(), new PrimaryDrugFragment(), new ContraDrugFragment()}, "Overview", "Primary Drugs", "Contra Drugs");
    }

    @Override
    public void onBackPressed() {
        GoHome();
    }
}
