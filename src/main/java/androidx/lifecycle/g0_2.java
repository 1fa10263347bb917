// LifecycleOwner under its shortened name.
package androidx.lifecycle;

public interface g0_2 extends LifecycleOwner { }
