/*
 * Turns each Long received from upstream into one fresh parse of the makeup_configs XML and emits
 * the resulting class list downstream, one list per value.
 */
package com.fenvaro.camera.beauty.fu.data

import android.content.res.XmlResourceParser
import com.fenvaro.camera.beauty.fu.data.base.MakeupConfigInflater
import kotlinx.coroutines.flow.FlowCollector
import app.makeup.MakeupClassBean
import sweet.selfie.beauty.camera.ar.R

internal class MakeupConfigCollector(
    private val downstream: FlowCollector<List<MakeupClassBean>?>,
    private val source: BeautyDataRepository
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val context = source.context
        val xml: XmlResourceParser =
            context.getResources().getXml(R.xml.makeup_configs)
        // loadMakeupBeans leaves the parser open, so this caller closes it, even when loading
        // throws.
        val result: List<MakeupClassBean> = try {
            MakeupConfigInflater.loadMakeupBeans(context, xml)
        } finally {
            xml.close()
        }
        downstream.emit(result)
    }
}
