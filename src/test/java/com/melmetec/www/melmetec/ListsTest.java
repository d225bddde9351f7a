/*
 * Checks the Recent and Favourites screens, each with a brand list, a drug list and a disease
 * list. shown reads all three into one list of strings: a "name/company" row per brand, one row of
 * drug names joined by commas, then a row per disease. fromDrawer opens a screen from a fresh
 * home's drawer. The 1000dp-high qualifier gives room for every row to be laid out, which shown
 * needs because it reads bound view holders.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Jobs 15-16: the Recent and Favourites screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ListsTest {
    /**
     * Idling first lets the lists bind; the drug row is always added, as an empty string when
     * there are no drugs.
     */
    static List<String> shown(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        RecyclerView brands = screen.findViewById(R.id.rvBrands);
        for (int i = 0; i < brands.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) brands.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtBrandName)).getText()
                    + "/" + ((TextView) brands.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtCompanyName)).getText());
        }
        RecyclerView drugs = screen.findViewById(R.id.rvDrugs);
        rows.add(String.join(",", DiseaseScreenTest.drugs(drugs)));
        ListView diseases = screen.findViewById(R.id.lvDiseases);
        for (int i = 0; i < diseases.getCount(); i++) {
            rows.add(diseases.getItemAtPosition(i).toString());
        }
        return rows;
    }

    /**
     * The item id is run as a drawer menu action, which starts the requested screen from the home.
     */
    static Activity fromDrawer(int item, Class<? extends Activity> type) {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        return TestSupport.follow(home, type);
    }

    @Test
    public void recentListsNewestFirstWithoutRepeatsAndOpensEach() {
        // Opening a brand, drug or disease screen records it as recent.
        TestSupport.start(BrandView.class, "Title", "Feverin", "SubTitle", "Indus Pharma");
        TestSupport.start(BrandView.class, "Title", "Painex", "SubTitle", "Karachi Labs");
        TestSupport.start(BrandView.class, "Title", "Feverin", "SubTitle", "Indus Pharma");
        TestSupport.start(DrugView.class, "Title", "Ibuprofen");
        TestSupport.start(DrugView.class, "Title", "Amoxicillin");
        TestSupport.start(DiseaseView.class, "Title", "Peptic Ulcer");
        Activity recent = fromDrawer(R.id.nav_recent, RecentActivity.class);
        // The brand opened twice shows once, ahead of the one opened in between, and drugs too are
        // newest first; names come back upper-cased.
        assertEquals(List.of("FEVERIN/INDUS PHARMA", "PAINEX/KARACHI LABS", "AMOXICILLIN,IBUPROFEN", "PEPTIC ULCER"), shown(recent));

        ((RecyclerView) recent.findViewById(R.id.rvBrands)).findViewHolderForAdapterPosition(1).itemView.performClick();
        BrandView brand = TestSupport.follow(recent, BrandView.class);
        assertEquals(List.of("Tablet: Packing: 10x10 Tabs 400mg Ibuprofen"), BrandScreenTest.groups(brand, R.id.expandalelistview));
        ((RecyclerView) recent.findViewById(R.id.rvDrugs)).findViewHolderForAdapterPosition(0).itemView.performClick();
        DrugView drug = TestSupport.follow(recent, DrugView.class);
        assertEquals("Overview: Amoxicillin is a penicillin antibiotic used to treat bacterial infections.",
                BrandScreenTest.groups(drug, R.id.expListviewDetail).get(0));
        // The disease opens with the upper-cased name as its title.
        shadowOf((ListView) recent.findViewById(R.id.lvDiseases)).performItemClick(0);
        DiseaseView disease = TestSupport.follow(recent, DiseaseView.class);
        assertEquals("PEPTIC ULCER", disease.getIntent().getStringExtra("Title"));
    }

    @Test
    public void favouritesListOnlyMarkedOnesAndDropOneTurnedOff() {
        // The brand's checkbox marks it favourite; the next brand is only opened and must not
        // show.
        TestSupport.start(BrandView.class, "Title", "Painex", "SubTitle", "Karachi Labs").findViewById(R.id.chkState).performClick();
        TestSupport.start(BrandView.class, "Title", "Feverin", "SubTitle", "Indus Pharma");
        TestSupport.start(DrugView.class, "Title", "Amoxicillin").findViewById(R.id.btnToggle).performClick();
        TestSupport.start(DiseaseView.class, "Title", "Peptic Ulcer").findViewById(R.id.btnToggle).performClick();
        ActivityHome home = TestSupport.start(ActivityHome.class);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        // The controller is kept, rather than following the intent, so the screen can be paused
        // and resumed later.
        ActivityController<FavouritesActivity> favourites =
                Robolectric.buildActivity(FavouritesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Favourite brands keep the case they were opened with, while drugs and diseases are
        // upper-cased.
        assertEquals(List.of("Painex/Karachi Labs", "AMOXICILLIN", "PEPTIC ULCER"), shown(favourites.get()));

        ((RecyclerView) favourites.get().findViewById(R.id.rvBrands)).findViewHolderForAdapterPosition(0).itemView.performClick();
        BrandView brand = TestSupport.follow(favourites.get(), BrandView.class);
        // Unchecking in the brand screen drops the favourite; the pause and resume below make the
        // list reload, leaving no brand rows.
        brand.findViewById(R.id.chkState).performClick();
        favourites.pause().resume();
        assertEquals(List.of("AMOXICILLIN", "PEPTIC ULCER"), shown(favourites.get()));
    }
}
