/*
 * An about screen that shows a fixed title, the installed version name, an HTML description, and a
 * link that opens a web page. onCreate binds the four text views from the layout and fills them. A
 * click listener on the link view starts a view intent for the address.
 */
package com.melmetec.www.melmetec;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class AboutApp extends BaseAdapter {
    /**
     * These view fields are set once in onCreate and stay null until then.
     */
    TextView txtTitle;
    TextView txtDescription;
    TextView txtWebLink;
    TextView txtVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they find nothing.
        setContentView(R.layout.activity_about_app);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtTitle = findViewById(R.id.txtDisTitle);
        txtDescription = findViewById(R.id.txtDisDescription);
        txtWebLink=findViewById(R.id.txtAboutWebLink);
        txtVersion = findViewById(R.id.txtVersion);

        txtTitle.setText("About App");
        // Starts empty so that a failed package lookup still leaves the version line reading
        // "Version " with no number.
        String title = "";
try {
    // Flag 0 asks for the basic package info only. The lookup is for this app's own package.
    PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
    title = pInfo.versionName;

} catch (PackageManager.NameNotFoundException e) {
    e.printStackTrace();
}
        // The text carries its own centering and color markup.
        String str2 = "<center><font color=#484848><p align=center>Medical Guide App is an android application having offline access feature and easy to run on all android devices.</p>"+
                "<p align=center>Medical Guide app contains complete information about Drugs' generic, brands along with updated prices and disease with their sub-contents. Medical Guide app is absolutely free of cost and without any annoying ad.</p>";

        str2 = str2+"<p align=center>Medical Guide App is designed for Medical related people including Doctors, Pharmacists, Medical Advisors, Medical Representatives, Students. </p>for further details or queries you can contact us through our website</font></center>";

        txtVersion.setText("Version " + title);
        // The description is markup, so it goes through Html.fromHtml rather than straight to
        // setText.
        txtDescription.setText(Html.fromHtml(str2));
        txtWebLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url="http://"+"www.pharma-reference.example";
                // ACTION_VIEW with an http Uri hands the address to whatever app the system
                // resolves for it, usually a browser.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
            }
        });
    }

}
