package callbacks;

/** Receives the result of a background call, on the thread it was posted to. */
public interface ResultConsumer {
    void accept(Object result);
}
