// Stand-in for a Firebase Analytics component; b is the measurement service it belongs to, c set once it is initialized.
package df;

public class x1 {
    public Object b;
    public boolean c;
}
