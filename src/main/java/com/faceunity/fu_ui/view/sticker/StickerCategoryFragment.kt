/*
 * Sticker category page that injects its own dependencies. Its panel hook gives an editor
 * ViewModel owned by the parent fragment, or the grandparent past a BaseStickerFragment2, and its
 * view-model hook gives an activity-wide one. Contexts and inflaters are wrapped once by
 * ensureComponentContext, and the first attach reads inAppBillingAndAdsManager from the component
 * that generatedComponent caches.
 */
package com.faceunity.fu_ui.view.sticker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.faceunity.camera4.FragmentCImpl
import com.faceunity.fu_ui.database.dbBean.StickerCategory
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.StickerViewModel
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class StickerCategoryFragment : BaseStickerFragment, GeneratedComponentManager<Any> {
    /**
     * When true, getContext keeps returning the wrapper even after the base context becomes null.
     */
    private var contextCreated = false
    private var componentContext: android.content.ContextWrapper? = null
    /**
     * Shared by both onAttach overloads so the manager is assigned on the first attach only.
     */
    private var injected = false
    /**
     * Resolved lazily; requireParentFragment inside the owner producer throws if this is first
     * read while the fragment has no parent.
     */
    private val sharedViewModel: EditViewModel by viewModels(ParentOwnerProducer2(this))
    private val stickerViewModel: StickerViewModel by activityViewModels()
    override fun getStickerPanel(): BeautyViewModel2 = sharedViewModel

    override fun getStickerViewModel(): OutlineViewModel = stickerViewModel

    constructor()
    constructor(category: StickerCategory) : super(category)

    /**
     * Clones the inflater into the component wrapper so views inflated here receive it as their
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    /**
     * Null only when there is no base context and the flag is false; otherwise the wrapper, built
     * on demand.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextCreated) {
            return null
        }
        this.ensureComponentContext()
        return componentContext
    }

    /**
     * Runs its body only while no wrapper exists, so the first wrapper and flag value stay for
     * later calls.
     */
    fun ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return com.google.android.gms.internal.measurement.e1_2.y(this, super.defaultViewModelProviderFactory)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Fails when a wrapper already exists for an activity other than the one now attaching.
        Preconditions.checkState(
            contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
        )
        this.ensureComponentContext()
        if (!injected) {
            injected = true
            inAppBillingAndAdsManager = (generatedComponent() as StickerActivityMarker as FragmentCImpl)
                .singletonCImpl.hiltGProvider.get() as billing.InAppBillingAndAdsManager
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ensureComponentContext()
        if (!injected) {
            injected = true
            inAppBillingAndAdsManager = (generatedComponent() as StickerActivityMarker as FragmentCImpl)
                .singletonCImpl.hiltGProvider.get() as billing.InAppBillingAndAdsManager
        }
    }

    private val componentManagerLock: Any = Any()

    /**
     * Volatile so the unlocked null check sees a manager published inside the lock by another
     * thread.
     */
    @Volatile
    private var componentManager: dj.g_2? = null
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = dj.g_2(this)
                }
            }
        }
        return componentManager!!.h()
    }
}
