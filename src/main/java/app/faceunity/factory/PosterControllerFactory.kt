/*
 * A singleton function object that creates a new b_2 each time it is invoked.
 */
package app.faceunity.factory

import com.faceunity.core.controller.poster.b_2

object PosterControllerFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
