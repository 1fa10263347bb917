/*
 * A singleton function object that creates a new AuxiliaryObject on each call.
 */
package app.faceunity.factory

import auxiliary.AuxiliaryObject

object AuxiliaryObjectFactory : () -> AuxiliaryObject {
    override fun invoke(): AuxiliaryObject = AuxiliaryObject()
}
