/*
 * Converts a Kotlin Pair to and from a two-element JSON array for Gson. serialize writes first and
 * then second, and deserialize reads them back from the same two positions, using the pair's
 * generic type arguments when the requested type carries them.
 */
package com.fenvaro.camera.beauty.fu.data.base.gson

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class PairTypeAdapter : JsonSerializer<Pair<*, *>>, JsonDeserializer<Pair<*, *>> {

    override fun serialize(
        pair: Pair<*, *>,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        val array = JsonArray()
        val first = pair.first
        // Each half is serialized through the context, so adapters registered for its runtime type
        // apply; Pair("a", 1) becomes ["a",1].
        array.add(context.serialize(first))
        val second = pair.second
        array.add(context.serialize(second))
        return array
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Pair<*, *> {
        val array = json.asJsonArray
        val first = array[0]
        // A raw Pair type has no type arguments, so both halves fall back to Any and Gson's
        // untyped handling.
        val typeArgs = (typeOfT as? ParameterizedType)?.actualTypeArguments
        val firstValue = context.deserialize<Any>(first, typeArgs?.getOrNull(0) ?: Any::class.java)
        val secondValue = context.deserialize<Any>(array[1], typeArgs?.getOrNull(1) ?: Any::class.java)
        return Pair(firstValue, secondValue)
    }
}
