/*
 * Drives FirstActivity under Robolectric to check its consent dialog. Agreeing stores the string
 * "1" under privacy and leads to AppActivity, while disagreeing stores nothing and closes. A later
 * launch skips the dialog only when exactly that value is stored.
 */
package com.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Reads the stored consent value, or null when none was written.
     */
    private static String privacy(Context context) {
        return context.getSharedPreferences(FirstActivity.FILE_NAME, Context.MODE_PRIVATE).getString("privacy", null);
    }

    @Test
    public void agreeingStoresConsentAndStartsTheGameWhichLaterLaunchesGoStraightTo() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.Agree).performClick();

        assertEquals("1", privacy(activity));
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second launch with "1" already stored starts AppActivity and finishes at once.
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeingEndsWithoutConsentAndAnyOtherStoredValueAsksAgain() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Disagree).performClick();

        // Robolectric gives each test fresh preferences, so null here means the click wrote
        // nothing.
        assertNull(privacy(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // Storing "0" shows that only "1" counts as consent: the next launch starts nothing and
        // shows the dialog again.
        activity.getSharedPreferences(FirstActivity.FILE_NAME, Context.MODE_PRIVATE).edit().putString("privacy", "0").commit();
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
