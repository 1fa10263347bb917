/*
 * Ties a LiveData observer to a LifecycleOwner: it reports itself active only while the owner is
 * at least STARTED, removes itself from the LiveData once the owner is destroyed, and detaches
 * from the owner's lifecycle when e() runs.
 */
package androidx.lifecycle;

public final class m0_2 extends n0_2 implements LifecycleEventObserver {
    public final LiveData f;
    public final LifecycleOwner e;

    public m0_2(LiveData liveData, LifecycleOwner owner, Observer<Object> observer) {
        super(liveData, observer);
        this.f = liveData;
        this.e = owner;
    }

    @Override
    public final void e() {
        // Detaches only from the owner's lifecycle; removal from the LiveData happens in the
        // destroyed branch of onStateChanged.
        this.e.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean f(LifecycleOwner owner) {
        return this.e == owner;
    }

    @Override
    public final boolean g() {
        return this.e.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        LifecycleOwner owner = this.e;
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        // Once destroyed, the observer is handed to f.removeObserver and no active state is reported.
        if (state == Lifecycle.State.DESTROYED) {
            this.f.removeObserver(this.a);
            return;
        }
        Lifecycle.State previous = null;
        // b(g()) may run callbacks that move the lifecycle again, so the state is re-read and
        // activity re-reported until two reads in a row agree.
        while (previous != state) {
            b(g());
            previous = state;
            state = owner.getLifecycle().getCurrentState();
        }
    }
}
