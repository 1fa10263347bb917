// Stand-in for Firebase Analytics' service connection: c the client.
package df;

public class h3_2 {
    public i3_2 c;
}
