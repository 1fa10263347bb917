/*
 * A singleton function object that builds a fresh d_2 on every invoke.
 */
package app.faceunity.factory

import com.faceunity.core.controller.makeup.d_2

object MakeupControllerFactory : () -> d_2 {
    override fun invoke(): d_2 = d_2()
}
