/*
 * Runs a brand and drug lookup screen. onCreate loads the distinct drug names and brand names
 * through mtlogic.SqliteQuery into two lists, wraps each in an ArrayAdapter and shows the brand
 * list first. Typing in the SearchView filters both adapters and switches between the list and the
 * radio group. onRadioButtonClicked swaps the adapter, the click listener and the hint, so a tap
 * opens BrandView, with the company found by CompanyOf, or DrugView. It relies on the views, lists
 * and adapters that onCreate sets up. Drawer items start other activities and then close the
 * drawer.
 */
package com.melmetec.www.melmetec;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Implements the NavigationView listener so that drawer taps reach onNavigationItemSelected, which
 * is registered as this instance.
 */
public class MainActivity extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {

        /**
         * Drug and Brand keep the last tapped name from the list. The click listeners overwrite
         * them before building each Intent.
         */
        mtlogic logic; DataBaseHelper myDbHelper; String Drug,Brand;
        SearchView sv; ListView lv; RadioGroup radioGroup;
        RadioButton radioBrand, radioDrug;
        /**
         * Both lists start out empty rather than null, so the adapters built in onCreate always
         * get a list even when a query returns no rows.
         */
        ArrayList<String> mDrugList = new ArrayList<String>();ArrayList<String> mBrandList = new ArrayList<String>();
        ArrayAdapter<String> brandAdapter; ArrayAdapter<String> drugAdapter;
        String Err = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These lookups must come after setContentView, because findViewById searches the layout
        // that call inflates.
        logic = new mtlogic(); myDbHelper = new DataBaseHelper(this); sv=findViewById(R.id.MAsearchView);
        lv = findViewById(R.id.MAlistView); radioGroup = findViewById(R.id.radioGroup);
        radioBrand = findViewById(R.id.radioBrand); radioDrug = findViewById(R.id.radioDrug);
                  // Drug names are loaded once here; with no rows mDrugList stays empty.
                  Cursor c = logic.SqliteQuery(getApplicationContext(), "SELECT distinct(DrugName) FROM DrugInfo order by DrugName");
                   // A null cursor or zero rows leaves the field at its empty list. Otherwise a
                   // fresh list replaces it and gets one entry per row, in the query's name order.
                   if (c != null && c.getCount() > 0) {
                        mDrugList = new ArrayList<String>();
                       c.moveToFirst();
                       while (!c.isAfterLast()) {
                           mDrugList.add(c.getString(c.getColumnIndex("DrugName")));
                           c.moveToNext();
                       }
                   }
                   // The cursor is closed in every case, whether or not it returned rows.
                   if (c != null) { c.close(); }
                   // The alias names the result column BrandName, which matches the getColumnIndex
                   // lookup in the loop below.
                   Cursor c1 = logic.SqliteQuery(getApplicationContext(), "SELECT distinct(BrandName) BrandName FROM BrandInfo order by BrandName");

                   if (c1 != null && c1.getCount() > 0) {
                       mBrandList = new ArrayList<String>();
                       c1.moveToFirst();
                       while (!c1.isAfterLast()) {
                           mBrandList.add(c1.getString(c1.getColumnIndex("BrandName")));
                           c1.moveToNext();
                       }
                   }
                   if (c1 != null) { c1.close(); }

                   // Brand mode is the initial state, so the list shows brands and the hint
                   // matches; drugAdapter is built now so that typing can filter it before the drug
                   // option is picked.
                   brandAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1,mBrandList);
                   lv.setAdapter(brandAdapter);
                   drugAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1,mDrugList);
                   sv.setQueryHint("Search Brand");
            // This first listener matches the initial brand mode. onRadioButtonClicked replaces it
            // whenever the mode changes.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // getItemAtPosition reads from the adapter now on the list, so the
                        // position refers to the filtered rows. For example, if filtering leaves
                        // [X, Y], tapping position 1 gives Y.
                        Brand = lv.getItemAtPosition(position).toString();
                        Intent intent = new Intent(MainActivity.this, BrandView.class);
                        intent.putExtra("Title", Brand);
                        intent.putExtra("SubTitle", CompanyOf(Brand));
                        startActivity(intent);
                    }
                });

                sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        // Returning false leaves submit to the SearchView's default handling.
                        // Filtering happens only in onQueryTextChange.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        // Sets the list visible and the radios hidden first, and the branch below
                        // may reverse that. With "a" the list is gone and the radios show. With
                        // "ab" the list shows and the radios stay hidden.
                        lv.setVisibility(View.VISIBLE);
                        radioGroup.setVisibility(View.INVISIBLE);
                        if(newText.length()>1){
                        lv.setVisibility(View.VISIBLE);  }
                        else {lv.setVisibility(View.GONE); radioGroup.setVisibility(View.VISIBLE);}
                           // Both adapters get the same text. With the stock ArrayAdapter filter,
                           // an item is kept when it, or any space-separated word in it, starts
                           // with the text, ignoring case. The filtering runs asynchronously.
                           brandAdapter.getFilter().filter(newText);
                           drugAdapter.getFilter().filter(newText);
                        return false;
                    }
                });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the DrawerLayout. syncState sets the icon
        // to match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }
    /**
     * Builds a fresh adapter over the full list only while the clicked button is checked. That
     * adapter has no filter applied, so earlier search text no longer narrows the list. The click
     * listener and the hint are replaced to match the chosen mode.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioBrand:
                if (checked && radioBrand.isChecked() ){
                    // A new adapter over the full brand list replaces the possibly filtered one.
                    brandAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1,mBrandList);}
                lv.setAdapter(brandAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The tapped brand is sent as "Title" with its company as "SubTitle", as
                        // the initial listener does.
                        Brand = lv.getItemAtPosition(position).toString();
                        Intent intent = new Intent(MainActivity.this, BrandView.class);
                        intent.putExtra("Title", Brand);
                        intent.putExtra("SubTitle", CompanyOf(Brand));
                        startActivity(intent);
                    }
                });
                sv.setQueryHint("Search Brand");
                break;
            case R.id.radioDrug:
                if(checked && radioDrug.isChecked() ){
                    // As in the brand case, the drug adapter is rebuilt over the full drug list.
                    drugAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1,mDrugList);
                }
                lv.setAdapter(drugAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Drug mode opens DrugView with the drug as "Title".
                        Drug = lv.getItemAtPosition(position).toString();
                        Intent intent = new Intent(MainActivity.this, DrugView.class);
                        intent.putExtra("Title", Drug);
                        startActivity(intent);
                    }
                });sv.setQueryHint("Search Drug");
                break;
        }
    }

    /** The company of a brand, the first one when several companies sell it. */
    String CompanyOf(String brand) {
        // The brand is passed for the ? placeholder. The join on CompanyId with ORDER BY
        // CompanyName makes the first row the alphabetically first company. For example, companies
        // B and A give A.
        Cursor c = logic.SqliteQuery(getApplicationContext(), "SELECT C.CompanyName FROM BrandInfo B,PharmaInfo C where C.CompanyId=B.CompanyId and B.BrandName=? order by C.CompanyName", brand);
        // moveToFirst returns false on an empty cursor, so a brand with no matching company, or a
        // null cursor, yields the empty string.
        String company = c != null && c.moveToFirst() ? c.getString(0) : "";
        if (c != null) { c.close(); }
        return company;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each of the three known items starts its own activity. Any other id starts nothing but
        // still closes the drawer.
        if (id == R.id.nav_home) {

           Intent intent = new Intent(this, UpdateActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_recent) {
            Intent intent = new Intent(this, RecentActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_favourites) {
            Intent intent = new Intent(this, FavouritesActivity.class);
            startActivity(intent);
        }

         DrawerLayout drawer = findViewById(R.id.drawer_layout);
              drawer.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the tapped item as selected.
        return true;
    }


}
