/*
 * Sends the current epoch milliseconds into actionEvents, suspending until the channel accepts
 * them.
 */
package com.faceunity.camera4.view

import kotlinx.coroutines.CoroutineScope

class SecondaryTimestampSender(private val viewModel: ExportViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.actionEvents.send(System.currentTimeMillis())
    }
}
