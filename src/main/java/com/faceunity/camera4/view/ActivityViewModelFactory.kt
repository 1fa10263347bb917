/*
 * Gives fragments the host activity's default ViewModel factory, so view models are activity
 * scoped.
 */
package com.faceunity.camera4.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal inline val Fragment.activityViewModelFactory: ViewModelProvider.Factory
    get() = requireActivity().defaultViewModelProviderFactory
