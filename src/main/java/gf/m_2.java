/*
 * One queued listener of a p_2 task. Its kind picks the outcome it wants: 0 for success, 1 for
 * cancel, 2 for failure. p_2.l removes each entry from the queue and passes the finished task to
 * a, which runs the listener on its executor only when the outcome matches.
 */
package gf;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.concurrent.Executor;

// Play services task listener entry under its shortened name: runs its success, cancel or failure listener on its executor.
public final class m_2 {
    private final Executor executor;
    private final Object listener;
    private final int kind;

    public m_2(Executor executor, OnSuccessListener listener) {
        this(executor, listener, 0);
    }

    public m_2(Executor executor, OnCanceledListener listener) {
        this(executor, listener, 1);
    }

    /**
     * Kind 2 has no public constructor; p_2.a builds it with an l_2, which a casts back.
     */
    m_2(Executor executor, Object listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }

    void a(p_2 task) {
        // Success means neither cancelled nor failed, and the result may itself be null.
        if (kind == 0 && !task.d && task.error == null) {
            executor.execute(() -> ((OnSuccessListener) listener).onSuccess(task.result));
        } else if (kind == 1 && task.d) {
            executor.execute(((OnCanceledListener) listener)::onCanceled);
        } else if (kind == 2 && task.error != null) {
            executor.execute(() -> ((l_2) listener).e(task.error));
        }
    }
}
