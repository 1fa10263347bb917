/*
 * Base activity that builds one ComponentManager per instance on first use and wires the screen
 * through it, with the int mode choosing between two behaviours. onCreate stores the manager's
 * holder and fills in its view-model creation extras, and onDestroy clears those extras again.
 * Injection runs at most once per instance: mode 0 only performs type casts, while any other mode
 * sets a SettingsActivity's billing and ads manager from the singleton component. The two branches
 * of most methods are identical; they differ only in the listener argument and in injection.
 */
package com.faceunity.fu_ui.view;

import android.os.Bundle;
import com.faceunity.camera4.ActivityCImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import billing.InAppBillingAndAdsManager;
import managers.ComponentManager;
import managers.ComponentHolder;

public abstract class GeneratedComponentActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ComponentManager activityComponent;
    /**
     * Guards the one-time creation in getComponentManager.
     */
    public final Object lock = new Object();
    /**
     * Set to true before injection work starts, so a repeated injectActivity call returns without
     * doing anything.
     */
    public boolean injected = false;
    /**
     * Stays null until initComponentHolder runs and the application implements
     * GeneratedComponentManager, which is why onDestroy checks it for null.
     */
    public ComponentHolder componentManagerHolder;
    /**
     * Only the values 0 and 'anything else' are told apart; 1 takes the default branch everywhere
     * except the constructor.
     */
    public final int mode;


    public GeneratedComponentActivity(int mode) {
        // mode must be assigned first, because registerInjectionListener reads it to choose its
        // branch.
        this.mode = mode;
        // Both branches register the listener; the default branch also writes false to injected,
        // which is already its initial value.
        switch (mode) {
            default:
                this.injected = false;
                this.registerInjectionListener();
                break;
            case 1:
                this.registerInjectionListener();
                break;
        }

    }

    public final void registerInjectionListener() {
        // Mode 0 passes 4 to the listener and every other mode passes 5.
        switch (mode) {
            case 0:
                this.addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 4));
                break;
            default:
                this.addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 5));
                break;
        }

    }

    @Override
    public final Object generatedComponent() {
        // Both modes delegate to the lazily built manager, so the first call creates it.
        switch (mode) {
            case 0:
                return this.getComponentManager().generatedComponent();
            default:
                return this.getComponentManager().generatedComponent();
        }
    }

    /**
     * This is double-checked locking. activityComponent is volatile, so a component built under
     * the lock is fully visible to other threads. Case 0 falls through, so both modes build the
     * same ComponentManager.
     */
    public final ComponentManager getComponentManager() {
        if (this.activityComponent == null) {
            synchronized (this.lock) {
                if (this.activityComponent == null) {
                    switch (mode) {
                        case 0:

                        default:
                            this.activityComponent = new ComponentManager(this);
                            break;
                    }

                }
            }
        }

        return this.activityComponent;
    }

    public final void initComponentHolder() {
        switch (mode) {
            case 0:
                // If the application does not implement GeneratedComponentManager, nothing is
                // stored and componentManagerHolder stays null.
                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.componentManagerHolder = this.getComponentManager().getHolder();
                    ComponentHolder holder = this.componentManagerHolder;
                    boolean missingExtras = true;
                    if (holder.extras != null) {
                        missingExtras = false;
                    }

                    // Extras are filled only when absent, so a value already on the holder is left
                    // as it is.
                    if (missingExtras) {
                        ComponentHolder currentHolder = this.componentManagerHolder;
                        currentHolder.extras = this.getDefaultViewModelCreationExtras();
                    }
                }
                break;
            default:
                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.componentManagerHolder = this.getComponentManager().getHolder();
                    ComponentHolder holder = this.componentManagerHolder;
                    boolean missingExtras = true;
                    if (holder.extras != null) {
                        missingExtras = false;
                    }

                    if (missingExtras) {
                        ComponentHolder currentHolder = this.componentManagerHolder;
                        currentHolder.extras = this.getDefaultViewModelCreationExtras();
                    }
                }
                break;
        }

    }

    public final void injectActivity() {
        switch (mode) {
            case 0:
                // A ClassCastException is thrown here if the component or this activity is not of
                // the cast type.
                if (!this.injected) {
                    this.injected = true;
                    // Only the casts remain; nothing is injected into this activity.
                    FeatureMarker uiEntryPoint = (FeatureMarker) this.generatedComponent();
                    FuEditActivity activity = (FuEditActivity) this;
                }
                break;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // For other modes this must be a SettingsActivity and the component an
                    // ActivityCImpl; otherwise the cast throws ClassCastException.
                    UiMarkerA uiEntryPoint = (UiMarkerA) this.generatedComponent();
                    ((SettingsActivity) this).inAppBillingAndAdsManager = (InAppBillingAndAdsManager) ((ActivityCImpl) uiEntryPoint).singletonCImpl.hiltGProvider.get();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                // The superclass onCreate runs first, so the holder is set up only after the
                // activity's own creation work.
                super.onCreate(savedInstanceState);
                this.initComponentHolder();
                break;
            default:
                super.onCreate(savedInstanceState);
                this.initComponentHolder();
                break;
        }

    }

    @Override
    public void onDestroy() {
        switch (mode) {
            case 0: {
                // Clearing extras after destruction stops the holder keeping this activity's
                // creation extras beyond its lifetime.
                super.onDestroy();
                ComponentHolder holder = this.componentManagerHolder;
                if (holder != null) {
                    holder.extras = null;
                }
                break;
            }
            default: {
                super.onDestroy();
                ComponentHolder holder = this.componentManagerHolder;
                if (holder != null) {
                    holder.extras = null;
                }
                break;
            }
        }

    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (mode) {
            case 0:
                // Both modes pass this activity and the superclass factory to the same helper and
                // return its result.
                return com.google.android.gms.internal.measurement.e1_2.x(this, super.getDefaultViewModelProviderFactory());
            default:
                return com.google.android.gms.internal.measurement.e1_2.x(this, super.getDefaultViewModelProviderFactory());
        }
    }
}
