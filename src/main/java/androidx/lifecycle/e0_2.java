// LifecycleEventObserver under its shortened name.
package androidx.lifecycle;

public interface e0_2 extends LifecycleEventObserver { }
