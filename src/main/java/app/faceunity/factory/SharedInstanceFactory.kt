/*
 * A singleton function object whose invoke returns SharedInstance.Companion.getInstance().
 */
package app.faceunity.factory

import shared.SharedInstance

object SharedInstanceFactory : () -> SharedInstance {
    override fun invoke(): SharedInstance = SharedInstance.Companion.getInstance()
}
