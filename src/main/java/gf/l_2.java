package gf;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

// Play services continuation runner under its shortened name: c the continuation, d the task its outcome goes to.
public final class l_2 implements OnSuccessListener, OnCanceledListener {
    public interface Continuation {
        Object i(i_2 task) throws Exception;
    }

    public final Continuation c;
    public final p_2 d = new p_2();

    public l_2(Continuation continuation) {
        c = continuation;
    }

    @Override
    public void onSuccess(Object result) {
        d.j(result);
    }

    @Override
    public void onCanceled() {
        d.k();
    }

    public void e(Exception failure) {
        d.i(failure);
    }
}
