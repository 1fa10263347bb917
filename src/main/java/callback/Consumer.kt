package callback

/** A one-argument function object. */
interface Consumer<in A, out B> : (A) -> B
