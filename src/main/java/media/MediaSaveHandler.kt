package media

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.media3.RecentMediaTracker

/** Runs RecentMediaTracker's look-ups on the media thread. */
class MediaSaveHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        RecentMediaTracker.querySync()
    }
}
