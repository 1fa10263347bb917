// Stands in for the UMP SDK's consent-form action handler: runs named page actions on its executor.
package com.google.android.gms.internal.consent_sdk;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public interface q0_2 {
    Executor zza();

    boolean h(String action, JSONObject args);
}
