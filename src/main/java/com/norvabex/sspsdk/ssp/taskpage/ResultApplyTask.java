/*
 * Runs on the main thread after a successful load. It hides the owner activity's loading view,
 * then passes the whole result and then its data field to the activity's two binding helpers, in
 * that order.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.view.View;

import com.norvabex.sspsdk.internal.TaskResult;

public final class ResultApplyTask implements Runnable {

    public final TaskResult result;
    public final TaskLoadCallback owner;

    public ResultApplyTask(TaskLoadCallback owner, TaskResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.activity.loadingView.setVisibility(View.GONE);
        QyTaskPageActivity.bindResult(owner.activity, result);
        QyTaskPageActivity.bindResultData(owner.activity, result.data);
    }
}
