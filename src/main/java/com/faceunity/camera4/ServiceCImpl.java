/*
 * Retained-scope component holding the singleton component and one provider whose source,
 * StateHolderProvider, creates a new RetainedLifecycleImpl on each get(); that source is passed
 * through CachingProvider.wrap before being stored.
 */
package com.faceunity.camera4;

import componentmanager.RetainedBuilderEntry;
import componentmanager.RetainedComponentEntry;
import generated.ComponentMarker;
import provider.CachingProvider;
import provider.ValueProvider;
import retained.RetainedEntryPoint;

public final class ServiceCImpl implements RetainedEntryPoint, RetainedComponentEntry, RetainedBuilderEntry, ComponentMarker {
  public final ServiceCImpl selfRef = this;

  public final SingletonCImpl singletonCImpl;

  public ValueProvider provider;

  public ServiceCImpl(SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;

    this.provider = CachingProvider.wrap(new StateHolderProvider());
  }
}
