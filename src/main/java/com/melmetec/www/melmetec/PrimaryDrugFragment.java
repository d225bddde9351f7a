/*
 * Lists the primary drugs for the disease named in the activity's "Title" extra in a RecyclerView,
 * with a banner ad. onCreateView reads the PrimaryDrugs column of the first DiseaseInfo row whose
 * name matches ignoring case. It splits that text on commas and passes the pieces to MyAdapter1.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class PrimaryDrugFragment extends Fragment {

    mtlogic logic;
    String DiseaseName;
    private AdView mAdView;

    public PrimaryDrugFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as received; the query upper-cases it and doubles any single quotes.
        DiseaseName = getActivity().getIntent().getStringExtra("Title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_primary_drug, container, false);
        RecyclerView primarydrug = view.findViewById(R.id.rv_recyclerView);
        logic = new mtlogic();
        MobileAds.initialize(getContext(), logic.BannerAdd);
        mAdView = view.findViewById(R.id.FPrimaryDrugad_view);
        AdRequest adrequest = logic.adrequest();
        mAdView.loadAd(adrequest);
        // Tells the RecyclerView its size does not change with its content.
        primarydrug.setHasFixedSize(true);
        Cursor mCursor = logic.SqliteQuery(getContext(),"select * from DiseaseInfo where upper(DiseaseName)='"+DiseaseName.toUpperCase().replace("'", "''")+"'");
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            String PrimaryDrugs = mCursor.getString(mCursor.getColumnIndex("PrimaryDrugs"));
            // With an empty or null list no adapter is set at all, so the list stays blank.
            if (!TextUtils.isEmpty(PrimaryDrugs)) {
                // For example, "Aspirin,Ibuprofen, Naproxen" gives three items, and the third
                // keeps its leading space because the split is on the comma alone.
                String[] Split = PrimaryDrugs.split(",");
                primarydrug.setAdapter(new MyAdapter1(Split));
            }
        }
        if (mCursor != null) { mCursor.close(); }

        // Without a layout manager the RecyclerView lays out no rows, whether or not an adapter
        // was set.
        primarydrug.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onPause() {
        // Pausing the ad while the fragment is in the background pairs with resume in onResume and
        // destroy in onDestroy.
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
