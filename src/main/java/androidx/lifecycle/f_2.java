// DefaultLifecycleObserver under its shortened name: a is onResume, onDestroy takes a g0_2.
package androidx.lifecycle;

public interface f_2 extends DefaultLifecycleObserver {
    default void a(g0_2 owner) { }
    default void onDestroy(g0_2 owner) { }

    @Override
    default void onResume(LifecycleOwner owner) { a(owner instanceof g0_2 ? (g0_2) owner : owner::getLifecycle); }

    @Override
    default void onDestroy(LifecycleOwner owner) { onDestroy(owner instanceof g0_2 ? (g0_2) owner : owner::getLifecycle); }
}
