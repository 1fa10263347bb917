/*
 * Runs the Runnable in msg.obj on this handler's looper thread when what is 1; other messages are
 * ignored.
 */
package app.media3

import android.os.Handler
import android.os.Message

class MessageHandler : Handler() {

    companion object {
        const val FLAG_NONE = 0
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            val runnable = msg.obj
            if (runnable is Runnable) {
                runnable.run()
            }
        }
    }
}
