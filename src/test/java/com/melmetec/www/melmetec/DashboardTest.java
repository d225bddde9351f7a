/*
 * Robolectric tests for the home dashboard's buttons, the navigation drawer's items, and the About
 * and Disclaimer screens. texts gathers every text in a view tree, open clicks a dashboard button,
 * follows to the started screen through TestSupport.follow and checks that its frame holds a topic
 * word, and started takes the next intent an activity launched.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6, 7, 19: the dashboard's screens, the drawer, About and Disclaimer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    static String texts(View view) {
        // A TextView, including a Button since it extends TextView, gives its text plus a newline;
        // children of a TextView are not walked, and other plain views add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static Activity open(ActivityHome home, int button, Class<? extends Activity> type, String topic) {
        home.findViewById(button).performClick();
        Activity screen = TestSupport.follow(home, type);
        // The topic doubles as the failure message, so a failed check names the screen.
        assertTrue(topic, texts(screen.findViewById(R.id.frame)).contains(topic));
        return screen;
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dashboardButtonsOpenTheirScreens() {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        open(home, R.id.btnFruits, Fruits.class, "Fruits");
        open(home, R.id.btnVegetables, Vegetables.class, "Vegetables");
        // The ambulance screen is recognised by a number in its text, not by its title.
        open(home, R.id.btnAmbulance, Ambulance.class, "1122");
        open(home, R.id.btnLabs, Labs.class, "Labs");
        open(home, R.id.btnHospitals, Hospitals.class, "Hospitals");
        Activity dryFruits = open(home, R.id.btnDryFruits, DryFruits.class, "Dry Fruits");
        dryFruits.findViewById(R.id.txtAboutWebLink).performClick();
        // Tapping the link must start a view intent whose data string is exactly the suggestion
        // page address.
        assertEquals("http://www.drugreference.example/suggestion.aspx", started(dryFruits).getDataString());

        // the first of these goes through the interstitial, the others straight on; each goes home on back
        Class<?>[] screens = {HeightWeight.class, BloodPressure.class, Diabetic.class};
        int[] buttons = {R.id.btnHeightWeight, R.id.btnBloodPressure, R.id.btnDiabetic};
        String[] topics = {"BMI", "Blood Pressure", "Diabetic"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(home, buttons[i], screens[i].asSubclass(Activity.class), topics[i]);
            // Home must already be finishing after each of these three opens.
            assertTrue(home.isFinishing());
            screen.onBackPressed();
            Intent back = started(screen);
            assertEquals(ActivityHome.class.getName(), back.getComponent().getClassName());
            // Plain equality means no flag beyond clear-top and single-top may be set; together
            // they bring back an existing home instance instead of stacking a new one.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndPages() {
        // The drawer is driven from the Fruits screen; the three arrays that follow are parallel,
        // item i starting types[i].
        Activity screen = TestSupport.start(Fruits.class);
        NavigationView nav = screen.findViewById(R.id.navigation_view);
        int[] items = {R.id.nav_home, R.id.nav_recent, R.id.nav_favourites, R.id.nav_userinfo, R.id.nav_aboutus, R.id.nav_disclaimer};
        Class<?>[] types = {ActivityHome.class, RecentActivity.class, FavouritesActivity.class, UserInfo.class, AboutApp.class, Disclaimer.class};
        for (int i = 0; i < items.length; i++) {
            // Flag 0 runs the item's action as a tap would, and each must start exactly the listed
            // class.
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(types[i].getName(), started(screen).getComponent().getClassName());
        }
        nav.getMenu().performIdentifierAction(R.id.nav_website, 0);
        assertEquals("http://www.drugref.example", started(screen).getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_suggestion, 0);
        assertEquals("http://www.drugref.example/suggestion.aspx", started(screen).getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_shareapp, 0);
        // Sharing the app goes through a chooser; the inner intent's text must carry the store
        // details path with the package id.
        Intent share = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.melmetec.www.melmetec"));
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        // Rating opens the market scheme page for the same package id.
        assertEquals("market://details?id=com.melmetec.www.melmetec", started(screen).getDataString());
    }

    @Test
    public void aboutShowsVersionAndLinkDisclaimerShowsText() {
        AboutApp about = TestSupport.start(AboutApp.class, "Title", "Medical Guide App Pakistan");
        // The version line is compared as the whole text, not a part of it.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        about.findViewById(R.id.txtAboutWebLink).performClick();
        assertEquals("http://www.pharma-reference.example", started(about).getDataString());
        Disclaimer disclaimer = TestSupport.start(Disclaimer.class);
        assertTrue(texts(disclaimer.findViewById(R.id.frame)).contains("Don't use any drug without consulting your doctor"));
    }
}
