/*
 * Exposes the avatar controller held by the shared AppComponents as a no-argument function
 * returning b_2.
 */
package app.beauty

import app.faceunity.factory.AppComponents

object AvatarControllerProvider : () -> com.faceunity.core.avatar.control.b_2 {
    override fun invoke(): com.faceunity.core.avatar.control.b_2 {
        val components = AppComponents.Companion.getInstance()
        val controller = components.lazyAvatarController.value
        // The cast throws at runtime if the held controller is not a b_2.
        return controller as com.faceunity.core.avatar.control.b_2
    }
}
