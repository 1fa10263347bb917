/*
 * Receives purchase updates from the Play Billing client and logs the response code and the
 * purchase count, or "null" when no list arrives. Only when the code is 0 does it start a
 * ProcessPurchasesCoroutine on the shared IabUtils scope, giving it the owning
 * BillingConnectionManager and the list.
 */
package fenvaro.iab.lib.core;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.o0_2;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final BillingConnectionManager api;

    public PurchaseUpdateListener(BillingConnectionManager billingConnectionManager) {
        this.api = billingConnectionManager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        IabUtils.logResponseCode(billingResult, "onPurchasesUpdated");
        StringBuilder sb = new StringBuilder("onPurchasesUpdated: purchaseList=");
        sb.append(list != null ? Integer.valueOf(list.size()) : "null");
        Log.d("ExampleIabApi", sb.toString());
        // Response code 0 means the update succeeded; process the purchases in the background.
        if (billingResult.getResponseCode() == 0) {
            // Any other code produces only the log lines. The list, which may be null, is passed
            // on unchanged.
            f0_2.p(IabUtils.scope, o0_2.a, null, new ProcessPurchasesCoroutine(this.api, list), 2);
        }
    }
}
