package gf;

// Play services TaskExecutors under its shortened name: b runs listeners on the calling thread.
public final class k_2 {
    public static final i2.q_2 b = new i2.q_2(0);
}
