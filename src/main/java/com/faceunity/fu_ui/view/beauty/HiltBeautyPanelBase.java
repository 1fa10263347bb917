/*
 * Base for BeautyFragment with the same lifecycle as HiltBeautyFragmentBase, except that its
 * generated component is cast to BeautyPanelComponent. The Hilt context wrapper is made on attach
 * and then served from getContext and the inflater. The component is created lazily behind a lock,
 * and the default ViewModel factory passes through e1_2.y.
 */
package com.faceunity.fu_ui.view.beauty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import com.google.android.gms.internal.measurement.e1_2;

import app.serial.ContextUtils;



public abstract class HiltBeautyPanelBase extends BeautyCategoryFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Hilt wrapper of the base context, created lazily by ensureComponentContext and reused
     * afterwards.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Guards against running the component step twice when both onAttach overloads are invoked.
     */
    public boolean componentAttached = false;

    /**
     * It is volatile so the double-checked read in generatedComponent() sees a fully built component.
     */
    public volatile dj.g_2 generatedComponent;

    // Guards the lazy creation of generatedComponent.
    public final Object componentLock = new Object();
    /**
     * Holds whether the base context was a Hilt context when the wrapper was built; getContext
     * relies on it once the base context is gone.
     */
    public boolean componentInjected;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation through this fragment goes via the wrapper, so inflated views receive the Hilt
        // context.
        android.content.ContextWrapper contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this);
        inflater = inflater.cloneInContext(contextWrapper);
        return inflater;
    }

    public final void ensureComponentContext() {
        if (componentManager == null) {
            // Uses super.getContext() to avoid re-entering the overridden getContext, which calls
            // back into this method.
            Context context = super.getContext();
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            componentInjected = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dj.g_2(this);
                }
            }
        }
        return generatedComponent.h();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = componentManager;
        // Attaching to a different activity once a wrapper exists fails this check with
        // IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!componentAttached) {
            componentAttached = true;
            BeautyPanelComponent component = (BeautyPanelComponent) generatedComponent();
            BeautyFragment fragment = (BeautyFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!componentAttached) {
            componentAttached = true;
            BeautyPanelComponent component = (BeautyPanelComponent) generatedComponent();
            BeautyFragment fragment = (BeautyFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and no Hilt context was recorded.
        // Otherwise it returns the lazily built wrapper.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        ensureComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return e1_2.y(this, factory);
    }
}
