/*
 * Robolectric tests of the exit screen reached by pressing back on the main screen. They cover the
 * app list loaded from a local link server, the list's fallback when offline, the thank-you dialog
 * with its two buttons, and native ad rendering on home and in the dialog. openExit starts the
 * app, presses back and follows the started ExitActivity, and nextStarted pops the next activity
 * intent the shadow application recorded. The tests change static AdConfig fields and the AdLoader
 * test ad, so reset restores both after every test.
 */
package videoplayer.moviemaker.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoplayer.moviemaker.hdvideoplayer.TestDevice.text;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import applinkserver.AppLinkServer;
import videoplayer.moviemaker.hdvideoplayer.activity.Main2Activity;
import videoplayer.moviemaker.hdvideoplayer.ads.activities.ExitActivity;
import videoplayer.moviemaker.hdvideoplayer.ads.activities.SplashActivity;
import videoplayer.moviemaker.hdvideoplayer.ads.config.AdConfig;

/** GUIDE jobs 11 and 12: the exit screen, its thank-you dialog, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @After
    public void reset() {
        // appList and the test ad are static, so without this reset a list or ad set by one test
        // could carry into a later test run in the same process.
        AdConfig.appList = new ArrayList<>();
        AdLoader.setTestAd(null);
    }

    private static ExitActivity openExit() {
        // The main screen must be finishing after back, which fails the test early if back did
        // something else; follow is then asked for the ExitActivity that back started.
        Main2Activity main = TestDevice.startApp();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        return TestDevice.follow(ExitActivity.class);
    }

    private static Intent nextStarted() {
        // Each call takes one intent off the shadow application's queue of started activities, so
        // calls must come in the same order as the clicks that started them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Idles the main thread until the app list shows count rows, for at most ten seconds. */
    private static List<View> appRows(ExitActivity exit, int count) throws InterruptedException {
        // The 200 rounds of a 50 ms sleep give the ten-second bound. Each round idles the main
        // looper so that results posted by a background request can reach the list, then sleeps so
        // that request can progress. The method returns as soon as the row count matches exactly;
        // any other final count throws.
        for (int i = 0; i < 200; i++) {
            TestDevice.idle();
            List<View> rows = TestDevice.items(exit.findViewById(R.id.rvAppList));
            if (rows.size() == count) {
                return rows;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + count + " app rows");
    }

    @Test
    public void listsServedAppsOnlineAndStoredOnesOffline() throws Exception {
        // Port 0 lets the system pick a free port, and the server's real port is written into
        // AdConfig.serverUrl so the exit screen asks this stub server for applinks.json.
        HttpServer server = AppLinkServer.start(0, new File("stubs/server/applinks.json"));
        AdConfig.serverUrl = "http://localhost:" + server.getAddress().getPort();
        ExitActivity exit = openExit();
        try {
            // The test relies on a connectivity broadcast to start the list request; appRows then
            // waits for the three served entries.
            exit.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            List<View> rows = appRows(exit, 3);
            List<String> names = new ArrayList<>();
            for (View row : rows) {
                names.add(text(row, R.id.txt_explore_app_name));
                // Each row's rating text must parse as a double between 4.3 and 5.0 inclusive;
                // text that is not a number fails with NumberFormatException.
                double rating = Double.parseDouble(text(row, R.id.textrate));
                assertTrue(rating >= 4.3 && rating <= 5.0);
            }
            assertEquals(Arrays.asList("Notes", "Calculator", "Flashlight"), names);
            // The parent having exactly three children checks that the list holds nothing besides
            // the three rows.
            assertEquals(3, ((ViewGroup) rows.get(0).getParent()).getChildCount());
            ImageView icon = rows.get(0).findViewById(R.id.img_explore_app_icon);
            // The icon arrives asynchronously, so this waits up to 200 rounds of 50 ms for a
            // drawable before checking that the launcher mipmap is the one it was built from.
            for (int i = 0; i < 200 && icon.getDrawable() == null; i++) {
                Thread.sleep(50);
                TestDevice.idle();
            }
            assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());

            // Clicking the second row, Calculator, must start an intent whose data is that app's
            // store page.
            rows.get(1).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example.calculator", nextStarted().getDataString());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails; the broadcast
            // after it then meets a server that no longer answers.
            server.stop(0);
        }
        // another connectivity change keeps the shown list while the new request fails
        exit.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(3, appRows(exit, 3).size());

        // offline, a new exit screen shows the list the last answer stored
        AdConfig.appList = new ArrayList<>();
        // A null active network makes the device report no connection. appList was emptied first,
        // so any rows the new screen shows must come from what the earlier successful answer
        // stored.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ExitActivity offline = openExit();
        offline.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("Flashlight", text(appRows(offline, 3).get(2), R.id.txt_explore_app_name));
        // With apps listed and no network, pressing Yes gives a dialog whose background is
        // ad_shape_exit3 rather than the ad_shape_exit2 seen in the test below.
        offline.findViewById(R.id.txtYes).performClick();
        View background = ShadowDialog.getLatestDialog().findViewById(R.id.ll_bg);
        assertEquals(R.drawable.ad_shape_exit3, shadowOf(background.getBackground()).getCreatedFromResId());
    }

    @Test
    public void yesShowsThankYouDialogAndNoRestartsAtSplash() {
        ExitActivity exit = openExit();
        exit.findViewById(R.id.txtYes).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.ad_shape_exit2, shadowOf(dialog.findViewById(R.id.ll_bg).getBackground()).getCreatedFromResId());
        // With no test ad set, the ad container must still be empty after the main looper is
        // idled.
        TestDevice.idle();
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.native_ad_container)).getChildCount());

        // The feedback button must open the app's own listing through the market scheme.
        dialog.findViewById(R.id.send_feedback).performClick();
        assertEquals("market://details?id=videoplayer.moviemaker.hdvideoplayer", nextStarted().getDataString());
        // The exit text must both dismiss the dialog and finish the exit activity.
        dialog.findViewById(R.id.exit_dialogtext).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(exit.isFinishing());

        ExitActivity again = openExit();
        again.findViewById(R.id.txtNo).performClick();
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK and CLEAR_TASK, so any extra flag fails; No also
        // finishes the exit screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertTrue(again.isFinishing());
    }

    @Test
    public void handedAdFillsHomeAndDialogContainers() {
        List<NativeAd.Image> images = Collections.singletonList(new NativeAd.Image(new ColorDrawable(0xFF3949AB)));
        // The ad has a headline, a body, a call to action and one image, and every other field is
        // null; it is handed to AdLoader as the ad to serve.
        AdLoader.setTestAd(new UnifiedNativeAd("Headline", "Body", "Install", null, images, null, null, null, null));
        Main2Activity main = TestDevice.startApp();
        // Right after start, the home screen's llAd container must already hold the rendered ad as
        // its first child.
        View homeAd = ((ViewGroup) main.findViewById(R.id.llAd)).getChildAt(0);
        checkAd(homeAd);

        main.onBackPressed();
        ExitActivity exit = TestDevice.follow(ExitActivity.class);
        exit.findViewById(R.id.txtYes).performClick();
        TestDevice.idle();
        // The same ad must also fill the dialog's native_ad_container once the looper is idled.
        checkAd(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container)).getChildAt(0));
    }

    /**
     * The three set strings must appear as text. The views for fields left null are hidden in two
     * ways: the icon and the media are GONE, while price, store, stars and advertiser are
     * INVISIBLE and keep their space.
     */
    private static void checkAd(View ad) {
        assertEquals("Headline", text(ad, R.id.ad_headline));
        assertEquals("Body", text(ad, R.id.ad_body));
        assertEquals("Install", text(ad, R.id.ad_call_to_action));
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        for (int id : new int[]{R.id.ad_price, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, ad.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, ad.findViewById(R.id.ad_media).getVisibility());
    }
}
