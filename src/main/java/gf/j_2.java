package gf;

// Play services TaskCompletionSource under its shortened name: a the task, a(result) completes it.
public final class j_2 {
    public final p_2 a = new p_2();

    public void a(Object result) {
        a.j(result);
    }
}
