// Stands in for the ads SDK's ad request data.
package app.ads;

public class a2_2 {
}
