/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package common;

public interface SaveEventListener {
}
