package com.faceunity.fu_ui.view

/** Observer of the edit screen's state, kept by the fragment. */
class EditStateObserver(val fragment: EditFragment)
