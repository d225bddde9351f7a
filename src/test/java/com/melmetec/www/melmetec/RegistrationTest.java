/*
 * Walks the registration flow. The home's not-found link asks an unregistered user to register,
 * and UserInfo saves a name and moves on to RequestInfo. Once a name is saved, the link goes
 * straight to RequestInfo. Requests are sent to the report server that TestSupport starts, which
 * numbers them and answers with a toast; the saved name also shows in the drawer.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5, 17, 18: the home's not-found link, registration and information requests. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Test
    public void registerThenRequestInformation() throws Exception {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        home.findViewById(R.id.txtIfFound).performClick();
        // ShadowAlertDialog gives the last dialog shown, here the registration prompt.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Get Registered!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's handler start UserInfo before it is followed.
        shadowOf(Looper.getMainLooper()).idle();
        UserInfo user = TestSupport.follow(home, UserInfo.class);

        // An empty name is refused with a toast and the screen stays open.
        assertEquals("Please enter your name", TestSupport.toastAfter(() -> user.findViewById(R.id.btnSaveUser).performClick()));
        assertFalse(user.isFinishing());
        ((EditText) user.findViewById(R.id.txtUserName)).setText(" Ali Raza ");
        user.findViewById(R.id.btnSaveUser).performClick();
        assertTrue(user.isFinishing());
        RequestInfo request = TestSupport.follow(user, RequestInfo.class);
        NavigationView nav = request.findViewById(R.id.navigation_view);
        assertEquals("Registered as Ali Raza", nav.getMenu().findItem(R.id.nav_userinfo).getTitle().toString().trim());

        ActivityHome registered = TestSupport.start(ActivityHome.class);
        // With a name saved, the link skips the dialog and opens RequestInfo.
        registered.findViewById(R.id.txtIfFound).performClick();
        TestSupport.follow(registered, RequestInfo.class);

        Process server = TestSupport.startServer();
        try {
            // Submitting with an empty description is refused before anything is sent.
            assertEquals("Please describe what is missing",
                    TestSupport.toastAfter(() -> request.findViewById(R.id.btnSubmitRequest).performClick()));
            ((RadioButton) request.findViewById(R.id.rbDrug)).performClick();
            ((EditText) request.findViewById(R.id.txtRequest)).setText("Cetirizine");
            // The server numbers requests from 1 and echoes the type from the chosen radio button,
            // the saved name and the detail.
            assertEquals("Request 1 recorded - Type: Drug, UserName: Ali Raza, Detail: Cetirizine",
                    TestSupport.toastAfter(() -> request.findViewById(R.id.btnSubmitRequest).performClick()));
            ((RadioButton) request.findViewById(R.id.rbDisease)).performClick();
            ((EditText) request.findViewById(R.id.txtRequest)).setText("Dengue fever");
            assertEquals("Request 2 recorded - Type: Disease, UserName: Ali Raza, Detail: Dengue fever",
                    TestSupport.toastAfter(() -> request.findViewById(R.id.btnSubmitRequest).performClick()));
        } finally {
            // The server process is killed even when an assertion fails.
            server.destroy();
        }
    }

    @Test
    public void drawerUserInfoShowsSavedNameAndJustCloses() {
        // The name is saved directly, without going through registration.
        new mtlogic().SetUserName(org.robolectric.RuntimeEnvironment.getApplication(), "Sana");
        Diabetic screen = TestSupport.start(Diabetic.class);
        NavigationView nav = screen.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.nav_userinfo, 0);
        UserInfo user = TestSupport.follow(screen, UserInfo.class);
        assertEquals("Sana", ((EditText) user.findViewById(R.id.txtUserName)).getText().toString());
        user.findViewById(R.id.btnSaveUser).performClick();
        assertTrue(user.isFinishing());
        // Saving here finishes UserInfo without starting RequestInfo, unlike the registration
        // path.
        assertEquals(null, shadowOf(user).getNextStartedActivity());
    }
}
