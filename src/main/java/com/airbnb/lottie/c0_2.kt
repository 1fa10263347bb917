package com.airbnb.lottie

// LottieTask under its shortened name: result d, success listeners a, failure listeners b.
class c0_2<T> {
    @JvmField @Volatile var d: LottieResult<T>? = null
    @JvmField val a = LinkedHashSet<LottieListener<T>>()
    @JvmField val b = LinkedHashSet<LottieListener<Throwable>>()
}
