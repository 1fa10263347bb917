/*
 * Hooks a sticker fragment into Hilt by wrapping its context and layout inflater, building its
 * component manager lazily under a lock, and passing the default ViewModel factory through e1_2.y.
 * Both onAttach overloads create the context wrapper and run the component step, and the injected
 * flag lets only the first attach do it.
 */
package com.faceunity.fu_ui.view.sticker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import com.google.android.gms.internal.measurement.e1_2;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltStickerDialogFragment extends BaseStickerFragment2 implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper componentContext;
    public boolean componentInjected;
    public volatile dj.g_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a Hilt context wrapper tied to it instead of the
        // plain host context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless componentInjected is true; once it is true, the cached
        // wrapper comes back even when the base fragment has no context.
        if (super.getContext() == null && !this.componentInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets readers skip the lock once a manager
        // exists, and the second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dj.g_2(this);
                }
            }
        }
        return this.componentManager.h();
    }

    public final void initComponentContext() {
        // Built once and kept across later attaches.
        if (this.componentContext == null) {
            // super.getContext() is required because this class's getContext calls this method,
            // which would recurse while the wrapper is still null.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e1_2.y(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        // Fragment.onAttach(Activity) only sets mCalled.
        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; only the component and fragment types are checked
            StickerGeneratedComponent component = (StickerGeneratedComponent) generatedComponent();
            StickerPickerFragment fragment = (StickerPickerFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            StickerGeneratedComponent component = (StickerGeneratedComponent) generatedComponent();
            StickerPickerFragment fragment = (StickerPickerFragment) this;
            component.getClass();
        }
    }
}
