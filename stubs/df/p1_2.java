// Stand-in for Firebase Analytics' upload component.
package df;

public class p1_2 {
    public p1_2(v3_2 worker) {
    }
}
