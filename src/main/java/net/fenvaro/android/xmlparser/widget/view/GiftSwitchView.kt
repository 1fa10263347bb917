/*
 * An image view that cycles through the entries of f3_2.A. prepareGiftSwitch takes a snapshot of
 * the list, cancels any pending cycle and posts itself. Each run loads the next entry's icon and
 * posts itself again after 3000 ms. Cycling stops through release, on detach from the window, or
 * on lifecycle destroy when the view is registered as an observer.
 */
package net.fenvaro.android.xmlparser.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.ExitRateAdInfo
import com.google.android.gms.internal.measurement.f3_2
import gift.GiftIconLoader
import sweet.selfie.beauty.camera.ar.R

/** Gift entry icon that shows the promoted apps' icons in turn, one every 3 s. */
class GiftSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), Runnable, DefaultLifecycleObserver {
    @JvmField var gifts: List<*> = emptyList<Any>()
    @JvmField var currentIndex = 0

    init {
        setImageResource(R.drawable.gift_default_icon)
    }

    fun prepareGiftSwitch() {
        gifts = f3_2.A ?: emptyList<Any>()
        // Removing the pending run first keeps two cycles from running at once.
        release()
        post(this)
    }

    override fun run() {
        // With an empty list the default icon stays and the cycle ends without posting again.
        if (gifts.isEmpty()) return
        // Wraps around: with 3 gifts the indices go 0, 1, 2, 0. It also resets when a newer,
        // shorter list has been taken.
        if (currentIndex >= gifts.size) currentIndex = 0
        val gift = gifts[currentIndex++] as ExitRateAdInfo
        // A null bitmap leaves the previous icon in place.
        GiftIconLoader.load(gift.iconUrl, f3_2.p + gift.packageName) { if (it != null) setImageBitmap(it) }
        postDelayed(this, 3000L)
    }

    fun release() {
        removeCallbacks(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }
}
