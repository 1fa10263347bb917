package kotlin.coroutines;

// CoroutineContext.Key marker look-alike.
public interface k_2 {
}
