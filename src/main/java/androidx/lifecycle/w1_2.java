// ViewModel under its shortened name.
package androidx.lifecycle;

public abstract class w1_2 extends ViewModel { }
