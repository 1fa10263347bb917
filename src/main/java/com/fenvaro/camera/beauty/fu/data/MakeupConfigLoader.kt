/*
 * One-shot form of the same load: parses the makeup_configs XML once and emits its class list to
 * the given collector.
 */
package com.fenvaro.camera.beauty.fu.data

import android.content.res.XmlResourceParser
import com.fenvaro.camera.beauty.fu.data.base.MakeupConfigInflater
import kotlinx.coroutines.flow.FlowCollector
import app.makeup.MakeupClassBean
import sweet.selfie.beauty.camera.ar.R

internal suspend fun loadMakeupConfigs(
    collector: FlowCollector<List<MakeupClassBean>?>,
    source: BeautyDataRepository
) {
    val context = source.context
    val xml: XmlResourceParser =
        context.getResources().getXml(R.xml.makeup_configs)
    // Parse errors are logged inside the inflater rather than thrown, so a possibly partial list
    // is still emitted.
    val result: List<MakeupClassBean> =
        try {
            MakeupConfigInflater.loadMakeupBeans(context, xml)
        } finally {
            xml.close()
        }
    collector.emit(result)
}
