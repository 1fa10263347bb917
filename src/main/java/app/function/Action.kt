package app.function

/** Any function object a dialog runs on confirm. */
typealias Action = Function<*>
