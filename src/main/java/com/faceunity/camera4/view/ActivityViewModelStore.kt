/*
 * Exposes the host activity's ViewModelStore, letting fragments share activity-scoped view models.
 */
package com.faceunity.camera4.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal inline val Fragment.activityViewModelStore: ViewModelStore
    get() = requireActivity().viewModelStore
