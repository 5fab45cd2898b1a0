/*
 * Exercises NativeBridge calls against a local ApiServer and answers the SDK's dialogs by tapping
 * their buttons. It reads what the bridge sends the script from Script.next, which gives null when
 * nothing came. Tests steer sign-in and ads through system properties, and tearDown clears them so
 * none leaks into the next test.
 */
package com.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import apiserver.ApiServer;

import com.cocos.game.AppActivity;

import host.Script;
import host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bridge's own jobs as the script calls them: sign-in, the signed-in check, rewarded videos, the ad cache, the QQ group. */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {
    private ApiServer server;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // Hands the server's address to the SDK before AppActivity starts it.
        System.setProperty("tapsdk.server", server.url());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Script.listen();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
        System.clearProperty("tapsdk.login.age");
        System.clearProperty("tapad.fail");
    }

    /** Taps a button of the latest dialog (the sign-in's or the ad's). */
    private static void tap(int button) {
        // Runs the main looper's pending work first, so the dialog the call posted exists before
        // its button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void loginGivesTheOpenIdAndCancelMinusOne() throws Exception {
        NativeBridge.login();
        tap(DialogInterface.BUTTON_POSITIVE);
        String openId = Script.next();
        assertTrue(openId, openId.matches("onLoginCb\\(\"open_\\w+\"\\)"));

        NativeBridge.login();
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onLoginCb(\"-1\")", Script.next());
    }

    @Test
    public void anUnderAgeAccountGetsTheAgeLimitDialog() throws Exception {
        // With the age property at 12, the sign-in completes, but the callback carries no open id.
        // An androidx AlertDialog, not the sign-in's android.app one, is left showing.
        System.setProperty("tapsdk.login.age", "12");
        NativeBridge.login();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onLoginCb(\"\")", Script.next());
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit instanceof androidx.appcompat.app.AlertDialog && limit.isShowing());
    }

    @Test
    public void aCheckMadeBeforeTheSdkIsReadyIsAnsweredOnceItIs() throws Exception {
        String openId = SignIn.signIn(activity).getOpenId();
        // Marking the bridge not ready makes the check wait, so nothing reaches the script until
        // onThirdSdkInitialized. That call then answers with the open id and the stored gift code,
        // in that order.
        NativeBridge.isInit = false;
        NativeBridge.code = "gift1";
        NativeBridge.checkTapIsLogin();
        assertNull(Script.next());

        NativeBridge.onThirdSdkInitialized();
        assertEquals("onDeviceIdCb(\"" + openId + "\")", Script.next());
        assertEquals("getGiftCode(\"gift1\")", Script.next());
    }

    @Test
    public void aVideoIsWatchedOrSkippedOrFailsToLoadOrShowAndItsCacheIsCleaned() throws Exception {
        NativeBridge.showVideo("v1");
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onVideoCb(\"2\")", Script.next());
        NativeBridge.showVideo("v1");
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onVideoCb(\"1\")", Script.next());
        // tapad.fail makes loading or showing fail, so no dialog appears and the bridge answers 3
        // or 4 on its own. Earlier, a positive tap gave 2 and a negative one gave 1.
        System.setProperty("tapad.fail", "load");
        NativeBridge.showVideo("v1");
        assertEquals("onVideoCb(\"3\")", Script.next());
        System.setProperty("tapad.fail", "show");
        NativeBridge.showVideo("v1");
        assertEquals("onVideoCb(\"4\")", Script.next());

        NativeBridge.onClean();
        String cleaned = Script.next();
        // The pattern accepts any positive whole number, such as 12, but not 0.
        assertTrue(cleaned, cleaned.matches("onCleanCallback\\([1-9]\\d*\\)"));
    }

    @Test
    public void joiningTheQQGroupWithNoAppForItTellsTheScript() throws Exception {
        // checkActivities(true) makes startActivity throw when no activity handles the intent, and
        // the bridge reports that as joinQQGropFair().
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NativeBridge.joinQQGroup("abc");
        assertEquals("joinQQGropFair()", Script.next());
    }
}
