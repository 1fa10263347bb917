package gf;

import java.util.concurrent.Executor;

// Play services task implementation under its shortened name: b queued listeners, d cancelled; i fails, j succeeds, k cancels, l runs the queue once done.
public final class p_2 extends i_2 {
    public final k4.s_2 b = new k4.s_2();
    public boolean d;
    Object result;
    Exception error;
    private boolean complete;

    public void i(Exception failure) {
        synchronized (this) {
            if (complete) return;
            error = failure;
            complete = true;
        }
        l();
    }

    public void j(Object value) {
        synchronized (this) {
            if (complete) return;
            result = value;
            complete = true;
        }
        l();
    }

    public void k() {
        synchronized (this) {
            if (complete) return;
            d = true;
            complete = true;
        }
        l();
    }

    public void l() {
        synchronized (this) {
            if (!complete) return;
        }
        for (m_2 entry; (entry = b.poll()) != null; ) {
            entry.a(this);
        }
    }

    @Override
    public i_2 a(Executor executor, l_2 listener) {
        b.r(new m_2(executor, listener, 2));
        l();
        return this;
    }
}
