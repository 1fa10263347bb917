// Stand-in for Play services' app set id info: the id and its scope.
package ie;

public class b_2 {
    public final String a;
    public final int b;

    public b_2(String id, int scope) {
        a = id;
        b = scope;
    }
}
