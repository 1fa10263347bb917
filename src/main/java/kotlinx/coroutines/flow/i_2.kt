package kotlinx.coroutines.flow

/** Flow look-alike. */
interface i_2<T> : Flow<T>
