// Stand-in for Firebase Analytics' screen info: a name, b class, c id.
package df;

public class y2_2 {
    public String a;
    public String b;
    public long c;
}
