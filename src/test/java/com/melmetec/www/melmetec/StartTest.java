/*
 * Starts ActivityHome and checks that the dashboard shows and the search list is hidden. It then
 * saves pictures of the home with the drawer closed and then open. Native graphics mode lets
 * Robolectric draw real pixels, which TestSupport.snap writes out as PNGs.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: the launcher activity's home screen and its drawer, saved as pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void homeShowsDashboardAndDrawer() throws Exception {
        ActivityHome home = TestSupport.start(ActivityHome.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.FrameDashboard).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.MAlistView).getVisibility());
        TestSupport.snap(home, "home.png");
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // Opening without animation and idling leaves the drawer fully open before it is checked
        // and drawn.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        TestSupport.snap(home, "home_drawer.png");
    }
}
