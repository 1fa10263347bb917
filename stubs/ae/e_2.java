// Stands in for the ads SDK's overlay client: c the overlay it drives.
package ae;

public class e_2 {
    public Object c;
}
