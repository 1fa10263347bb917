package kotlinx.coroutines;

// Dispatchers look-alike: a = Default, b = IO.
public final class o0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
