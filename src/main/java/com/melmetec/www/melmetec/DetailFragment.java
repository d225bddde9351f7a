/*
 * Shows one drug's reference text as an eight-section expandable list, with favourite, search,
 * share and report controls and a banner ad. The drug name comes from the host activity's "Title"
 * extra, upper-cased once in onCreate, and the queries, the favourite calls and the shared text
 * all use it. onCreateView records the drug as recent, wires the buttons, then calls fillData,
 * which turns the name into a DrugId and reads four sections from DrugInfo1 and four from
 * DrugInfo2 before the adapter is built. A report is sent by AddComplain on a worker thread, which
 * posts ON and OFF messages so the handler shows the progress dialog and the result toast on the
 * main thread.
 */
package com.melmetec.www.melmetec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailFragment extends Fragment{
    ExpandableListView expandableListView;
    ExpandableListAdapter listAdapter;
    List<String> langs;
    List<String> Dosagetype;
    Map<String, List<String>> topics;
    /**
     * Section texts filled by fillData; each ends up non-empty because empty or null values become
     * "No data available", and OverViewDesc is also the body of the shared text.
     */
    String OverViewDesc,PrimaryCharacteristicsDesc,IndicationsDesc,ContraindicationsDesc,SideEffectsDesc,HighRiskGroupDesc,
            WarningsDesc,StorageConditionsDesc;
    String DrugName;
    ToggleButton toggleButton;
    mtlogic logic;
    /**
     * Set before the worker thread starts; the handler reads it to pick the progress title and to
     * decide whether the OFF message shows a toast.
     */
    String HandlerType="";
    private AdView mAdView;
    ImageButton imageSearch,imageShare,imageReport;
    /**
     * Holds the string returned by AddRecentDrug and is later overwritten by AddComplain's result,
     * which the handler shows as a toast.
     */
    String Err="";

    private ProgressDialog progressDialog;
    RelativeLayout rl;
    final CharSequence[] myList= {"Incorrect Details","Incomplete Data","Not Updated"};
    /**
     * Stays "" until a choice is tapped, so Submit with nothing chosen sends an empty complaint;
     * it also keeps the last choice across later dialogs.
     */
    String selectedItem="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Upper-cased so it compares directly with upper(DrugName) in the SQL; the "Title" extra
        // must be present, since toUpperCase on a null result throws.
        DrugName=getActivity().getIntent().getStringExtra("Title").toUpperCase();
        // The fragment object and its fields survive a configuration change while the view is
        // rebuilt, so onCreate runs once but onCreateView may run many times.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_detail,container,false);

        expandableListView=view.findViewById(R.id.expListviewDetail);
        logic=new mtlogic();
        MobileAds.initialize(getContext(),logic.BannerAdd);
        // The retained instance outlives its view, so the old view's ad is destroyed here.
        if (mAdView != null) { mAdView.destroy(); }
        mAdView=view.findViewById(R.id.FDetailad_view);
        AdRequest adRequest=logic.adrequest();
        mAdView.loadAd(adRequest);

        // Runs on every view creation, so a rotation records the drug again.
        Err=logic.AddRecentDrug(getContext(),DrugName.toUpperCase());

        toggleButton=view.findViewById(R.id.btnToggle);
        // Only the checked state is set here; when the drug is not a favourite the layout's
        // default state is kept.
        if(logic.CheckFavDrug(getContext(),DrugName)){
            toggleButton.setChecked(true);
        }
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its state before the click listener runs, so isChecked
                // already gives the new state the user chose.
                if(toggleButton.isChecked()){
                    logic.AddFavDrug(getContext(),DrugName);
                }else{
                    logic.RemoveFavDrug(getContext(),DrugName);
                }
            }
        });

        imageSearch=view.findViewById(R.id.imageSearch);
        imageShare=view.findViewById(R.id.imageShare);
        imageReport=view.findViewById(R.id.imageReport);

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(getActivity(),ActivityHome.class);
                startActivity(in);
            }
        });
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                // fillData has run in onCreateView before any tap is possible, so OverViewDesc
                // holds the overview or "No data available".
                String body = DrugName +"\n" +OverViewDesc;
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        rl=view.findViewById(R.id.myRL);
        // Built once per view; each show creates a fresh dialog with no radio item checked (the -1
        // below), though selectedItem keeps its old value.
        AlertDialog.Builder ad=new AlertDialog.Builder(getContext());
        ad.setTitle("Help Us Understand What's Happening");
        ad.setIcon(R.drawable.icon_report);
        ad.setSingleChoiceItems(myList, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // arg1 is the tapped index into myList, e.g. 1 gives "Incomplete Data".
                selectedItem = String.valueOf(myList[arg1]);

            }
        });
        ad.setPositiveButton("Submit",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hands the chosen text to the worker thread so the main thread does not wait on
                // it.
                AddComplain(selectedItem);
            }
        });
        // Does nothing extra; the button itself closes the dialog.
        ad.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        imageReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.show();
            }
        });

        // Must come before the adapter is built, because it creates the langs and topics objects
        // the adapter receives.
        fillData();
        listAdapter=new ListViewAdapter(getActivity(), langs, topics);
        expandableListView.setAdapter(listAdapter);


        // Opens all groups (eight from fillData) so every section's text is visible without
        // tapping.
        for(int i=0;i<listAdapter.getGroupCount();i++)
            expandableListView.expandGroup(i);

        return view;
    }

    /**
     * Rebuilds the groups and their texts from scratch, giving each of the eight groups exactly
     * one child string.
     */
    public void fillData(){
        langs=new ArrayList<String>();
        topics=new HashMap<String, List<String>>();
        langs.add("Overview");
        langs.add("Primary Characteristics");
        langs.add("Indications");
        langs.add("Contraindications");
        langs.add("Side Effects");
        langs.add("High Risk Group");
        langs.add("Warnings");
        langs.add("Storage Conditions");
        List<String> Overview=new ArrayList<String>();
        List<String> PrimaryCharacteristics=new ArrayList<String>();
        List<String> Indications=new ArrayList<String>();
        List<String> Contraindications=new ArrayList<String>();
        List<String> SideEffects=new ArrayList<String>();
        List<String> HighRiskGroup=new ArrayList<String>();
        List<String> Warnings=new ArrayList<String>();
        List<String> StorageConditions=new ArrayList<String>();

        logic=new mtlogic();

        // Stays "0" when no DrugInfo row matches the name, so the later queries run with DrugId=0.
        String DrugId="0";


        // Reset on each call, because a retained fragment calls fillData again on every view
        // creation and old values would otherwise carry over.
        OverViewDesc="";
        PrimaryCharacteristicsDesc="";
        IndicationsDesc="";
        ContraindicationsDesc="";
        SideEffectsDesc="";
        HighRiskGroupDesc="";
        WarningsDesc="";
        StorageConditionsDesc="";

        // single quotes are doubled so the name stays inside the SQL string literal
        String query="select DrugId from DrugInfo where upper(DrugName)='"+DrugName.replace("'","''")+"'";
        // A null cursor is treated the same as no matching row.
        Cursor DrugIdCur=logic.SqliteQuery(getContext(),query);
        if(DrugIdCur!=null) {
            if(DrugIdCur.getCount()>0) {
                DrugIdCur.moveToFirst();
                // Only the first matching row is used, even if the name occurs more than once.
                DrugId = DrugIdCur.getString(DrugIdCur.getColumnIndex("DrugId"));
            }
        }
        if(DrugIdCur!=null){DrugIdCur.close();}

        // DrugId goes in unquoted, e.g. "57" gives "select * from DrugInfo1 where DrugId=57".
        query="select * from DrugInfo1 where DrugId="+DrugId;
        Cursor DrugDetailCur=logic.SqliteQuery(getContext(),query);
        if(DrugDetailCur!=null) {
            if(DrugDetailCur.getCount()>0) {
                DrugDetailCur.moveToFirst();
                OverViewDesc = DrugDetailCur.getString(DrugDetailCur.getColumnIndex("Overview"));
                PrimaryCharacteristicsDesc = DrugDetailCur.getString(DrugDetailCur.getColumnIndex("PrimaryCharacteristics"));
                IndicationsDesc = DrugDetailCur.getString(DrugDetailCur.getColumnIndex("Indications"));
                ContraindicationsDesc = DrugDetailCur.getString(DrugDetailCur.getColumnIndex("Contraindications"));

            }
        }
        if(DrugDetailCur!=null){DrugDetailCur.close();}

        query="select * from DrugInfo2 where DrugId="+DrugId;
        // The other four sections come from a second table keyed by the same DrugId.
        Cursor DrugDetailCur2=logic.SqliteQuery(getContext(),query);
        if(DrugDetailCur2!=null) {
            if(DrugDetailCur2.getCount()>0) {
                DrugDetailCur2.moveToFirst();
                SideEffectsDesc = DrugDetailCur2.getString(DrugDetailCur2.getColumnIndex("SideEffects"));
                HighRiskGroupDesc = DrugDetailCur2.getString(DrugDetailCur2.getColumnIndex("HighRiskGroup"));
                WarningsDesc = DrugDetailCur2.getString(DrugDetailCur2.getColumnIndex("Warnings"));
                StorageConditionsDesc = DrugDetailCur2.getString(DrugDetailCur2.getColumnIndex("StorageConditions"));
            }
        }
        if(DrugDetailCur2!=null){DrugDetailCur2.close();}

        // An empty string, or a null from a column that is SQL NULL, is replaced.
        if(TextUtils.isEmpty(OverViewDesc)){OverViewDesc="No data available";}
        if(TextUtils.isEmpty(PrimaryCharacteristicsDesc)){PrimaryCharacteristicsDesc="No data available";}
        if(TextUtils.isEmpty(IndicationsDesc)){IndicationsDesc="No data available";}
        if(TextUtils.isEmpty(ContraindicationsDesc)){ContraindicationsDesc="No data available";}
        if(TextUtils.isEmpty(SideEffectsDesc)){SideEffectsDesc="No data available";}
        if(TextUtils.isEmpty(HighRiskGroupDesc)){HighRiskGroupDesc="No data available";}
        if(TextUtils.isEmpty(WarningsDesc)){WarningsDesc="No data available";}
        if(TextUtils.isEmpty(StorageConditionsDesc)){StorageConditionsDesc="No data available";}

        Overview.add(OverViewDesc);
        PrimaryCharacteristics.add(PrimaryCharacteristicsDesc);
        Indications.add(IndicationsDesc);
        Contraindications.add(ContraindicationsDesc);
        SideEffects.add(SideEffectsDesc);
        HighRiskGroup.add(HighRiskGroupDesc);
        Warnings.add(WarningsDesc);
        StorageConditions.add(StorageConditionsDesc);

        // Keys are the group titles from langs, so the adapter finds children by title while langs
        // alone fixes the display order the HashMap lacks.
        topics.put(langs.get(0),Overview);
        topics.put(langs.get(1),PrimaryCharacteristics);
        topics.put(langs.get(2),Indications);
        topics.put(langs.get(3),Contraindications);
        topics.put(langs.get(4),SideEffects);
        topics.put(langs.get(5),HighRiskGroup);
        topics.put(langs.get(6),Warnings);
        topics.put(langs.get(7), StorageConditions);
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment pauses and resumed after it resumes, mirroring the
        // lifecycle order.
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
        // With a retained instance this runs only when the fragment is finally destroyed, not on
        // rotation.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    public void AddComplain(final String Complain){
        // Written before the thread starts, so the ON message handled later sees "Complain".
        HandlerType="Complain";
        Runnable r=new Runnable() {
            @Override
            public void run() {
                // Posts to the main-thread handler, which opens the progress dialog there.
                sendProgressKey("ON");
                logic=new mtlogic();
                // The returned string goes into Err before OFF is posted, so the toast shows this
                // call's result.
                Err=logic.AddComplain("Drug",DrugName,"",Complain);
                sendProgressKey("OFF");

            }
        };
        new Thread(r).start();
    }
    /**
     * Created during field initialisation on the thread that builds the fragment, so handleMessage
     * runs on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b=msg.getData();
            // Any value other than "ON" is treated as the end of the work.
            if(b.getString("myKey").equals("ON") ){
                if(HandlerType.equals("Complain"))
                {
                    progressDialog = ProgressDialog.show(getContext(), "Updating...",
                            "Please wait for few seconds...");
                }else if(HandlerType.equals("Load")){
                    progressDialog = ProgressDialog.show(getContext(), "Loading...",
                            "Please wait for few seconds...");
                }
            }else{
                // Dismissed only while showing, so a dialog already closed is left alone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if(HandlerType.equals("Complain")){
                    // Shows whatever AddComplain returned, as stored in Err.
                    Toast.makeText(getContext(), Err, Toast.LENGTH_LONG).show();
                }else if(HandlerType.equals("Load")){

                }

            }
        }
    };
    /**
     * Wraps the key in a Bundle under "myKey", the name handleMessage reads back.
     */
    public void sendProgressKey(String Key){
        try {
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("myKey", Key);
            msg.setData(b);
            handler.sendMessage(msg);
        }catch (Exception e)
        {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
