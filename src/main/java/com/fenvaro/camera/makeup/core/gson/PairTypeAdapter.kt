/*
 * Converts a Kotlin Pair to a two-element JSON array and back for Gson, so Pair("a", 1) is written
 * as ["a",1]. Each element goes through the Gson context, so registered adapters for the element
 * types apply.
 */
package com.fenvaro.camera.makeup.core.gson

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PairTypeAdapter :
    JsonSerializer<Pair<Any?, Any?>>,
    JsonDeserializer<Pair<Any?, Any?>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Pair<Any?, Any?> {
        // Expects a JSON array of at least two elements; anything else throws. Elements are read
        // as the Pair's type arguments, or as Any when typeOfT has none.
        val jsonArray = json.asJsonArray
        // A raw Pair type has no type arguments, so both elements fall back to Any and Gson picks
        // natural types. Reading ["a",1] this way yields Pair("a", 1.0), because JSON numbers
        // become Double.
        val typeArgs = (typeOfT as? ParameterizedType)?.actualTypeArguments

        // 获取两个元素
        val first = context.deserialize<Any>(jsonArray[0], typeArgs?.getOrNull(0) ?: Any::class.java)
        // Array elements past index 1 are ignored.
        val second = context.deserialize<Any>(jsonArray[1], typeArgs?.getOrNull(1) ?: Any::class.java)

        return Pair(first, second)
    }

    override fun serialize(
        pair: Pair<Any?, Any?>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val jsonArray = JsonArray()

        val (first, second) = pair

        // Each element is serialized by its runtime type. A null element becomes JsonNull, so the
        // array always has two entries.
        jsonArray.add(context
            .serialize(first)
        )
        jsonArray.add(context
            .serialize(second)
        )

        return jsonArray
    }
}
