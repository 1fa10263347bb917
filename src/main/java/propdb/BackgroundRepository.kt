package propdb

import android.app.Application
import androidx.room.Room

// Opens the background database once; BackgroundFragment and its group observer share it through instance.
class BackgroundRepository(application: Application) {
    private val db = Room.databaseBuilder(application, BackgroundDatabase::class.java, "background.db").build()

    fun getProvider(): BackgroundDao = db.backgroundDao()

    companion object {
        @JvmField
        var instance: BackgroundRepository? = null
    }
}
