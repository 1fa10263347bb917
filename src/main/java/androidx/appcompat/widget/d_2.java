// A helper bound to its owner under appcompat's shortened name.
package androidx.appcompat.widget;

public class d_2 {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
