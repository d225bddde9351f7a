/*
 * Shows a drug's dosing rows as an expandable list grouped by dose type, plus a banner ad. The
 * drug name comes from the host activity's "Title" extra, upper-cased in onCreate. fillData turns
 * the name into a DrugId, reads the distinct dose types as group titles, and for each type reads
 * its rows into one formatted string per dose. onCreateView runs fillData before building the
 * adapter and then expands every group.
 */
package com.melmetec.www.melmetec;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DosageFragment extends Fragment {
    ExpandableListView expandableListView;
    ExpandableListAdapter listAdapter;
    List<String> Detail,Master;
    List<String> Dosagetype;
    Map<String, List<String>> topics;
    String DrugName;
    mtlogic logic;
    private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrugName=getActivity().getIntent().getStringExtra("Title").toUpperCase();
        // Keeps fields across configuration changes; onCreateView and so fillData rerun on each
        // new view.
        setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_dosage,container,false);

        expandableListView=view.findViewById(R.id.expListviewDosage);
        logic=new mtlogic();
        MobileAds.initialize(getContext(), logic.BannerAdd);
        // The retained instance outlives its view, so the old view's ad is destroyed here.
        if (mAdView != null) { mAdView.destroy(); }
        mAdView=view.findViewById(R.id.FDosage_view);
        AdRequest adRequest=logic.adrequest();
        mAdView.loadAd(adRequest);
        fillData();
        listAdapter=new ListViewAdapter(getActivity(), Master, topics);
        expandableListView.setAdapter(listAdapter);
        for(int i=0;i<listAdapter.getGroupCount();i++)
            expandableListView.expandGroup(i);
        return view;
    }
    /**
     * Recreates Master and topics on every call and always returns "".
     */
    public String fillData(){
        Master=new ArrayList<String>();
        topics=new HashMap<String, List<String>>();
        // Stays "0" when the name is not found, so the dosage queries then match DrugId=0.
        String DrugId="0";
        logic=new mtlogic();
        // single quotes are doubled so the name stays inside the SQL string literal
        String sq="select DrugId from DrugInfo where upper(DrugName)='"+DrugName.replace("'","''")+"'";
        Cursor drgId=logic.SqliteQuery(getContext(),sq);
        if(drgId!=null){
            if (drgId.getCount() > 0) {
                drgId.moveToFirst();
                DrugId = drgId.getString(drgId.getColumnIndex("DrugId"));
            }
            drgId.close();
        }
        // Each distinct DoseType becomes one group, in alphabetical order.
        String mysql="select distinct(DoseType) from DosageInfo where DrugId="+DrugId+" order by DoseType";
        Cursor DoseCur=logic.SqliteQuery(getContext(),mysql);
        if(DoseCur!=null){
            if (DoseCur.getCount()>0)
            {
                DoseCur.moveToFirst();
                // i tracks the index of the type just added to Master, so Master.get(i) is the
                // current DoseType.
                int i=0;
                while(!DoseCur.isAfterLast()){
                    Master.add(DoseCur.getString(DoseCur.getColumnIndex("DoseType")));
                    String DoseType=DoseCur.getString(DoseCur.getColumnIndex("DoseType"));

                    Detail=new ArrayList<String>();
                    // DoseType goes in as a parameter, so a type that contains a single quote
                    // still matches its rows.
                    sq="select * from DosageInfo where DrugId="+DrugId+" and DoseType=? order by Dose";
                    // The third argument binds to the ? placeholder.
                    Cursor Cur=logic.SqliteQuery(getContext(),sq,DoseType);
                    if(Cur!=null && Cur.getCount() > 0){
                        Cur.moveToFirst();
                        while (!Cur.isAfterLast()) {
                            // Fields are separated by <br> tags; a null column turns into the text
                            // "null" through string concatenation.
                            String ss = "Dose: " + Cur.getString(Cur.getColumnIndex("Dose")) + "<br>" +
                                    "Single Dose: " + Cur.getString(Cur.getColumnIndex("SingleDose")) + "<br>" +
                                    "Frequency: " + Cur.getString(Cur.getColumnIndex("Frequency")) + "<br>" +
                                    "Route: " + Cur.getString(Cur.getColumnIndex("Route")) + "<br>" +
                                    "Instructions: " + Cur.getString(Cur.getColumnIndex("Instructions"));
                            Detail.add(ss);
                            Cur.moveToNext();
                        }
                    }else{
                        // A dose type with no rows still gets one empty child.
                        Detail.add("");
                    }
                    if(Cur!=null){Cur.close();}
                    topics.put(Master.get(i),Detail);
                    i++;
                    DoseCur.moveToNext();
                }
            }
            DoseCur.close();
        }
        return "";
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

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
