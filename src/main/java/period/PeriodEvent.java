package period;

/** A period's change: the key it is tracked under and its new identity. */
public class PeriodEvent {
    public final Object key;
    public final Object identity;

    public PeriodEvent(Object key, Object identity) {
        this.key = key;
        this.identity = identity;
    }
}
