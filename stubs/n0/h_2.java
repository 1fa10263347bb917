// Stand-in for Firebase Analytics' component base: b the measurement service it belongs to.
package n0;

public class h_2 extends df.x1 {
}
