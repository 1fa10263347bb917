/*
 * A singleton function object that builds a new b_2 on every invoke.
 */
package app.faceunity.factory

import com.faceunity.core.controller.action.b_2

object ActionControllerFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
