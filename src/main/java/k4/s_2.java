package k4;

import gf.m_2;
import java.util.concurrent.ConcurrentLinkedQueue;

// Play services task listener queue under its shortened name: r queues a listener entry.
public final class s_2 extends ConcurrentLinkedQueue<m_2> {
    public void r(m_2 entry) {
        add(entry);
    }
}
