/*
 * A single-method callback that maps one untyped input to an untyped result.
 */
package function;

public interface MenuListener {
    Object apply(Object input);
}
