// A finished registration.
package listeners;

public class Subscription {
}
