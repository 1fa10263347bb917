// Stand-in for Firebase Analytics' service binder: a the upload worker.
package df;

public class g2_2 {
    public v3_2 a;
}
