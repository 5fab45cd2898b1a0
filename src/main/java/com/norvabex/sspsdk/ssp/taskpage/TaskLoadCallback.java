/*
 * Relays the outcome of loading task data to the page. It sets the activity's loadFailed flag at
 * once, then posts the matching page update to the main handler.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import com.norvabex.sspsdk.internal.TaskLoadListener;
import com.norvabex.sspsdk.internal.TaskResult;
import com.norvabex.sspsdk.internal.ThreadUtils;

/**
 * 任务页面数据加载状态回调
 */
public final class TaskLoadCallback implements TaskLoadListener {

    public final QyTaskPageActivity activity;

    public TaskLoadCallback(QyTaskPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 任务数据加载成功
     */
    @Override
    public void onLoadSuccess(TaskResult info) {
        activity.loadFailed = false;
        // 在主线程刷新页面
        ThreadUtils.mainHandler.post(new ResultApplyTask(this, info));
    }

    /**
     * 任务数据加载失败
     */
    @Override
    public void onLoadFailure(TaskResult info, int code, String errMsg) {
        // The failure task receives the result and code; errMsg is not passed on.
        activity.loadFailed = true;
        // 在主线程处理失败结果
        ThreadUtils.mainHandler.post(new HttpMethod(this, info, code));
    }

}
