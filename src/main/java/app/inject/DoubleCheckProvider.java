/*
 * Wraps a provider so its value is created at most once and then cached, using double-checked
 * locking: a volatile read of instance serves later calls without locking, and only the first
 * callers enter the synchronized block.
 */
package app.inject;

import provider.ValueProvider;

public final class DoubleCheckProvider implements ValueProvider {
    /**
     * Marks that no instance has been created yet
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider provider;
    /**
     * The sentinel, not null, marks the empty state, so a provider result of null is cached like
     * any other value.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider provider) {
        this.provider = provider;
    }

    public static ValueProvider of(Provider provider) {
        // An argument that is already a DoubleCheckProvider is returned as is instead of being
        // wrapped twice.
        if ((Object) provider instanceof DoubleCheckProvider) {
            return provider;
        }
        return new DoubleCheckProvider(provider);
    }

    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();

                    // A recursive call may already have stored a different instance.
                    Object currentInstance = instance;
                    // Monitors are reentrant, so such a recursive store happens on the same
                    // thread; an identical result is accepted, while a differing one fails.
                    if (!(currentInstance == UNINITIALIZED) && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a "
                                        + "circular dependency.");
                    }
                    instance = result;

                    // The provider is not needed once the instance is cached.
                    this.provider = null;
                }
            }
        }

        return result;
    }
}
