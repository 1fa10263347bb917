package com.faceunity.fu_ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.work.CarouselBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when an interstitial shown on leaving a screen is closed. Kind 0 (the editor's exit dialog,
 * binding = dialog and activity): the activity returns RESULT_OK without going home, the dialog
 * is dismissed and the activity finishes, unless it is already finishing or destroyed.
 */
public final class z0_2 implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public z0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            CarouselBinding binding = (CarouselBinding) target;
            Activity activity = (Activity) binding.second;
            Intent intent = new Intent();
            intent.putExtra("key_go_home", false);
            intent.putExtra("key_go_home_type", "onBackPressed");
            activity.setResult(-1, intent);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ((Dialog) binding.first).dismiss();
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
