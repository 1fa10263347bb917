package utils

import android.content.Context

/** This app's version name from its package info ("" when it has none). */
fun Context.getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
