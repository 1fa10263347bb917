// Stand-in for Firebase Analytics' upload component.
package df;

public class t1_2 {
    public t1_2(v3_2 worker) {
    }
}
