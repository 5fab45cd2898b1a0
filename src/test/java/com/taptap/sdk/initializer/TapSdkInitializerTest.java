/*
 * Checks TapSdkInitializer's ordering and failure handling with three recording tasks. It also
 * checks that starting AppActivity initializes the SDK with the build's modules.
 */
package com.taptap.sdk.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cocos.game.AppActivity;
import com.taptap.sdk.initializer.api.check.TapSdkChecker;
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions;
import com.taptap.sdk.startup.task.InitializeTask;
import com.taptap.sdk.startup.task.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapSdkInitializerTest {
    /**
     * Each task appends its name here, so the list shows the order the tasks ran in.
     */
    static final List<String> ran = new ArrayList<>();

    public static class First implements InitializeTask {
        @Override
        public void execute(Context context, TapTapSdkOptions sdkOptions) {
            ran.add("first");
        }
    }

    public static class Failing implements InitializeTask {
        @Override
        public void execute(Context context, TapTapSdkOptions sdkOptions) {
            ran.add("failing");
            // This is an Error, not an Exception, so the test also shows that the initializer
            // keeps going past errors.
            throw new UnsatisfiedLinkError("no native library");
        }
    }

    public static class Last implements InitializeTask {
        @Override
        public void execute(Context context, TapTapSdkOptions sdkOptions) {
            ran.add("last");
        }
    }

    private static Task task(Class<? extends InitializeTask> type, String... dependsOn) {
        // Builds a Task the way the factories do: simple name, class, and dependencies by class
        // name, with the other arguments fixed.
        return new Task(type.getSimpleName(), type, false, 0, new HashSet<>(Arrays.asList(dependsOn)), null, null, 96, null);
    }

    @Test
    public void eachTaskRunsAfterItsDependenciesAndAFailureStopsNoOther() {
        // The tasks are given in reverse (Last, Failing, First) yet run as First, Failing, Last.
        // Last also names a class absent from the build, which does not stop it from running.
        TapSdkInitializer.run(RuntimeEnvironment.getApplication(), new TapTapSdkOptions("id", "token"), Arrays.asList(
                task(Last.class, Failing.class.getName(), "com.taptap.sdk.login.NotInTheBuild"),
                task(Failing.class, First.class.getName()),
                task(First.class)));

        assertEquals(Arrays.asList("first", "failing", "last"), ran);
    }

    @Test
    public void theGameStartsTheSdkWithEveryModuleOfTheBuild() {
        // Before any activity starts, the SDK reports itself as not initialized.
        assertFalse(TapSdkChecker.checkInitialize());

        Robolectric.buildActivity(AppActivity.class).setup();

        assertTrue(TapSdkChecker.checkInitialize());
        assertTrue(TapSdkChecker.checkModule("TapRep"));
        // The rep module's task must have run and logged under TapSdkInitializer.
        assertTrue(ShadowLog.getLogsForTag("TapSdkInitializer").stream().anyMatch(log -> log.msg.equals("RepInitializeTask ran")));
    }
}
