/*
 * Marker subtype of ValueProvider with no members of its own.
 */
package app.inject;

import provider.ValueProvider;

public interface Provider extends ValueProvider {
}
