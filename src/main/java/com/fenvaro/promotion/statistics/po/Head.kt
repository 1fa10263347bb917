package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json

/** Status of a statistics server reply; 200 means accepted. */
data class Head(@Json(name = "code") val code: Int)
