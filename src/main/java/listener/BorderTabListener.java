/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package listener;

public interface BorderTabListener {
}
