/*
 * Entry point that runs the update check and pipeline setup before the splash's own onCreate, then
 * calls UnityPlayerNative.Init once that setup has run.
 */
package com.faceunity.camera4.view

import android.os.Bundle
import com.android.unitmdf.UnityPlayerNative
import hm.mod.update.UpdateChecker
import hm.startup.PipelineInitializer
import splash.SplashActivity

class LaunchActivity : SplashActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        UpdateChecker.process(this)
        PipelineInitializer.init(this)
        super.onCreate(savedInstanceState)
        UnityPlayerNative.Init(this)
    }
}
