/*
 * Activity showing the activity_diabetic layout with a toolbar and a banner ad; Back returns to
 * ActivityHome instead of the previous screen.
 */
package com.melmetec.www.melmetec;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Banner ad screen; logic is set up in the parent class before it is used here.
 */
public class Diabetic extends BaseAdapter {

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetic);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this,logic.BannerAdd);
        mAdView=findViewById(R.id.HAad_view);
        AdRequest adRequest=logic.adrequest();

        mAdView.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {

        Intent in = new Intent(this, ActivityHome.class);
        in.putExtra("Title", "Medical Guide Pakistan");
        // CLEAR_TOP closes activities above an existing ActivityHome and SINGLE_TOP reuses it,
        // passing this intent with the "Title" extra; super then finishes this activity.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(in);
        super.onBackPressed();
    }
}
