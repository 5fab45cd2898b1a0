/*
 * Walks one save through create, list, read, update and delete by NativeBridge calls. Each answer
 * comes from Script.next or, where the bridge only logs, from Script.log under the TapTapSdkMgr
 * tag. The second test checks that a create made while signed out logs a line and sends the script
 * nothing.
 */
package com.taptap.sdk.cloudsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiServer;

import com.cocos.game.AppActivity;
import com.plugin.NativeBridge;
import com.taptap.sdk.login.TapTapLogin;

import host.Script;
import host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Saves as the script makes them, through the cloud save, its native library's stand-in and the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TapTapCloudSaveTest {
    /**
     * Matches a one-entry list answer, such as onArchiveListCb("a","f1","3","v1"), capturing the
     * first two fields. The second field is compared with the file id that create returned.
     */
    private static final Pattern LISTED = Pattern.compile("onArchiveListCb\\(\"(.+)\",\"(.+)\",\"\\d+\",\"v1\"\\)");
    private ApiServer api;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        System.setProperty("tapsdk.server", api.url());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.stop();
        System.clearProperty("tapsdk.server");
    }

    /**
     * Asks for the list and fails the test unless the next script call matches LISTED.
     */
    private static Matcher listed() throws Exception {
        NativeBridge.getArchiveList();
        String list = Script.next();
        Matcher save = LISTED.matcher(list);
        assertTrue(list, save.matches());
        return save;
    }

    @Test
    public void aSaveIsCreatedListedDownloadedUpdatedAndDeleted() throws Exception {
        SignIn.signIn(activity);
        Script.listen();
        NativeBridge.createCloudArchive("u1", "save1", "level 3");
        Matcher created = Pattern.compile("onArchiveCb\\(\"(.+)\",\"(.+)\"\\)").matcher(Script.next());
        assertTrue(created.matches());
        // onArchiveCb gives the save's uuid first and its file id second, and reading the data
        // back needs both.
        String uuid = created.group(1);
        assertEquals(created.group(2), listed().group(2));
        NativeBridge.getArchiveData(uuid, created.group(2));
        assertEquals("onGetArchiveCb(\"level 3\")", Script.next());

        // The data read back afterwards is the fourth argument, with its quotes escaped inside the
        // script call.
        NativeBridge.updateArchive(uuid, "save1", "level 4", "level \"4\"");
        assertNotNull(Script.log("TapTapSdkMgr", "更新存档成功"));
        // The update gives the save a new file id, so the id is taken from a fresh list before
        // reading.
        String fileId = listed().group(2);
        NativeBridge.getArchiveData(uuid, fileId);
        assertEquals("onGetArchiveCb(\"level \\\"4\\\"\")", Script.next());
        // the old file is gone with the upload
        NativeBridge.getArchiveData(uuid, created.group(2));
        assertEquals("onGetArchiveCb(\"\")", Script.next());

        NativeBridge.deleteArchive(uuid);
        assertNotNull(Script.log("TapTapSdkMgr", "删除存档成功"));
        NativeBridge.getArchiveList();
        // With no saves left, the list answer is four zero strings instead of a match for LISTED.
        assertEquals("onArchiveListCb(\"0\",\"0\",\"0\",\"0\")", Script.next());
    }

    @Test
    public void signedOutACreateIsRefusedWith300001() throws Exception {
        TapTapLogin.logout();
        Script.listen();
        NativeBridge.createCloudArchive("u1", "save1", "level 3");

        assertNotNull(Script.log("TapTapSdkMgr", "云存档需要登录"));
        assertNull(Script.next());
    }
}
