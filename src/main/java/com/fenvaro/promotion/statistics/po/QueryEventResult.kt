/*
 * Moshi-parsed server reply: a head whose code the worker checks, plus a list of event counts.
 */
package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryEventResult(@Json(name = "head") val head: Head,
                            @Json(name = "data") val events: List<QueryEvent>)
