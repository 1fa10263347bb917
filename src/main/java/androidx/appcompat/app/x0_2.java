// R8-merged holder under appcompat's shortened name: b is the object a step works on, a the kind of step.
package androidx.appcompat.app;

public class x0_2 {
    public final int a;
    public final Object b;

    public x0_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    // Kind 29: the overlay service's answer to a show request; failures are logged.
    public void p(com.google.android.gms.internal.ads.gu0 result) {
        app.adslog.AdsLog.write("overlay error " + result.a);
    }

    // Told by ShapeAnimatorListener when a dragged cell's floating picture has gone; none of the
    // kinds held here reacts to it.
    public void h() {
    }
}
