/*
 * Shows a disease's description from the DiseaseInfo table with a banner ad, a favourite toggle,
 * and search, share and report buttons. The disease name comes from the activity's "Title" extra
 * and is upper-cased once in onCreate, so every later lookup and favourite call uses the
 * upper-case form. setRetainInstance keeps this instance and its fields across configuration
 * changes, so onCreateView can run again on the same object. A report runs AddComplain on a worker
 * thread, which posts "ON" and "OFF" to handler to show a progress dialog and then a toast on the
 * handler's thread.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class OverviewFragment extends Fragment {

    mtlogic logic;
    TextView txtOverview;
    private AdView mAdView;
    String DiseaseName;
    ToggleButton toggleButton;
    ImageButton imageSearch,imageShare,imageReport;
    RelativeLayout rl;

    private ProgressDialog progressDialog;
    String HandlerType = "";
    /**
     * Receives the complaint result on the worker thread; handler toasts it after "OFF".
     */
    String Err = "";
    final CharSequence[] myList = {
            "Incorrect Details",
            "Incomplete Data",
            "Not Updated"
    };
    /**
     * Holds the last picked reason and is not reset after Submit, so it is "" only until the first
     * pick.
     */
    String selectedItem ="";

    /**
     * Reads the "myKey" string: "ON" opens a dialog titled by HandlerType, and anything else
     * dismisses it and toasts Err for complaints.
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
                // The worker posts "ON" before "OFF" on this handler, so progressDialog exists
                // when this runs.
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

    public OverviewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiseaseName = getActivity().getIntent().getStringExtra("Title");
        // Upper-casing here means the recent list, favourites, query and share text all see the
        // same form of the name.
        DiseaseName=DiseaseName.toUpperCase();
        // The instance survives configuration changes, which is why onCreateView destroys any
        // previous ad before taking the new one.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_overview, container, false);

        logic = new mtlogic();
        MobileAds.initialize(getContext(), logic.BannerAdd);
        // The retained instance outlives its view, so the old view's ad is destroyed here.
        if (mAdView != null) { mAdView.destroy(); }
        mAdView = view.findViewById(R.id.FOverviewad_view);
        AdRequest adrequest = logic.adrequest();
        mAdView.loadAd(adrequest);
        txtOverview=view.findViewById(R.id.txtOverview);
        // DiseaseName is already upper case, so this toUpperCase changes nothing; doubling quotes
        // keeps a name such as O'BRIEN inside the SQL literal.
        Cursor  mCursor = logic.SqliteQuery(getContext(),"select * from DiseaseInfo where upper(DiseaseName)='"+DiseaseName.toUpperCase().replace("'", "''")+"'");
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            // Only the first matching row is read, even if several rows share the name.
            String OverviewDesc= mCursor.getString(mCursor.getColumnIndex("DiseaseDesc"));
            // An empty or null description leaves the layout's default text in place.
            if(!TextUtils.isEmpty(OverviewDesc)){
                txtOverview.setText(OverviewDesc);
            }

        }
        if (mCursor != null) { mCursor.close(); }
        // Runs on every view creation, including recreations of the retained instance.
        logic.AddRecentDisease(getContext(),DiseaseName.toUpperCase());

        toggleButton = view.findViewById(R.id.btnToggle);
        // The check and the add or remove calls below use the same upper-cased name, so they refer
        // to the same favourite.
        if(logic.CheckFavDisease(getContext(),DiseaseName)){
            toggleButton.setChecked(true);
        }

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has flipped by the time onClick runs, so isChecked is the state to
                // save.
                if (toggleButton.isChecked()){
                    logic.AddFavDisease(getContext(),DiseaseName);
                }else{
                    logic.RemoveFavDisease(getContext(),DiseaseName);
                }
            }
        });

        imageSearch=view.findViewById(R.id.imageSearch);
        imageShare=view.findViewById(R.id.imageShare);
        imageReport=view.findViewById(R.id.imageReport);

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent=new Intent(getActivity(),ActivityHome.class);
                startActivity(intent);
            }
        });

        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent share=new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Shares the name and whatever txtOverview currently shows, which is the layout's
                // default text when no description was found.
                String ShareData=DiseaseName+"\n"+txtOverview.getText().toString();
                share.putExtra(Intent.EXTRA_SUBJECT,"");
                share.putExtra(Intent.EXTRA_TEXT,ShareData);
                startActivity(Intent.createChooser(share,"Share via"));
            }
        });
        //findViewById
        rl = view.findViewById(R.id.myRL);
        //create alertdialogbox
        final AlertDialog.Builder ad= new AlertDialog.Builder(getContext());
        ad.setTitle("Help Us Understand What's Happening");
        ad.setIcon(R.drawable.icon_report);
        // -1 starts with nothing checked; each tap stores that reason's text.
        ad.setSingleChoiceItems(myList, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItem=String.valueOf(myList[which]);
            }

        });
        ad.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends selectedItem as it stands, "" if no reason was ever chosen.
                AddComplain(selectedItem);
            }

        });
        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        imageReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new dialog from the same builder.
                ad.show();
            }
        });

        return view;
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    public void AddComplain(final String Complain){
        // Set before the thread starts so handler takes the complaint branch for both messages.
        HandlerType="Complain";
        final Runnable r = new Runnable() {
            public void run() {
                sendProgressKey("ON");
                logic = new mtlogic();
                // Category "Disease" with an empty second name, since a disease has no company.
                Err = logic.AddComplain("Disease",DiseaseName,"",Complain);
                sendProgressKey("OFF");
            }
        };
        new Thread(r).start();
    }

    /**
     * Puts value under "myKey" and posts it from the worker thread to handler.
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
