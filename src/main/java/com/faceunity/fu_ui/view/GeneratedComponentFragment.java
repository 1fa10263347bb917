/*
 * Preference fragment that wraps its context with a component-aware ContextWrapper and fills a
 * SettingsFragment's dependencies from singleton providers when it is attached. Each onAttach
 * overload first makes sure the wrapper exists and then injects, and injection runs at most once.
 * getContext and the layout inflater both go through wrapped contexts. The component manager is
 * created lazily once under a lock and shared by all later generatedComponent calls.
 */
package com.faceunity.fu_ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.faceunity.camera4.FragmentCImpl;
import com.faceunity.camera4.SingletonCImpl;
import app.config.FuCallback;
import dagger.hilt.internal.GeneratedComponentManager;
import billing.InAppBillingAndAdsManager;

public abstract class GeneratedComponentFragment extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the instance published inside the synchronized block is seen fully by other
     * threads.
     */
    public volatile dj.g_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public android.content.ContextWrapper componentContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled, taken when the wrapper is first built;
     * getContext uses it to decide whether to keep returning the wrapper after the fragment loses
     * its host context.
     */
    public boolean hasEmbeddedContext;
    public boolean injectionDone = false;


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with its own wrapper built around the inflater, separate from
        // componentContext.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        Context hostContext;
        // With no host context, null is returned unless the flag is set, in which case the earlier
        // wrapper is still returned.
        if (super.getContext() == null && !this.hasEmbeddedContext) {
            hostContext = null;
        } else {
            this.ensureContextWrapper();
            hostContext = this.componentContext;
        }

        return hostContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: only the first caller constructs the manager, and later calls
        // return its h() result directly.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dj.g_2(this);
                }
            }
        }

        return this.generatedComponentManager.h();
    }

    /**
     * Built only once. Later attaches reuse the first wrapper, which is why onAttach(Activity) checks that the
     * activity still matches.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.hasEmbeddedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final void injectFragment() {
        // The flag is set before the casts, so even a failed cast prevents a second injection
        // attempt.
        if (!this.injectionDone) {
            this.injectionDone = true;
            UiMarkerF uiEntryPoint = (UiMarkerF) this.generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            // Both dependencies come from the same SingletonCImpl, so they are the objects its
            // providers supply.
            SingletonCImpl singletonCImpl = ((FragmentCImpl) uiEntryPoint).singletonCImpl;
            fragment.fuCallback = (FuCallback) singletonCImpl.hiltAProvider.get();
            fragment.inAppBillingAndAdsManager = (InAppBillingAndAdsManager) singletonCImpl.hiltGProvider.get();
        }

    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.google.android.gms.internal.measurement.e1_2.y(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.componentContext;
        // On the first attach the wrapper is null and the check passes; a later attach to a
        // different activity fails because the existing wrapper is reused rather than rebuilt.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // This overload runs no activity check; it only ensures the wrapper and injects.
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectFragment();
    }
}
