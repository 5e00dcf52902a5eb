/*
 * Runs the tallefen library's request against a local ConfigServer that serves
 * stubs/server/config.json with chosen keys replaced. It then checks the loading dialog, the
 * window the config asks for and where that window's buttons lead. start writes the config and
 * fires the request; render waits for both server requests and for the loading dialog to close,
 * then returns the new window; texts and click read and press its views. Each test gets a new
 * config file, server and SplashActivity, but shared preferences persist within a test, so later
 * renders see what earlier ones stored.
 */
package com.tallefen.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensator.shooter.SplashActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TallefenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ConfigServer server;
    private Path config;
    private SplashActivity screen;

    @Before
    public void setUp() throws Exception {
        config = folder.newFile("config.json").toPath();
        // Port 0 lets the system pick a free port, which is read back through port().
        server = new ConfigServer(0, config);
        screen = Robolectric.setupActivity(SplashActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Serves the sample config with the given keys changed and starts the library's request. */
    private tallefen start(String... changes) throws Exception {
        // The sample is read relative to the working directory, so tests run from the project
        // root; it is parsed into a Map so that single keys can be replaced.
        Map<String, Object> json = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/config.json")), UTF_8), Map.class);
        // changes alternates key and value, so ("isOneTime", "true", "isOneTimeKey", "k1") sets
        // two keys; an odd count throws on the missing value.
        for (int i = 0; i < changes.length; i += 2) {
            json.put(changes[i], changes[i + 1]);
        }
        Files.write(config, new Gson().toJson(json).getBytes(UTF_8));
        String base = "http://127.0.0.1:" + server.port();
        tallefen library = new tallefen();
        // The library adds its own query: this call is expected to produce
        // /config?app=test&ver=1.4 and /track?projectUID=UID&package=com.fensator.shooter&ver=1.4.
        library.request(screen, base + "/config?app=test", screen, base + "/track?", "UID");
        return library;
    }

    /** Waits for both answers, then returns the window that the config put up, or null. */
    private Dialog render(String... changes) throws Exception {
        // Counting from before makes the loop wait for this call's two requests, config and track,
        // even if the dialog closes first.
        int before = server.requests.size();
        start(changes);
        Dialog loading = ShadowDialog.getLatestDialog();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && (loading.isShowing() || server.requests.size() < before + 2); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        // If the latest dialog is still the loading one, or is already dismissed, the config put
        // up no window.
        return shown == loading || !shown.isShowing() ? null : shown;
    }

    /**
     * Unlike Launcher's version, this includes hidden views, in depth-first order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private void click(Dialog dialog, String text) {
        // Cleared so that the test reads only what this click starts.
        shadowOf(screen).clearNextStartedActivities();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the label, ignoring case, so the equals
        // check keeps exact labels only.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
            }
        }
    }

    @Test
    public void requestShowsLoadingThenTheServedDialog() throws Exception {
        // start is called without waiting, so the loading dialog is still up.
        start("dialogTitle", "Hello");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Please wait..", shadowOf((ProgressDialog) loading).getMessage());

        Dialog dialog = render("dialogTitle", "Hello");
        assertFalse(loading.isShowing());
        // containsAll is used because this test's two starts each send both requests and their
        // order isn't fixed.
        assertTrue(server.requests.containsAll(Arrays.asList("/config?app=test&ver=1.4",
                "/track?projectUID=UID&package=com.fensator.shooter&ver=1.4")));
        assertTrue(dialog instanceof AlertDialog);
        // Expected in view-tree order: the title, the message, then the buttons.
        assertEquals(Arrays.asList("Hello", "Version 1.1 fixes bugs and adds new levels.", "Later", "Update"),
                texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void failedRequestClosesTheLoadingDialog() throws Exception {
        // With the server gone the request fails, and the loading dialog must still close.
        server.stop();
        start();
        Dialog loading = ShadowDialog.getLatestDialog();
        for (long end = System.currentTimeMillis() + 10000; loading.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void laterRequestsShowTheStoredLoadingTitleInOneReusedDialog() throws Exception {
        render();
        tallefen library = start();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The first render stored this title from the config, and it replaces the fresh app's
        // "Please wait..".
        assertEquals("Checking for updates..", shadowOf(loading).getMessage());

        library.loadingdialog(true, "Again");
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals("Again", shadowOf(loading).getMessage());
        library.loadingdialog(false, "");
        assertFalse(loading.isShowing());
        // A tallefen that never showed its dialog must accept a hide call without failing.
        new tallefen().loadingdialog(false, "");
    }

    @Test
    public void alertOptionPicksSheetOrDialogAndIsCancelableSetsCancelability() throws Exception {
        Dialog sheet = render("alertOption", "sheet", "isCancelable", "true");
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(shadowOf(sheet).isCancelable());

        Dialog dialog = render("alertOption", "dialog", "isCancelable", "false");
        assertTrue(dialog instanceof AlertDialog);
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void showsOnlyForANewVersionAndOncePerOneTimeKey() throws Exception {
        assertNull(render("newVersion", "1.0"));
        // Preferences persist within a test: k1 shows once and is then skipped, and a new key, k2,
        // shows again.
        assertTrue(render("isOneTime", "true", "isOneTimeKey", "k1") != null);
        assertNull(render("isOneTime", "true", "isOneTimeKey", "k1"));
        assertTrue(render("isOneTime", "true", "isOneTimeKey", "k2") != null);
    }

    @Test
    public void buttonsDismissOpenTheirLinksOrToast() throws Exception {
        Dialog dialog = render("dialogBtnExtraClick", "dismiss");
        click(dialog, "Later");
        assertFalse(dialog.isShowing());

        click(render("dialogBtnMainClick", "browser"), "Update");
        assertFalse(screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/shooter", opened.getDataString());

        // With isCancelable "false" the extra button's link also finishes the app's task.
        click(render("dialogBtnExtraClick", "browser"), "Later");
        assertEquals("https://example.com/news", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());

        click(render("dialogBtnExtraClick", "other"), "Later");
        // Any other click value ends in a toast instead of a link.
        assertEquals(" [DISMISS]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyAdsOpenUntilTheDayCounterReachesTheLimit() throws Exception {
        // adsLimit "2.0" allows two showings. Each system setup raises today's counter, from 0 to
        // 1.0 to 2.0, so the third render starts nothing.
        for (int showing = 0; showing < 2; showing++) {
            render("autoAds", "true");
            Intent ad = shadowOf(screen).getNextStartedActivity();
            assertEquals(system.class.getName(), ad.getComponent().getClassName());
            assertEquals("https://example.com/ad.png", ad.getStringExtra("Ads"));
            assertEquals("2.0", ad.getStringExtra("adsLimit"));
            assertEquals("https://example.com/offer", ad.getStringExtra("adUrl"));
            assertEquals("true", ad.getStringExtra("adClick"));
            Robolectric.buildActivity(system.class, ad).setup();
        }
        render("autoAds", "true");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
