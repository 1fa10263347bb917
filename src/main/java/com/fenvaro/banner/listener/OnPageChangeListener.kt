package com.fenvaro.banner.listener

/** Page events of a [com.fenvaro.banner.Banner], with positions among the real items. */
interface OnPageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
