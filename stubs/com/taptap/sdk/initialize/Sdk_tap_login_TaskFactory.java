/* Stand-in for the sign-in module's task factory (TapTap sign-in can't be had here). */
package com.taptap.sdk.initialize;

import com.taptap.sdk.login.LoginInitializeTask;
import com.taptap.sdk.startup.task.Task;

import java.util.Collections;
import java.util.List;

public final class Sdk_tap_login_TaskFactory {
    public final List<Task> create() {
        return Collections.singletonList(new Task("LoginInitializeTask", LoginInitializeTask.class, false, 0, Collections.emptySet(), null, null, 96, null));
    }
}
