/*
 * Process-wide mute switch for the gallery's video players. A player that registers immediately
 * gets the current mute state; setMute stores a new state and pushes it to every player still
 * registered. isPlaying is true if any registered player is playing.
 */
package media

import android.content.Context
import com.fenvaro.photos.gallery.simple.widget.CompatVideoView
import java.util.Collections
import java.util.WeakHashMap

/** App-wide sound switch of the gallery's video players: every open player follows the mute state. */
class GalleryViewModelHolder(@JvmField var context: Context) {
    /**
     * Weak keys let a player be garbage-collected without unregistering; the set keeps no strong
     * reference to it.
     */
    private val players = Collections.newSetFromMap(WeakHashMap<CompatVideoView, Boolean>())
    @JvmField var muted = false

    fun register(player: CompatVideoView) {
        players.add(player)
        player.applyVolume(muted)
    }

    fun setMute(mute: Boolean) {
        muted = mute
        players.forEach { it.applyVolume(mute) }
    }

    fun setMuted(mute: Boolean) = setMute(mute)

    fun isPlaying() = players.any { it.isPlaying() }

    companion object {
        @JvmField var instance: GalleryViewModelHolder? = null

        /**
         * Synchronized so concurrent first calls create one holder; it keeps the application
         * context, so this static holder never pins an activity.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GalleryViewModelHolder =
            instance ?: GalleryViewModelHolder(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getSingletonInstance(context: Context) = getInstance(context)
    }
}
