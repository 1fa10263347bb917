package promotion

/** Told when the promoted-apps list has loaded, with the start times of its entries. */
interface PromotionCallback {
    fun onPromotionListLoaded(startTime: ArrayList<Long>)
}
