/*
 * Decides whether ads are shown, based on a VIP flag read from the VIP preferences. The
 * constructor seeds isVipFlow from "isVipNow" and registers a VipPrefsListener on the same
 * preferences. isVip() reads the flow's current value, and showBanner and showInterstitialIfNotVip
 * check it before asking DetailHelper's ads helper to display anything. Interstitials hand their
 * continuation to InterstitialCallback, which runs it when the ad closes; showBannerAd,
 * removeBannerAd and runAction only delegate.
 */
package com.faceunity.camera4.hilt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import billing.InAppBillingAndAdsManager;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;

import fenvaro.iab.lib.vip.VipApi;
import fenvaro.iab.lib.vip.VipPrefsListener;
import fenvaro.iab.lib.vip.VipSharedState;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.u0_2;

import sweet.selfie.beauty.camera.ar.R;

/**
 * 会员管理器，处理会员状态、广告展示等核心功能
 */
public final class VipManager implements InAppBillingAndAdsManager {
    public final Context context;
    public final VipApi vipApi;
    public final u0_2 isVipFlow;
    public final u0_2 vipState;
    public final boolean isEnabled;

    public VipManager(Context context) {
        this.context = context;
        VipApi api = new VipApi(context);
        VipPrefsListener listener = new VipPrefsListener(this);
        SharedPreferences preferences = api.getPreferences();
        // SharedPreferences holds registered listeners weakly; the listener is also stored in
        // VipSharedState.cache, keyed by this manager.
        preferences.registerOnSharedPreferenceChangeListener(listener);
        VipSharedState.cache.put(this, listener);
        this.vipApi = api;
        // Starts as false when the key has never been written.
        isVipFlow = l_2.b(preferences.getBoolean("isVipNow", false));
        // vipState is the same object as isVipFlow.
        vipState = isVipFlow;
        isEnabled = true;
    }

    /**
     * If the application is null, nothing happens and the callback never runs. If the ad cannot be
     * shown, only a toast appears. The callback runs only when a shown ad closes, through mode 1
     * of InterstitialCallback.
     */
    public static void showInterstitialWithToast(Activity activity, Function0<Unit> callback) {
        Application application = activity.getApplication();
        if (application != null) {
            if (!DetailHelper.getAdsHelper(application)
                    .showInterstitial(activity, "", true, new InterstitialCallback(activity, callback))) {
                Toast.makeText(activity, R.string.show_ad_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showBanner(Activity activity, FrameLayout container) {
        // The container is emptied even for VIP users, who then end up with no banner.
        container.removeAllViews();
        if (!isVip()) {
            Application application = activity.getApplication();
            DetailHelper.getAdsHelper(application)
                    .showBannerAd(activity, container, "", -1, new AdEventLogger(activity, 1));
        }
    }

    @Override
    public final void removeBanner(Activity activity, FrameLayout container) {
        Application application = activity.getApplication();
        DetailHelper.getAdsHelper(application).removeBannerAd(container, 206);
    }

    public final boolean isVip() {
        // Unboxes the flow value, so the value must be a non-null Boolean.
        return (Boolean) isVipFlow.getValue();
    }

    @Override
    public final void showInterstitialIfNotVip(Activity activity, Function0<Unit> callback) {
        // The callback runs once on each path but one. It runs at once for VIP users, at once
        // after a failed show (followed by an "ad_fail" report), or when the ad closes, through
        // mode 0. When the application is null it never runs.
        if (!isVip()) {
            Application application = activity.getApplication();
            if (application != null) {
                if (!DetailHelper.getAdsHelper(application)
                        .showInterstitial(activity, "", true, new InterstitialCallback(callback, activity))) {
                    callback.invoke();
                    com.bumptech.glide.f_2.C(activity, "ad", new Pair<>("ad_fail", "ad_interstitial"));
                }
            }
        } else {
            callback.invoke();
        }
    }

    @Override
    public final void startVipActivity(ContextWrapper wrapper) {
        Intent intent = new Intent(wrapper, KuxunVipBillingActivity.class);
        intent.putExtra("background", R.mipmap.platinum_bg);
        wrapper.startActivity(intent);
    }

    /** Opens the VIP purchase screen. */
    public final void showBanner(FragmentActivity activity) {
        new VipBillingLauncher(activity).invoke();
    }

    public final void showBannerAd(Activity activity, FrameLayout container) {
        showBanner(activity, container);
    }

    public final void removeBannerAd(Activity activity, FrameLayout container) {
        removeBanner(activity, container);
    }

    public final void runAction(Activity activity, Function0<Unit> action) {
        showInterstitialIfNotVip(activity, action);
    }
}
