package provider;

import app.inject.DoubleCheckProvider;

/** Scopes a binding: the wrapped provider runs once and its result is kept. */
public final class CachingProvider {
    private CachingProvider() {
    }

    public static ValueProvider wrap(ValueProvider provider) {
        return DoubleCheckProvider.of(provider::get);
    }
}
