// Play Billing's internal logger and result reader under their shortened name.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class t_2 {
    private t_2() {
    }

    // The billing response carried by a result intent; a missing intent or code reads as an error (6).
    public static BillingResult b(Intent data, String tag) {
        int code = 6;
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            e(tag, "Got null intent!");
        } else {
            Object value = extras.get("RESPONSE_CODE");
            if (value instanceof Integer) {
                code = (Integer) value;
            } else {
                e(tag, "Unexpected type for intent response code.");
            }
        }
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
