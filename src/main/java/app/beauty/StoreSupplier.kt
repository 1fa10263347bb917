/*
 * Exposes the shared AppComponents instance as a no-argument supplier function.
 */
package app.beauty

import app.faceunity.factory.AppComponents

object StoreSupplier : () -> AppComponents {
    override fun invoke(): AppComponents  = AppComponents.Companion.getInstance()
}
