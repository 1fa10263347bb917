/*
 * Maps a class to its array element type, or null for non-array classes.
 */
package reflect

import callback.Consumer

object ComponentTypeRef : Consumer<Class<*>, Class<*>?> {
    override fun invoke(clazz: Class<*>): Class<*>? = clazz.getComponentType()
}
