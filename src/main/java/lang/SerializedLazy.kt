/*
 * Holds an already computed value inside a Serializable wrapper.
 */
package lang

import java.io.Serializable

class SerializedLazy<T>(val value: T) : Serializable
