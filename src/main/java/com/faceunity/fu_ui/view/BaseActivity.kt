package com.faceunity.fu_ui.view

/** Base of the camera module's activities. */
open class BaseActivity : androidx.appcompat.app.AppCompatActivity(), source.ItemSource
