/*
 * Serves several buttons of KuxunVipBillingActivity with one listener type, choosing its behaviour
 * by the action code given at construction. Code 0 closes the activity. Codes 1 and 2 pass an
 * OfferPurchaseCoroutine or RestorePurchasesCoroutine, built with the activity, to f0_2.p on the
 * activity's lifecycle scope. Any other code shows a terms-and-service dialog. The code is fixed
 * per instance, so each button gets its own listener.
 */
package fenvaro.iab.lib.vip.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.f0_2;

import sweet.selfie.beauty.camera.ar.R;

public final class BillingClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2, negatives included, falls through to the terms dialog.
     */
    public final int action;
    public final KuxunVipBillingActivity activity;
    public BillingClickListener(KuxunVipBillingActivity kuxunVipBillingActivity, int i) {
        this.action = i;
        this.activity = kuxunVipBillingActivity;
    }
    @Override
    public final void onClick(View view) {
        int i = this.action;
        KuxunVipBillingActivity kuxunVipBillingActivity = this.activity;
        switch (i) {
            case 0: {
                int init = KuxunVipBillingActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(kuxunVipBillingActivity, "this$0");
                kuxunVipBillingActivity.finish();
                return;
            }
            case 1: {
                int init = KuxunVipBillingActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(kuxunVipBillingActivity, "this$0");
                // The androidx lifecycle scope is cancelled when the activity is destroyed, so
                // work passed here is tied to the activity's lifetime.
                f0_2.p(LifecycleOwnerKt.getLifecycleScope(kuxunVipBillingActivity), null, null, new OfferPurchaseCoroutine(kuxunVipBillingActivity), 3);
                return;
            }
            case 2: {
                int init = KuxunVipBillingActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(kuxunVipBillingActivity, "this$0");
                f0_2.p(LifecycleOwnerKt.getLifecycleScope(kuxunVipBillingActivity), null, null, new RestorePurchasesCoroutine(kuxunVipBillingActivity), 3);
                return;
            }
            default: {
                int init = KuxunVipBillingActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(kuxunVipBillingActivity, "this$0");
                // The builder sets only a title and a message, with no buttons.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(kuxunVipBillingActivity);
                alertDialogBuilder.setTitle(R.string.kuxun_iab_vip_TermsAndService);
                alertDialogBuilder.setMessage(R.string.kuxun_iab_vip_TermsAndServiceArticle);
                alertDialogBuilder.create().show();
                return;
            }
        }
    }
}
