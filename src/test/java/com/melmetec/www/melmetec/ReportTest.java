/*
 * Sends a problem report from each of BrandView, DrugView and DiseaseView to the report server and
 * checks the toast each one answers with. report opens the report dialog, picks a reason by its
 * index, confirms, and returns the toast. The server's Records page is read to count the stored
 * reports. Once the server is stopped, a further report must toast that it could not reach the
 * server.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;

/** Job 14: problem reports from the brand, drug and disease screens reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    static String report(Activity screen, int buttonId, int reason) throws Exception {
        screen.findViewById(buttonId).performClick();
        // Idling shows the dialog before ShadowAlertDialog reads the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Help Us Understand What's Happening", shadowOf(dialog).getTitle().toString());
        // Reason indices, as the answers show: 0 is Incorrect Details, 1 Incomplete Data, 2 Not
        // Updated.
        shadowOf(dialog).clickOnItem(reason);
        return TestSupport.toastAfter(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void reportsFromEachScreenAreRecordedAndAnswered() throws Exception {
        Process server = TestSupport.startServer();
        try {
            // Brand reports keep the name's case and carry the company; drug and disease reports
            // send the name upper-cased with an empty company.
            assertEquals("Report 1 recorded - Type: Brand, Name: Feverin, Company: Indus Pharma, Complain: Incorrect Details",
                    report(TestSupport.start(BrandView.class, "Title", "Feverin", "SubTitle", "Indus Pharma"), R.id.imgReport, 0));
            assertEquals("Report 2 recorded - Type: Drug, Name: IBUPROFEN, Company: , Complain: Not Updated",
                    report(TestSupport.start(DrugView.class, "Title", "Ibuprofen"), R.id.imageReport, 2));
            assertEquals("Report 3 recorded - Type: Disease, Name: TYPHOID FEVER, Company: , Complain: Incomplete Data",
                    report(TestSupport.start(DiseaseView.class, "Title", "Typhoid Fever"), R.id.imageReport, 1));
            try (InputStream in = new URL(mtlogic.ServerUrl + "Records").openStream()) {
                // Records lists one line per report, so three reports give three lines.
                assertEquals(3, new String(in.readAllBytes(), "UTF-8").split("\n").length);
            }
        } finally {
            server.destroy();
            // Waiting for the process to end makes sure the server is gone before the last report
            // is sent.
            server.waitFor();
        }
        String answer = report(TestSupport.start(BrandView.class, "Title", "Painex", "SubTitle", "Karachi Labs"), R.id.imgReport, 0);
        assertTrue(answer, answer.startsWith("Could not reach the server"));
    }
}
