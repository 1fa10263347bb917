/*
 * Adds Hilt wiring to a camera fragment. getContext and onGetLayoutInflater hand out context
 * wrappers tied to this fragment. Both onAttach overloads build the wrapper and then fill
 * cameraSettings and faceTracker from the singleton component. hiltContextWrapper2 and injected2
 * are each set once and never reset, so injection runs on the first attach only. The concrete
 * class must be a Camera4Fragment, because injectIfNeeded casts this to that type.
 */
package com.faceunity.camera4.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.config.FuCallback;
import billing.InAppBillingAndAdsManager;
import com.faceunity.camera4.FragmentCImpl;
import com.faceunity.camera4.SingletonCImpl;
import com.faceunity.fu_ui.view.CameraFragment;

public abstract class Camera4FragmentBase extends CameraFragment {
  /**
   * Stays null until ensureHiltContext2 first runs with the fragment attached; after that it is
   * reused.
   */
  public android.content.ContextWrapper hiltContextWrapper2;
  public boolean hasHiltContext2;

  public boolean injected2 = false;

  // Creates the Hilt context wrapper once.
  private void ensureHiltContext2() {
    if (hiltContextWrapper2 == null) {
      Context ctx = super.getContext();
      hiltContextWrapper2 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(ctx, this);
      // When the flag is true, getContext keeps returning the wrapper even after the base context
      // is gone.
      hasHiltContext2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no base context and the flag is off. Otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !hasHiltContext2) {
      return null;
    }
    ensureHiltContext2();
    return hiltContextWrapper2;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected2) {
      injected2 = true;
      // The component is cast through the entry point to FragmentCImpl to reach the singleton
      // providers. The flag is set before this, so a failing cast is not retried on a later
      // attach.
      Camera4FragmentEntryPoint entryPoint = ((Camera4FragmentEntryPoint) generatedComponent());
      CameraFragment fragment = ((Camera4Fragment) this);
      SingletonCImpl singletonCImpl = ((FragmentCImpl) entryPoint).singletonCImpl;
      fragment.cameraSettings = ((FuCallback) singletonCImpl.hiltAProvider.get());
      fragment.faceTracker = ((InAppBillingAndAdsManager) singletonCImpl.hiltGProvider.get());
    }
  }

  // Hilt-specific callback which simply ensures that we have the context set and injects
  // then whenever the fragment is attached.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = hiltContextWrapper2;
    boolean sameContext;
    // sameContext is false only when a wrapper already exists and FragmentComponentManager.findActivity of it differs from this
    // activity. A first attach always passes true.
    if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
      sameContext = false;
    } else {
      sameContext = true;
    }
    dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! " +
                         "Hilt Fragments should not be retained.");

    ensureHiltContext2();
    injectIfNeeded();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureHiltContext2();
    injectIfNeeded();
  }
}
