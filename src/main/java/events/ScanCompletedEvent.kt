package events

/** Posted once a photo taken from the picker has been scanned into MediaStore. */
class ScanCompletedEvent
