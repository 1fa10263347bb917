/*
 * Sub-option element callback: each MakeupSubOption start tag, at any depth, appends one option to
 * the shared list in document order; other tag names are ignored.
 */
package com.fenvaro.camera.beauty.fu.data.base

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import app.makeup.MakeupSubOption

internal class MakeupSubBeanParser(
    private val subBeanList: MutableList<MakeupSubOption>,
    private val context: Context
) : suspend (XmlResourceParser, AttributeSet, String) -> Unit {
    override suspend fun invoke(xml: XmlResourceParser, attributes: AttributeSet, name: String) {
        if (name == "MakeupSubOption") {
            subBeanList.add(MakeupSubOption(context, attributes))
        }
    }
}
