package gf;

// Play services RuntimeExecutionException under its shortened name.
public final class g_2 extends RuntimeException {
    public g_2(Throwable cause) {
        super(cause);
    }
}
