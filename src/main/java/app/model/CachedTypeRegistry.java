/*
 * Holds a shared DEFAULT TypeRegistry in which every type slot is Object.class, with one rule
 * whose type slots are also Object.class and whose list is empty. Each instance also carries its
 * own CacheMap and an initially empty AtomicReference.
 */
package app.model;

import androidx.lifecycle.l1_2;

import collection.CacheMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import registry.TypeRegistry;
import registry.TypeRegistryRule;

public final class CachedTypeRegistry {
    public static final TypeRegistry DEFAULT = new TypeRegistry(Object.class, Object.class, Object.class, Collections.singletonList(new TypeRegistryRule(Object.class, Object.class, Object.class, Collections.emptyList(), new l1_2(), null)), null);
    public final CacheMap cache = new CacheMap();
    public final AtomicReference pending = new AtomicReference();
}
