/*
 * Helpers the tests share: start builds an activity from key/value extras, and follow builds the
 * one another activity asked for. waitFor and toastAfter poll the main looper for work done on
 * other threads, and type enters a search query. startServer runs the report server as a separate
 * Java process, and snap saves a picture of a screen. startServer sets mtlogic.ServerUrl, a static
 * field, so the app keeps sending to that server until it is set again.
 */
package com.melmetec.www.melmetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** What the tests share: starting screens as the app does, waiting, the server stand-in, pictures. */
class TestSupport {
    /**
     * Extras come in key/value pairs, so "Title", "Omeprazole" becomes one string extra; an odd
     * count throws ArrayIndexOutOfBoundsException on the missing value. setup runs the activity up
     * to resumed and visible.
     */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, with the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Taking the next started intent also removes it, so each follow consumes one start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + type.getSimpleName() + ": " + next,
                next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper until the condition holds (filters and workers run on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 15-second deadline; the condition is checked after each idle, every 20 ms, until it
        // holds or the deadline fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void type(Activity activity, String text) {
        ((SearchView) activity.findViewById(R.id.MAsearchView)).setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toastAfter(Runnable action) throws Exception {
        // Resetting first keeps a toast from an earlier step from being taken as this action's
        // answer.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The server stand-in from stubs/server, on a free port; mtlogic is pointed at it. */
    static Process startServer() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system; the socket is closed so the server can
        // take that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The running JVM's java launcher runs the server's single source file directly, with the
        // port as its argument; error output is merged into the same stream.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/ReportServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        // Reading the first line blocks until the server prints it, and it must say the server is
        // listening.
        String line = new java.io.BufferedReader(new java.io.InputStreamReader(server.getInputStream())).readLine();
        assertTrue("server started: " + line, line != null && line.contains("listening"));
        mtlogic.ServerUrl = "http://localhost:" + port + "/";
        return server;
    }

    static void snap(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // The quality argument has no effect for PNG, which is lossless.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
