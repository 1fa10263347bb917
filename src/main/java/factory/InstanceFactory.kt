/*
 * A function object that creates a new AdsHelper for each application it is given.
 */
package factory

import android.app.Application
import com.fenvaro.promotion.ads.helper.AdsHelper

/** Builds the app's AdsHelper. */
class InstanceFactory : (Application) -> Any {
    override fun invoke(application: Application): Any = AdsHelper(application)
}
