// Stand-in for ExoPlayer's player message (ExoPlayer is not served here): a target, c type, d payload; a(done) marks it processed.
package hc;

public final class e0_2 {
    public interface Target {
        void f(int type, Object payload) throws m_2;
    }

    public final Target a;
    public final int c;
    public final Object d;
    private boolean processed;

    public e0_2(Target target, int type, Object payload) {
        a = target;
        c = type;
        d = payload;
    }

    public synchronized void a(boolean done) {
        processed |= done;
        notifyAll();
    }
}
