/*
 * Returns the prop value from the app-wide prop component each time it is invoked.
 */
package app.prop

import app.faceunity.factory.AppComponents
import com.faceunity.core.controller.prop.k_2

object PropControllerSupplier : () -> k_2 {
    override fun invoke(): k_2 = AppComponents.getInstance().propComponent().prop.value
}
