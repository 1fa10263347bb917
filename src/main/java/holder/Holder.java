// One slot kept per list element.
package holder;

public class Holder {
    public Object value;
}
