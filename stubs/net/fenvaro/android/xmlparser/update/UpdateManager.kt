// Stands in for the Play in-app update check; no Play Store here, so there is never an update to offer.
package net.fenvaro.android.xmlparser.update

import android.app.Activity

class UpdateManager {
    fun checkInAppUpdate(activity: Activity) {
    }
}
