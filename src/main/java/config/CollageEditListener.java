/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package config;

public interface CollageEditListener {
}
