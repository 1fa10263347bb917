/*
 * Runs a caller's continuation when an interstitial ad is closed and reports the close through
 * f_2.C. The constructor's argument order picks the mode: (activity, callback) gives mode 1, used
 * by VipManager.showInterstitialWithToast, and (callback, activity) gives mode 0, used by
 * VipManager.showInterstitialIfNotVip. Showing the ad does nothing; only closing it runs the
 * callback.
 */
package com.faceunity.camera4.hilt;

import android.app.Activity;
import android.util.Pair;

import ads.InterstitialListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 插页式广告回调
 */
public final class InterstitialCallback implements InterstitialListener {
    public final int mode;
    public final Activity activity;
    public final Function0<Unit> callback;

    public InterstitialCallback(Activity activity, Function0<Unit> callback) {
        mode = 1;
        this.activity = activity;
        this.callback = callback;
    }

    public InterstitialCallback(Function0<Unit> callback, Activity activity) {
        mode = 0;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdShown() {}

    @Override
    public final void onAdClosed() {
        int mode = this.mode;
        Activity activity = this.activity;
        Function0<Unit> callback = this.callback;
        switch (mode) {
            // Mode 0 runs the callback before reporting ("ad_success", "ad_interstitial"). The
            // other mode first reports ("pro_click", "pro_ad_click") under "pro" and then runs it.
            case 0:
                {
                    callback.invoke();
                    com.bumptech.glide.f_2.C(activity, "ad", new Pair<>("ad_success", "ad_interstitial"));
                    return;
                }
            default:
                {
                    com.bumptech.glide.f_2.C(activity, "pro", new Pair<>("pro_click", "pro_ad_click"));
                    callback.invoke();
                    return;
                }
        }
    }
}
