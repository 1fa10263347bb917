/*
 * A singleton function object whose invoke returns a newly constructed b_2.
 */
package app.faceunity.factory

import com.faceunity.core.controller.hairBeauty.b_2

object HairBeautyControllerFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
