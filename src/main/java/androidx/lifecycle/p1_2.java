// The view model m1_2 makes, under its shortened name (no members called).
package androidx.lifecycle;

public final class p1_2 extends ViewModel { }
