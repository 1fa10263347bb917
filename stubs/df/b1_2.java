// Stand-in for a Firebase Analytics config flag; S is the remote config fetch interval in ms; d0, o0 are off.
package df;

public final class b1_2 {
    public static final b1_2 S = new b1_2(0L);
    public static final b1_2 d0 = new b1_2(0L);
    public static final b1_2 o0 = new b1_2(0L);

    public final long a;

    public b1_2(long defaultValue) {
        a = defaultValue;
    }
}
