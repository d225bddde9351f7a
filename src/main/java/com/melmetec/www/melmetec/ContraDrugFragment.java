/*
 * Lists the drugs recorded as contraindicated for a disease, under a banner ad. The disease name
 * comes from the hosting activity's Title extra. Its DiseaseInfo row supplies a comma-separated
 * ContraDrugs column, which is split into rows for MyAdapter1.
 */
package com.melmetec.www.melmetec;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ContraDrugFragment extends Fragment {
    String DiseaseName;
    mtlogic logic;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing Title extra leaves DiseaseName null, and the query built in onCreateView then
        // fails on toUpperCase.
        DiseaseName = getActivity().getIntent().getStringExtra("Title");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contra_drug, container, false);
        RecyclerView mRecyclerView = rootView.findViewById(R.id.rv_recyclerView);

        logic=new mtlogic();

        MobileAds.initialize(getContext(), logic.BannerAdd);

        mAdView = rootView.findViewById(R.id.FContraDrugad_view);
        AdRequest adRequest=  logic.adrequest();
        mAdView.loadAd(adRequest);

        mRecyclerView.setHasFixedSize(true);
        // The comparison is case-insensitive, and doubled single quotes keep a name with an
        // apostrophe inside one SQL literal. Only the first matching row is read.
        String query = "select * from DiseaseInfo where upper(DiseaseName)='" + DiseaseName.toUpperCase().replace("'", "''") + "'";
        Cursor cr = logic.SqliteQuery(getContext(), query);
        if (cr != null) {
            if (cr.getCount() > 0) {
                cr.moveToFirst();
                // ContraDrugs is a comma-separated list. Example: "A,B" gives two rows; a NULL
                // column leaves the list blank.
                String ContraDrugs=cr.getString(cr.getColumnIndex("ContraDrugs"));
                if (!TextUtils.isEmpty(ContraDrugs)) {
                    String[] items = ContraDrugs.split(",");
                    mRecyclerView.setAdapter(new MyAdapter1(items));
                }
            }
            cr.close();
        }

        // The layout manager is set even when no adapter was attached, so a disease with no entry
        // shows an empty list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }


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

    @Override
    public void onDestroy() {
        // The ad view is destroyed together with the fragment; onPause and onResume pause and
        // restart it in step with the fragment's lifecycle.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
