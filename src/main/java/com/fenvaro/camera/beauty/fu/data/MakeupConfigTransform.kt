/*
 * Collects the Long flow and routes every value through MakeupConfigCollector, suspending until
 * that flow completes.
 */
package com.fenvaro.camera.beauty.fu.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.makeup.MakeupClassBean

internal suspend fun transformMakeupConfigs(
    collector: FlowCollector<List<MakeupClassBean>?>,
    flow: Flow<Long>,
    source: BeautyDataRepository
) {
    flow.collect(MakeupConfigCollector(collector, source))
}
