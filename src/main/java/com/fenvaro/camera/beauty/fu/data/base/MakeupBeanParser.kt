/*
 * Element callback that groups makeup beans under their class: a MakeupClassBean tag starts a new
 * group and each MakeupBean tag joins the current one. The shared makeupBeanList reference carries
 * the current group across calls. For the sequence class A, bean x, bean y, class B, bean z, x and
 * y go into the list made for A, and z goes into B's.
 */
package com.fenvaro.camera.beauty.fu.data.base

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import kotlin.jvm.internal.Ref
import app.makeup.MakeupBean
import app.makeup.MakeupClassBean
import app.makeup.MakeupSubOption

internal class MakeupBeanParser(
    private val context: Context,
    private val makeupBeanList: Ref.ObjectRef<MutableList<MakeupBean>>,
    private val makeupClassList: MutableList<MakeupClassBean>
) : suspend (XmlResourceParser, AttributeSet, String) -> Unit {
    override suspend fun invoke(xml: XmlResourceParser, attributes: AttributeSet, name: String) {
        if (name == "MakeupClassBean") {
            val makeupClassBean = MakeupClassBean(context, attributes)
            // MakeupBean tags that come before any class tag land in the starting list from
            // loadMakeupBeans, which no class holds.
            makeupBeanList.element = ArrayList<MakeupBean>()
            makeupClassBean.options = makeupBeanList.element
            val subOptionListRes = xml.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto",
                "makeupOptionList", -1
            )
            // The -1 default for a missing attribute, or a 0 value, skips loading; an empty loaded
            // list leaves subOption null.
            if (subOptionListRes > 0) {
                val subOptions: List<MakeupSubOption> =
                    MakeupConfigInflater.loadSubBeans(context, subOptionListRes)
                makeupClassBean.subOptions = subOptions
                makeupClassBean.subOption = if (subOptions.isNotEmpty()) subOptions[0] else null
            }
            makeupClassList.add(makeupClassBean)
        } else if (name == "MakeupBean") {
            val makeupBean = MakeupBean(context, attributes)
            val subOptionListRes = xml.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto",
                "makeupOptionList", -1
            )
            if (subOptionListRes > 0) {
                val subOptions: List<MakeupSubOption> =
                    MakeupConfigInflater.loadSubBeans(context, subOptionListRes)
                makeupBean.subOptions = subOptions
                makeupBean.subOption = if (subOptions.isNotEmpty()) subOptions[0] else null
            }
            makeupBeanList.element.add(makeupBean)
        }
    }
}
