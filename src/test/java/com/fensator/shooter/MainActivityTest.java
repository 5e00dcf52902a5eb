/*
 * Drives MainActivity under Robolectric and checks, through the shared assertWentOn, that both
 * answers to its storage-permission step end the same way: SplashActivity is started, MainActivity
 * is finishing and isA11 is stored as "true" in the data preferences. The last test checks helper
 * methods on MainActivity and on the tallefen screen.
 */
package com.fensator.shooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;


import com.tallefen.util.tallefen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters, because assertArrayEquals compares the requested permissions position by
     * position.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void assertWentOn(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("true", activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("isA11", ""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // One child under the content view shows that the splash layout was set.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void grantedPermissionsGoStraightToSplash() {
        // The permissions are granted before creation, so MainActivity finds them and requests
        // nothing; the next started activity is SplashActivity itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertWentOn(activity);
    }

    @Test
    public void anyAnswerToTheRequestGoesOnToSplash() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Robolectric records the request as a started activity; reading it also empties the
        // queue, so assertWentOn sees SplashActivity next.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());
        // Both permissions are denied, yet the expected outcome matches the granted case.
        activity.onRequestPermissionsResult(1000, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertWentOn(activity);
    }

    @Test
    public void deprecatedHelpersWorkOnAStartedScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.showMessage("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // Equal bounds leave one possible value, so the random result can be checked.
        assertEquals(5, activity.getRandom(5, 5));
        float density = activity.getResources().getDisplayMetrics().density;
        // At density 2.0, 16 becomes 32; the delta absorbs float rounding.
        assertEquals(16 * density, activity.getDip(16), 0.001);
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        // Checking 0 and 2, then unchecking 0, leaves only position 2, which is expected back as
        // the Double 2.0.
        list.setItemChecked(0, false);
        assertEquals(Arrays.asList(2.0), activity.getCheckedItemPositionsToArray(list));

        tallefen screen = Robolectric.setupActivity(tallefen.class);
        assertEquals(16 * density, screen.getDip(16), 0.001);
    }
}
