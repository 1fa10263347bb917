/*
 * Supplies the running Application as a no-argument function, caching it in ApplicationHolder so
 * only the first call pays for the reflective lookup.
 */
package app.beauty

import android.app.Application
import app.holder2.ApplicationHolder

object ApplicationProvider : () -> Application {
    override fun invoke(): Application {
        if (ApplicationHolder.instance == null) {
            synchronized(ApplicationHolder.lock) {
                // Rechecked under the lock so threads racing on the first call run the lookup only
                // once.
                if (ApplicationHolder.instance == null) {
                    // Obtains the running Application through the hidden ActivityThread API.
                    ApplicationHolder.instance = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null) as Application
                }
            }
        }
        return ApplicationHolder.instance!!
    }
}
