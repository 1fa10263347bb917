/*
 * Lets a Kotlin Function0 run wherever a Runnable is expected. Each run calls the stored function
 * once.
 */
package com.faceunity.fu_ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

// Runnable that invokes a Function0; kind tells which call site created it
public final class FunctionRunnable implements Runnable {
    public final int kind;
    public final Function0 function;

    public FunctionRunnable(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function0 function = this.function;
        // All three branches invoke the function in the same way; they differ only in the
        // parameter name the null check reports.
        switch (kind) {
            case 0:
                // A null function throws NullPointerException here before anything runs.
                Intrinsics.checkNotNullParameter(function, "$func");
                function.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke();
                return;
        }
    }
}
