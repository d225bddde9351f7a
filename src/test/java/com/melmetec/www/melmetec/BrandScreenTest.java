/*
 * Robolectric tests for the brand screen, each started with "Title" (brand) and "SubTitle"
 * (company) extras. They check the packings grouped by dosage type, the favourite toggle and how
 * it matches names regardless of case, the recent list, and the share, search and back actions.
 * groups flattens the expandable list into comparable strings, and shared clicks a button and
 * unwraps the chooser it starts.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 8: the brand screen's packings, favourite, search and share. */
@RunWith(RobolectricTestRunner.class)
public class BrandScreenTest {
    /** Each group as "title: child text | child text", the children as the list shows them. */
    static List<String> groups(Activity activity, int listId) {
        ExpandableListView list = activity.findViewById(listId);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Every group must already be expanded when the screen opens, or the test fails here.
            assertTrue(list.isGroupExpanded(g));
            StringBuilder text = new StringBuilder(adapter.getGroup(g) + ":");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // A null convertView and a throwaway parent make the adapter inflate a fresh row
                // each time; runs of whitespace are then collapsed, so line breaks in the HTML
                // text become single spaces.
                TextView child = (TextView) adapter.getChildView(g, c, false, null, new FrameLayout(activity));
                // Gives strings such as "Tablet: first packing | second packing": one space after
                // the colon, " | " between children.
                text.append(c == 0 ? " " : " | ").append(child.getText().toString().replaceAll("\\s+", " "));
            }
            groups.add(text.toString());
        }
        return groups;
    }

    static String shared(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser; the real send intent rides in its EXTRA_INTENT, whose
        // text is returned.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void packingsGroupedByDosageType() {
        BrandView feverin = TestSupport.start(BrandView.class, "Title", "Feverin", "SubTitle", "Indus Pharma");
        assertEquals(List.of("Syrup: Packing: 60ml Syrup 120mg/5ml Paracetamol",
                "Tablet: Packing: 10x10 Tabs 500mg Paracetamol | Packing: 20x10 Tabs 500mg Paracetamol"),
                groups(feverin, R.id.expandalelistview));
        // The company appears as the toolbar subtitle.
        assertEquals("Indus Pharma", feverin.toolbar.getSubtitle().toString());
        // the same brand name under another company shows that company's packings only
        BrandView curamox = TestSupport.start(BrandView.class, "Title", "Curamox", "SubTitle", "Ravi Healthcare");
        assertEquals(List.of("Suspension: Packing: 90ml Susp 125mg/5ml Amoxicillin"), groups(curamox, R.id.expandalelistview));
    }

    @Test
    public void favouriteIsRememberedAlsoWhenReopenedFromRecentInUpperCase() {
        BrandView brand = TestSupport.start(BrandView.class, "Title", "Omezol", "SubTitle", "Margalla Medics");
        ToggleButton toggle = brand.findViewById(R.id.chkState);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        mtlogic logic = new mtlogic();
        // Recent brands are stored as brand, "::", company in upper case, newest at index 0.
        assertEquals("OMEZOL::MARGALLA MEDICS", logic.GetList(RuntimeEnvironment.getApplication(), "RecentBrand")[0]);

        // Opening with upper-case extras must still find the favourite saved from mixed case,
        // because the list check ignores case, and must show the same packings.
        BrandView reopened = TestSupport.start(BrandView.class, "Title", "OMEZOL", "SubTitle", "MARGALLA MEDICS");
        assertTrue(((ToggleButton) reopened.findViewById(R.id.chkState)).isChecked());
        assertEquals(List.of("Capsule: Packing: 14 Caps 20mg Omeprazole | Packing: 14 Caps 40mg Omeprazole",
                "Injection: Packing: 1 Vial Inj 40mg Omeprazole"), groups(reopened, R.id.expandalelistview));
        // A second click removes the favourite; the check with mixed-case names shows the removal
        // matches regardless of case.
        reopened.findViewById(R.id.chkState).performClick();
        assertFalse(logic.CheckFavBrand(reopened, "Margalla Medics", "Omezol"));
        BrandView again = TestSupport.start(BrandView.class, "Title", "Omezol", "SubTitle", "Margalla Medics");
        assertFalse(((ToggleButton) again.findViewById(R.id.chkState)).isChecked());
    }

    @Test
    public void searchOpensHomeShareSendsBrandAndCompanyBackGoesHome() {
        BrandView brand = TestSupport.start(BrandView.class, "Title", "Painex", "SubTitle", "Karachi Labs");
        // The button with id imgSearch shares, and the text is brand and company on two lines.
        assertEquals("Painex\nKarachi Labs", shared(brand, R.id.imgSearch));
        brand.findViewById(R.id.search).performClick();
        assertEquals(ActivityHome.class.getName(), shadowOf(brand).getNextStartedActivity().getComponent().getClassName());
        // Back starts the home screen and finishes this one.
        brand.onBackPressed();
        assertEquals(ActivityHome.class.getName(), shadowOf(brand).getNextStartedActivity().getComponent().getClassName());
        assertTrue(brand.isFinishing());
    }
}
