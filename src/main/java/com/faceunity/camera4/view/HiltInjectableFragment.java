/*
 * Hilt wiring for four fragment types that share one class. getContext and onGetLayoutInflater
 * hand out context wrappers tied to the fragment, and a lazily built component manager supplies
 * generatedComponent. The onAttach overloads build the wrapper and then call injectIfNeeded, which
 * casts the component to the variant's entry point and copies provider objects into the concrete
 * fragment's fields. The wrapper and the injected flag are set once per instance and never reset.
 * Each subclass must pass the variant that matches its own type, because injectIfNeeded casts this
 * to that type.
 */
package com.faceunity.camera4.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.config.FuCallback;
import billing.InAppBillingAndAdsManager;
import com.faceunity.camera4.FragmentCImpl;
import com.faceunity.camera4.SingletonCImpl;
import com.faceunity.fu_ui.view.CameraFragment;
import com.faceunity.fu_ui.view.ConfigMarker;
import com.faceunity.fu_ui.view.EditFragment;
import com.faceunity.fu_ui.view.FaceUnityMarker;

/**
 * Base for four fragments chosen by variant. onGetLayoutInflater, createComponentManager, getComponentManager, generatedComponent
 * and getDefaultViewModelProviderFactory have identical arms. Only injectIfNeeded differs, and variant 1 uses
 * ensureHiltContextForHome, so an edit to one arm must be copied to the others.
 */
public abstract class HiltInjectableFragment extends androidx.fragment.app.g0_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * getContext returns this wrapper. It stays null until ensureHiltContext or
     * ensureHiltContextForHome runs while the fragment has a base context.
     */
    public android.content.ContextWrapper hiltContextWrapper;
    /**
     * When this is true, getContext keeps returning the wrapper after the fragment loses its base
     * context; when false, it returns null then.
     */
    public boolean hasHiltContext;
    /**
     * Marked volatile so a manager created inside the lock is seen fully built by threads that
     * read it without the lock.
     */
    public volatile dj.g_2 fragmentComponentManager;
    /**
     * Created in the constructor, so it exists before any call to getComponentManager.
     */
    public final Object componentLock;
    /**
     * Becomes true on the first call to injectIfNeeded and stays true, so fields are filled once
     * even though onAttach may run on every attach.
     */
    public boolean injected;

    // 0: EditorFragment, 1: HomeFragment, 2: CameraFragment, 3: EditFragment.
    public final int variant;

    /**
     * Does the same steps as ensureHiltContext. Both build the wrapper only while it is null, from
     * the base context at that moment.
     */
    private void ensureHiltContextForHome() {
        if (hiltContextWrapper == null) {
            Context ctx = super.getContext();
            hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(ctx, this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater;
        switch (this.variant) {
            case 0:
                layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // The inflater is cloned with a wrapper around its own context, so views inflated
                // for this fragment get a context tied to the fragment.
                return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
            case 1:
                layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
            case 2:
                layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
            default:
                layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
        }
    }

    public final dj.g_2 createComponentManager() {
        switch (this.variant) {
            case 0:
                // Builds a new manager on every call. getComponentManager calls it once under the
                // lock and keeps the result.
                return new dj.g_2(this);
            case 1:
                return new dj.g_2(this);
            case 2:
                return new dj.g_2(this);
            default:
                return new dj.g_2(this);
        }
    }

    public final dj.g_2 getComponentManager() {
        switch (this.variant) {
            case 0:
                // The read outside the lock skips locking once the manager exists. The re-check
                // inside the lock stops two racing callers from each creating one.
                if (fragmentComponentManager == null) {
                    synchronized (componentLock) {
                        if (fragmentComponentManager == null) {
                            fragmentComponentManager = createComponentManager();
                        }
                    }
                }
                return fragmentComponentManager;
            case 1:
                if (fragmentComponentManager == null) {
                    synchronized (componentLock) {
                        if (fragmentComponentManager == null) {
                            fragmentComponentManager = createComponentManager();
                        }
                    }
                }
                return fragmentComponentManager;
            case 2:
                if (fragmentComponentManager == null) {
                    synchronized (componentLock) {
                        if (fragmentComponentManager == null) {
                            fragmentComponentManager = createComponentManager();
                        }
                    }
                }
                return fragmentComponentManager;
            default:
                if (fragmentComponentManager == null) {
                    synchronized (componentLock) {
                        if (fragmentComponentManager == null) {
                            fragmentComponentManager = createComponentManager();
                        }
                    }
                }
                return fragmentComponentManager;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return getComponentManager().h();
            case 1:
                return getComponentManager().h();
            case 2:
                return getComponentManager().h();
            default:
                return getComponentManager().h();
        }
    }

    @Override
    public Context getContext() {
        android.content.ContextWrapper context;
        switch (this.variant) {
            case 0:
                // Trace: before attach, the base context is null and hasHiltContext is false, so
                // null is returned. Once attached, the wrapper is built on first use and returned
                // on every later call. This holds even after detach if hasHiltContext came out
                // true.
                if (super.getContext() == null && !hasHiltContext) {
                    context = null;
                } else {
                    ensureHiltContext();
                    context = hiltContextWrapper;
                }
                return context;
            case 1:
                if (super.getContext() == null && !hasHiltContext) {
                    context = null;
                } else {
                    ensureHiltContextForHome();
                    context = hiltContextWrapper;
                }
                return context;
            case 2:
                if (super.getContext() == null && !hasHiltContext) {
                    context = null;
                } else {
                    ensureHiltContext();
                    context = hiltContextWrapper;
                }
                return context;
            default:
                if (super.getContext() == null && !hasHiltContext) {
                    context = null;
                } else {
                    ensureHiltContext();
                    context = hiltContextWrapper;
                }
                return context;
        }
    }

    /**
     * The lock is created and injected starts false for every variant before the switch runs, so
     * variant 1 needs no further assignment.
     */
    public HiltInjectableFragment(int variant) {
        super();
        componentLock = new Object();
        injected = false;
        this.variant = variant;
        switch (variant) {
            case 0:
                injected = false;
                return;
            case 1:
                return;
            case 2:
                injected = false;
                return;
            default:
                injected = false;
                return;
        }
    }

    // Creates the Hilt context wrapper once.
    public final void ensureHiltContext() {
        switch (this.variant) {
            case 0:
                if (hiltContextWrapper == null) {
                    Context ctx = super.getContext();
                    // The wrapper keeps the base context of this first call and is never rebuilt.
                    // That is why onAttach rejects a later attach to a different activity.
                    hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(ctx, this);
                    hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
            case 2:
                if (hiltContextWrapper == null) {
                    Context ctx = super.getContext();
                    hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(ctx, this);
                    hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
            default:
                if (hiltContextWrapper == null) {
                    Context ctx = super.getContext();
                    hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(ctx, this);
                    hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
        }
    }

    public void injectIfNeeded() {
        switch (this.variant) {
            case 0:
                if (!injected) {
                    injected = true;
                    // Each arm casts the component to its own entry-point type and then to
                    // FragmentCImpl to reach the singleton providers. The flag is set before the
                    // casts, so a failed cast is not retried on a later attach.
                    EditorFragmentEntryPoint entryPoint = (EditorFragmentEntryPoint) generatedComponent();
                    EditorFragment fragment = (EditorFragment) this;
                    fragment.inAppBillingAndAdsManager = ((InAppBillingAndAdsManager) ((FragmentCImpl) entryPoint).singletonCImpl.hiltGProvider.get());
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    // Like variant 0, HomeFragment gets only the hiltGProvider object.
                    HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) generatedComponent();
                    HomeFragment fragment = (HomeFragment) this;
                    fragment.inAppBillingAndAdsManager = ((InAppBillingAndAdsManager) ((FragmentCImpl) entryPoint).singletonCImpl.hiltGProvider.get());
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    // For variants 2 and 3, FaceUnityMarker and ConfigMarker serve as the
                    // entry-point types.
                    FaceUnityMarker entryPoint = (FaceUnityMarker) generatedComponent();
                    CameraFragment fragment = ((CameraFragment) this);
                    SingletonCImpl singletonCImpl = ((FragmentCImpl) entryPoint).singletonCImpl;
                    // Variant 2 fills two fields: cameraSettings from hiltAProvider and
                    // faceTracker from hiltGProvider.
                    fragment.cameraSettings = ((FuCallback) singletonCImpl.hiltAProvider.get());
                    fragment.faceTracker = ((InAppBillingAndAdsManager) singletonCImpl.hiltGProvider.get());
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    ConfigMarker entryPoint = (ConfigMarker) generatedComponent();
                    EditFragment fragment = (EditFragment) this;
                    SingletonCImpl singletonCImpl = ((FragmentCImpl) entryPoint).singletonCImpl;
                    // Variant 3 puts the hiltAProvider object into beautyParams and the
                    // hiltGProvider object into inAppBillingAndAdsManager.
                    fragment.beautyParams = ((FuCallback) singletonCImpl.hiltAProvider.get());
                    fragment.inAppBillingAndAdsManager = ((InAppBillingAndAdsManager) singletonCImpl.hiltGProvider.get());
                }
                break;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return com.google.android.gms.internal.measurement.e1_2.y(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return com.google.android.gms.internal.measurement.e1_2.y(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return com.google.android.gms.internal.measurement.e1_2.y(this, super.getDefaultViewModelProviderFactory());
            default:
                return com.google.android.gms.internal.measurement.e1_2.y(this, super.getDefaultViewModelProviderFactory());
        }
    }

    // Hilt-specific callback which simply ensures that we have the context set and injects
    // then whenever the fragment is attached.
    @Override
    public void onAttach(Activity activity) {
        boolean sameContext;
        android.content.ContextWrapper contextWrapper;
        switch (this.variant) {
            case 0:
                super.onAttach(activity);
                // The old wrapper is read before any ensure call, so a wrapper left from an
                // earlier attach can be compared with the new activity.
                contextWrapper = hiltContextWrapper;
                // sameContext is false only when a wrapper exists and FragmentComponentManager.findActivity of it is not this
                // activity. A first attach passes true.
                if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    sameContext = false;
                } else {
                    sameContext = true;
                }
                // checkState throws IllegalStateException with this message when sameContext is
                // false. A fragment reattached to another activity therefore fails before the
                // wrapper or fields are touched.
                dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                // The wrapper is built before injection, so getContext() can already return it when the
                // fields are filled.
                ensureHiltContext();
                injectIfNeeded();
                return;
            case 1:
                super.onAttach(activity);
                contextWrapper = hiltContextWrapper;
                if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    sameContext = false;
                } else {
                    sameContext = true;
                }
                dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureHiltContextForHome();
                injectIfNeeded();
                return;
            case 2:
                super.onAttach(activity);
                contextWrapper = hiltContextWrapper;
                if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    sameContext = false;
                } else {
                    sameContext = true;
                }
                dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureHiltContext();
                injectIfNeeded();
                return;
            default:
                super.onAttach(activity);
                contextWrapper = hiltContextWrapper;
                if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    sameContext = false;
                } else {
                    sameContext = true;
                }
                dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                ensureHiltContext();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        switch (this.variant) {
            case 0:
                // This overload skips the same-activity check done by the Activity overload and
                // only builds the wrapper and injects. Both overloads run after super.onAttach, so
                // the base context is already set when the wrapper is made.
                super.onAttach(context);
                ensureHiltContext();
                injectIfNeeded();
                return;
            case 1:
                super.onAttach(context);
                ensureHiltContextForHome();
                injectIfNeeded();
                return;
            case 2:
                super.onAttach(context);
                ensureHiltContext();
                injectIfNeeded();
                return;
            default:
                super.onAttach(context);
                ensureHiltContext();
                injectIfNeeded();
                return;
        }
    }
}
