// Stands in for the UMP SDK's consent information holder (its current consent status).
package holders;

public final class ConstraintHolder {
    public Object status;
}
