package androidx.lifecycle;

/**
 * Ties an observer to an owner's lifecycle; it counts as active only while that lifecycle is at
 * least STARTED.
 */
public final class m0_2 extends n0_2 implements e0_2 {
    public final o0_2 f;
    public final g0_2 e;

    public m0_2(o0_2 liveData, g0_2 owner, t0_2 observer) {
        super(liveData, observer);
        this.f = liveData;
        this.e = owner;
    }

    @Override
    public final void e() {
        this.e.X().b(this);
    }

    @Override
    public final boolean f(g0_2 owner) {
        return this.e == owner;
    }

    @Override
    public final boolean g() {
        return ((i0_2) this.e.X()).d.isAtLeast(x_2.STARTED);
    }

    @Override
    public final void onStateChanged(g0_2 source, w_2 event) {
        g0_2 owner = this.e;
        x_2 state = ((i0_2) owner.X()).d;
        // Once destroyed, the observer is handed to f.i and no active state is reported.
        if (state == x_2.DESTROYED) {
            this.f.i(this.a);
            return;
        }
        x_2 previous = null;
        // b(g()) can change the lifecycle state while it runs, so the state is read again and the
        // loop repeats until it stops changing.
        while (previous != state) {
            b(g());
            previous = state;
            state = ((i0_2) owner.X()).d;
        }
    }
}
