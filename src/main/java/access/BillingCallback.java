// The billing callback kept by a type-8 helper; owner is the helper it reports to.
package access;

public class BillingCallback {
    public final Object owner;

    public BillingCallback(Object owner) {
        this.owner = owner;
    }
}
