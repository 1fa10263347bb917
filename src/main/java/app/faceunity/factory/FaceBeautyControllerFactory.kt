/*
 * A singleton function object that builds a fresh b_2 on every invoke.
 */
package app.faceunity.factory

import com.faceunity.core.controller.facebeauty.b_2

object FaceBeautyControllerFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
