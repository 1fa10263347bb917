package result;

import layer.PayloadProvider;

/** A loaded payload, delivered back with the provider that made it. */
public final class PayloadResult {
    public final PayloadProvider provider;
    public final Object payload;

    public PayloadResult(PayloadProvider provider, Object payload) {
        this.provider = provider;
        this.payload = payload;
    }
}
