/*
 * Reports whether the active network has validated internet access, as judged by the system
 * connectivity service.
 */
package com.fenvaro.media.cv.ai.set

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

suspend fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // No active network or no capabilities gives null, which becomes false.
    return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
}
