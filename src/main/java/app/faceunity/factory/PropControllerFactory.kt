/*
 * A singleton function object that builds a fresh k_2 on every invoke.
 */
package app.faceunity.factory

import com.faceunity.core.controller.prop.k_2

object PropControllerFactory : () -> k_2 {
    override fun invoke(): k_2 = k_2()
}
