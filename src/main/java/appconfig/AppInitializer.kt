package appconfig

import android.app.Application

/** Keeps the application for app-wide look-ups; MyApplication calls init first thing after injection. */
class AppInitializer private constructor() {
    lateinit var application: Application

    fun init(app: Application) {
        application = app
    }

    companion object {
        val instance = AppInitializer()
    }
}
