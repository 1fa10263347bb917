/*
 * Picks the factory for a ViewModel: the resolved owner's default factory when that owner offers
 * one, otherwise the given fragment's own. Reading ownerDelegate.value resolves the owner on the
 * first call.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultViewModelFactoryLambda(
	private val thisViewModels: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory by {
	ownerDelegate.value.let { it as? HasDefaultViewModelProviderFactory }?.run {
		defaultViewModelProviderFactory
	} ?: thisViewModels.defaultViewModelProviderFactory
}
