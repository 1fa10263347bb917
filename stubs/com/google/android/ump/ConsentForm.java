// Stand-in for Google's User Messaging Platform: the consent form (never shown here).
package com.google.android.ump;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
