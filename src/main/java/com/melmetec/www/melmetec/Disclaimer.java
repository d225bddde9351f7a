/*
 * Activity that shows a fixed disclaimer title and an HTML-formatted notice under a toolbar.
 */
package com.melmetec.www.melmetec;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class Disclaimer extends BaseAdapter {

    TextView txtTitle,txtDescription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle=findViewById(R.id.txtDisTitle);
        txtDescription=findViewById(R.id.txtDisDescription);

        txtTitle.setText("Disclaimer");
        String Description="<center><font color=#484848>" +
                "<p align=center>This application is just design for providing " +
                "a medical knowledge to medical related people. Don't use any drug without consulting your doctor or medical advisor.</p>" +
                "<p align=center>This app is completely free of cost, please don't pay any amount in any matter regarding this app.</p>"+
                "</font></center>";
        // Html.fromHtml turns the markup into styled text, so the font colour is applied rather
        // than shown as tags.
        txtDescription.setText(Html.fromHtml(Description));
    }

}
