// R8-merged holder under appcompat's shortened name: b is the object a step works on, a the kind of step.
package androidx.appcompat.app;

public class x0_2 {
    public final int a;
    public final Object b;

    public x0_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }
}
