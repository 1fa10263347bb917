// Stands in for the UMP SDK's action call: asks one handler to run a page action.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.consent_sdk.q0_2;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Boolean> {
    private final q0_2 handler;
    private final String action;
    private final JSONObject args;

    public n_2(q0_2 handler, int kind, String action, JSONObject args) {
        this.handler = handler;
        this.action = action;
        this.args = args;
    }

    @Override
    public Boolean call() {
        return handler.h(action, args);
    }
}
