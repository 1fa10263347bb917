package tipdialog

/** Told when the user slides up on a VerticalViewPager. */
interface VerticalPageListener {
    fun onSlideUp()
}
