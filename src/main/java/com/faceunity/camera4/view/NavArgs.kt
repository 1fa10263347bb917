/*
 * Lazily builds typed navigation arguments from the fragment's arguments bundle and throws if that
 * bundle is null.
 */
package com.faceunity.camera4.view

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

inline fun <reified Args : NavArgs> Fragment.navArgs(): Lazy<Args> {
    return NavArgsLazy(Args::class) {
        // The arguments are read on first access, not when the lazy is created.
        val args = arguments
            ?: throw IllegalStateException("Fragment $this has null arguments")
        args
    }
}
