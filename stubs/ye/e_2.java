// Stand-in for Play services' app set id storage error.
package ye;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
