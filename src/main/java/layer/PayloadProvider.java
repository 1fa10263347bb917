package layer;

/** Work the extend pipeline runs on its thread: loadPayload is called there. */
public abstract class PayloadProvider {
    public abstract Object loadPayload();
}
