package com.melmetec.www.melmetec;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Replaces the local copy of the database with the one bundled in the app and shows each step's
 * message. The user's own data is kept apart and stays.
 */
public class UpdateActivity extends BaseAdapter {
    Button btnUpdate;
    TextView txtUpdateLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        btnUpdate = findViewById(R.id.btnUpdate);
        txtUpdateLog = findViewById(R.id.txtUpdateLog);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper myDbHelper = new DataBaseHelper(getApplicationContext());
                String msg = myDbHelper.DeleteDataBase();
                try {
                    msg = msg + "\n" + myDbHelper.createDataBase();
                } catch (Exception e) {
                    msg = msg + "\n" + e.getMessage();
                }
                msg = msg + "\n" + myDbHelper.openDataBase();
                myDbHelper.close();
                txtUpdateLog.setText(msg);
            }
        });
    }
}
