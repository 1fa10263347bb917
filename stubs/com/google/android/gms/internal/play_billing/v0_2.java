// Stand-in for a Play Billing library internal marker interface.
package com.google.android.gms.internal.play_billing;

public interface v0_2 {
}
