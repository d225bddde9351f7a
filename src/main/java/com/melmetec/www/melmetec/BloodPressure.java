/*
 * Shows the blood pressure screen inside the base drawer layout with its own toolbar and a banner
 * ad, and sends the user back to the home screen on back.
 */
package com.melmetec.www.melmetec;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BloodPressure extends BaseAdapter {

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        // The layout's own toolbar replaces the one the base setContentView installed as the
        // action bar.
        setSupportActionBar(myToolbar);

        // logic is created by the base setContentView, so it must run before this line.
        MobileAds.initialize(this, logic.BannerAdd);

        mAdView = findViewById(R.id.HAad_view);
        AdRequest adRequest=  logic.adrequest();
        mAdView.loadAd(adRequest);

    }
    @Override
    public void onBackPressed()
    {
        // Home is started with clear-top flags, so an existing home instance is reused;
        // super.onBackPressed then finishes this screen.
        Intent i= new Intent(BloodPressure.this, ActivityHome.class);
        i.putExtra("Title", "Medical Guide Pakistan" );
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        super.onBackPressed();
    }


}
