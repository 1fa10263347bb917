package com.fenvaro.camera.beauty.fu.data.base.entity.makeup

/**
 * 自定义妆容
 */
data class MakeupCustomBean @JvmOverloads constructor(
    val id: Int = 0,
    val name: String,
    val params: Map<String, Map<String, Pair<String, Map<String, Any?>>>>,
    val filterName: String?,
    val filterIntensity: Double = 0.0
)
