// One operation's entry in a transition effect under its shortened name: b is the operation.
package androidx.fragment.app;

public class o_2 {
    public final d2_2 b;

    public o_2(d2_2 operation) { this.b = operation; }
}
