/*
 * Checks DrugView's three tabs for drugs in the bundled data: the detail groups and share text,
 * the dosage groups, and the brand list with its form icons. It also checks that the favourite
 * toggle is kept across a fresh screen. Groups are read with BrandScreenTest.groups. The brands
 * tab is reached by setting the ViewPager page and idling the main looper before its RecyclerView
 * is read.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 9-11: the drug screen's details, dosage and brands tabs. */
@RunWith(RobolectricTestRunner.class)
public class DrugScreenTest {
    /**
     * Gives the resource id the view's drawable was made from, so icons can be compared with
     * R.drawable ids.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailsShowEightSectionsFavouriteAndShare() {
        DrugView drug = TestSupport.start(DrugView.class, "Title", "Omeprazole");
        List<String> groups = BrandScreenTest.groups(drug, R.id.expListviewDetail);
        // Eight fixed sections are listed; a section with no data shows "No data available" rather
        // than being left out.
        assertEquals(8, groups.size());
        assertEquals("Overview: Omeprazole is a proton pump inhibitor that reduces stomach acid production.", groups.get(0));
        assertEquals("Primary Characteristics: No data available", groups.get(1));
        assertEquals("High Risk Group: No data available", groups.get(5));
        assertTrue(groups.get(7).startsWith("Storage Conditions: "));
        assertEquals("OMEPRAZOLE\nOmeprazole is a proton pump inhibitor that reduces stomach acid production.",
                BrandScreenTest.shared(drug, R.id.imageShare));

        ToggleButton toggle = drug.findViewById(R.id.btnToggle);
        toggle.performClick();
        // The lower-case title still finds the favourite set under the first spelling, and the
        // check below uses upper case, so the favourite lookup doesn't depend on case.
        DrugView again = TestSupport.start(DrugView.class, "Title", "omeprazole");
        assertTrue(((ToggleButton) again.findViewById(R.id.btnToggle)).isChecked());
        again.findViewById(R.id.btnToggle).performClick();
        assertFalse(new mtlogic().CheckFavDrug(again, "OMEPRAZOLE"));
    }

    @Test
    public void dosageGroupedByDoseType() {
        DrugView drug = TestSupport.start(DrugView.class, "Title", "Omeprazole");
        // Doses are grouped by their type; the two adult doses (oral and intravenous) are joined
        // with " | " in one group.
        assertEquals(List.of("Adult: Dose: 20 mg Single Dose: 1 capsule Frequency: Once daily Route: Oral Instructions: Take before breakfast."
                        + " | Dose: 40 mg Single Dose: 1 vial Frequency: Once daily Route: Intravenous Instructions: When oral use is not possible.",
                "Child: Dose: 10 mg Single Dose: 10 mg Frequency: Once daily Route: Oral Instructions: For children of 10 to 20 kg."),
                BrandScreenTest.groups(drug, R.id.expListviewDosage));
    }

    @Test
    public void brandsJoinedFromTheTablesShowFormsAndOpenTheBrand() {
        DrugView drug = TestSupport.start(DrugView.class, "Title", "Amoxicillin");
        ((ViewPager) drug.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Page 2 is the brands tab; idling lets its list bind before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView brands = drug.findViewById(R.id.rv_recyclerViewBrands);
        // This drug has two brands, joined from the brand and packing tables.
        assertEquals(2, brands.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = brands.findViewHolderForAdapterPosition(1);
        assertEquals("Curamox", ((TextView) second.itemView.findViewById(R.id.txtBrandName)).getText().toString());
        assertEquals("Ravi Healthcare", ((TextView) second.itemView.findViewById(R.id.txtCompanyName)).getText().toString());
        // The second brand has only a suspension, shown in the second icon slot while the first
        // slot holds the empty drawable; the first brand's first slot shows a capsule.
        assertEquals(R.drawable.suspension, icon(second.itemView.findViewById(R.id.imageTwo)));
        assertEquals(R.drawable.empty, icon(second.itemView.findViewById(R.id.imageOne)));
        RecyclerView.ViewHolder first = brands.findViewHolderForAdapterPosition(0);
        assertEquals(R.drawable.capsule, icon(first.itemView.findViewById(R.id.imageOne)));

        // Clicking the card opens BrandView for that brand, whose only form group is the
        // suspension's packing.
        second.itemView.findViewById(R.id.card_view).performClick();
        BrandView brand = TestSupport.follow(drug, BrandView.class);
        assertEquals(List.of("Suspension: Packing: 90ml Susp 125mg/5ml Amoxicillin"), BrandScreenTest.groups(brand, R.id.expandalelistview));
    }
}
