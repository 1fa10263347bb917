package retrofit2

/** The callback wrapper of an executor-bound call: c is the call the user's callback is told about. */
class g_2(@JvmField val c: Call<*>)
