/*
 * Shows background props in a five-column grid and keeps that grid in step with two ViewModels
 * that subclasses supply. It also runs Hilt's fragment plumbing by hand. onAttach wraps the
 * context, builds the component once, and pulls the sticker repository and FuCallback from it.
 * onCreateView inflates and binds the layout. onViewCreated then builds the grid and a fresh
 * adapter and starts two view-owned collectors: one submits each outline list, and the other
 * redraws every row whenever the sticker value changes. getContext and onGetLayoutInflater hand
 * out the wrapped context so that views see the component.
 */
package com.faceunity.fu_ui.view.sticker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.FuCallback
import callbacks.FragmentResultCallback
import checks.Checks
import com.faceunity.camera4.FragmentCImpl
import com.faceunity.fu_ui.adapter.StickerBgAdapter
import com.faceunity.fu_ui.adapter.StickerCallback
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.EditViewModel
import app.work.AppCoroutineScope as LifecycleScopes
import dagger.hilt.internal.GeneratedComponentManager
import androidx.activity.result.contract.ActivityResultContracts
import core.DevicePerformance
import com.faceunity.fu_ui.database.repository.StickerRepository
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

abstract class BackgroundFragmentBase : Fragment(), StickerCallback, GeneratedComponentManager<Any> {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: com.google.android.gms.internal.measurement.j3_2

    /**
     * Receives this fragment as its callback. The collectors reach it with ?., so a null adapter
     * simply skips updates.
     */
    @JvmField var backgroundAdapter: StickerBgAdapter? = null

    /**
     * This field and fuCallback stay null until the first onAttach fills them from the component.
     */
    var stickerRepository: StickerRepository? = null
    var fuCallback: FuCallback? = null

    /**
     * A field initializer registers the launcher at construction, which meets the rule that
     * registerForActivityResult be called before the fragment is created.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentResultCallback(this, 18))

    /**
     * Supplied by subclasses; its readOnlyOutlines flow feeds the adapter's list.
     */
    abstract val categoryViewModel: OutlineViewModel

    /**
     * Supplied by subclasses; each emission of its sticker flow forces a full adapter redraw.
     */
    abstract val localBackgroundViewModel: BeautyViewModel2

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_background, container, false)
        val recyclerView = kotlin.jvm.internal.j_2.g(R.id.fragment_bg_recycler, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_bg_recycler)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = com.google.android.gms.internal.measurement.j3_2(12, view as FrameLayout,
                recyclerView)
        return binding.b as FrameLayout
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater with the wrapped context lets views inflated for this fragment
        // resolve the same component-aware context that getContext returns.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this))
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // GridLayoutManager extends LinearLayoutManager, so it is held under that type to set the
        // prefetch count below.
        val linearLayoutManager: LinearLayoutManager = GridLayoutManager(requireContext(), 5)
        (this.binding.c as RecyclerView).setLayoutManager(linearLayoutManager)
        // Larger prefetch on stronger devices
        linearLayoutManager.initialPrefetchItemCount = if (DevicePerformance.level > 1) 20 else 10
        (binding.c as RecyclerView).setHasFixedSize(true)
        (binding.c as RecyclerView).setItemAnimator(null)
        val context = requireContext()
        // Each new view gets a new adapter that replaces the one from any earlier view.
        backgroundAdapter = StickerBgAdapter(context, this)
        (binding.c as RecyclerView).setAdapter(backgroundAdapter)
        // The scope is obtained for viewLifecycleOwner, whose lifetime matches this view and the
        // adapter built above.
        LifecycleScopes.scopeOf(viewLifecycleOwner).launch {
            // The cast to a list of BackgroundProp is unchecked because of type erasure.
            categoryViewModel.readOnlyOutlines.collect { sticks ->
                backgroundAdapter?.submitList(sticks as List<app.background.BackgroundProp>)
            }
        }
        LifecycleScopes.scopeOf(viewLifecycleOwner).launch {
            // The emitted value is ignored; any emission makes every row rebind.
            localBackgroundViewModel.sticker.collect {
                backgroundAdapter?.notifyDataSetChanged()
            }
        }
    }

    // Before attach there is no wrapped context unless the get-context fix is disabled
    final override fun getContext(): Context? {
        // componentInjected2 is only set inside initContextWrapper. When it is true, a wrapper
        // already exists and is returned even after the base context is gone.
        if (super.getContext() == null && !componentInjected2) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    final override fun generatedComponent(): Any {
        // This is double-checked locking. The volatile field lets the unlocked read see a
        // published manager, and the second check under componentLock stops two threads from
        // creating two managers.
        if (componentManager2 == null) {
            synchronized(componentLock) {
                if (componentManager2 == null) {
                    componentManager2 = dj.g_2(this)
                }
            }
        }
        return componentManager2!!.h()
    }

    fun initContextWrapper() {
        // The wrapper is built once, and later calls reuse it. componentInjected2 records whether
        // the get-context fix is disabled for that base context.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
            componentInjected2 =
                dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Computed anew on each read from this fragment and the base factory; nothing is cached here.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return com.google.android.gms.internal.measurement.e1_2.y(
            this,
            super.defaultViewModelProviderFactory)
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // A repeat attach passes only if it is to the same activity the existing wrapper points
        // at. Any other activity fails the state check with the message given.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        if (!injected3) {
            injected3 = true
            // Both values come from the singleton part of the component and are cast to the
            // expected types. A component of another type throws ClassCastException.
            stickerRepository = (generatedComponent() as FragmentCImpl)
                .singletonCImpl
                .stickerRepositoryProvider
                .get() as StickerRepository
            fuCallback = (generatedComponent() as FragmentCImpl)
                .singletonCImpl.hiltAProvider.get() as FuCallback
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        // super.onAttach(context) calls the deprecated onAttach(Activity) when an activity hosts
        // the fragment, so injection has usually run already; injected3 keeps it from running a
        // second time.
        if (!injected3) {
            injected3 = true
            stickerRepository = (generatedComponent() as FragmentCImpl)
                .singletonCImpl
                .stickerRepositoryProvider
                .get() as StickerRepository
            fuCallback = (generatedComponent() as FragmentCImpl)
                .singletonCImpl.hiltAProvider.get() as FuCallback
        }
    }

    /**
     * Guards the first creation of componentManager2 in generatedComponent.
     */
    val componentLock = Any()

    /**
     * Created lazily by initContextWrapper and kept afterwards; onAttach checks its activity
     * against a new one.
     */
    var contextWrapper: android.content.ContextWrapper? = null

    /**
     * True when the get-context fix is disabled; it lets getContext return the wrapper without a
     * base context.
     */
    var componentInjected2 = false

    @Volatile
    var componentManager2: dj.g_2? = null

    /**
     * Set on first attach so the repository and callback are fetched once per instance.
     */
    var injected3 = false

    companion object {
        const val FLAG_NONE = 0
    }
}
