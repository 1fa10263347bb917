/*
 * Ties a fixed offer position to a click handler: each click on the view forwards the stored
 * position to KuxunVipBillingActivity.selectOffer.
 */
package fenvaro.iab.lib.vip.activity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BillingActivityClickListener implements View.OnClickListener {
    public final KuxunVipBillingActivity activity;
    /**
     * Fixed when the listener is built and passed unchanged to selectOffer, so each offer row
     * needs its own listener.
     */
    public final int position;
    public BillingActivityClickListener(KuxunVipBillingActivity kuxunVipBillingActivity, int i) {
        this.activity = kuxunVipBillingActivity;
        this.position = i;
    }
    @Override
    public final void onClick(View view) {
        KuxunVipBillingActivity kuxunVipBillingActivity = this.activity;
        Intrinsics.checkNotNullParameter(kuxunVipBillingActivity, "this$0");
        int i = KuxunVipBillingActivity.$r8$clinit;
        kuxunVipBillingActivity.selectOffer(this.position);
    }
}
