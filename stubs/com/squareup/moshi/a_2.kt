// Stand-in for a Moshi adapter factory merged by R8 (kind 6, the Kotlin reflective factory of moshi-kotlin, a guess): moshi-kotlin is not on the build's classpath, so it serves no type and Moshi's built-in adapters write what the app gives.
package com.squareup.moshi

import java.lang.reflect.Type

class a_2(private val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
