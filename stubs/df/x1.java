// Stand-in for a Firebase Analytics component; b is the measurement service it belongs to.
package df;

public class x1 {
    public Object b;
}
