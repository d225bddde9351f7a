/*
 * Home screen that combines a dashboard of shortcut images with a searchable list of brands, drugs
 * and diseases read from the local SQLite data through mtlogic. onCreate loads the three lists
 * into adapters and wires every button. It also installs one search listener that replaces the
 * dashboard with the list once the query is longer than two characters. A radio group chooses
 * which adapter the list shows and which screen a tapped row opens. Several taps show an
 * interstitial ad first: they store the target in Typ and the Brand/Drug/Disease fields so the
 * ad's close callback can open the right screen, and when no ad is ready they open it at once.
 */
package com.melmetec.www.melmetec;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Row taps and the health tools finish this activity when they navigate, so its fields only need
 * to hold a selection until the next screen starts.
 */
public class ActivityHome extends BaseAdapter {

    /**
     * Request code sent with the CALL_PHONE request so the permission result can be matched to it.
     */
    private int CALL_PERMISSION_CODE = 1;
    /**
     * Helper used for the user name, the SQLite queries and ad setup; it is created at the start
     * of onCreate, before any of those calls.
     */
    mtlogic logic;
    String Err = "";
    /**
     * Parsed from the last tapped brand row by onCreate's item listener and read again in
     * onAdClosed, so they must be set before the ad is shown.
     */
    String BrandName = "", CompanyName = "";
    ImageView btnDiabetic,
            btnSpecial, btnBloodPressure, btnHeightWeight, btnFruits,
            btnVegetables, btnHospitals, btnAmbulance, btnLabs,btnDryFruits;
    DataBaseHelper myDbHelper;
    ScrollView scrollView;

    final CharSequence[] myList = {"Brand", "Drug", "Disease"};
    String selectedItem = "";
    String textDescription = "";
    /**
     * These start as empty lists so the adapters always receive a list, even when a query returns
     * null or no rows.
     */
    ArrayList<String> mDrugList = new ArrayList<>(), mDiseaseList = new ArrayList<>();
    /**
     * Each entry is styled text of the form brand, "::", newline, company; row taps split the text
     * on "::" to get both names back.
     */
    ArrayList<SpannableString> mBrandList = new ArrayList<>();
    ArrayAdapter<SpannableString> brandAdapter;
    ArrayAdapter<String> drugAdapter, diseaseAdapter;
    SearchView sv;
    ListView lv;
    /**
     * Last selection for each list; onAdClosed passes Drug or Disease as the "Title" extra of the
     * screen it opens.
     */
    String Brand, Drug, Disease;
    /**
     * Destination that is pending while an interstitial is on screen: "Brand", "Drug", "Disease",
     * "Diabetic", "HeightWeight" or "BloodPressure". Any other value, including the empty start
     * value, makes onAdClosed show a toast and open nothing.
     */
    String Typ = "";
    RadioGroup radioGroup;
    RadioButton radioBrand, radioDrug, radioDisease;
    Button btnDataBase;
    TextView txtIfFound;
    FrameLayout frameDashboard;
    /**
     * Loaded once in onCreate; its isLoaded() decides whether a tap shows the ad first or
     * navigates directly.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        logic = new mtlogic();
        Typ = "";

        frameDashboard=findViewById(R.id.FrameDashboard);
        scrollView = findViewById(R.id.ScrollView01);
        btnSpecial = findViewById(R.id.btnSpecial);
        btnAmbulance = findViewById(R.id.btnAmbulance);
        btnHospitals = findViewById(R.id.btnHospitals);
        btnLabs = findViewById(R.id.btnLabs);
        btnBloodPressure = findViewById(R.id.btnBloodPressure);
        btnHeightWeight = findViewById(R.id.btnHeightWeight);
        btnDiabetic = findViewById(R.id.btnDiabetic);
        btnFruits = findViewById(R.id.btnFruits);
        btnVegetables = findViewById(R.id.btnVegetables);
        btnDryFruits = findViewById(R.id.btnDryFruits);
        //Ads work
        MobileAds.initialize(this, logic.BannerAdd);
        mAdView = findViewById(R.id.HAad_view);
        // The banner and the interstitial share one request object.
        AdRequest adRequest = logic.adrequest();
        mAdView.loadAd(adRequest);

        mInterstitialAd =new  InterstitialAd(ActivityHome.this);
        // The ad unit id is set before loadAd, because the interstitial needs it to load.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(adRequest);


        sv = findViewById(R.id.MAsearchView);
        lv = findViewById(R.id.MAlistView);
        radioGroup = findViewById(R.id.radioGroup);
        radioBrand = findViewById(R.id.radioBrand);
        radioDrug = findViewById(R.id.radioDrug);
        radioDisease = findViewById(R.id.radioDisease);
        txtIfFound = findViewById(R.id.txtIfFound);

        // Tapping the not-found text sends registered users to RequestInfo. A user counts as
        // unregistered when GetUserName returns an empty string, and then a dialog offers
        // registration instead.
        txtIfFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(logic.GetUserName(getApplicationContext()).equals("")){
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityHome.this);
                    alertDialog.setMessage(Html.fromHtml("This option is available for registered users<br><br><font color=#CC0000>Registration is free</font>, please register yourself & become a part of Medical Guide App"));
                    alertDialog.setTitle(Html.fromHtml("<font color=#052465>Get Registered!</font>"));
                    alertDialog.setIcon(  ActivityHome.this.getResources().getDrawable(R.drawable.icon_user_small));
                    alertDialog.setPositiveButton("Register", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(ActivityHome.this, UserInfo.class);
                            // Tells UserInfo where to go after registration, so the user ends up
                            // on the request screen they tapped for.
                            i.putExtra("MoveTo", "RequestInfo");
                            startActivity(i);
                        }});

                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }});

                    // Display a message on alert dialog
                    alertDialog.create();
                    alertDialog.show();

                }
                else {
                    Intent i = new Intent(ActivityHome.this, RequestInfo.class);
                    startActivity(i);

                }
            }
        });

        // Each list below stays empty when its query returns no rows.
        Cursor dataCursor = logic.SqliteQuery(getApplicationContext(), "SELECT distinct(DrugName) FROM DrugInfo order by DrugName");
        // A null cursor is skipped entirely and the list stays empty; every non-null cursor is
        // closed after reading.
        if (dataCursor != null) {
            if (dataCursor.getCount() > 0) {
                mDrugList = new ArrayList<>();
                dataCursor.moveToFirst();
                while (!dataCursor.isAfterLast()) {
                    mDrugList.add(dataCursor.getString(dataCursor.getColumnIndex("DrugName")));
                    dataCursor.moveToNext();
                }
            }
            dataCursor.close();
        }
        // Rows whose name is the literal 'N/A' are left out of the disease list.
        dataCursor = logic.SqliteQuery(getApplicationContext(), "SELECT distinct(DiseaseName) FROM DiseaseInfo where DiseaseName<>'N/A' order by DiseaseName");
        if (dataCursor != null) {
            if (dataCursor.getCount() > 0) {
                mDiseaseList = new ArrayList<>();
                dataCursor.moveToFirst();
                while (!dataCursor.isAfterLast()) {
                    mDiseaseList.add(dataCursor.getString(dataCursor.getColumnIndex("DiseaseName")));
                    dataCursor.moveToNext();
                }
            }
            dataCursor.close();
        }
        // Joins brands to their company by CompanyId. There is one row per distinct brand and
        // company pair, so a brand listed under two companies appears twice.
        dataCursor = logic.SqliteQuery(getApplicationContext(), "SELECT distinct B.BrandName,C.CompanyName FROM BrandInfo B,PharmaInfo C where C.CompanyId=B.CompanyId order by B.BrandName");
        if (dataCursor != null) {
            if (dataCursor.getCount() > 0) {
                mBrandList = new ArrayList<>();
                dataCursor.moveToFirst();
                while (!dataCursor.isAfterLast()) {
                    String bName = dataCursor.getString(dataCursor.getColumnIndex("BrandName"));
                    String cName = dataCursor.getString(dataCursor.getColumnIndex("CompanyName"));
                    // The lengths are taken from the raw names so the span offsets below line up
                    // with the string built from them.
                    int vBLength = bName.length();
                    int cNameLen = cName.length();
                    // Length of the whole row text: the brand, two colons, one newline and the
                    // company. Example: "Abc" and "XY" give "Abc::\nXY", which is 8 characters,
                    // and spaceLen = 3 + 2 + 3 = 8.
                    int  spaceLen = vBLength + cNameLen + 3;
                    String Str = bName + "::" + "\n" + cName;
                    SpannableString sStr = new SpannableString(Str);
                    if (vBLength > 0) {
                        // The brand part (characters 0 to 3 in the example) is drawn larger and in
                        // a fixed dark color.
                        sStr.setSpan(new RelativeSizeSpan(1.25f), 0, vBLength, 0);
                        sStr.setSpan(new ForegroundColorSpan(Color.parseColor("#011A53")), 0, vBLength, 0);
                        // The "::" separator (characters 3 to 5) is drawn small and white; it
                        // stays in the text because row taps split on it.
                        sStr.setSpan(new RelativeSizeSpan(0.75f), vBLength, vBLength + 2, 0);
                        sStr.setSpan(new ForegroundColorSpan(Color.WHITE), vBLength, vBLength + 2, 0);
                        if (cNameLen > 0) {
                            // The newline and company (characters 5 to 8) are drawn small in grey.
                            // When the brand name is empty, no spans are set at all.
                            sStr.setSpan(new RelativeSizeSpan(0.75f), vBLength + 2, spaceLen, 0);
                            sStr.setSpan(new ForegroundColorSpan(Color.parseColor("#484848")), vBLength + 2, spaceLen, 0);
                        }
                    }
                    mBrandList.add(sStr);
                    dataCursor.moveToNext();
                }
            }
            dataCursor.close();
        }
        // drugAdapter and diseaseAdapter are built here only so the search listener can filter
        // them. Only the brand adapter is attached to the list at start, matching the "Search
        // Brand" hint.
        try {
            brandAdapter = new ArrayAdapter<SpannableString>(this,
                    android.R.layout.simple_list_item_1, mBrandList);
            lv.setAdapter(brandAdapter);
            drugAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, mDrugList);
            diseaseAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, mDiseaseList);
        } catch (NullPointerException ex) {
        }

        // Matches the brand adapter attached above.
        sv.setQueryHint("Search Brand");
        // The direct shortcuts (ambulance, labs, fruits, dry fruits, vegetables, hospitals) open
        // their screen without an ad and without finish(), so Back returns here.
        btnAmbulance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityHome.this, Ambulance.class);
                startActivity(i);
            }
        });
        btnLabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityHome.this, Labs.class);
                startActivity(i);
            }
        });
        // The health tools go through the interstitial. Typ records the target, and if the ad is
        // ready onAdClosed opens it; otherwise the screen opens at once and this activity
        // finishes.
        btnHeightWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Typ="HeightWeight";
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(ActivityHome.this, HeightWeight.class);
                    finish();
                    startActivity(i);
                }
            }
        });
        btnBloodPressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Typ="BloodPressure";
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(ActivityHome.this, BloodPressure.class);
                    finish();
                    startActivity(i);
                }
            }
        });
        btnDiabetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Typ="Diabetic";
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(ActivityHome.this, Diabetic.class);
                    finish();
                    startActivity(i);
                }
            }
        });
        btnFruits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityHome.this, Fruits.class);
                startActivity(i);
            }
        });
        btnDryFruits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityHome.this, DryFruits.class);
                startActivity(i);
            }
        });
        btnVegetables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityHome.this, Vegetables.class);
                startActivity(i);
            }
        });
        btnHospitals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityHome.this, Hospitals.class);
                startActivity(i);
            }
        });
        btnSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Typ="Disease";
                // Fixed title sent to DiseaseView as its "Title" extra, the same extra a disease
                // row tap uses.
                Disease="Corona Virus Covid-19";

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    Intent i = new Intent(ActivityHome.this, DiseaseView.class);
                    i.putExtra("Title", Disease);
                    finish();
                    startActivity(i);
                }


            }
        });
        // First row handler for the brand list. toString drops the spans, so "Abc::\nXY" splits
        // into "Abc" and "\nXY", and trim leaves "XY". If a row had no "::", the index error is
        // caught and CompanyName keeps its previous value.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Brand = lv.getItemAtPosition(i).toString();
                String[] arrOfStr = Brand.split("::");
                try {
                    BrandName = arrOfStr[0];
                    CompanyName = arrOfStr[1];
                    CompanyName = CompanyName.trim();
                } catch (Exception  ex){ } // This is extracting information.

                // Typ is set only when the ad will actually show, because only onAdClosed reads
                // it.
                if (mInterstitialAd.isLoaded()) {

                    Typ="Brand";
                    mInterstitialAd.show();

                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    Toast.makeText(getApplicationContext(),"The interstitial wasn't loaded yet.", Toast.LENGTH_LONG).show();

                    // With no ad ready, the brand screen opens directly with the same extras
                    // onAdClosed would pass.
                    Intent i1 = new Intent(ActivityHome.this, BrandView.class);
                    i1.putExtra("Title", BrandName);
                    i1.putExtra("SubTitle", CompanyName);//passing this to next activity.
                    finish();
                    startActivity(i1);
                }

            }
        });

        // The listener is set after the load has started; only onAdClosed does any work.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // Runs when the user dismisses the interstitial and turns Typ into navigation. Each
            // branch finishes this activity before starting the target, so Home is not left on the
            // back stack.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                if(Typ.equals("Brand")) {
                    Intent i = new Intent(ActivityHome.this, BrandView.class);
                    i.putExtra("Title", BrandName);
                    i.putExtra("SubTitle", CompanyName);//passing this to next activity.
                    finish();
                    startActivity(i);
                }
                else if(Typ.equals("Drug")) {
                    Intent i = new Intent(ActivityHome.this, DrugView.class);
                    i.putExtra("Title", Drug);
                    finish();
                    startActivity(i);
                }
                else if(Typ.equals("Disease")) {
                    Intent i = new Intent(ActivityHome.this, DiseaseView.class);
                    i.putExtra("Title", Disease);
                    finish();
                    startActivity(i);
                }
                else if(Typ.equals("Diabetic")) {
                    Intent i = new Intent(ActivityHome.this, Diabetic.class);
                    finish();
                    startActivity(i);
                }
                else if(Typ.equals("HeightWeight")) {
                    Intent i = new Intent(ActivityHome.this, HeightWeight.class);
                    finish();
                    startActivity(i);
                }
                else if(Typ.equals("BloodPressure")) {
                    Intent i = new Intent(ActivityHome.this, BloodPressure.class);
                    finish();
                    startActivity(i);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Invlaid Type.", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Submitting does nothing special; returning false leaves the default handling in place.
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change first switches to list mode; the length checks below then adjust it.
                scrollView.setVisibility(View.INVISIBLE);
                frameDashboard.setVisibility(View.INVISIBLE);
                lv.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.INVISIBLE);
                txtIfFound.setVisibility(View.VISIBLE);
                // The not-found link shows for any non-empty query and hides when the query is
                // cleared.
                if (s.length() >= 1) {
                    txtIfFound.setVisibility(View.VISIBLE);
                } else
                    txtIfFound.setVisibility(View.INVISIBLE);

                // Queries of up to 2 characters keep the dashboard: "ab" hides the list and shows
                // the dashboard, scroll view and radio group. "abc" shows the list and hides the
                // dashboard and scroll view. For longer queries the radio group stays hidden
                // because of the change above.
                if (s.length() <= 2) {//this if statement is just to show main screen till user search more then 2 leters.
                    lv.setVisibility(View.GONE);
                    frameDashboard.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                } else {
                    lv.setVisibility(View.VISIBLE);
                    frameDashboard.setVisibility(View.INVISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                }

                // All three adapters are filtered on every change, not only the attached one. The
                // fields are read at call time, so any adapters rebuilt by onRadioButtonClicked
                // are the ones filtered.
                brandAdapter.getFilter().filter(s);
                drugAdapter.getFilter().filter(s);
                diseaseAdapter.getFilter().filter(s);
                return false;
            }
        });
    }



    /**
     * The banner is paused before the superclass pause and resumed after the superclass resume, so
     * it only runs while the activity is in front.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Releases the banner before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles a tap on one of the three radio buttons. It rebuilds that list's adapter from the
     * full, unfiltered list, attaches it, replaces the row handler and updates the search hint.
     * The handler and hint are replaced even when the button is not checked.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioBrand:
                if (checked)
                    if (radioBrand.isChecked()) {
                        try {
                            brandAdapter = new ArrayAdapter<SpannableString>(this,
                                    android.R.layout.simple_list_item_1, mBrandList);
                            lv.setAdapter(brandAdapter);
                        } catch (NullPointerException ex) {
                        }
                    }
                // Brand rows tapped after this switch open BrandView directly, with no
                // interstitial. The local BrandName and CompanyName shadow the fields, and
                // CompanyName is trimmed outside the try, so a row without "::" gives an empty
                // subtitle.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Brand = lv.getItemAtPosition(i).toString();
                        String BrandName = "", CompanyName = "";
                        String[] arrOfStr = Brand.split("::");
                        try {
                            BrandName = arrOfStr[0];
                            CompanyName = arrOfStr[1];
                        } catch (Exception ex) { //This is extracting information.
                        }
                        CompanyName = CompanyName.trim();

                        Intent i1 = new Intent(ActivityHome.this, BrandView.class);
                        i1.putExtra("Title", BrandName);
                        i1.putExtra("SubTitle", CompanyName);//passing this to next activity.
                        finish();
                        startActivity(i1);
                    }
                });
                sv.setQueryHint("Search Brand");
                break;
            case R.id.radioDrug:
                if (checked) {
                    if (radioDrug.isChecked()) {
                        try {
                            drugAdapter = new ArrayAdapter<String>(this,
                                    android.R.layout.simple_list_item_1, mDrugList);
                            lv.setAdapter(drugAdapter);
                        } catch (NullPointerException ex) {
                        }
                    }
                }
                // Drug rows store the name in Drug before the ad shows, because onAdClosed passes
                // Drug as the title.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Drug = lv.getItemAtPosition(i).toString();
                        if (mInterstitialAd.isLoaded()) {
                            Typ="Drug";
                            mInterstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            Intent i1 = new Intent(ActivityHome.this, DrugView.class);
                            i1.putExtra("Title", Drug);
                            finish();
                            startActivity(i1);
                        }               }
                });
                sv.setQueryHint("Search Drug");
                break;
            case R.id.radioDisease:
                if (checked)
                    if (radioDisease.isChecked()) {
                        try {
                            diseaseAdapter = new ArrayAdapter<String>(this,
                                    android.R.layout.simple_list_item_1, mDiseaseList);
                            lv.setAdapter(diseaseAdapter);
                        } catch (NullPointerException ex) {
                        }
                    }
                // Same ad-or-direct flow as drugs, using Disease and DiseaseView.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        Disease = lv.getItemAtPosition(i).toString();
                        if (mInterstitialAd.isLoaded()) {
                            Typ="Disease";
                            mInterstitialAd.show();

                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            Intent i1 = new Intent(ActivityHome.this, DiseaseView.class);
                            i1.putExtra("Title", Disease);
                            finish();
                            startActivity(i1);
                        }


                    }
                });
                sv.setQueryHint("Search Disease");
                break;
        }
    }

    /**
     * Back sends the user to the launcher and finishes this activity. System.exit(0) then ends the
     * whole process instead of returning to any earlier screen.
     */
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        this.finish();
        System.exit(0);
    }

    /**
     * Asks for CALL_PHONE. When the platform says a rationale should be shown, a dialog explains
     * first, and only its positive button makes the request; cancel closes the dialog without
     * asking. Otherwise the request is made straight away.
     */
    private void requestCallPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("This permission is needed because of this and that")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ActivityHome.this, new String[] {Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }else{
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
        }

    }
}
