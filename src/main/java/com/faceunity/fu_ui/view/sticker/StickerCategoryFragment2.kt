/*
 * A sticker category fragment that joins Hilt by hand. Its context and layout inflater are wrapped
 * by Hilt's fragment context wrapper, its component manager is built lazily under a lock, and the
 * first attach fetches inAppBillingAndAdsManager from the singleton component. getStickerPanel
 * returns a BeautyViewModel stored in the fragment above any BaseStickerFragment2 parent, and
 * getStickerViewModel returns an activity-scoped StickerViewModel2. The wrapper is created once,
 * by initializeComponentContext, which getContext and both onAttach overloads call.
 */
package com.faceunity.fu_ui.view.sticker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.faceunity.camera4.FragmentCImpl
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.StickerViewModel2
import com.google.android.gms.internal.measurement.e1_2
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Injects inAppBillingAndAdsManager on first attach and hands out a Hilt context wrapper in place
 * of the plain context.
 */
class StickerCategoryFragment2 : BaseStickerFragment, GeneratedComponentManager<Any> {
    constructor() : super()

    constructor(category: StickerCategory) : super(category)

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        // Clones the inflater onto the Hilt context wrapper, so views inflated here see that
        // context instead of the plain one.
        val layoutInflater = super.onGetLayoutInflater(bundle)
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun getContext(): Context? {
        // After detach super.getContext() is null, and the cached wrapper is still returned only
        // if isInjectionContext was set; otherwise the result is null.
        if ((super.getContext() != null) || isInjectionContext) {
            initializeComponentContext()
            return componentContext
        }
        return null
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field and componentLock make sure dj.g_2 is created
        // at most once, even with concurrent callers.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = dj.g_2(this)
                }
            }
        }
        return componentManager!!.h()
    }

    private var isInjectionContext = false
    private var componentContext: android.content.ContextWrapper? = null
    @Volatile
    private var componentManager: dj.g_2? = null
    private val componentLock = Any()
    /**
     * Both onAttach overloads can run for one attach, and this flag lets only the first assign
     * inAppBillingAndAdsManager.
     */
    private var injected = false

    // Skips the sticker panel fragment so the view model is shared with the fragment hosting it.
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // Throws if there is no parent fragment. With LazyThreadSafetyMode.NONE, the first read
        // must not race between threads.
        val parentFragment = requireParentFragment()
        if (parentFragment is BaseStickerFragment2) {
            parentFragment.requireParentFragment()
        } else {
            parentFragment
        }
    }

    /**
     * Kept in the resolved owner's ViewModelStore, using that owner's default extras and factory
     * when it has them; otherwise empty extras and this fragment's factory.
     */
    private val stickerViewModel: BeautyViewModel by createViewModelLazy(
        BeautyViewModel::class, { ownerDelegate.value.viewModelStore },
        StickerCreationExtrasProducer(null, ownerDelegate),
        StickerListViewModelStoreProducer(this, ownerDelegate),
    )

    /**
     * Activity-scoped, so fragments that request StickerViewModel2 from the activity store share
     * one instance.
     */
    private val listViewModel: StickerViewModel2 by createViewModelLazy(
        StickerViewModel2::class, { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    override fun getStickerViewModel(): OutlineViewModel = listViewModel

    override fun getStickerPanel(): BeautyViewModel2 = stickerViewModel

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isInjectionContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Serves as the fallback factory for stickerViewModel when the resolved owner has no
        // default factory of its own.
        return e1_2.y(this, super.defaultViewModelProviderFactory)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Fails when a wrapper already exists for a different activity, because the cached wrapper
        // would still point at the old one.
        Preconditions.checkArgument(
            (contextWrapper == null) || (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) === activity),
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            inAppBillingAndAdsManager =
                (generatedComponent() as FragmentCImpl).singletonCImpl.hiltGProvider.get() as billing.InAppBillingAndAdsManager
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            inAppBillingAndAdsManager =
                (generatedComponent() as FragmentCImpl).singletonCImpl.hiltGProvider.get() as billing.InAppBillingAndAdsManager
        }
    }
}
