/*
 * Stand-in for the ad SDK's ad loader (the ad service can't be had here). A rewarded video is a
 * placeholder: loading writes its frame, one solid colour (blue a personal ad, grey another, as the
 * setting personal_ads_type asks), into the SDK's cache folder (cache/tapad); showing puts that
 * frame in a dialog: "Watch to the end" verifies the reward and closes, "Skip" closes early, a tap
 * on the frame is a click. The setting tapad.fail=load makes the load fail, tapad.fail=show the
 * show once it is on screen.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DirichletAdNative {
    public interface RewardVideoAutoAdListener {
        void onAdShow();

        void onAdClick();

        void onRewardVerify(boolean verify, int rewardAmount, String rewardName, int code, String message);

        void onAdClose();

        void onError(int code, String message);
    }

    public void showRewardVideoAutoAd(DirichletAdRequest request, Activity activity, RewardVideoAutoAdListener listener) {
        String fail = System.getProperty("tapad.fail", "");
        boolean personal = !"0".equals(DirichletSdk.settings.get("personal_ads_type"));
        Log.i(DirichletSdk.TAG, "loading a rewarded video: space " + request.spaceId + ", extra " + request.extra1
                + ", personal ads " + (personal ? "on" : "off"));
        File frame = new File(activity.getCacheDir(), "tapad/ad_" + request.spaceId + "_" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(personal ? Color.rgb(0x15, 0x65, 0xc0) : Color.rgb(0x61, 0x61, 0x61));
        boolean loaded = false;
        if (!fail.equals("load")) {
            frame.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(frame)) {
                loaded = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log.e(DirichletSdk.TAG, "caching the ad failed", e);
            }
        }
        if (!loaded) {
            listener.onError(40000, "no ad loaded for space " + request.spaceId);
            return;
        }

        TextView video = new TextView(activity);
        video.setText(personal ? "Personal ad" : "Ad");
        video.setTextColor(Color.WHITE);
        video.setGravity(Gravity.CENTER);
        video.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        video.setOnClickListener(v -> listener.onAdClick());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(request.rewardName + " x" + request.rewardAmount)
                .setView(video)
                .setCancelable(false)
                .setPositiveButton("Watch to the end", (d, w) -> {
                    listener.onRewardVerify(true, request.rewardAmount, request.rewardName, 0, "watched");
                    listener.onAdClose();
                })
                .setNegativeButton("Skip", (d, w) -> listener.onAdClose())
                .create();
        dialog.setOnShowListener(d -> {
            listener.onAdShow();
            if (fail.equals("show")) {
                dialog.dismiss();
                listener.onError(40001, "show failed: tapad.fail=show");
            }
        });
        dialog.show();
    }
}
