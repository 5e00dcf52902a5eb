/*
 * Checks the ad cycle through the stub AppOpenAd by counting the manager's log lines. Idling the
 * main looper delivers the load posted at app start, starting SplashActivity shows that ad, and
 * the stub's posted dismissal triggers a second load. Changing those log texts breaks the counts.
 */
package com.fensator.shooter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private static long logged(String start) {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void theAdLoadedAtAppStartIsShownOnceWhenAnActivityStartsAndTheNextIsLoaded() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("App-open ad loaded"));
        assertEquals(0, logged("App-open ad shown"));

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("App-open ad shown over SplashActivity"));
        assertEquals(2, logged("App-open ad loaded"));
    }
}
