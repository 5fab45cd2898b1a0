/*
 * Counts down on the task page once per second, rewriting the activity's countdown text each tick.
 * When time runs out it resets the page and hides its header, unless bit 0x01 of the activity's
 * state flags is set.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.norvabex.sspsdk.internal.CodecUtil;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskCountdownTimer extends CountDownTimer {

    public final QyTaskPageActivity activity;

    public TaskCountdownTimer(QyTaskPageActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    /**
     * 倒计时结束
     */
    @Override
    public final void onFinish() {
        // The page is left as it is when bit 0x01 of stateFlags is set.
        if ((activity.stateFlags & 0x01) == 0) {
            QyTaskPageActivity.resetTaskPage(activity);
            QyTaskPageActivity.hideHeader(activity);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // 设置剩余时间，格式为 HH:mm:ss
        TextView countdownView = activity.countdownView;
        // Whole remaining seconds are split into hours, minutes and seconds, each padded to two
        // digits: 3725000 ms gives 3725 s and the text 01:02:05. Hours of 100 or more print with
        // three digits.
        long totalSeconds = millisUntilFinished / 1000L;
        AtomicInteger counter = CodecUtil.counter;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        StringBuilder builder = new StringBuilder(8);
        if (hours < 10L) {
            builder.append('0');
        }
        builder.append(hours);
        builder.append(':');
        if (minutes < 10L) {
            builder.append('0');
        }
        builder.append(minutes);
        builder.append(':');
        if (seconds < 10L) {
            builder.append('0');
        }
        countdownView.setText(builder.append(seconds).toString() + " 后结束");
    }
}
