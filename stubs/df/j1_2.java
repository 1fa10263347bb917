// Stand-in for Firebase Analytics' logger: one channel per level and kind.
package df;

public final class j1_2 {
    public final h1_2 g = new h1_2();
    public final h1_2 h = new h1_2();
    public final h1_2 i = new h1_2();
    public final h1_2 j = new h1_2();
    public final h1_2 k = new h1_2();
    public final h1_2 l = new h1_2();
    public final h1_2 m = new h1_2();
    public final h1_2 n = new h1_2();
    public final h1_2 o = new h1_2();
}
