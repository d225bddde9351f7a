/*
 * Wraps every screen that extends it inside a shared navigation drawer with a toolbar, so each
 * screen gets the same side menu. onCreate reads the Title and SubTitle extras, and the overridden
 * setContentView then builds the drawer, the toolbar and the menu. Subclasses must therefore call
 * super.onCreate before setContentView. setContentView also creates logic, the drawer toggle and
 * the menu's click handling, so logic, onOptionsItemSelected and the ShowInfo, ShowTabs and GoHome
 * helpers all depend on it having run first. The registration line in the menu is coloured from
 * the user name that logic returns, and menu clicks open other screens, a browser, a share chooser
 * or the store app.
 */
package com.melmetec.www.melmetec;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class BaseAdapter extends AppCompatActivity {
    Context context;
    public Toolbar toolbar;
    mtlogic logic;
    /**
     * Subclasses override this to return false to hide the toolbar; setContentView checks it once,
     * after the toolbar is already set up.
     */
    protected boolean useToolbar(){
        return true;
    }

    /**
     * These stay null when the starting intent has no such extras, because getStringExtra returns
     * null for a missing key.
     */
    String Title="",SubTitle="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent i=getIntent();
        Title = i.getStringExtra("Title");
        SubTitle=i.getStringExtra("SubTitle");

    }

    @Override
    public void setContentView(int layoutResID) {

        // context is set here rather than in onCreate, so it is only valid once a layout has been
        // set.
        context=this;
        // The activity's layout is placed inside the shared drawer layout
        DrawerLayout fullView = (DrawerLayout) getLayoutInflater().inflate(R.layout.drawer_main, null);
        // The view with id frame is the slot for the screen's own layout; inflating with
        // attachToRoot true adds it there directly.
        FrameLayout activityContainer = fullView.findViewById(R.id.frame);
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        // Calling super with the assembled drawer avoids re-entering this override and makes the
        // drawer the window's root view.
        super.setContentView(fullView);

        toolbar=fullView.findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setTitle(Title);
        toolbar.setSubtitle(SubTitle);

        // Zero elevation removes the action bar's shadow under the toolbar.
        getSupportActionBar().setElevation(0);

        // With useToolbar true, the toolbar is registered again and the activity title is set;
        // with false, the toolbar stays the action bar but takes no space.
        if(useToolbar())
        {
            setSupportActionBar(toolbar);
            setTitle("Medical Guide App Pakistan");
        }
        else
        {
           toolbar.setVisibility(View.GONE);
        }
        // logic is created on every setContentView call; subclasses and ShowInfo read
        // logic.BannerAdd only after this point.
        logic=new mtlogic();

        navigationView = findViewById(R.id.navigation_view);
        if(null != navigationView){
            Menu m = navigationView.getMenu();
            // An empty user name means no registration: the item then shows a red sign-up prompt,
            // and otherwise a green "Registered as" line with the name.
            String UserName=logic.GetUserName(getApplicationContext());
            if(UserName.equals("")) {
                MenuItem mi1 = m.findItem(R.id.nav_userinfo);
                mi1.setTitle(Html.fromHtml("<font color=" + "#DC0000" + ">" + "Get Registered - it's free" + "</font> "));
            }
            else
            {
                MenuItem mi1 = m.findItem(R.id.nav_userinfo);
                mi1.setTitle(Html.fromHtml("<font color=" + "#006905"+ ">" + "Registered as " +UserName + "</font> "));
            }
        }
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Each click flips the item's checked state, so a second click on the same
                        // item unchecks it.
                        if(menuItem.isChecked()) menuItem.setChecked(false);
                        else menuItem.setChecked(true);
                        //Closing drawer on item click
                        drawerLayout.closeDrawers();

                        //Check to see which item was being clicked and perform appropriate action
                        Intent i;

                        // Every branch returns true, so each click counts as handled. Unknown ids
                        // fall through to the toast in the default branch.
                        switch (menuItem.getItemId()){
                            case R.id.nav_website:
                                String url = "http://" + "www.drugref.example";
                                i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                                return true;
                            case R.id.nav_suggestion:
                                String url1 = "http://" + "www.drugref.example/suggestion.aspx";
                                i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url1));
                                startActivity(i);
                                return true;
                            case R.id.nav_shareapp:
                                // The share intent goes through a chooser; any exception, such as
                                // no app accepting text/plain, is swallowed and the drawer stays
                                // closed.
                                try
                                {
                                    Intent i1 = new Intent(android.content.Intent.ACTION_SEND);
                                    i1.setType("text/plain");
                                    i1.putExtra(android.content.Intent.EXTRA_SUBJECT, "Medical Guide App Pakistan");
                                    String sAux = "\nLet me recommend you this application\n\n";
                                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.melmetec.www.melmetec \n\n";
                                    i1.putExtra(Intent.EXTRA_TEXT, sAux);
                                    startActivity(Intent.createChooser(i1, "choose one"));
                                }
                                catch (Exception e){}

                                return true;
                            case R.id.nav_rate:
                                // The market: scheme only resolves when a store app is installed;
                                // otherwise startActivity throws ActivityNotFoundException and a
                                // toast is shown instead.
                                Uri uri = Uri.parse("market://details?id=com.melmetec.www.melmetec");
                                i = new Intent(Intent.ACTION_VIEW, uri);
                                try
                                {
                                    startActivity(i);
                                } catch (ActivityNotFoundException e)
                                {
                                    Toast.makeText(getApplicationContext()," unable to find market app", Toast.LENGTH_LONG).show();
                                }
                                return true;

                            case R.id.nav_userinfo:
                                i= new Intent(getApplicationContext(), UserInfo.class);
                                // UserInfo receives MoveTo set to "-" along with its title.
                                i.putExtra("MoveTo", "-" );
                                i.putExtra("Title", "User Information" );
                                startActivity(i);
                                return true;
                            case R.id.nav_aboutus:
                                i= new Intent(getApplicationContext(), AboutApp.class);
                                i.putExtra("Title", "Medical Guide App Pakistan" );
                                startActivity(i);
                                return true;
                            case R.id.nav_disclaimer:
                                i= new Intent(getApplicationContext(), Disclaimer.class);
                                i.putExtra("Title", "Medical Guide App Pakistan" );
                                startActivity(i);
                                return true;
                            case R.id.nav_favourites:
                                i= new Intent(getApplicationContext(), FavouritesActivity.class);
                                i.putExtra("Title", "Favourite" );
                                startActivity(i);
                                return true;
                            case R.id.nav_home:
                                i= new Intent(getApplicationContext(), ActivityHome.class);
                                i.putExtra("Title", "Medical Guide Pakistan" );
                                // CLEAR_TOP with SINGLE_TOP finishes every activity above an
                                // existing ActivityHome and delivers this intent to that instance.
                                // This returns the user to home instead of stacking a new home
                                // screen.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                                return true;

                            case R.id.nav_recent:
                                i= new Intent(getApplicationContext(), RecentActivity.class);
                                i.putExtra("Title", "Recent" );
                                startActivity(i);
                                return true;
                            // For rest of the options we just show a toast on click

                            default:
                                Toast.makeText(getApplicationContext(),"Unknown", Toast.LENGTH_LONG).show();
                                return true;

                        }
                    }
                });
        // drawerLayout is assigned here, after the listener above is registered; the listener only
        // reads it when an item is clicked, by which time it is set.
        drawerLayout = findViewById(R.id.drawerLayout);
        // The toggle ties the toolbar's navigation icon to the drawer. Its opened and closed
        // callbacks add nothing beyond super.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,toolbar,R.string.openDrawer, R.string.closeDrawer){

            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);

            }

        };

        //Setting the actionbarToggle to drawer layout
        drawerLayout.setDrawerListener(mDrawerToggle);
        //Syncing the toggle's indicator with the drawer state
        mDrawerToggle.syncState();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

              return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Activate the navigation drawer toggle
        // Only drawer toggle clicks are handled; any other item returns false.
        return mDrawerToggle.onOptionsItemSelected(item);
    }



    /**
     * Back from a screen that the home finished before opening it: the home is opened again.
     */
    protected void GoHome() {
        // The same clear-top flags as the home menu item reuse an existing home instance; finish
        // then removes the current screen.
        Intent i = new Intent(this, ActivityHome.class);
        i.putExtra("Title", "Medical Guide Pakistan");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Shows an information screen's layout with its own toolbar and banner.
     */
    protected void ShowInfo(int layoutResID) {
        // The layout is wrapped in the drawer first. Its own view with id toolbar then replaces
        // the drawer's toolbar as the action bar, and the banner uses the logic that
        // setContentView just created.
        setContentView(layoutResID);
        setSupportActionBar(findViewById(R.id.toolbar));
        MobileAds.initialize(this, logic.BannerAdd);
        ((AdView) findViewById(R.id.HAad_view)).loadAd(logic.adrequest());
    }

    /**
     * Shows the fragments as tabs, one per title.
     */
    protected void ShowTabs(Fragment[] fragments, String... titles) {
        // One tab is built per adapter page; setupWithViewPager takes each tab's label from the
        // adapter's page titles.
        setContentView(R.layout.activity_tabs);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Both the toggle and the drawer are set only inside setContentView and stay null before it.
     */
    ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout drawerLayout;

    private NavigationView navigationView;

}
