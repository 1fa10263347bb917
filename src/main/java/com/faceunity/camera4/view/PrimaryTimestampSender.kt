/*
 * Sends the current epoch milliseconds into progressEvents, suspending until the channel accepts
 * them.
 */
package com.faceunity.camera4.view

import kotlinx.coroutines.CoroutineScope

class PrimaryTimestampSender(private val viewModel: ExportViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.progressEvents.send(System.currentTimeMillis())
    }
}
