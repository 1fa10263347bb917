/*
 * Drives a KuxunVipBillingCountDownView as a countdown. The platform CountDownTimer calls onTick
 * about once per second with the remaining milliseconds, which are split into hours, minutes and
 * seconds and written as zero-padded text, and onFinish writes zeros.
 */
package fenvaro.iab.lib.vip.activity;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class BillingCountDownTimer extends CountDownTimer {
    public final KuxunVipBillingCountDownView view;
    public final int secondMillis;
    public final int minuteMillis;
    public final int hourMillis;

    public BillingCountDownTimer(KuxunVipBillingCountDownView kuxunVipBillingCountDownView, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.view = kuxunVipBillingCountDownView;
        this.secondMillis = 1000;
        this.minuteMillis = 60000;
        this.hourMillis = 3600000;
    }

    @Override
    public final void onFinish() {
        this.view.setText("00:00:00");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long hours = millisUntilFinished / this.hourMillis;
        long minutes = (millisUntilFinished - (this.hourMillis * hours)) / this.minuteMillis;
        // Example: 3,725,500 ms gives 1 hour, then 125,500 / 60,000 = 2 minutes, then 5,500 /
        // 1,000 = 5 seconds with the remainder dropped, shown as 01 : 02 : 05. Hours do not wrap
        // at 24, so 100 hours prints as 100.
        long seconds = ((millisUntilFinished - ((this.hourMillis * hours) + (this.minuteMillis * minutes))) / this.secondMillis);
        String fmt = String.format(Locale.US, "%02d : %02d : %02d", Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
        Intrinsics.checkNotNullExpressionValue(fmt, "format(...)");
        this.view.setText(fmt);
    }
}
