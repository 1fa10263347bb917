package app.slideshow

/** Receives the slideshow settings' switch changes (SlideShowSettingView casts it to SlideShowSettingDialog). */
interface CheckChangeListener
