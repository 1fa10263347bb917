// Stand-in for Firebase Analytics' worker thread: m checks it is on it, v posts a task (here run at once).
package df;

public class b2_2 {
    public void m() {
    }

    public void v(Runnable task) {
        task.run();
    }
}
