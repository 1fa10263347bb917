/*
 * A beauty fragment nested in a parent fragment that takes its beauty view model from the parent
 * and its host model from the activity. Once the view exists, it starts three coroutines in the
 * view lifecycle scope that only log: the public state when the model is a BeautyViewModel, then
 * the state and selection flows.
 */
package com.faceunity.fu_ui.view.beauty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.StickerViewModel2
import kotlinx.coroutines.launch

class BeautyPanelFragment : HiltBeautyFragmentBase() {
    // Scoped to the parent fragment so the panel shares its view model
    override val viewModel: BeautyViewModel2 by viewModels<BeautyViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Activity-scoped, so every fragment of the same activity asking for StickerViewModel2 gets
     * this one instance.
     */
    override val hostModel: OutlineViewModel by activityViewModels<StickerViewModel2>()

    override val isRecoverButtonVisible: Boolean = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Restarts collection each time the view lifecycle reaches CREATED; does nothing if
            // the model is not a BeautyViewModel.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                (viewModel as? BeautyViewModel)?.publicState?.collect { publicState ->
                    debug { this@BeautyPanelFragment::class.java.simpleName + ":state1:" }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Gated by the fragment's lifecycle, not the view's, yet the view scope still cancels
            // it.
            viewModel.state.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.CREATED
            ).collect { state ->
                debug { this@BeautyPanelFragment::class.java.simpleName + ":state2:" + state }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selection.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.CREATED
            ).collect { state ->
                debug { this@BeautyPanelFragment::class.java.simpleName + ":state3:" + state }
            }
        }

    }

}
