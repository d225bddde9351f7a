/*
 * Shows one brand's packings, grouped by dosage type, in an expandable list, along with a banner
 * ad, a favourite toggle, and search, share and report buttons. The brand and company names come
 * from the hosting activity's intent extras "Title" and "SubTitle" in onCreate. onCreateView
 * upper-cases both, so both extras must be present. fillBrand fills Master and topics from SQLite
 * before the adapter is built from them. A report runs AddComplain on a worker thread, which posts
 * "ON" and "OFF" messages to handler so the progress dialog and result toast are shown on the
 * handler's thread.
 */
package com.melmetec.www.melmetec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class OneFragment extends Fragment {

    ExpandableListAdapter listAdapter;
    ExpandableListView expandableListView;
    /**
     * Group titles, one per distinct dosage type, in the order the query returns them.
     */
    List<String> Master;
    /**
     * Child list rebuilt for each dosage type inside fillBrand; after the loop it still points at
     * the last group's list.
     */
    List<String> Detail;
    /**
     * Maps each dosage type in Master to its HTML-formatted packing lines; the adapter reads
     * children through these keys.
     */
    Map<String, List<String>> topics;
    List<String> langs,Dosagetype;
    mtlogic logic;
    Context context;
    String BrandName,CompanyName;
    ToggleButton toggleButton;
    ImageButton imgSearch,imgShare,imgReport;
    RelativeLayout relativeLayout;

    private AdView mAdView;
    private ProgressDialog progressDialog;
    /**
     * Picks the dialog title in handler and whether a toast follows; this file only ever sets
     * "Complain".
     */
    String HandlerType = "";
    /**
     * Receives string results from logic calls; after a complaint, handler shows it as the toast
     * text.
     */
    String Err = "";
    ArrayList<String> mArrayList;
    /**
     * Report reasons shown as single-choice items; the chosen text itself is what gets submitted.
     */
    final CharSequence[] myList = {
            "Incorrect Details",
            "Incomplete Data",
            "Not Updated"
    };
    /**
     * Stays "" until a reason is picked and is not cleared after Submit, so a later Submit with no
     * new pick sends the previous reason.
     */
    String selectedItem ="";

    /**
     * Receives the "myKey" strings posted by sendProgressKey: "ON" opens a progress dialog, and
     * any other value closes it and, for complaints, toasts Err.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String string = bundle.getString("myKey");
            if (string.equals("ON")) {
                if(HandlerType.equals("Complain")){
                    progressDialog = ProgressDialog.show(getContext(), "Updating...", "Please wait for few seconds...");
                }else if (HandlerType.equals("Load")){
                    progressDialog = ProgressDialog.show(getContext(), "Loading...", "Please wait for few seconds...");
                }
            } else {
                // The worker posts "ON" before "OFF" to the same handler, so the dialog created
                // for "ON" exists by the time this runs.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if(HandlerType.equals("Complain")){
                    Toast.makeText(getContext(), Err, Toast.LENGTH_LONG).show();
                }else if (HandlerType.equals("Load")){

                }
            }
        }
    };

    public OneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation; onCreateView calls toUpperCase on both values, so a
        // missing extra stops the view from being built.
        BrandName = getActivity().getIntent().getStringExtra("Title");
        CompanyName = getActivity().getIntent().getStringExtra("SubTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_one, container, false);
        expandableListView = view.findViewById(R.id.expandalelistview);
        logic = new mtlogic();
        MobileAds.initialize(getContext(), logic.BannerAdd);
        mAdView = view.findViewById(R.id.FOnead_view);
        AdRequest adrequest = logic.adrequest();
        mAdView.loadAd(adrequest);
        // The recent entry gets upper-cased names; Err is overwritten by fillBrand below before
        // anything reads it.
        Err = logic.AddRecentBrand(getContext(),CompanyName.toUpperCase(),BrandName.toUpperCase());
        toggleButton = view.findViewById(R.id.chkState);
        // The favourite check uses the names as received, not upper-cased; the toggle is only ever
        // set on here, otherwise it keeps the layout's default.
        if(logic.CheckFavBrand(getContext(),CompanyName,BrandName)){
            toggleButton.setChecked(true);
        }

        // By the time onClick runs the toggle has already flipped, so isChecked gives the new
        // state to store.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleButton.isChecked()){
                    logic.AddFavBrand(getContext(),CompanyName,BrandName);
                }else{
                    logic.RemoveFavBrand(getContext(),CompanyName,BrandName);
                }
            }
        });

        imgSearch=view.findViewById(R.id.search);
        imgShare=view.findViewById(R.id.imgSearch);
        imgReport=view.findViewById(R.id.imgReport);

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent=new Intent(getActivity(),ActivityHome.class);
                startActivity(intent);
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent share=new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // For example, brand "ABC" and company "XYZ" are shared as "ABC" and "XYZ" on two
                // lines.
                String ShareData=BrandName+"\n"+CompanyName;
                share.putExtra(Intent.EXTRA_SUBJECT,"");
                share.putExtra(Intent.EXTRA_TEXT,ShareData);
                startActivity(Intent.createChooser(share,"Share via"));
            }
        });

        //findViewById
        relativeLayout = view.findViewById(R.id.myRelativeLayout);
        //create alertdialogbox
        final AlertDialog.Builder ad= new AlertDialog.Builder(getContext());
        ad.setTitle("Help Us Understand What's Happening");
        ad.setIcon(R.drawable.icon_report);
        // -1 means no item is preselected; each tap overwrites selectedItem with that item's text.
        ad.setSingleChoiceItems(myList, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItem=String.valueOf(myList[which]);
            }

        });
        // Submit sends whatever selectedItem holds, which is "" if the user never picked an item.
        ad.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddComplain(selectedItem);
            }

        });
        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        // The one builder makes a new dialog on every click, each starting with nothing checked.
        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.show();
            }
        });

        // Must run before the adapter is created, because it replaces Master and topics with
        // freshly filled collections.
        Err = fillBrand();
        listAdapter = new ListViewAdapter(getActivity(),Master, topics);
        expandableListView.setAdapter(listAdapter);
        // Every group is expanded so each dosage type's packings show without a tap.
        for (int i=0;i < listAdapter.getGroupCount(); i++){
            expandableListView.expandGroup(i);
        }

        return view;
    }

    /**
     * Looks up the company id by name ignoring case, then queries the distinct dosage types for
     * this brand and company, and for each type its packings. It always returns "". Single quotes
     * in names are doubled so that, for example, O'Neil becomes 'O''NEIL' inside the SQL literal.
     */
    public String fillBrand() {
        // Stays "0" when no company row matches, so the later queries filter on CompanyId=0.
        String CompId="0";
        Master = new ArrayList<String>();
        topics = new HashMap<String, List<String>>();
        logic = new mtlogic();
        // Advances once per outer row, in step with Master.add, so Master.get(counter++) is the
        // type just added.
        int counter=0;
        Cursor mCursor = logic.SqliteQuery(getContext(),"select CompanyId from PharmaInfo where upper(CompanyName)='"+CompanyName.toUpperCase().replace("'", "''")+"'");
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            CompId=mCursor.getString(mCursor.getColumnIndex("CompanyId"));
        }
        if (mCursor != null) { mCursor.close(); }

        // The brand matches here and in the child query below ignore case, as Recent stores names
        // in upper case.
        mCursor = logic.SqliteQuery(getContext(),"select distinct(DosageType) from BrandInfo where upper(BrandName)='"+BrandName.toUpperCase().replace("'", "''")+"' and CompanyId="+CompId+" order by DosageType");
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                Master.add(mCursor.getString(mCursor.getColumnIndex("DosageType")));
                Detail = new ArrayList<String>();
                // The DosageType value goes in as a parameter, so a quote in it cannot end the SQL.
                Cursor  mCursor1 = logic.SqliteQuery(getContext(),"select Packing,DrugName,RetailPrice from BrandInfo where CompanyId="+CompId+" and upper(BrandName)='"+BrandName.toUpperCase().replace("'", "''")+"' and DosageType=? order by Packing", mCursor.getString(mCursor.getColumnIndex("DosageType")));
                if (mCursor1 != null && mCursor1.getCount() > 0) {
                    mCursor1.moveToFirst();
                    while (!mCursor1.isAfterLast()) {
                        String Packing= mCursor1.getString(mCursor1.getColumnIndex("Packing"));
                        String DrugName=mCursor1.getString(mCursor1.getColumnIndex("DrugName"));
                        // For example, Packing "10 tabs" and DrugName "Paracetamol" give "<font
                        // color=#DC0000>Packing:</font> <b>10 tabs</b> <br>Paracetamol".
                        String Dtl="<font color=#DC0000>Packing:</font> "+"<b>"+Packing +"</b> <br>"+ DrugName;
                        Detail.add(Dtl);
                        mCursor1.moveToNext();
                    }
                }else {
                    // A type with no matching rows still gets one empty child, so its group is not
                    // left without rows.
                    Detail.add("");
                }
                if (mCursor1 != null) { mCursor1.close(); }
                // The outer query is distinct, so each key is put only once and no group's list
                // replaces another's.
                topics.put(Master.get(counter++), Detail);
                mCursor.moveToNext();
            }
        }
        if (mCursor != null) { mCursor.close(); }

        return "";
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed after it in onResume;
        // onDestroy frees it.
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

    /**
     * HandlerType is set before the thread starts, so both messages take the complaint branch in
     * handler.
     */
    public void AddComplain(final String Complain){
        HandlerType="Complain";
        final Runnable r = new Runnable() {
            public void run() {
                sendProgressKey("ON");
                logic = new mtlogic();
                // Runs on the worker thread with category "Brand"; Err is written here and read by
                // handler after the "OFF" message.
                Err = logic.AddComplain("Brand",BrandName,CompanyName,Complain);
                sendProgressKey("OFF");
            }
        };
        new Thread(r).start();
    }

    /**
     * Wraps value under "myKey", the key handleMessage reads. It is called from the worker thread,
     * and sendMessage hands the work to the handler's thread.
     */
    public void sendProgressKey(String value) {
        try {
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("myKey", value);
            msg.setData(b);
            handler.sendMessage(msg);
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
