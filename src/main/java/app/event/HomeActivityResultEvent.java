/*
 * Immutable value carrying an activity result's request code, result code and Intent, with
 * equality over all three fields and a matching hash and text form.
 */
package app.event;

import android.content.Intent;

import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public HomeActivityResultEvent(int requestCode, int resultCode, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeActivityResultEvent)) {
            return false;
        }
        HomeActivityResultEvent homeActivityResultEvent = (HomeActivityResultEvent) obj;
        // The || chain short-circuits, so the Intents are compared only when both codes already
        // match.
        if (this.requestCode != homeActivityResultEvent.requestCode || this.resultCode != homeActivityResultEvent.resultCode || !Intrinsics.areEqual(this.data, homeActivityResultEvent.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The two codes are combined by wk_2.b, starting from requestCode's hash times 31; the
        // Intent's hash is then added, or 0 when the Intent is null.
        int partialHash = wk_2.b(this.resultCode, Integer.hashCode(this.requestCode) * 31, 31);
        Intent intent = this.data;
        return partialHash + (intent == null ? 0 : intent.hashCode());
    }

    @Override
    public final String toString() {
        return "HomeActivityResultEvent(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }
}
