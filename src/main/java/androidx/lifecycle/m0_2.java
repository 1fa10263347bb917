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
        this.e.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean f(g0_2 owner) {
        return this.e == owner;
    }

    @Override
    public final boolean g() {
        return this.e.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        g0_2 owner = this.e;
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        // Once destroyed, the observer is handed to f.i and no active state is reported.
        if (state == Lifecycle.State.DESTROYED) {
            this.f.i(this.a);
            return;
        }
        Lifecycle.State previous = null;
        // b(g()) can change the lifecycle state while it runs, so the state is read again and the
        // loop repeats until it stops changing.
        while (previous != state) {
            b(g());
            previous = state;
            state = owner.getLifecycle().getCurrentState();
        }
    }
}
