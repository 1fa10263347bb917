/*
 * Every get() call returns a fresh RetainedLifecycleImpl; the provider keeps no state.
 */
package com.faceunity.camera4;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import provider.ValueProvider;

public final class StateHolderProvider implements ValueProvider {

  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
