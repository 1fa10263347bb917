package kotlin.coroutines;

// Continuation look-alike.
public interface h_2<T> extends Continuation<T> {
}
