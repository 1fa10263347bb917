package pool;

// A pooled lookup key, handed back when no longer needed.
public interface Key {
    void release();
}
