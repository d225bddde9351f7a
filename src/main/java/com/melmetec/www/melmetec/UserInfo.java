/*
 * Registration screen: it fills the field with the stored user name, and on save trims the input,
 * refuses an empty name, stores the name and then closes. When the starting intent's "MoveTo"
 * extra is "RequestInfo", it opens that screen before closing.
 */
package com.melmetec.www.melmetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Registration: saves the user's name, then goes on to the screen named by "MoveTo"
 * ("RequestInfo"), or closes ("-").
 */
public class UserInfo extends BaseAdapter {
    EditText txtUserName;
    Button btnSaveUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        txtUserName = findViewById(R.id.txtUserName);
        btnSaveUser = findViewById(R.id.btnSaveUser);
        // On first use the field stays empty, as GetUserName falls back to "".
        txtUserName.setText(logic.GetUserName(getApplicationContext()));

        btnSaveUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String UserName = txtUserName.getText().toString().trim();
                if (UserName.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter your name", Toast.LENGTH_LONG).show();
                    return;
                }
                logic.SetUserName(getApplicationContext(), UserName);
                Toast.makeText(getApplicationContext(), "Registered as " + UserName, Toast.LENGTH_LONG).show();
                // The constant comes first, so a missing extra (null) just skips the jump.
                if ("RequestInfo".equals(getIntent().getStringExtra("MoveTo"))) {
                    startActivity(new Intent(UserInfo.this, RequestInfo.class));
                }
                // Runs in both cases, so this screen never stays on the back stack after a save.
                finish();
            }
        });
    }
}
