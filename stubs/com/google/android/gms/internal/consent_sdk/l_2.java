// Stands in for the UMP SDK's main-thread step that hands a built consent form to its loader.
package com.google.android.gms.internal.consent_sdk;

public final class l_2 implements Runnable {
    private final m_2 loader;
    private final j_2 form;

    public l_2(int kind, m_2 loader, j_2 form) {
        this.loader = loader;
        this.form = form;
    }

    @Override
    public void run() {
        loader.form.set(form);
    }
}
