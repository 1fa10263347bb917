/*
 * Hilt base for two activities, one picked per variant. A component manager is created lazily
 * under componentLock and reused by generatedComponent. injectIfNeeded fills fields from that
 * component once. onCreate puts the default view-model creation extras on the manager's holder and
 * onDestroy removes them again. The variant is fixed in the constructor and every method switches
 * on it, with both arms of each switch except injectIfNeeded doing the same work.
 */
package com.faceunity.camera4.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import billing.InAppBillingAndAdsManager;
import com.faceunity.camera4.ActivityCImpl;

public abstract class HiltInjectableActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Marked volatile so the double-checked creation in getComponentManager hands other threads a
   * fully built manager.
   */
  public volatile managers.ComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set to true before any field is read from the component, so the body of injectIfNeeded runs at
   * most once per instance.
   */
  public boolean injected = false;
  /**
   * Kept by onCreate, so onDestroy can clear the same holder's extras without asking the component
   * manager again.
   */
  public managers.ComponentHolder hiltContextWrapper;

  // 0: AiEffectLoadActivity, 1: HotFeaturesActivity.
  public final int variant;

  public final managers.ComponentManager getComponentManager() {
    switch (variant) {
      case 0:
        if (componentManager == null) {
          synchronized (componentLock) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            if (componentManager == null) {
              switch (variant) {
                case 0:
                  componentManager = new managers.ComponentManager(this);
                  break;
                default:
                  componentManager = new managers.ComponentManager(this);
                  break;
              }
            }
          }
        }
        return componentManager;
      default:
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              switch (variant) {
                case 0:
                  componentManager = new managers.ComponentManager(this);
                  break;
                default:
                  componentManager = new managers.ComponentManager(this);
                  break;
              }
            }
          }
        }
        return componentManager;
    }
  }

  @Override
  public final Object generatedComponent() {
    switch (variant) {
      case 0:
        return getComponentManager().generatedComponent();
      default:
        return getComponentManager().generatedComponent();
    }
  }

  public final void injectIfNeeded() {
    switch (variant) {
      case 0:
        if (!injected) {
          injected = true;
          // Variant 0 injects no fields. getClass() only throws if generatedComponent() returned null.
          SelectionListener entryPoint = (SelectionListener) generatedComponent();
          AiEffectLoadActivity activity = ((AiEffectLoadActivity) this);
          entryPoint.getClass();
        }
        break;
      default:
        if (!injected) {
          injected = true;
          HotFeaturesEntryPoint entryPoint = (HotFeaturesEntryPoint) generatedComponent();
          HotFeaturesActivity activity = (HotFeaturesActivity) this;
          // Variant 1 reads the billing-and-ads manager from the singleton component through the
          // ActivityCImpl entry point.
          activity.inAppBillingAndAdsManager = ((InAppBillingAndAdsManager) ((ActivityCImpl) entryPoint).singletonCImpl.hiltGProvider.get());
        }
        break;
    }
  }

  public HiltInjectableActivity(int variant) {
    super();
    this.variant = variant;
    switch (variant) {
      case 1:
        // The listener is registered in the constructor, so it is in place before the activity
        // gets its context. Only its integer argument differs by variant.
        addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 3));
        return;
      default:
        addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 1));
        return;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    switch (variant) {
      case 0:
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application implements dagger.hilt.internal.GeneratedComponentManager<Object>. Otherwise
        // hiltContextWrapper stays null and onDestroy skips clearing.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
          managers.ComponentHolder holder = getComponentManager().getHolder();
          hiltContextWrapper = holder;
          // Extras that are already there are kept, and only an empty holder gets this activity's
          // defaults.
          if (holder.extras == null) {
            holder.extras = getDefaultViewModelCreationExtras();
          }
        }
        return;
      default:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
          managers.ComponentHolder holder = getComponentManager().getHolder();
          hiltContextWrapper = holder;
          if (holder.extras == null) {
            holder.extras = getDefaultViewModelCreationExtras();
          }
        }
        return;
    }
  }

  @Override
  public void onDestroy() {
    switch (variant) {
      case 0:
        super.onDestroy();
        if (hiltContextWrapper != null) {
          (hiltContextWrapper).extras = null;
        }
        return;
      default:
        super.onDestroy();
        if (hiltContextWrapper != null) {
          (hiltContextWrapper).extras = null;
        }
        return;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    switch (variant) {
      case 0:
        return com.google.android.gms.internal.measurement.e1_2.x(this, super.getDefaultViewModelProviderFactory());
      default:
        return com.google.android.gms.internal.measurement.e1_2.x(this, super.getDefaultViewModelProviderFactory());
    }
  }
}
