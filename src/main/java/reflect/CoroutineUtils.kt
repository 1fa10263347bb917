package reflect

import android.database.Cursor
import android.os.Build
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** Shared helpers: EventBus (un)registration of screens, Room raw queries, API checks, task and type helpers. */
object CoroutineUtils {
    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor = androidx.room.util.query(db, query, maybeCopy, null)

    /** Android 14 and later, where the user may grant access to selected photos only. */
    @JvmStatic
    fun isAboveApi(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    @JvmStatic
    fun typeToString(type: Type): String = if (type is Class<*>) type.name else type.toString()

    @JvmStatic
    fun ensureNotNull(value: Any?): Any = value ?: throw NullPointerException()

    /** A makeup texture as declared in the makeup XML: its path inside the makeup bundle. */
    @JvmStatic
    fun resolveTexture(name: String): String = name.trim()

    @JvmStatic
    fun <T> call(callable: Callable<T>, executor: Executor): Task<T> = Tasks.call(executor, callable)

    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Tasks.forResult(result)

    @JvmStatic
    fun <T> failedResult(e: Exception): Task<T> = Tasks.forException(e)
}
