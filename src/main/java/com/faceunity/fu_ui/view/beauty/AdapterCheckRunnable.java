/*
 * Runnable that StateCollector posts with a delay after scrolling a beauty list. When it runs, it
 * checks that the fragment's skin or shape adapter has been initialized.
 */
package com.faceunity.fu_ui.view.beauty;

import kotlin.jvm.internal.Intrinsics;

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
        // Case 0 checks skinAdapter, and every other case, including the 1 sent by StateCollector,
        // checks shapeAdapter. A null adapter raises Kotlin's uninitialized-property exception
        // with its name.
        switch (caseId) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (fragment.skinAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("skinAdapter");
                        throw null;
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (fragment.shapeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeAdapter");
                        throw null;
                    }
                    return;
                }
        }
    }
}
