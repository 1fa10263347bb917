package com.faceunity.fu_ui.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.beauty.MiscHelper

/**
 * Hosts the FaceUnity editor for one photo (edit_type 0) or video (edit_type 1) at the "path" extra.
 */
class FuEditActivity : GeneratedComponentActivity(0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val editType = intent.getIntExtra("edit_type", 0)
            val path = intent.getStringExtra("path")
            supportFragmentManager.beginTransaction()
                .replace(container.id, MiscHelper.createEditFragment(editType, path))
                .commit()
        }
    }
}
