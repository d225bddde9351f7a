/*
 * Activity showing the activity_dry_fruits layout with a toolbar, a banner ad and a text link.
 * Tapping the link opens a web page through whatever app handles ACTION_VIEW for an http address.
 */
package com.melmetec.www.melmetec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class DryFruits extends  BaseAdapter{
    TextView txtWebLink;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_fruits);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // logic comes from the parent class and must be ready before this call.
        MobileAds.initialize(this,logic.BannerAdd);
        mAdView=findViewById(R.id.HAad_view);
        AdRequest adRequest=logic.adrequest();

        mAdView.loadAd(adRequest);

        txtWebLink=findViewById(R.id.txtAboutWebLink);
        // The listener is the only thing that makes the text act as a link; the text itself
        // carries no URL span.
        txtWebLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://" + "www.drugreference.example/suggestion.aspx";
                // ACTION_VIEW with an http Uri lets the system pick a browser to open the page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }
}
