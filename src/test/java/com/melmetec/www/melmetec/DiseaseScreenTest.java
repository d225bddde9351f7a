/*
 * Drives the disease screen through Robolectric. The dashboard's special button opens the Covid
 * overview, whose share text and favourite toggle are checked, and a disease's drug tabs are read
 * through its ViewPager. The static drugs helper is shared, and ListsTest uses it for its drug
 * rows. tab switches the pager page, then looks for the fragment of the wanted type among those
 * the activity's fragment manager holds. Tapping a contraindicated drug must open DrugView with
 * that drug's details.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 12-13: the disease screen's overview and its drug tabs, opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseScreenTest {
    /**
     * Reads the drug name shown in each bound row, in adapter order;
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, so every row must
     * fit on screen or this throws.
     */
    static List<String> drugs(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtIncDrugs)).getText().toString());
        }
        return names;
    }

    /** The drug list of the tab's fragment (both drug tabs use the same list id). */
    static RecyclerView tab(DiseaseView disease, int page, Class<?> type) {
        ((ViewPager) disease.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        // Idling the main looper lets the pager attach the new page's fragment before the fragment
        // list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the requested type wins; both tabs share the list id, so the type
        // is what tells them apart.
        for (Fragment fragment : disease.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rv_recyclerView);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void specialButtonOpensCovidOverviewWithFavouriteAndShare() {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        home.findViewById(R.id.btnSpecial).performClick();
        DiseaseView covid = TestSupport.follow(home, DiseaseView.class);
        assertEquals("Corona Virus Covid-19", covid.getIntent().getStringExtra("Title"));
        String text = ((TextView) covid.findViewById(R.id.txtOverview)).getText().toString();
        assertTrue(text.startsWith("Covid-19 is a respiratory illness"));
        // The shared text is the title in upper case, a newline, then the overview.
        assertEquals("CORONA VIRUS COVID-19\n" + text, BrandScreenTest.shared(covid, R.id.imageShare));

        // The favourite is saved, so a fresh DiseaseView for the same title starts checked;
        // clicking it there again clears it.
        covid.findViewById(R.id.btnToggle).performClick();
        DiseaseView again = TestSupport.start(DiseaseView.class, "Title", "Corona Virus Covid-19");
        assertTrue(((ToggleButton) again.findViewById(R.id.btnToggle)).isChecked());
        again.findViewById(R.id.btnToggle).performClick();
        assertFalse(new mtlogic().CheckFavDisease(again, "Corona Virus Covid-19"));
    }

    @Test
    public void primaryAndContraindicatedDrugsOpenTheDrug() {
        DiseaseView ulcer = TestSupport.start(DiseaseView.class, "Title", "Peptic Ulcer");
        // Page 1 holds the primary drugs and page 2 the contraindicated ones, in the order the
        // data lists them.
        assertEquals(List.of("Omeprazole", "Amoxicillin"), drugs(tab(ulcer, 1, PrimaryDrugFragment.class)));
        RecyclerView contra = tab(ulcer, 2, ContraDrugFragment.class);
        assertEquals(List.of("Ibuprofen"), drugs(contra));
        // Clicking the card view inside the row is what starts DrugView for that drug.
        contra.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        DrugView drug = TestSupport.follow(ulcer, DrugView.class);
        assertTrue(BrandScreenTest.groups(drug, R.id.expListviewDetail).get(0).startsWith("Overview: Ibuprofen is"));
    }
}
