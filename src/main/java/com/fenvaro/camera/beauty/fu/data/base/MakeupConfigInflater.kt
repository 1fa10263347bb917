/*
 * Walks Android XML resources with a pull parser, handing each start tag to an element callback to
 * build makeup class lists and the sub-option lists they reference. loadMakeupBeans drives the
 * top-level walk, during which MakeupBeanParser may call loadSubBeans for a nested resource.
 * parseElements is the loop that both share.
 */
package com.fenvaro.camera.beauty.fu.data.base

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import kotlin.jvm.internal.Ref
import app.makeup.MakeupBean
import app.makeup.MakeupClassBean
import app.makeup.MakeupSubOption
import org.xmlpull.v1.XmlPullParser

object MakeupConfigInflater {
    suspend fun loadSubBeans(context: Context, xmlRes: Int): List<MakeupSubOption> {
        val subBeanList: MutableList<MakeupSubOption> = ArrayList<MakeupSubOption>()
        // This is a separate parser, so nested loading leaves the outer position intact; it is
        // closed here, whereas loadMakeupBeans leaves closing to its caller.
        val xml: XmlResourceParser = context!!.getResources().getXml(xmlRes)
        try {
            parseElements(xml, MakeupSubBeanParser(subBeanList, context), MakeupSubBeanErrorLogger)
        } finally {
            xml.close()
        }
        return subBeanList
    }

    suspend fun loadMakeupBeans(context: Context, xml: XmlResourceParser): List<MakeupClassBean> {
        val makeupClassList: MutableList<MakeupClassBean> = ArrayList<MakeupClassBean>()
        // Replaced by each MakeupClassBean element; following MakeupBean elements are added to it
        val makeupBeanList = Ref.ObjectRef<MutableList<MakeupBean>>()
        makeupBeanList.element = ArrayList<MakeupBean>()
        parseElements(
            xml,
            MakeupBeanParser(context, makeupBeanList, makeupClassList),
            MakeupBeanErrorLogger
        )
        return makeupClassList
    }

    suspend fun parseElements(
        xml: XmlResourceParser,
        elementParser: suspend (XmlResourceParser, AttributeSet, String) -> Unit,
        errorLogger: (Exception) -> Unit
    ) {
        val attributes: AttributeSet = Xml.asAttributeSet(xml)
        try {
            // Starting with next() skips START_DOCUMENT; start tags at any depth reach the
            // callback, and other events are skipped.
            var type: Int = xml.next()
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    val elementName: String = xml.getName()
                    elementParser.invoke(xml, attributes, elementName)
                }
                type = xml.next()
            }
        } catch (e: Exception) {
            errorLogger.invoke(e)
        }
    }
}
