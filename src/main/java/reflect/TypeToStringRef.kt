/*
 * Adapts a reflective type to a string by delegating to the shared utility converter.
 */
package reflect

import callback.Consumer
import java.lang.reflect.Type

object TypeToStringRef : Consumer<Type, String> {
    override fun invoke(type: Type): String = CoroutineUtils.typeToString(type)
}
