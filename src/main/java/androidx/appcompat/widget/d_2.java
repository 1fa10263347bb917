// A helper bound to its owner under appcompat's shortened name.
package androidx.appcompat.widget;

// Kind 3: the end listener of TypeSwitchDialog's drop-in animation (nothing more happens when it ends).
public class d_2 extends android.animation.AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
