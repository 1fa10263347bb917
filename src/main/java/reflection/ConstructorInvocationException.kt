/*
 * A runtime exception that carries a message and a required cause.
 */
package reflection

class ConstructorInvocationException(message: String, cause: Throwable) : RuntimeException(message, cause)
