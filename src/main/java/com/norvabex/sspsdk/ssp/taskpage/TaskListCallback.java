/*
 * Handles the loaded task list for the task page. A list that is null or has one item shows the
 * empty page. Otherwise the first item may become the page header, and the remaining items replace
 * the adapter's items. After the refresh it clears the adapter's marks and schedules an adapter
 * task 300 ms later on the main handler. It then animates the list's children in from the left.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.norvabex.sspsdk.internal.AdapterDelayedTask;
import com.norvabex.sspsdk.internal.HeaderListener;
import com.norvabex.sspsdk.internal.ResultCallback;
import com.norvabex.sspsdk.internal.SafeHandler;
import com.norvabex.sspsdk.internal.TaskItem;
import com.norvabex.sspsdk.internal.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaskListCallback implements ResultCallback {

    public final QyTaskPageActivity activity;

    public TaskListCallback(QyTaskPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 接收任务列表数据并刷新页面
     */
    @Override
    public final void onResult(Object obj) {
        List<TaskItem> adDataList = (List<TaskItem>) obj;
        // 数据不足两条时展示空页面
        if (adDataList == null || adDataList.size() <= 1) {
            // A single item counts as empty even if it could have served as the header.
            QyTaskPageActivity.showEmptyPage(activity);
            return;
        }

        List<TaskItem> bannerList = new ArrayList<>();
        int index = 0;
        // 首条数据满足条件时作为头部展示
        TaskItem adGridData = adDataList.get(0);
        // Only headerType 1 turns the first item into the header and moves the list start to index
        // 1. Any other value hides the header, resets the page and keeps the first item in the
        // list. Example: five items with header type 1 give a header and four list rows.
        if (adGridData.adInfo.headerType == 1) {
            // 设置头部数据并加载
            TaskPageAdapter taskPageAdapter = activity.adapter;
            taskPageAdapter.headerView.setItem(adGridData);
            taskPageAdapter.headerView.setActive(true);
            taskPageAdapter.headerView.load();
            taskPageAdapter.headerView.setListener(new HeaderListener(taskPageAdapter));
            // 设置头部文字
            QyTaskPageActivity.showHeaderText(activity, adGridData.adInfo.headerText);
            index++;
        } else {
            QyTaskPageActivity.hideHeader(activity);
            QyTaskPageActivity.resetTaskPage(activity);
        }

        // 剩余数据加入列表
        for (int i = index; i < adDataList.size(); i++) {
            bannerList.add(adDataList.get(i));
        }

        TaskPageAdapter adapter = activity.adapter;

        // 更新数据
        adapter.items.clear();
        // The adapter's list is replaced in place, not appended to, so rows from an earlier load
        // do not remain.
        adapter.items.addAll(bannerList);
        // 刷新数据
        adapter.notifyDataSetChanged();
        // 清空标记位
        adapter.startMark = -1;
        adapter.endMark = -1;
        // 延时 300 毫秒执行任务
        SafeHandler mainHandler = ThreadUtils.mainHandler;
        AdapterDelayedTask delayedTask = new AdapterDelayedTask(adapter);
        try {
            // Any exception from posting is swallowed, so the list still animates when the delayed
            // task cannot be scheduled.
            mainHandler.handler.postDelayed(delayedTask, 300L);
        } catch (Exception e) {
        }
        // 列表从左侧滑入并淡入
        ViewGroup listView = adapter.listView;
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // Each child starts half the parent's width to the left and slides into place while fading
        // in. Both run over 300 ms on a decelerating curve.
        Animation animationR = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -0.5f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        animationR.setDuration(300);
        Animation animationA = new AlphaAnimation(0.0f, 1.0f);
        animationA.setDuration(300);
        animationSet.addAnimation(animationR);
        animationSet.addAnimation(animationA);
        // The delay is a fraction of the 300 ms duration, so each child starts 45 ms after the one
        // before it, first to last.
        LayoutAnimationController controller = new LayoutAnimationController(animationSet);
        controller.setDelay(0.15f);             // 相邻两个条目动画间隔 0.15
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);    // 动画执行顺序
        listView.setLayoutAnimation(controller);
        listView.scheduleLayoutAnimation();
        bannerList.size();
    }
}
