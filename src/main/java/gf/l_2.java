package gf;

// Play services continuation runner under its shortened name: c the continuation, d the task its outcome goes to.
public final class l_2 implements f_2, c_2 {
    public interface Continuation {
        Object i(i_2 task) throws Exception;
    }

    public final Continuation c;
    public final p_2 d = new p_2();

    public l_2(Continuation continuation) {
        c = continuation;
    }

    @Override
    public void d(Object result) {
        d.j(result);
    }

    @Override
    public void b() {
        d.k();
    }

    public void e(Exception failure) {
        d.i(failure);
    }
}
