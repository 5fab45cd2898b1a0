package com.taptap.sdk.cloudsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import apiserver.ApiServer;

import com.cocos.game.AppActivity;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.login.TapTapLogin;

import host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Saves through the cloud save's facade, its native library's stand-in and the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TapTapCloudSaveTest {
    private ApiServer api;
    private Activity activity;
    private File file;
    private final ArchiveMetadata metadata = new ArchiveMetadata.Builder().setName("slot 1").setPlaytime(90).build();
    /** What the request callback received, in turn: the method's name, then its argument. */
    private final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    private final TapCloudSaveRequestCallback callback = new TapCloudSaveRequestCallback() {
        @Override
        public void onRequestError(int errorCode, String message) {
            answers.add(new Object[]{"error", errorCode});
        }

        @Override
        public void onArchiveCreated(ArchiveData archiveData) {
            answers.add(new Object[]{"created", archiveData});
        }

        @Override
        public void onArchiveUpdated(ArchiveData archiveData) {
            answers.add(new Object[]{"updated", archiveData});
        }

        @Override
        public void onArchiveDeleted(ArchiveData archiveData) {
            answers.add(new Object[]{"deleted", archiveData});
        }

        @Override
        public void onArchiveListResult(List<ArchiveData> list) {
            answers.add(new Object[]{"list", list});
        }

        @Override
        public void onArchiveDataResult(byte[] bytes) {
            answers.add(new Object[]{"data", new String(bytes, StandardCharsets.UTF_8)});
        }

        @Override
        public void onArchiveCoverResult(byte[] bytes) {
            answers.add(new Object[]{"cover", bytes});
        }
    };

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        System.setProperty("tapsdk.server", api.url());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        file = new File(activity.getFilesDir(), "save.dat");
    }

    @After
    public void tearDown() {
        api.stop();
        System.clearProperty("tapsdk.server");
    }

    private Object answer(String method) throws InterruptedException {
        Object[] answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull("no answer", answer);
        assertEquals(method, answer[0]);
        return answer[1];
    }

    @Test
    public void aSaveIsCreatedListedDownloadedUpdatedAndDeleted() throws Exception {
        SignIn.signIn(activity);
        Files.write(file.toPath(), "level 3".getBytes(StandardCharsets.UTF_8));
        TapTapCloudSave.createArchive(metadata, file.getPath(), null, callback);
        ArchiveData created = (ArchiveData) answer("created");
        assertEquals("slot 1", created.getName());
        assertEquals(90, created.getPlaytime());

        TapTapCloudSave.getArchiveList(callback);
        assertEquals(Collections.singletonList(created), answer("list"));
        TapTapCloudSave.getArchiveData(created.getUuid(), created.getFileId(), callback);
        assertEquals("level 3", answer("data"));

        Files.write(file.toPath(), "level 4".getBytes(StandardCharsets.UTF_8));
        TapTapCloudSave.updateArchive(created.getUuid(), metadata, file.getPath(), null, callback);
        ArchiveData updated = (ArchiveData) answer("updated");
        TapTapCloudSave.getArchiveData(updated.getUuid(), updated.getFileId(), callback);
        assertEquals("level 4", answer("data"));
        // the old file is gone: the error after the download's marker byte
        TapTapCloudSave.getArchiveData(created.getUuid(), created.getFileId(), callback);
        assertEquals(404, answer("error"));

        TapTapCloudSave.deleteArchive(created.getUuid(), callback);
        assertEquals(created.getUuid(), ((ArchiveData) answer("deleted")).getUuid());
        TapTapCloudSave.getArchiveList(callback);
        assertEquals(Collections.emptyList(), answer("list"));
    }

    @Test
    public void signedOutACreateIsRefusedWith300001() throws Exception {
        TapTapLogin.logout();
        BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        TapTapCloudSave.registerCloudSaveCallback(codes::add);
        Files.write(file.toPath(), "level 3".getBytes(StandardCharsets.UTF_8));

        TapTapCloudSave.createArchive(metadata, file.getPath(), null, callback);

        assertEquals(Integer.valueOf(300001), codes.poll(10, TimeUnit.SECONDS));
        assertNull(answers.poll(300, TimeUnit.MILLISECONDS));
    }
}
