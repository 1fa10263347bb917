package com.faceunity.fu_ui.widget.custom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Dialog fragment whose view comes from onCreateContentView; onCancelled closes it and undoes its work. */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun onCreateContentView(inflater: LayoutInflater, parent: ViewGroup?): View

    abstract fun onCancelled()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateContentView(inflater, container)
}
