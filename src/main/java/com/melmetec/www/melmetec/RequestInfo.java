package com.melmetec.www.melmetec;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * A registered user asks for a brand, drug or disease that the app does not have; the request goes
 * to the server with the user's name and the server's answer is shown.
 */
public class RequestInfo extends BaseAdapter {
    RadioGroup rgRequestType;
    EditText txtRequest;
    Button btnSubmitRequest;
    String Err = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_info);
        rgRequestType = findViewById(R.id.rgRequestType);
        txtRequest = findViewById(R.id.txtRequest);
        btnSubmitRequest = findViewById(R.id.btnSubmitRequest);

        btnSubmitRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String Detail = txtRequest.getText().toString().trim();
                if (Detail.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please describe what is missing", Toast.LENGTH_LONG).show();
                    return;
                }
                final String Type = ((RadioButton) findViewById(rgRequestType.getCheckedRadioButtonId())).getText().toString();
                final String UserName = logic.GetUserName(getApplicationContext());
                // The request runs off the main thread; its answer is shown back on it.
                new Thread(new Runnable() {
                    public void run() {
                        Err = new mtlogic().AddRequest(Type, UserName, Detail);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), Err, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).start();
            }
        });
    }
}
