package app.event

/** Posted when the editor returns to home, so grids leave the detail state. */
class EditorGoHomeEvent
