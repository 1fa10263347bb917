// Stands in for the ads SDK's ad request: a its parcel.
package sd;

public class f_2 {
    public Object a;
}
