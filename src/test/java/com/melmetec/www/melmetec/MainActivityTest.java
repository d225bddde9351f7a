/*
 * Covers MainActivity, an older search screen that shares the home's list and search view ids, and
 * UpdateActivity's database replacement. Two tests edit the local database file directly with
 * SQLiteDatabase after a home start, then check what the searches find. After btnUpdate copies the
 * bundled database back, the deleted rows return and a favourite set beforehand is still reported.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Jobs 20-21: the earlier search screen, its drawer, and the database update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Like the home's helper, but it only waits for the count and returns no rows.
     */
    static void search(MainActivity main, String text, int expected) throws Exception {
        ListView lv = main.findViewById(R.id.MAlistView);
        TestSupport.type(main, text);
        TestSupport.waitFor(() -> lv.getCount() == expected);
    }

    @Test
    public void brandAndDrugTapsOpenTheirScreensDrawerOpensThree() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        // Here the brand query lists one row where the home lists two.
        search(main, "cura", 1);
        shadowOf((ListView) main.findViewById(R.id.MAlistView)).performItemClick(0);
        BrandView brand = TestSupport.follow(main, BrandView.class);
        assertEquals("Indus Pharma", brand.getIntent().getStringExtra("SubTitle"));
        // The brand's two capsule packings are joined with " | " in one group.
        assertEquals(List.of("Capsule: Packing: 10x10 Caps 250mg Amoxicillin | Packing: 10x10 Caps 500mg Amoxicillin"),
                BrandScreenTest.groups(brand, R.id.expandalelistview));

        ((RadioButton) main.findViewById(R.id.radioDrug)).performClick();
        search(main, "azi", 1);
        shadowOf((ListView) main.findViewById(R.id.MAlistView)).performItemClick(0);
        DrugView drug = TestSupport.follow(main, DrugView.class);
        assertTrue(BrandScreenTest.groups(drug, R.id.expListviewDetail).get(0).startsWith("Overview: Azithromycin is"));

        // This screen's drawer id is nav_view; its home item opens UpdateActivity.
        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_home, R.id.nav_recent, R.id.nav_favourites};
        Class<?>[] types = {UpdateActivity.class, RecentActivity.class, FavouritesActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // Each menu action starts its screen at once, and that intent is taken off the queue
            // before the next item runs.
            assertEquals(types[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drugOptionWithNoDrugsListsNone() throws Exception {
        // The home is started first so the app's database file is at the path opened below before
        // it is edited.
        TestSupport.start(ActivityHome.class);
        // a local copy whose drug table has no rows
        File local = RuntimeEnvironment.getApplication().getDatabasePath(DataBaseHelper.DB_NAME);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(local.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Emptying DrugInfo leaves drug searches in both screens with no rows.
        db.delete("DrugInfo", null, null);
        db.close();
        MainActivity main = TestSupport.start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.radioDrug)).performClick();
        search(main, "azi", 0);
        ActivityHome home = TestSupport.start(ActivityHome.class);
        ((RadioButton) home.findViewById(R.id.radioDrug)).performClick();
        HomeSearchTest.search(home, "azi", 0);
    }

    @Test
    public void updateReplacesTheLocalDatabaseAndKeepsFavourites() throws Exception {
        // A drug is made a favourite before the update, to see that it survives.
        TestSupport.start(DrugView.class, "Title", "Ibuprofen").findViewById(R.id.btnToggle).performClick();
        // a local copy that has lost a brand: the search no longer finds it
        File local = RuntimeEnvironment.getApplication().getDatabasePath(DataBaseHelper.DB_NAME);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(local.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("BrandInfo", "BrandName=?", new String[]{"Feverin"});
        db.close();
        HomeSearchTest.search(TestSupport.start(ActivityHome.class), "feve", 0);

        UpdateActivity update = TestSupport.start(UpdateActivity.class);
        update.findViewById(R.id.btnUpdate).performClick();
        // The log records each step of the update, in this order, with the exact text the activity
        // writes.
        assertEquals("Deleted\nDatabase: New database is being copied to device!Database Opened"
                        + "Database: New database has been copied to device!\nOpen Done",
                ((TextView) update.findViewById(R.id.txtUpdateLog)).getText().toString());

        ActivityHome home = TestSupport.start(ActivityHome.class);
        // The deleted brand is found again, since the fresh copy replaced the edited file.
        HomeSearchTest.search(home, "feve", 1);
        assertTrue(new mtlogic().CheckFavDrug(home, "IBUPROFEN"));
    }
}
