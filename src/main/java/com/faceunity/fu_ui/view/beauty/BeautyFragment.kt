/*
 * The beauty panel inside the editor reuses the shared panel base. It takes its host model from an
 * activity-scoped StickerViewModel and its item model from an EditViewModel that lives in the
 * parent fragment's store. That model is built with the helper providers for owner, factory and
 * extras. Once the view is created, it sets its edit state, adjusts button visibility and starts a
 * collector tied to the view lifecycle.
 */
package com.faceunity.fu_ui.view.beauty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.StickerViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * 美颜面板入口。
 */
class BeautyFragment : HiltBeautyPanelBase() {

    /**
     * The host model is the activity-scoped StickerViewModel, shared with other fragments of the
     * same activity.
     */
    override val hostModel: OutlineViewModel
        get() = beautyViewModel

    override val viewModel: BeautyViewModel2
        get() = cameraViewModel

    /**
     * The owner is resolved on first access to the parent fragment, without thread-safety locking,
     * so it must first be read on the main thread after attachment. The EditViewModel is therefore
     * shared with the parent and its other children.
     */
    val cameraViewModel: EditViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(this)).let { owner ->
        ViewModelLazy(
            EditViewModel::class,
            { owner.value.viewModelStore },
            ViewModelStoreProvider(this, owner),
            DefaultExtrasProvider(null, owner)
        )
    }
    val beautyViewModel by activityViewModels<StickerViewModel>()
    /**
     * Always true, so the recover button visibility flag the base reads is always true.
     */
    val beautyEnabled: Boolean = true

    override val isRecoverButtonVisible: Boolean
        get() = beautyEnabled

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEditState(3, 1)
        viewBinding.beautyTopCheckGroup.visibility = View.GONE
        viewBinding.beautyCenterClearBtn.visibility = View.VISIBLE
        viewBinding.beautyCenterRecoverBtn.visibility = View.INVISIBLE
        viewBinding.beautyBottomBack.visibility = View.INVISIBLE
        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and restarted on recreation.
        viewLifecycleOwner.lifecycleScope.launch(
            block = CameraPanelAction(this)
        )
    }
}

/** The editor's beauty panel job: follows the view model's item selection while the view lives. */
internal class CameraPanelAction(private val fragment: BeautyFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ItemsCollector(fragment).collect()
}
