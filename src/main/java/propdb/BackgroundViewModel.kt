/*
 * AndroidViewModel whose e() returns the Application it was created with.
 */
package propdb

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class BackgroundViewModel(application: Application) : AndroidViewModel(application) {
    fun e(): Application = getApplication()
}
