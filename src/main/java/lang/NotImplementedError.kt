/*
 * An Error subclass that uses a default message when none is given.
 */
package lang

class NotImplementedError(message: String = "An operation is not implemented.") : Error(message)
