/*
 * A singleton function object whose invoke returns a newly constructed b_2.
 */
package app.faceunity.factory

import com.faceunity.core.controller.musicFilter.b_2

object MusicFilterControllerFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
