/*
 * Exercises the home's search. search types a query into the SearchView and polls until the list
 * holds the expected count. tap clicks a row and returns the intent the home started. A radio
 * button picks whether brands, drugs or diseases are searched, and each kind opens its own screen
 * with a Title extra, plus SubTitle for brands. Brand taps pass through an interstitial the first
 * time and go straight on after that.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2-4: the home's search over the bundled database, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    /**
     * Filtering runs off the main thread, so the count is polled rather than read at once; rows
     * are returned as each item's toString, which for brands is the name, "::", a newline and the
     * company.
     */
    static List<String> search(ActivityHome home, String text, int expected) throws Exception {
        ListView lv = home.findViewById(R.id.MAlistView);
        TestSupport.type(home, text);
        TestSupport.waitFor(() -> lv.getCount() == expected);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            rows.add(lv.getItemAtPosition(i).toString());
        }
        return rows;
    }

    /**
     * A tap both finishes the home and starts the next screen; getNextStartedActivity hands back
     * that intent and removes it from the queue.
     */
    static Intent tap(ActivityHome home, int position) {
        ListView lv = home.findViewById(R.id.MAlistView);
        shadowOf(lv).performItemClick(position);
        assertTrue(home.isFinishing());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void brandSearchOpensBrandThroughTheAdThenDirectly() throws Exception {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        assertEquals(List.of("Curamox::\nIndus Pharma", "Curamox::\nRavi Healthcare"), search(home, "cura", 2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.MAlistView).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.FrameDashboard).getVisibility());
        // The first brand tap goes through the interstitial, so no toast is shown.
        Intent viaAd = tap(home, 1);
        assertEquals(BrandView.class.getName(), viaAd.getComponent().getClassName());
        assertEquals("Curamox", viaAd.getStringExtra("Title"));
        assertEquals("Ravi Healthcare", viaAd.getStringExtra("SubTitle"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // the interstitial was shown once, so the next tap goes straight on with a toast
        search(home, "feve", 1);
        Intent direct = tap(home, 0);
        assertEquals("The interstitial wasn't loaded yet.", ShadowToast.getTextOfLatestToast());
        assertEquals("Feverin", direct.getStringExtra("Title"));
        assertEquals("Indus Pharma", direct.getStringExtra("SubTitle"));
    }

    @Test
    public void drugSearchOpensDrug() throws Exception {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        ((RadioButton) home.findViewById(R.id.radioDrug)).performClick();
        assertEquals(List.of("Amoxicillin", "Azithromycin"), search(home, "a", 2));
        assertEquals(List.of("Ibuprofen"), search(home, "ibu", 1));
        Intent intent = tap(home, 0);
        assertEquals(DrugView.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ibuprofen", intent.getStringExtra("Title"));
    }

    @Test
    public void diseaseSearchLeavesOutNaAndOpensDisease() throws Exception {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        ((RadioButton) home.findViewById(R.id.radioDisease)).performClick();
        ListView lv = home.findViewById(R.id.MAlistView);
        // Choosing the disease option lists four diseases at once, before any query, with rows
        // named "N/A" left out.
        assertEquals(4, lv.getCount());
        for (int i = 0; i < lv.getCount(); i++) {
            assertFalse(lv.getItemAtPosition(i).toString().equals("N/A"));
        }
        assertEquals(List.of("Typhoid Fever"), search(home, "typ", 1));
        Intent intent = tap(home, 0);
        assertEquals(DiseaseView.class.getName(), intent.getComponent().getClassName());
        assertEquals("Typhoid Fever", intent.getStringExtra("Title"));
    }

    @Test
    public void shortOrUnmatchedQueries() throws Exception {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        // With no match, the not-found link is shown.
        search(home, "xyz", 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtIfFound).getVisibility());
        // type idles but doesn't wait for the filter, so these views are read right after the
        // two-letter query is handled on the main thread: the list is gone and the dashboard and
        // radio group are back.
        TestSupport.type(home, "cu");
        assertEquals(View.GONE, home.findViewById(R.id.MAlistView).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.FrameDashboard).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.radioGroup).getVisibility());
    }
}
