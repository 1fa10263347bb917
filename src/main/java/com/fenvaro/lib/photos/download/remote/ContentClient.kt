package com.fenvaro.lib.photos.download.remote

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * The HTTP client of the download workers. With the system property "app.content.url" set (the
 * content server ContextUtils.getBaseUrl() names), requests for the placeholder content hosts
 * (*.example) go to that server, path unchanged; the property is read at each request.
 */
object ContentClient {
    @JvmStatic
    fun create(): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().url(route(chain.request().url.toString())).build())
    }.build()

    /** The address a content URL is fetched from: a *.example host goes to the content server, path unchanged. */
    @JvmStatic
    fun route(url: String): String {
        val server = System.getProperty("app.content.url")?.toHttpUrlOrNull() ?: return url
        val parsed = url.toHttpUrl()
        if (!parsed.host.endsWith(".example")) return url
        return parsed.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
    }
}
