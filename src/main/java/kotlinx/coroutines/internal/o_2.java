/*
 * Holds the main-thread coroutine dispatcher, read once from Dispatchers.Main when the class
 * loads.
 */
package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

// MainDispatcherLoader look-alike: a = Dispatchers.Main.
public final class o_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
