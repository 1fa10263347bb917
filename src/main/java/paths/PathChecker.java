/*
 * Declares a single method that takes a string and returns a boolean.
 */
package paths;

public interface PathChecker {
    boolean g(String value);
}
