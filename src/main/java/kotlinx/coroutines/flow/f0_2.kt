package kotlinx.coroutines.flow

/** SafeFlow look-alike: the cold flow a flow { } builder (e.g. a Room query flow) returns. */
interface f0_2<T> : i_2<T>
