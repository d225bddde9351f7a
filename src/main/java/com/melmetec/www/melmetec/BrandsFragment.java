/*
 * Lists a drug's available brands, one per row, under a banner ad. onCreate takes the drug name
 * from the hosting activity's Title extra. onCreateView looks the drug's id up in DrugInfo, joins
 * fifteen AvailableBrands tables on that id, and splits the joined text into items for MyAdapter.
 * The ad view follows the fragment's pause, resume and destroy calls.
 */
package com.melmetec.www.melmetec;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BrandsFragment extends Fragment {
    String DrugName;
    mtlogic logic;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be started with a Title extra; a null name makes toUpperCase
        // throw.
        DrugName = getActivity().getIntent().getStringExtra("Title");
        DrugName=DrugName.toUpperCase();
        // A retained instance is not recreated on configuration changes, so onCreate and DrugName
        // survive while onCreateView runs again for each new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brands, container, false);
        logic=new mtlogic();

        MobileAds.initialize(getContext(), logic.BannerAdd);

        // The retained instance outlives its view, so the old view's ad is destroyed here.
        if (mAdView != null) { mAdView.destroy(); }
        mAdView = rootView.findViewById(R.id.FBrandsad_view);
        AdRequest adRequest=  logic.adrequest();
        mAdView.loadAd(adRequest);

        RecyclerView mRecyclerView = rootView.findViewById(R.id.rv_recyclerViewBrands);
        // Both sides are compared in upper case, so the match ignores letter case. Single quotes
        // are doubled so that a name containing an apostrophe stays one SQL string literal.
        String query = "select DrugId from DrugInfo where upper(DrugName)='" + DrugName.toUpperCase().replace("'", "''") + "'";
        Cursor cr = logic.SqliteQuery(getContext(), query);
        // "0" marks "no matching drug", and the brand query is then skipped, leaving the list
        // empty.
        String DrugId="0";
        if (cr != null) {
            if (cr.getCount() > 0) {
                cr.moveToFirst();
                DrugId=cr.getString(cr.getColumnIndex("DrugId"));
            }
            cr.close();
        }
        if(!DrugId.equals("0"))
        {
            // Brand data is split over fifteen tables, joined on DrugId
            String q="select a1.DrugId, a1.Data as D1, ";
            q=q +"a2.Data as D2, ";
            q=q +"a3.Data as D3, ";
            q=q +"a4.Data as D4, ";
            q=q +"a5.Data as D5, ";
            q=q +"a6.Data as D6, ";
            q=q +"a7.Data as D7, ";
            q=q +"a8.Data as D8, ";
            q=q +"a9.Data as D9, ";
            q=q +"a10.Data as D10, ";
            q=q +"a11.Data as D11, ";
            q=q +"a12.Data as D12, ";
            q=q +"a13.Data as D13, ";
            q=q +"a14.Data as D14, ";
            q=q +"a15.Data as D15 ";
            q=q +"from ";

            q=q +"AvailableBrands1 a1 ";
            q=q +"left outer join AvailableBrands2 a2 on (a2.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands3 a3 on (a3.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands4 a4 on (a4.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands5 a5 on (a5.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands6 a6 on (a6.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands7 a7 on (a7.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands8 a8 on (a8.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands9 a9 on (a9.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands10 a10 on (a10.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands11 a11 on (a11.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands12 a12 on (a12.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands13 a13 on (a13.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands14 a14 on (a14.DrugId=a1.DrugId) ";
            q=q +"left outer join AvailableBrands15 a15 on (a15.DrugId=a1.DrugId) ";
            // DrugId comes from the first query's result and is appended unquoted.
            q=q +"where a1.DrugId=" +DrugId;
            cr = logic.SqliteQuery(getContext(),q);
            if (cr != null) {
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    String data = "";
                    String dt="";
                    // D1 to D15 are appended in column order, so a single brand list can continue
                    // from one table into the next. A value that throws on reading, or equals the
                    // text "null", adds nothing.
                    for (int ij=1;ij<=15;ij++)
                    {
                        try {
                            dt = cr.getString(cr.getColumnIndex("D" + ij));
                            if (!dt.equals("null"))
                                data += dt;

                        } catch (Exception e) {

                        }
                    }
                    if(data.length()>0) {
                        // When the text starts with a pipe, both its first and last characters are
                        // dropped: "|A::X|B::Y|" becomes "A::X|B::Y".
                        if(data.substring(0,1).equals("|"))
                        {
                            data=data.substring(1, data.length()-1);
                        }
                        // Pipes become "<>" so both separators split the same way. For example,
                        // "A::X|B::Y<>C::Z" gives the three items A::X, B::Y and C::Z.
                        data=data.replace("|","<>");
                        String[] items = data.split("<>");
                        mRecyclerView.setAdapter(new MyAdapter(items));
                    }
                }
                cr.close();
            }
        }



        // The layout manager is set even when no adapter was attached, so a drug with no brands
        // shows an empty list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }



    @Override
    public void onPause() {
        if (mAdView != null) {
            // Pausing the ad view while the fragment is paused stops its ad activity until
            // onResume.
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
            // Because the instance is retained, this runs only when the fragment is finally
            // removed; views from earlier rotations have their ads destroyed in onCreateView.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
