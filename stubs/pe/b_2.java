// Stands in for Play services' sign-in client builder.
package pe;

public class b_2 {
}
