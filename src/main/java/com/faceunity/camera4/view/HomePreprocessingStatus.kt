package com.faceunity.camera4.view

/**
 * State of the home screen's export job: running with a percentage, finished, or failed.
 */
sealed class HomePreprocessingStatus {
    class Preprocessing(val progress: Int) : HomePreprocessingStatus()

    object Finish : HomePreprocessingStatus()

    object FinishFailed : HomePreprocessingStatus()
}
