/*
 * Routes a view click to one of several handlers chosen by an integer action code, so one listener
 * class can serve banner items, video mute buttons, privacy prompts, album rows, a camera beauty
 * action, subscription management, a privacy page reload and an exit ad. The constructor stores
 * the code and two untyped objects, and onClick casts them to the types each case expects. The
 * caller must pair each code with matching objects, because a mismatch fails only at click time
 * with a ClassCastException. Several cases read fields that the owning screen must have set first,
 * or they throw.
 */
package com.fenvaro.banner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment;
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraVideoDetailFragment;
import com.faceunity.fu_ui.view.FuCallbackLambda;
import com.faceunity.fu_ui.view.BeautyViewModel;
import com.faceunity.fu_ui.view.CameraFragment;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h4_2;
import kotlin.jvm.internal.Intrinsics;

import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;

import ads.ExitRateAdInfo;

import album.BaseAlbumListViewHolder;

import billing.InAppBillingAndAdsManager;

import media.GalleryViewModelHolder;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import prefs.SharePreferenceManager;

import privacy.PrivacyTipsDialog;

import ui.SubscriptionProduct;

import vi.StoreList;

import listener.ItemClickListener;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 7 have their own cases, and any other value,
     * negative ones included, falls to the default exit-ad branch.
     */
    public final int actionType;
    /**
     * The main object the handler acts on, such as an adapter, fragment, context, listener or
     * activity, cast per case in onClick.
     */
    public final Object target;
    /**
     * The second object the handler needs, such as a view holder, player controller, dialog, URL
     * string or ad info, cast per case in onClick.
     */
    public final Object extra;

    /**
     * Only stores the three values, with no checks, so a wrong type or a null surfaces only when
     * the view is clicked.
     */
    public MultiActionClickListener(
            int actionType,
            Object target,
            Object extra
    ) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }

    // Dispatches to the click handler selected by actionType.
    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // Both casts happen before the adapter call, so a wrong pairing throws here rather
                // than inside the adapter.
                final BannerAdapter adapter = (BannerAdapter)target;
                final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)extra;
                BannerAdapter.handleItemClick(adapter,holder,view);
                break;
            case 1:
                BaseGalleryDetailFragment fragment = (BaseGalleryDetailFragment) target;
                final GalleryViewModelHolder controller = (GalleryViewModelHolder) extra;
                // Both checks throw NullPointerException on null, so the mute toggle below never
                // runs without a fragment and a controller.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(controller, "$playerController");
                // The flag flips first, and every later step reads the new value, so the button
                // state, the saved preference and the player all agree.
                fragment.isMuted = !fragment.isMuted;
                View view2 = fragment.muteBtn;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMuteBtn");
                    throw null;
                }
                // A selected button means sound is on; for example, when the flag becomes true,
                // the button is deselected.
                view2.setSelected(!fragment.isMuted);

                // The preferences holder must be set before the first click, otherwise this throws
                // and the new mute state is never saved.
                SharePreferenceManager sharePreferenceManager = fragment.prefsHolder;
                if (sharePreferenceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSharePreferenceManager");
                    throw null;
                }
                boolean isMuted = fragment.isMuted;
                SharedPreferences.Editor editor = sharePreferenceManager.preferences.edit();
                // Saving under this key lets the mute choice outlast the screen; apply writes it
                // in the background without blocking the click.
                editor.putBoolean("key-video-play-mute", isMuted);
                editor.apply();

                controller.setMute(fragment.isMuted);
                // Focus is requested only when sound is now on and the video is playing; muting,
                // or unmuting a paused video, releases focus instead.
                if (!fragment.isMuted && controller.isPlaying()) {
                    AudioManager audioManager = fragment.audioManager;
                    if (audioManager != null) {
                        // Passing no listener means the fragment gets no callbacks when another
                        // app takes focus.
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                } else {
                    AudioManager audioManager2 = fragment.audioManager;
                    if (audioManager2 != null) {
                        audioManager2.abandonAudioFocus(null);
                    }
                }
                break;
            case 2:
                final Context context =(Context)target;
                final PrivacyTipsDialog tipsDialog = (PrivacyTipsDialog)extra;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(tipsDialog, "this$0");
                // Marking the tips as seen before closing the dialog keeps the flag stored even if
                // the dialog's cancel handling throws.
                SharedPreferences.Editor tipsEditor = SharePreferenceManager.Companion.getInstance(context).preferences.edit();
                tipsEditor.putBoolean("key_privacy_tips", true);
                tipsEditor.apply();
                tipsDialog.cancel();
                break;
            case 3:
                final ItemClickListener listener = (ItemClickListener)target;
                BaseAlbumListViewHolder extraHolder = (BaseAlbumListViewHolder) extra;
                final BaseAlbumListViewHolder albumHolder = extraHolder;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(albumHolder, "this$0");
                Intrinsics.checkNotNull(view);
                // The absolute adapter position is read at click time, so it stays correct after
                // items above this row are inserted or removed.
                listener.onItemClick(albumHolder.getAbsoluteAdapterPosition(), view);
                break;
            case 4:
                final CameraVideoDetailFragment videoFragment = (CameraVideoDetailFragment)target;
                final GalleryViewModelHolder playerController = (GalleryViewModelHolder) extra;
                Intrinsics.checkNotNullParameter(videoFragment, "this$0");
                Intrinsics.checkNotNullParameter(playerController, "$playerController");
                // Repeats the gallery mute toggle for the camera video screen, with the same order
                // of flag flip, button state, saved preference, player mute and audio focus.
                videoFragment.isMuted = !videoFragment.isMuted;
                View mMuteBtn = videoFragment.muteBtn;
                if (mMuteBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMuteBtn");
                    throw null;
                } else {
                    mMuteBtn.setSelected(!videoFragment.isMuted);
                    SharePreferenceManager mSharePreferenceManager = videoFragment.prefsHolder;
                    if (mSharePreferenceManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSharePreferenceManager");
                        throw null;
                    } else {
                        boolean muted = videoFragment.isMuted;
                        SharedPreferences.Editor muteEditor = mSharePreferenceManager.preferences.edit();
                        muteEditor.putBoolean("key-video-play-mute", muted);
                        muteEditor.apply();
                        playerController.setMute(videoFragment.isMuted);
                        if (!videoFragment.isMuted && playerController.isPlaying()) {
                            AudioManager audioManager = videoFragment.audioManager;
                            if (audioManager != null) {
                                // The literals 3 and 1 are AudioManager.STREAM_MUSIC and
                                // AUDIOFOCUS_GAIN, the same values case 1 names.
                                audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener)null, 3, 1);
                            }
                        } else {
                            AudioManager audioManager = videoFragment.audioManager;
                            if (audioManager != null) {
                                audioManager.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener)null);
                            }
                        }

                    }
                }
                break;
            case 5:
                final CameraFragment cameraFragment = (CameraFragment)target;
                final BeautyViewModel beautyViewModel = (BeautyViewModel) extra;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                Intrinsics.checkNotNullParameter(beautyViewModel, "$this_with");
                // When getActivity() returns null, the click does nothing.
                FragmentActivity host = cameraFragment.getActivity();
                if (host  != null) {
                    // The manager must be initialised before a click with a live host activity; a
                    // missing host skips this check entirely.
                    InAppBillingAndAdsManager faceTracker = cameraFragment.faceTracker;
                    if (faceTracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inAppBillingAndAdsManager");
                        throw null;
                    } else {
                        FuCallbackLambda billingCallback  = new FuCallbackLambda(cameraFragment,beautyViewModel, host);
                        // The callback carries the fragment, the view model and the host, so the
                        // beauty action can continue after the interstitial step.
                        faceTracker.showInterstitialIfNotVip(host,billingCallback);
                    }
            }
            break;
            case 6:
                final StoreList storeList = (StoreList)target;
                final KuxunVipBillingActivity kuxunVipBillingActivity = (KuxunVipBillingActivity) extra;
                KuxunVipBillingActivity billingActivity = kuxunVipBillingActivity;
                Intrinsics.checkNotNullParameter(storeList, "$storeList");
                Intrinsics.checkNotNullParameter(billingActivity, "this$0");
                SubscriptionProduct mStoreDetail = storeList.getProduct();
                // A store list without a product makes the click do nothing: it returns from
                // onClick at once.
                if (mStoreDetail == null) {
                    return;
                } else {
                    if (billingActivity.vipApi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vipApi");
                        throw null;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        String packageName = kuxunVipBillingActivity.getPackageName();
                        String productId = mStoreDetail.getProduct().getProductDetails().getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
                        // Builds the Google Play subscription page link; for example, package
                        // "a.b" and product id "s" give "...subscriptions?package=a.b&sku=s".
                        String str = "http://play.google.com/store/account/subscriptions?package=" + packageName + "&sku=" + productId;
                        Uri parse = Uri.parse(str);
                        intent.setData(parse);
                        // The implicit VIEW intent lets the system pick an app that can open the
                        // link, such as the Play Store or a browser.
                        kuxunVipBillingActivity.startActivity(intent);
                    }
            }
            break;
            case 7:
                PrivacyActivity privacyActivity = (PrivacyActivity)target;
                String url = (String)extra;
                // Loading starts before the views change, so the progress indicator appears right
                // after the request is issued.
                privacyActivity.webView.loadUrl(url);
                // The progress view shows and the error view
                // hides while the page reloads.
                privacyActivity.progressView.setVisibility(View.VISIBLE);
                privacyActivity.errorView.setVisibility(View.GONE);
                break;
            default:
                // Every action code without its own case lands here, so target must be an Activity
                // and extra an ExitRateAdInfo.
                Activity activity = (Activity)target;
                ExitRateAdInfo exitRateAdInfo = (ExitRateAdInfo)extra;
                // The referrer parameters are percent-encoded (%3D is "=", %26 is "&"), so they
                // stay one query value appended to the ad link.
                String string = (exitRateAdInfo.link) + "&referrer=utm_source%3Dexamplesoft_exit_rate_ad_" + f3_2.h() + "%26utm_medium%3Dclick_download";
                h4_2.K(activity, string);
        }
    }
}
