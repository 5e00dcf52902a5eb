/*
 * Walks the app as a user would. start opens the launcher screen through open and answers the
 * permission request that screen recorded. follow then opens each activity started after it in
 * turn, printing each screen's visible texts. show prints only what appeared since its last call,
 * using the three counters as positions in Robolectric's growing lists. The library part polls the
 * main looper until the loading dialog closes, then prints and follows again to catch the windows
 * and screens that the config's answer brought.
 */
package com.fensator.shooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallefen.util.tallefen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's part, with Robolectric as Android's host: starts the app and its launcher screen,
 * answers the storage-permission request as -Dpermission says (grant or deny), follows each
 * activity that is started and prints what a user would see. With -DconfigUrl, -DtrackUrl and
 * -DprojectUID it also runs the library's request from the screen reached. Not run by mvn test:
 * mvn -q test -Dtest=Launcher -Dpermission=grant
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Positions up to which show has already printed dialogs, toasts and log lines.
     */
    private int dialogsSeen, toastsSeen, logsSeen;

    @Test
    public void start() throws InterruptedException {
        System.out.println("app started: " + app.getClass().getSimpleName());
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            shadowOf(screen).getNextStartedActivity(); // the system's permission dialog, answered here
            // With no property, or any value but deny, the request is granted.
            boolean grant = !"deny".equals(System.getProperty("permission"));
            System.out.println("permission request " + request.requestCode + " " + String.join(", ", request.requestedPermissions) + ": " + (grant ? "grant" : "deny"));
            // The array starts as zeros, which equals PERMISSION_GRANTED, so only the deny branch
            // has to fill it.
            int[] answers = new int[request.requestedPermissions.length];
            if (grant) {
                // Granting in the shadow too makes the app's later permission checks agree with
                // the answer.
                shadowOf(app).grantPermissions(request.requestedPermissions);
            } else {
                Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
            }
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        }
        screen = follow(screen);
        String configUrl = System.getProperty("configUrl");
        if (configUrl != null) {
            System.out.println("library example: new tallefen().request(" + screen.getClass().getSimpleName() + ", " + configUrl + ", ...)");
            new tallefen().request(screen, configUrl, screen, System.getProperty("trackUrl"), System.getProperty("projectUID"));
            show();
            // A fresh app shows the loading dialog until the config's answer arrives.
            Dialog loading = ShadowDialog.getLatestDialog();
            // The request is answered on other threads; each pass idles the main looper so that
            // their posted callbacks run, for at most 10 seconds.
            for (long end = System.currentTimeMillis() + 10000; loading.isShowing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("loading dialog " + (loading.isShowing() ? "still showing" : "closed"));
            show();
            // Follows the screens that the config's answer started, such as the daily ad screen.
            follow(screen);
        }
    }

    private Activity open(Intent intent) {
        // setup takes the activity through create, start, resume and visible, as a launch would.
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
        show();
        return screen;
    }

    private Activity follow(Activity screen) {
        // getNextStartedActivity removes each intent it returns. After a screen is opened, screen
        // holds the deepest one reached, and the loop goes on with that screen's queue.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + started + " " + (started.getExtras() == null ? "" : started.getExtras()));
            // Intents with no component, such as a browser link, are only printed.
            if (started.getComponent() != null) {
                screen = follow(open(started));
            }
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only activity classes on the test classpath can be opened; any other name ends in
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the dialogs, toasts and ad logs that appeared since the last call. */
    private void show() {
        // Idles first so that posted work, such as the stub ad's load and dismissal, runs before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            System.out.println("dialog " + dialog.getClass().getSimpleName() + ": " + texts(dialog.getWindow().getDecorView()) + (dialog.isShowing() ? "" : " (hidden)"));
        }
        // Only the latest toast's text is printed: if three toasts appeared since the last call,
        // the first two are skipped and toastsSeen jumps by three.
        if (toastsSeen < ShadowToast.shownToastCount()) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppOpenManager");
        for (; logsSeen < logs.size(); logsSeen++) {
            System.out.println("ads: " + logs.get(logsSeen).msg);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view leaves its whole subtree out of the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons are TextViews, so their labels print too; an image can't be printed, hence the
        // placeholder.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add("\"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView) {
            texts.add("[image]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
