/*
 * A singleton function object that creates a new b_2 each time it is invoked.
 */
package app.faceunity.factory

import com.faceunity.core.controller.bodyBeauty.b_2

object BodyBeautyControllerFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
