package stickers

/** A screen that is told when the sticker list changes. */
interface ContextListenerOwner {
    fun onStickerListUpdated(stickerListInfos: ArrayList<*>)
}
