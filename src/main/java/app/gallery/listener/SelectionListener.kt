package app.gallery.listener

/** The picker's selection state that the select holders and picker adapters are given (PickerMediaCallbacks). */
interface SelectionListener
