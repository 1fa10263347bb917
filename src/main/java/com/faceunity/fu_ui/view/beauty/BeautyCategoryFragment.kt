/*
 * Drives a beauty panel with three tabs (skin, shape and light makeup), chosen by a top radio
 * group, that share one seek bar and the clear and recover buttons. onCreate builds the list
 * adapters that do not need a view. onCreateView inflates the layout and gathers its children into
 * viewBinding. onViewCreated wires the listeners, fills the skin and shape adapters from the
 * render repository and keeps the makeup-class adapter fed from a flow. Clicks change repository
 * or makeup values, then updateSeekBarVisibility and updateButtonStates re-read the checked tab
 * and its items to restore the seek bar and buttons.
 */
package com.faceunity.fu_ui.view.beauty

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.consent.BeautyCategoryBinding
import com.fenvaro.lib.photos.editor.view.TouchDispatcher
import com.faceunity.fu_ui.adapter.BeautyAdapter
import com.faceunity.fu_ui.adapter.BeautyCallback
import com.faceunity.fu_ui.adapter.LightMakeupAdapter
import com.faceunity.fu_ui.adapter.MakeupItemAdapter
import com.faceunity.fu_ui.adapter.SkinBeautyAdapter
import com.faceunity.fu_ui.operations.MakeupOperation
import com.faceunity.fu_ui.operations.MakeupOperations
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.ShowStateEmitCoroutine
import com.faceunity.fu_ui.widget.CenterLayoutManager
import com.faceunity.fu_ui.widget.custom.UnderlinedRadioButton
import com.faceunity.fu_ui.widget.custom.seekbar.DiscreteSeekBar
import app.facebeauty.BeautyConfig
import beauty.item.BeautyValueItem as BeautyRange
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.faceunity.camera4.SingletonCImpl
import com.fenvaro.camera.beauty.fu.data.BeautyDataRepository
import com.fenvaro.camera.beauty.fu.data.transformMakeupConfigs
import config.ConfigEntryPoint
import dagger.hilt.android.EntryPointAccessors
import listener.CheckedChangeDispatcher
import app.makeup.MakeupBean
import app.makeup.MakeupClassBean
import app.support.MultiHolder
import beauty.repository.BeautyRepository
import sweet.selfie.beauty.camera.ar.R
import fulog.FuLog

abstract class BeautyCategoryFragment : androidx.fragment.app.g0_2(), BeautyCallback, View.OnClickListener {
    /**
     * Supplies the render repository, whose filter items, presets, stored beauty data and makeup
     * operations drive every tab; it also runs the back-click and show-state coroutines.
     */
    abstract val viewModel: BeautyViewModel2

    /**
     * Its errorFlow feeds the makeup-config transform, and refresh() is called after makeup values
     * are cleared.
     */
    abstract val hostModel: OutlineViewModel

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException,
     * and every update method here depends on the view having been created.
     */
    lateinit var viewBinding: BeautyCategoryBinding

    /**
     * Every use goes through a safe call, so while it is null the edit-state and makeup-back steps
     * skip the panel.
     */
    var makeupPanel: MultiHolder? = null

    /**
     * Built in onCreate with the fragment as callback; onViewCreated fills this one with the
     * repository's filterItems and the next one with its presets.
     */
    lateinit var skinAdapter: BeautyAdapter
    lateinit var shapeAdapter: BeautyAdapter
    /**
     * Gets makeupItemListener. The makeup back click resets its category to null.
     */
    lateinit var makeupAdapter: LightMakeupAdapter
    var makeupColorAdapter: MakeupItemAdapter? = null
    /**
     * Unlike the adapters above, this one is rebuilt in each onViewCreated, so it exists only once
     * a view has been created.
     */
    lateinit var makeupClassAdapter: SkinBeautyAdapter
    /**
     * The light-makeup seek bar reads only this selection. It is null when nothing is chosen,
     * which hides the bar, and the makeup back click resets it to null.
     */
    var selectedMakeup: MakeupClassBean? = null
    /**
     * True only while setEditState last received edit state 3.
     */
    var isEditing: Boolean = false

    /**
     * Runs on the main looper. Everything queued on it is dropped in onDestroyView.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Each listener is a separate handler bound to this fragment. makeupItemListener goes to
     * makeupAdapter and skinItemListener to makeupClassAdapter.
     */
    val tickListener = MakeupOptionHandler(this)
    val skinItemListener = MakeupOptionHandler(this)
    val makeupItemListener = MakeupOptionHandler(this)

    /**
     * Attached to the seek bar in onViewCreated.
     */
    val progressListener = BeautySeekBarListener(this)

    /**
     * Builds only the view-independent adapters, so they survive view recreation and keep their
     * lists between views.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeupAdapter = LightMakeupAdapter(requireContext()).apply {
            listener = makeupItemListener
        }
        skinAdapter = BeautyAdapter(requireContext(), this, 0)
        shapeAdapter = BeautyAdapter(requireContext(), this, 1)
    }

    /**
     * Inflates without attaching to the container. It throws NullPointerException naming the first
     * missing required child, and ClassCastException if the layout root is not a ConstraintLayout.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_beauty_category, container, false)

        // Fails on the first required child view that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val beautyBottomBack = requireChild<AppCompatImageButton>(R.id.beauty_bottom_back)
        val beautyBottomLayout = requireChild<ConstraintLayout>(R.id.beauty_bottom_layout)
        val beautyBottomRecoverBtn = requireChild<AppCompatTextView>(R.id.beauty_bottom_recover_btn)
        val beautyCategoryGroup = requireChild<Group>(R.id.beauty_category_group)
        val beautyCenterClearBtn = requireChild<AppCompatTextView>(R.id.beauty_center_clear_btn)
        val beautyCenterLayout = requireChild<ConstraintLayout>(R.id.beauty_center_layout)
        val beautyCenterRecoverBtn = requireChild<AppCompatTextView>(R.id.beauty_center_recover_btn)
        val beautyCenterRecycler = requireChild<RecyclerView>(R.id.beauty_center_recycler)
        val beautyMakeupLayoutStub = requireChild<ViewStub>(R.id.beauty_makeup_layout_stub)
        val beautySeekBar = requireChild<DiscreteSeekBar>(R.id.beauty_seek_bar)
        val beautySeekBarLayout = requireChild<ConstraintLayout>(R.id.beauty_seek_bar_layout)
        val beautyTopCheckGroup = requireChild<RadioGroup>(R.id.beauty_top_check_group)
        val beautyTopLightMakeup = requireChild<UnderlinedRadioButton>(R.id.beauty_top_light_makeup)
        val beautyTopShape = requireChild<UnderlinedRadioButton>(R.id.beauty_top_shape)
        val beautyTopSkin = requireChild<UnderlinedRadioButton>(R.id.beauty_top_skin)
        val cameraCompareBtn = requireChild<AppCompatImageView>(R.id.camera_compare_btn)

        val root = view as ConstraintLayout
        // The views are passed positionally, so their order must match the binding constructor's
        // parameter order.
        viewBinding = BeautyCategoryBinding(
            root,
            beautyBottomBack, beautyBottomLayout, beautyBottomRecoverBtn, beautyCategoryGroup, beautyCenterClearBtn,
            beautyCenterLayout, beautyCenterRecoverBtn, beautyCenterRecycler, beautyMakeupLayoutStub, beautySeekBar,
            beautySeekBarLayout, beautyTopCheckGroup, beautyTopLightMakeup, beautyTopShape,
            beautyTopSkin, cameraCompareBtn,
        )
        return root
    }

    /**
     * Order matters: listeners and adapters are in place before the skin tab is checked, so the
     * check's change event reaches the dispatcher. The initial seek-bar and button state is read
     * only after that check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding

        (binding.beautyBottomBack as AppCompatImageButton).setOnClickListener(this)
        (binding.beautyCenterClearBtn as AppCompatTextView).setOnClickListener(this)
        (binding.beautyCenterRecoverBtn as AppCompatTextView).setOnClickListener(this)
        (binding.beautyBottomRecoverBtn as AppCompatTextView).setOnClickListener(this)

        (binding.cameraCompareBtn as AppCompatImageView).setOnTouchListener(TouchDispatcher(this, 4))
        (binding.beautySeekBar as DiscreteSeekBar).setOnProgressChangeListener(progressListener)

        // Created per view, so setEditState and updateButtonStates read a fresh adapter after each
        // view recreation.
        makeupClassAdapter = SkinBeautyAdapter(requireContext()).apply {
            listener = skinItemListener
        }

        with(binding.beautyCenterRecycler as RecyclerView) {
            val customLayoutManager = CenterLayoutManager(requireContext()).apply {
                // Half an item width, so a 64 px item gives a 32 px offset for centering a
                // scrolled item.
                scrollOffset = resources.getDimensionPixelOffset(R.dimen.beauty_view_item_width) / 2
            }
            layoutManager = customLayoutManager
            setHasFixedSize(true)
        }

        // The casts throw if the repository exposes another list type. Clear and recover later
        // sync these same list objects and only call notifyDataSetChanged, so the adapters rely on
        // them reflecting the synced values.
        skinAdapter.submitList(viewModel.getFuRenderRepository().filterItems as ArrayList<BeautyRange>)
        shapeAdapter.submitList(viewModel.getFuRenderRepository().presets as ArrayList<BeautyRange>)
        // The light makeup classes: the makeup configs, read again each time the host refreshes its beauty data.
        val beautyData = (EntryPointAccessors.fromApplication(requireContext(), ConfigEntryPoint::class.java) as SingletonCImpl)
            .beautyDataProvider.get() as BeautyDataRepository
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        // A null emission is shown as an empty list.
        viewLifecycleOwner.lifecycleScope.launch {
            flow<List<MakeupClassBean>?> { transformMakeupConfigs(this, hostModel.errorFlow as Flow<Long>, beautyData) }
                .collect { makeupClassAdapter.submitList(it.orEmpty()) }
        }

        // Checking the skin tab fires the change listener, so the dispatcher handles the initial
        // selection just like a user tap.
        with(binding.beautyTopCheckGroup as RadioGroup) {
            setOnCheckedChangeListener(CheckedChangeDispatcher(binding, this@BeautyCategoryFragment))
            check(R.id.beauty_top_skin)
        }

        // Both calls now see the skin tab as checked.
        viewLifecycleOwner.lifecycleScope.launch {
            updateSeekBarVisibility()
            updateButtonStates()
        }
    }

    /**
     * A null token removes every pending callback and message, so nothing queued touches the views
     * after they are gone.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reads the checked tab. If no tab is checked (id -1), no case matches and nothing changes.
     */
    fun updateButtonStates() {
        val currentCheckedId = (viewBinding.beautyTopCheckGroup as RadioGroup).checkedRadioButtonId
        val bottomRecoverBtn = viewBinding.beautyBottomRecoverBtn as AppCompatTextView
        when (currentCheckedId) {
            R.id.beauty_top_skin -> {
                val items = skinAdapter.currentList as List<BeautyRange>
                // Clear is enabled if any item differs from its off value, and recover if any
                // differs from its default. For values [0.3, 0.0], off 0.0 and defaults [0.3,
                // 0.0], clear is enabled and recover is disabled.
                val hasChanges = items.any { it.value != it.range.offValue }
                val hasNonDefault = items.any { it.value != it.range.defaultValue }
                (viewBinding.beautyCenterClearBtn as AppCompatTextView).isEnabled = hasChanges
                bottomRecoverBtn.isEnabled = hasNonDefault
                (viewBinding.beautyCenterRecoverBtn as AppCompatTextView).isEnabled = hasNonDefault
                // When isRecoverButtonVisible is true, the bottom recover button's visibility is
                // left as it is on every tab.
                if (!isRecoverButtonVisible) {
                    bottomRecoverBtn.visibility = View.VISIBLE
                }
            }
            R.id.beauty_top_shape -> {
                val items = shapeAdapter.currentList as List<BeautyRange>
                val hasChanges = items.any { it.value != it.range.offValue }
                val hasNonDefault = items.any { it.value != it.range.defaultValue }
                (viewBinding.beautyCenterClearBtn as AppCompatTextView).isEnabled = hasChanges
                bottomRecoverBtn.isEnabled = hasNonDefault
                (viewBinding.beautyCenterRecoverBtn as AppCompatTextView).isEnabled = hasNonDefault
                if (!isRecoverButtonVisible) {
                    bottomRecoverBtn.visibility = View.VISIBLE
                }
            }
            // Makeup has no default comparison, so both clear and center recover follow whether
            // any class holds positive floats, and the bottom recover button is hidden.
            R.id.beauty_top_light_makeup -> {
                val items = makeupClassAdapter.currentList as List<MakeupClassBean>
                val hasChanges = items.any { it.hasPositiveFloats() }
                (viewBinding.beautyCenterClearBtn as AppCompatTextView).isEnabled = hasChanges
                (viewBinding.beautyCenterRecoverBtn as AppCompatTextView).isEnabled = hasChanges
                if (!isRecoverButtonVisible) {
                    bottomRecoverBtn.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Lets a subclass keep control of the bottom recover button's visibility.
     */
    abstract val isRecoverButtonVisible: Boolean

    /**
     * Maps the item value onto a 0–100 progress with a fixed minimum of 0.
     */
    fun updateSeekBarValue(it: BeautyRange) {
        val value = it.value
        val min = 0.0
        val max = it.range.maxValue
        val seekBar = viewBinding.beautySeekBar as DiscreteSeekBar
        // Value 0.35 with maxValue 0.7 gives (0.35 / 0.7) × 100 = 50.
        seekBar.setProgress((((value - min) / (max - min)) * 100).toInt())
        // The marker is a fraction from 0 to 1, so a default of 0.7 on a 0.7 maximum puts it at
        // 1.0.
        seekBar.setOutstandingPointPosition((((it.range.defaultValue - min) / (max - min)) * 1).toFloat())
    }

    /**
     * Shows the seek bar only when the checked tab has a selected item and hides it otherwise, so
     * it never shows stale progress.
     */
    fun updateSeekBarVisibility() {
        val currentCheckedId = (viewBinding.beautyTopCheckGroup as RadioGroup).checkedRadioButtonId
        when (currentCheckedId) {
            R.id.beauty_top_skin -> {
                // getItemSafe returns null for a position outside the list, which hides the bar
                // instead of throwing.
                val selectedItem = skinAdapter.getItemSafe(skinAdapter.selectedPosition)
                selectedItem?.let { updateSeekBarValue(it) }
                (viewBinding.beautySeekBar as DiscreteSeekBar).visibility =
                    if (selectedItem != null) View.VISIBLE else View.GONE
            }
            R.id.beauty_top_shape -> {
                val selectedItem = shapeAdapter.getItemSafe(shapeAdapter.selectedPosition)
                selectedItem?.let { updateSeekBarValue(it) }
                (viewBinding.beautySeekBar as DiscreteSeekBar).visibility =
                    if (selectedItem != null) View.VISIBLE else View.GONE
            }
            R.id.beauty_top_light_makeup -> {
                var shown = false
                // The bar is shown only when a makeup bean exists and its enabled flag is false.
                // Every other case leaves shown false and hides the bar.
                selectedMakeup?.bean?.let { makeupBean ->
                    if (!makeupBean.enabled) {
                        val seekBar = viewBinding.beautySeekBar as DiscreteSeekBar
                        seekBar.setOutstandingPointPosition(1f)
                        // The first extras entry whose key is an intensity key wins, in the map's
                        // iteration order. Its value must be a Float, or the cast throws.
                        val first = makeupBean.extras
                            .filterKeys { MakeupBean.INTENSITY_KEYS.contains(it) }
                            .entries.firstOrNull()
                        val value: Float? = if (first != null) first.value as Float else null
                        // Intensity 0.6 gives progress 60. A missing intensity gives 0, while the
                        // marker stays pinned at the end.
                        seekBar.setProgress(((value ?: 0f) * 100).toInt())
                        seekBar.visibility = View.VISIBLE
                        shown = true
                    }
                }
                if (!shown) {
                    (viewBinding.beautySeekBar as DiscreteSeekBar).visibility = View.GONE
                }
            }
        }
    }

    /**
     * editRadio 1 activates the seek bar and its layout. Any other value deactivates them,
     * independently of editState.
     */
    fun setEditState(editState: Int, editRadio: Int) {
        (viewBinding.beautySeekBarLayout as ConstraintLayout).isActivated = editRadio == 1
        (viewBinding.beautySeekBar as DiscreteSeekBar).isActivated = editRadio == 1
        // Edit state 3 switches the panel into its editing look
        isEditing = editState == 3
        (viewBinding.beautyTopCheckGroup as RadioGroup).isActivated = isEditing
        (viewBinding.beautyCenterLayout as ConstraintLayout).isActivated = isEditing

        // Each adapter gets the flag and is fully redrawn, because the flag changes every visible
        // item rather than one.
        skinAdapter.transparentFilter = isEditing
        skinAdapter.notifyDataSetChanged()
        shapeAdapter.transparentFilter = isEditing
        shapeAdapter.notifyDataSetChanged()
        makeupClassAdapter.isTransparent = isEditing
        makeupClassAdapter.notifyDataSetChanged()

        (viewBinding.beautyBottomLayout as ConstraintLayout).isActivated = isEditing
        (makeupPanel?.first as View?)?.isActivated = isEditing
    }

    /**
     * Every branch that changes values ends by refreshing the seek bar and the buttons, so the
     * panel matches the new data.
     */
    final override fun onClick(v: View) {
        when (v.id) {
            R.id.beauty_bottom_back -> {
                // Launched in the view model's scope. If the view model is not a BeautyViewModel,
                // the safe cast yields null and the click does nothing.
                val model = viewModel
                model.viewModelScope.launch {
                    (model as? BeautyViewModel)?.setBackClick(true)
                }
            }
            // Skin and shape clear their stored values and then sync them into the adapters'
            // lists. Light makeup applies each stored value through its parameter spec and
            // refreshes the host.
            R.id.beauty_center_clear_btn -> {
                val currentCheckedId = (viewBinding.beautyTopCheckGroup as RadioGroup).checkedRadioButtonId
                if (currentCheckedId == R.id.beauty_top_skin) {
                    with(viewModel.getFuRenderRepository()) {
                        val repository = beautyStore as BeautyRepository
                        val config = beautyData as BeautyConfig
                        repository.clearSkin(config)
                        BeautyRepository.syncItems(config, filterItems as ArrayList<BeautyRange>)
                        skinAdapter.notifyDataSetChanged()
                    }
                } else if (currentCheckedId == R.id.beauty_top_shape) {
                    with(viewModel.getFuRenderRepository()) {
                        val repository = beautyStore as BeautyRepository
                        val config = beautyData as BeautyConfig
                        repository.clearShape(config)
                        BeautyRepository.syncItems(config, presets as ArrayList<BeautyRange>)
                        shapeAdapter.notifyDataSetChanged()
                    }
                } else if (currentCheckedId == R.id.beauty_top_light_makeup) {
                    (viewModel.getFuRenderRepository().makeupOperation as MakeupOperations).let {
                        // Keys without a registered spec are skipped.
                        it.values.forEach { (key, value) ->
                            val applier = MakeupOperations.parameterSpecs[key] as MakeupOperation?
                            applier?.apply(it.makeupModel, value)
                        }
                        hostModel.refresh()
                    }
                }
                // These run for every tab, including when no tab is checked.
                updateSeekBarVisibility()
                updateButtonStates()
            }
            // Both recover buttons share this branch. Only skin and shape are restored, so on the
            // light-makeup tab only the refresh below runs.
            R.id.beauty_center_recover_btn, R.id.beauty_bottom_recover_btn -> {
                val currentCheckedId = (viewBinding.beautyTopCheckGroup as RadioGroup).checkedRadioButtonId
                if (currentCheckedId == R.id.beauty_top_skin) {
                    with(viewModel.getFuRenderRepository()) {
                        val repository = beautyStore as BeautyRepository
                        val config = beautyData as BeautyConfig
                        repository.recoverSkin(config)
                        BeautyRepository.syncItems(config, filterItems as ArrayList<BeautyRange>)
                        skinAdapter.notifyDataSetChanged()
                    }
                } else if (currentCheckedId == R.id.beauty_top_shape) {
                    with(viewModel.getFuRenderRepository()) {
                        val repository = beautyStore as BeautyRepository
                        val config = beautyData as BeautyConfig
                        repository.recoverShape(config)
                        BeautyRepository.syncItems(config, presets as ArrayList<BeautyRange>)
                        shapeAdapter.notifyDataSetChanged()
                    }
                }
                updateSeekBarVisibility()
                updateButtonStates()
            }
            R.id.beauty_bottom_makeup_back -> {
                // Leaves the makeup detail: it drops the selection, hides the seek bar and panel,
                // shows the category group again, clears the adapter's category and emits a hidden
                // show state.
                selectedMakeup = null
                (viewBinding.beautySeekBar as DiscreteSeekBar).visibility = View.GONE
                (makeupPanel?.first as View?)?.visibility = View.GONE
                (viewBinding.beautyCategoryGroup as Group).visibility = View.VISIBLE
                makeupAdapter.setCategory(null)
                val model = viewModel
                // Runs in the view model's scope, so it is not cancelled when this view is
                // destroyed.
                model.viewModelScope.launch {
                    ShowStateEmitCoroutine(model, false)()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}

/** Debug log of a beauty panel, tagged with the panel's class name. */
internal inline fun BeautyCategoryFragment.debug(message: () -> String) =
    FuLog.debug(javaClass.simpleName, message())
