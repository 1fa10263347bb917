package com.faceunity.fu_ui.entity

/** Level per filter (or style filter) name, saved inside DiskFaceBeautyData. */
class CustomHashMapParcelable(@JvmField val a: HashMap<String, Double>)
