package com.faceunity.fu_ui.view.beauty;

import com.google.android.gms.internal.measurement.h4_2;

/**
 * Posted with a delay after a list scroll. A caseId of 0 checks skinAdapter, and any other value
 * checks shapeAdapter.
 */
public final class AdapterCheckRunnable implements Runnable {
    public final int caseId;
    public final BeautyCategoryFragment kind;

    public AdapterCheckRunnable(BeautyCategoryFragment fragment, int position, int caseId) {
        this.caseId = caseId;
        this.kind = fragment;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        BeautyCategoryFragment fragment = this.kind;
        switch (caseId) {
            case 0:
                {
                    h4_2.i(fragment, "this$0");
                    // When skinAdapter is null, this run never returns normally.
                    if (fragment.skinAdapter == null) {
                        h4_2.g0("skinAdapter");
                        throw null;
                    }
                    return;
                }
            default:
                {
                    h4_2.i(fragment, "this$0");
                    // The same rule applies to shapeAdapter.
                    if (fragment.shapeAdapter == null) {
                        h4_2.g0("shapeAdapter");
                        throw null;
                    }
                    return;
                }
        }
    }
}
