// Fragment view LifecycleOwner under its shortened name.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class t1_2 implements LifecycleOwner {
    final LifecycleOwner owner;

    /**
     * Package-private constructor: instances come from g0_2.n0, which rebuilds the wrapper when
     * the view lifecycle owner changes.
     */
    t1_2(LifecycleOwner owner) { this.owner = owner; }

    @Override
    public Lifecycle getLifecycle() { return owner.getLifecycle(); }

    /**
     * The cast holds only when the wrapped owner is a FragmentViewLifecycleOwner.
     */
    public void b(android.os.Bundle state) { ((FragmentViewLifecycleOwner) owner).performRestore(state); }
}
