// Stand-in for a Firebase Analytics config flag; S is the remote config fetch interval in ms.
package df;

public final class b1_2 {
    public static final b1_2 S = new b1_2(0L);

    public final long a;

    public b1_2(long defaultValue) {
        a = defaultValue;
    }
}
