package com.fenvaro.lib.photos.download.remote

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * The HTTP client of the download workers. With the system property "app.content.url" set (the
 * content server ContextUtils.getBaseUrl() names), requests for the placeholder content hosts
 * (*.example) go to that server, path unchanged.
 */
object ContentClient {
    @JvmStatic
    fun create(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val server = System.getProperty("app.content.url")?.toHttpUrlOrNull() ?: return builder.build()
        return builder.addInterceptor { chain ->
            val url = chain.request().url
            if (!url.host.endsWith(".example")) return@addInterceptor chain.proceed(chain.request())
            val local = url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(local).build())
        }.build()
    }
}
