/*
 * Reports banner ad load results for an activity. onAdLoaded passes the category "ad" and the pair
 * ("ad_success", "ad_adaptive_banner") to f_2.C. onAdError goes through logAdFailure, which passes
 * ("ad_fail", "ad_adaptive_banner") instead. The mode set in the constructor is stored, but both
 * branches of every switch make the same call, so it never changes the output.
 */
package com.faceunity.camera4.hilt;

import android.app.Activity;
import android.util.Pair;

import ads.ViewAdCallback;

/**
 * 广告事件记录器
 */
public final class AdEventLogger implements ViewAdCallback {
    public final int mode;
    public final Activity activity;

    public AdEventLogger(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void logAdFailure() {
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                com.bumptech.glide.f_2.C(activity, "ad", new Pair<>("ad_fail", "ad_adaptive_banner"));
                return;
            default:
                com.bumptech.glide.f_2.C(activity, "ad", new Pair<>("ad_fail", "ad_adaptive_banner"));
                return;
        }
    }

    @Override
    public final void onAdError(String errorMsg) {
        switch (mode) {
            case 0:
                logAdFailure();
                return;
            default:
                logAdFailure();
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object ad) {
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                com.bumptech.glide.f_2.C(activity, "ad", new Pair<>("ad_success", "ad_adaptive_banner"));
                return;
            default:
                com.bumptech.glide.f_2.C(activity, "ad", new Pair<>("ad_success", "ad_adaptive_banner"));
                return;
        }
    }
}
