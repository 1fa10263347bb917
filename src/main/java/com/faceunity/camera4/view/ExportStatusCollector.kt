/*
 * Mirrors the home view model's export status onto the unlock button while the fragment is at
 * least STARTED, and leaves the views unchanged for any status not matched here.
 */
package com.faceunity.camera4.view

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.flowWithLifecycle
import databinding.HomeFragmentBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import sweet.selfie.beauty.camera.ar.R

suspend fun HomeFragment.collectExportStatus(binding: HomeFragmentBinding) {
    viewModel.exportStatus.flowWithLifecycle(lifecycle)
        .onEach {
            when (it) {
                is HomePreprocessingStatus.Preprocessing -> {
                    // During preprocessing the button loses its background and shows the progress
                    // as text, for example progress 42 shows "42%".
                    binding.unlockLayout.background = null
                    binding.unlockLayoutText.setText("${it.progress}%")
                    binding.unlockLayoutText.setCompoundDrawables(null, null, null, null);
                }

                HomePreprocessingStatus.Finish -> {
                    binding.unlockLayout.setBackgroundResource(R.mipmap.free_bg_red)
                    binding.unlockLayoutText.setText("100%")
                    binding.unlockLayoutText.setCompoundDrawables(null, null, null, null);
                }

                HomePreprocessingStatus.FinishFailed -> {
                    binding.unlockLayout.setBackgroundResource(R.mipmap.free_bg_red)
                    binding.unlockLayoutText.setText(null)
                    // WithIntrinsicBounds sizes the icon from the drawable itself, which the plain
                    // setCompoundDrawables calls above would not. Here the failure icon takes the
                    // bottom slot in place of text.
                    binding.unlockLayoutText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_tab_loading_failed
                        )
                    )
                }
            }
        }
        .collect()
}
