/*
 * Gives one object five untyped slots, first to fifth, whose meaning depends on the constructor
 * that filled them; each method reads the slots through casts that fit one layout only. The
 * layouts are: a Room database with its statements for the user methods, two lists with a match
 * test and two scratch arrays for the diff, a weak reference to a GLTextureView with display,
 * surface, config and context for the EGL methods, a Context with split storage and a manifest
 * reader for the split checks, a view row for bindSkinItem, and plain values for the build
 * methods. Calling a method on a holder built for another layout fails with a ClassCastException
 * or a NullPointerException. Some methods also write slots back, such as the EGL handles and the
 * cached PackageInfo, so the order of calls matters.
 */
package app.support

import android.accounts.Account
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.h_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.r_2
import androidx.room.SharedSQLiteStatement
import apksig.SignatureVerifier
import assets.AssetLoader
import browser.TabsService
import callbacks.TabsCallback
import changes.ChangeList
import client.AccountSettings
import com.fenvaro.promotion.statistics.po.User
import com.faceunity.core.glview.GLTextureView
import com.google.android.gms.internal.ads.pj_2
import com.google.android.gms.internal.ads.pl0
import dao.UserListAdapter
import dao.UserUpdateStatement
import database.DatabaseQueries
import diff.Snake
import diffitems.ChangeEntry
import egl.ConfigSelector
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlin.jvm.internal.j_2
import manifest.ManifestReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import records.AccountRecord
import records.RecordDetails
import records.RecordExtras
import reflection.ConstructorInvocationException
import report.AppData
import report.AppRecord
import report.DeviceData
import report.EventRecord
import report.ExceptionData
import report.ExceptionRecord
import report.ExecutionData
import report.ExecutionRecord
import report.ExitData
import report.FrameRecord
import report.LogData
import report.ReportList
import report.SignalData
import scopes.ScopeSet
import signin.SignInConfig
import splits.SplitSource
import sqlite.SqlStatement
import splitfiles.SplitStorage as FileStore
import sweet.selfie.beauty.camera.ar.R
import java.util.ArrayList

class MultiHolder {
    /**
     * Slots first to fifth carry no fixed type; every reader casts them to whatever the
     * constructor in use stored there.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    /**
     * The constructors set this tag: 0 for the database, 1 for tabs, 4 for EGL, 7 for the skin
     * row, 13 for splits, 14 and 15 for the two records, and 20 for the diff. The only place the
     * class itself reads it is the check for 12 in the next constructor.
     */
    var kind = 0

    constructor(type: Int) {
        kind = type
        // With tag 12, fifth starts as SignInConfig.DEFAULT, which buildAuthRecord later reads
        // back as the config of the AccountSettings.
        if (kind == 12) {
            fifth = SignInConfig.DEFAULT
        }
    }

    constructor(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, kind: Int) {
        // Stores the five values in order with no checks, so a caller must pass them in the slot
        // order that the matching build or getter method expects.
        this.kind = kind
        first = p0
        second = p1
        third = p2
        fourth = p3
        fifth = p4
    }

    // The int parameter only distinguishes this overload; its value is not used.
    constructor(p0: EventRecord, marker: Int) {
        // The slots take the record's fields in the order buildEvent reads them back, so the copy
        // can be changed and rebuilt.
        kind = 14
        first = p0.timestamp
        second = p0.type
        third = p0.app
        fourth = p0.device
        fifth = p0.log
    }

    // The int parameter only distinguishes this overload; its value is not used.
    constructor(p0: AppRecord, marker: Int) {
        // The slot order matches buildExecutionInfo, so the copy and the builder round-trip each
        // other.
        kind = 15
        first = p0.execution
        second = p0.customAttributes
        third = p0.internalKeys
        fourth = p0.background
        fifth = p0.uiOrientation
    }

    constructor(db: RoomDatabase) : this(0) {
        // insertAll, insertUser, updateRecord and getAllUsers all cast first to RoomDatabase.
        // insertUser uses second, insertAll uses fourth and updateRecord uses fifth.
        first = db
        second = UserAdapter(db, 0)
        third = UserAdapter(db, 1)
        fourth = UserListAdapter(this, db, 1)
        fifth = UserUpdateStatement(this, db, 1)
    }
    constructor(p0: TabsService, p1: TabsCallback, p2: ComponentName?) : this(1) {
        // first gets a fresh Object unique to this holder. The tabs service, callback and optional
        // component name follow, and fifth stays null.
        first = Any()
        second = p0
        third = p1
        fourth = p2
        fifth = null
    }

    constructor(p0: List<*>, p1: List<*>, p2: pj_2) : this(20) {
        first = p0
        second = p1
        third = p2

        // Both scratch arrays need room for index 2*off, which computeDiff can reach. For lists of
        // sizes 3 and 2 they get 7 entries, and off is 3 there, so index 6 is the largest one
        // used.
        val length: Int = p0.size + p1.size + 2
        fourth = IntArray(length)
        fifth = IntArray(length)
    }
    constructor(p0: EventRecord) : this(p0, 0) {
        // The delegated constructor has already set 14; setting it again leaves the value
        // unchanged.
        kind = 14
    }

    constructor(p0: AppRecord) : this(p0, 0) {
        kind = 15
    }

    constructor(context: Context, p0: FileStore, p1: SplitSource) : this(13) {
        // third holds the Context that getPackageInfo2 reads. fifth stays null, so the PackageInfo
        // is loaded on first use and then cached there.
        first = p0
        second = p1
        third = context
        fourth = ManifestReader(AssetLoader(p0, 15))
    }

    constructor(weakReference: WeakReference<*>) : this(4) {
        // The EGL methods read the view through this reference every time, so once the view is
        // collected, initEgl and createSurface fail and destroySurface skips destroying the
        // surface.
        first = weakReference
    }

    fun buildAccountRecord(): AccountRecord {
        // No field is checked here. Any slot may be null, and a slot of the wrong type throws a
        // ClassCastException.
        return AccountRecord(
            first as String?,
            second as String?,
            third as String?,
            fourth as RecordDetails?,
            fifth as RecordExtras?
        )
    }

    fun buildEvent(): EventRecord {
        // Each missing required field appends a space and its name. If first and second are null
        // the message reads "Missing required properties: timestamp type". The log in fifth is
        // optional.
        var missingProperties = ""
        if (first == null) {
            missingProperties += " timestamp"
        }
        if (second == null) {
            missingProperties += " type"
        }
        if (third == null) {
            missingProperties = h_2.z(missingProperties, " app")
        }
        if (fourth == null) {
            missingProperties = h_2.z(missingProperties, " device")
        }
        if (!missingProperties.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missingProperties")
        }
        return EventRecord(
            first as Long?,
            second as String?, third as AppData?,
            fourth as DeviceData?, fifth as LogData?
        )
    }

    fun buildExecutionInfo(): AppRecord {
        // Only execution and uiOrientation are required. If both are null the message ends with "
        // execution uiOrientation", and the attribute lists and background flag may stay null.
        var missingProperties = ""
        if (first == null) {
            missingProperties += " execution"
        }
        if (fifth == null) {
            missingProperties = "$missingProperties uiOrientation"
        }
        if (!missingProperties.isEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missingProperties")
        }
        return AppRecord(
            first as ExecutionData?,
            second as ReportList?,
            third as ReportList?,
            fourth as Boolean?,
            fifth as Int?
        )
    }

    fun buildSignal(): ExecutionRecord {
        // Only signal in fourth and binaries in fifth are required. The first three slots may be
        // null; if both required ones are missing the message ends with " signal binaries".
        var missingProperties: String = ""
        if (fourth == null) {
            missingProperties += " signal"
        }
        if (fifth == null) {
            missingProperties = "$missingProperties binaries"
        }
        if (!missingProperties.isEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missingProperties")
        }
        return ExecutionRecord(
            first as ReportList?,
            second as ExceptionData?,
            third as ExitData?,
            fourth as SignalData?,
            fifth as ReportList?
        )
    }

    fun buildFrameInfo(): ExceptionRecord {
        // type, frames and overflowCount are required, while second and fourth may be null. For
        // example, if first and third are missing the message ends with " type frames".
        var missingProperties = ""
        if (first == null) {
            missingProperties += " type"
        }
        if (third == null) {
            missingProperties = "$missingProperties frames"
        }
        if (fifth == null) {
            missingProperties = h_2.z(missingProperties, " overflowCount")
        }
        if (!missingProperties.isEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missingProperties")
        }
        return ExceptionRecord(
            first as String?,
            second as String?,
            third as ReportList?,
            fourth as ExceptionData?,
            fifth as Int?
        )
    }

    fun buildFrame(): FrameRecord {
        // pc, symbol, offset and importance are required, and third may be null. If first and
        // second are null the text starts with " pc symbol".
        var missingProperties = ""
        if (first == null) {
            missingProperties += " pc"
        }
        if (second == null) {
            missingProperties += " symbol"
        }
        if (fourth == null) {
            missingProperties = h_2.z(missingProperties, " offset")
        }
        if (fifth == null) {
            missingProperties = h_2.z(missingProperties, " importance")
        }
        if (!missingProperties.isEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missingProperties")
        }
        return FrameRecord(
            first as Long?,
            second as String?,
            third as String?,
            fourth as Long?,
            fifth as Int?
        )
    }

    fun buildAuthRecord(): AccountSettings {
        // Like buildAccountRecord, this only casts the slots. For a holder built with tag 12,
        // fifth is already SignInConfig.DEFAULT unless something replaced it.
        return AccountSettings(
            first as Account?,
            second as ScopeSet?,
            third as String?,
            fourth as String?,
            fifth as SignInConfig?
        )
    }

    // Myers diff: finds the middle snake of the given ranges, then recurses on both sides of it.
    fun computeDiff(i: Int, i2: Int, i3: Int, i4: Int, consumer: ChangeList) {
        var diff: Snake? = null
        // oi and ni are the lengths of the old range [i, i2) in first and the new range [i3, i4)
        // in second. If either is zero no search runs, diff stays null, and the linear walk below
        // emits the rest.
        val oi: Int = i2 - i
        val ni: Int = i4 - i3
        if (oi != 0 && ni != 0) {
            // nn is the diagonal where the backward search starts. Its parity decides which pass
            // checks for an overlap: odd means the forward pass, even means the backward pass.
            val nn: Int = oi - ni

            val w: Int = oi + ni

            // Rounding an odd total up makes off equal to ceil((oi+ni)/2), the largest d the
            // search may need. For oi=3 and ni=2, w=5, w2=6 and off=3, and nn=1 is odd, so
            // overlaps are tested in the forward pass.
            val w2: Int = if (w % 2 != 0) (w + 1) else w

            val off: Int = w2 / 2

            (fourth as IntArray)[off + 1] = i
            (fifth as IntArray)[off + 1] = i2 + 1

            // fourth holds, per diagonal k at index k+off, the furthest x reached forward from (i,
            // i3). fifth holds, per diagonal at index k-nn+off, the lowest x reached backward from
            // (i2, i4). The two seeds at off+1 make d=0 start at x=i forward and at x=i2-1
            // backward.
            search@ for (d in 0..off) {
                var k = -d
                while (k <= d) {
                    val a = k + off
                    // The edge diagonal -d can only be reached from k+1, and d only from k-1. In
                    // between, the neighbour that got further wins, and stepping from k-1 advances
                    // x by one.
                    if (k == -d || k != d && (fourth as IntArray)[a - 1]
                        < (fourth as IntArray)[a + 1]
                    ) {
                        (fourth as IntArray)[a] = (fourth as IntArray)[a + 1]
                    } else {
                        (fourth as IntArray)[a] = (fourth as IntArray)[a - 1] + 1
                    }
                    var x = (fourth as IntArray)[a]
                    // k counts diagonals relative to the range start, so y = (x-i)+i3-k. At d=0,
                    // k=0 gives y=i3, the first element of the new range.
                    var y = x - i + i3 - k
                    // The run along the diagonal goes on while (third as pj_2).e returns true for
                    // the pair, and it stops at either range end.
                    while (x < i2 && y < i4 && (third as pj_2).e(
                            (first as List<*>)[x],
                            (second as List<*>)[y]
                        )
                    ) {
                        x++
                        (fourth as IntArray)[a] = x
                        y++
                    }
                    // This is tested only when nn is odd and the diagonal lies in the backward
                    // search's span. An overlap means the backward position is at or before the
                    // forward one; the snake then starts at the backward x on the absolute
                    // diagonal k+i-i3.
                    if (nn % 2 != 0 && nn - d <= k && k <= nn + d && (fifth as IntArray)[a - nn] <= (fourth as IntArray)[a]) {
                        diff = followSnake(
                            (fifth as IntArray)[a - nn], k + i - i3, i2, i4
                        )
                        break@search
                    }
                    k += 2
                }
                // The backward pass covers diagonals nn-d to nn+d, centred on the end corner. With
                // the index a=k2+off-nn, the d=0 step lands on the seeded slot off.
                var k2 = nn - d
                while (k2 <= nn + d) {
                    val a = k2 + off - nn
                    // This mirrors the forward choice: at nn-d the position comes from a+1 and
                    // moves back one step; otherwise the lower of the two neighbours is taken.
                    if (k2 == nn - d || k2 != nn + d && (fifth as IntArray)[a + 1]
                        <= (fifth as IntArray)[a - 1]
                    ) {
                        (fifth as IntArray)[a] =
                            (fifth as IntArray)[a + 1] - 1
                    } else {
                        (fifth as IntArray)[a] =
                            (fifth as IntArray)[a - 1]
                    }
                    // fifth stores the x just past the next candidate, so the element compared is
                    // one before it. At d=0 this yields (i2-1, i4-1), the last elements of both
                    // ranges.
                    var x2 = (fifth as IntArray)[a] - 1
                    var y2 = x2 - i + i3 - k2
                    while (x2 >= i && y2 >= i3 && (third as pj_2).e(
                            (first as List<*>)[x2],
                            (second as List<*>)[y2]
                        )
                    ) {
                        (fifth as IntArray)[a] = x2
                        y2--
                        x2--
                    }
                    // When nn is even, overlaps are checked here against forward entry a+nn, which
                    // belongs to the same diagonal k2. The snake then runs forward from the
                    // backward x.
                    if (nn % 2 == 0 && -d <= k2 && k2 <= d && (fifth as IntArray)[a] <= (fourth as IntArray)[a + nn]) {
                        diff = followSnake(
                            (fifth as IntArray)[a], k2 + i - i3, i2, i4
                        )
                        break@search
                    }
                    k2 += 2
                }
            }
            // This is reached only when both ranges are non-empty and no round up to off produced
            // an overlap.
            if (diff == null) {
                throw RuntimeException("Internal Error")
            }
        }

        // Entries are appended to consumer.entries in traversal order. The left recursion runs
        // before the snake's matches are added and the right recursion after, so the list follows
        // both ranges from start to end.
        val d = consumer.entries


        if (diff != null) {
            // A snake sitting at the end corner would make the left recursion repeat the same
            // range, and one ending at the start corner would do the same for the right recursion.
            // Both cases fall through to the linear walk, which prevents endless recursion.
            if (diff.start != i2 || diff.diagonal != i2 - i4) {
                if (diff.end != i || diff.diagonal != i - i3) {
                    computeDiff(i, diff.start, i3, diff.start - diff.diagonal, consumer)
                    // Every element from start up to end of the snake is a match: it is added as
                    // kind 2 from first and counted in matchCount.
                    for (k3 in diff.start until diff.end) {
                        (d as MutableList<Any?>).add(ChangeEntry((first as List<*>)[k3], 2))
                        consumer.matchCount++
                    }
                    computeDiff(diff.end, i2, diff.end - diff.diagonal, i4, consumer)
                    return
                }
            }
        }

        // This walk handles the empty and corner cases. It emits matches as kind 2 and otherwise
        // takes from the longer range. For example, with oi=0 and a new range of two elements,
        // both come from second as kind 1 and changeCount becomes 2.
        var x3 = i
        var y3 = i3
        while (x3 < i2 || y3 < i4) {
            if (x3 < i2
                && y3 < i4
                && (third as pj_2).e((first as List<*>)[x3], (second as List<*>)[y3])
            ) {
                (d as MutableList<Any?>).add(ChangeEntry((first as List<*>)[x3], 2))
                consumer.matchCount++
                x3++
                y3++
            } else {
                // Kind 0 entries come from first and kind 1 entries from second. The choice
                // depends only on which range was longer at entry, not on which one still has
                // elements left.
                if (oi > ni) {
                    (d as MutableList<Any?>).add(ChangeEntry((first as List<*>)[x3], 0))
                    consumer.changeCount++
                    x3++
                } else {
                    (d as MutableList<Any?>).add(ChangeEntry((second as List<*>)[y3], 1))
                    consumer.changeCount++
                    y3++
                }
            }
        }
    }


    fun followSnake(
        start: Int,
        diagonal: Int,
        oldEnd: Int,
        newEnd: Int
    ): Snake {
        var x = start
        // Starting at start, the scan advances along the diagonal where y = x - diagonal, and
        // stops at the first pair for which pj_2.e is false or at either range end.
        while (x - diagonal < newEnd && x < oldEnd) {
            if (!(third as pj_2).e((first as List<*>)[x], (second as List<*>)[x - diagonal])) {
                break
            }
            x++
        }
        // The snake covers x values from start up to, but not including, the returned end. Its
        // diagonal is absolute, so callers get the new-list index as x minus diagonal.
        return Snake(start, x, diagonal, null)
    }


    fun createSurface(): Boolean {
        // initEgl must have run first, since it fills the display in second and the config in
        // fourth.
        if (second == null) {
            throw RuntimeException("eglDisplay not initialized")
        }
        if (fourth == null) {
            throw RuntimeException("eglConfig not initialized")
        }

        // Any earlier surface in third is released before a new one replaces it.
        destroySurface()

        // If the view has been collected, third becomes null and the method returns false through
        // the else branch.
        third = ((first as WeakReference<*>).get() as GLTextureView?)?.let {
            val d = second as EGLDisplay?
            val config = fourth as EGLConfig?
            var result: EGLSurface? = null
            val nativeWindow: SurfaceTexture? = it.surfaceTexture
            try {
                // An IllegalArgumentException from EGL is logged and leaves the result null, so
                // the method reports false instead of throwing.
                result = EGL14.eglCreateWindowSurface(d, config, nativeWindow, intArrayOf(EGL14.EGL_NONE), 0)
            } catch (e: IllegalArgumentException) {
                Log.e("GLTextureView", "eglCreateWindowSurface", e)
            }
            result
        }
        val surface = third as EGLSurface?
        if (surface != null && surface !== EGL14.EGL_NO_SURFACE) {
            // The new surface is bound for both drawing and reading, with the context from fifth.
            // If this fails the method returns false but keeps the surface in third.
            if (!EGL14.eglMakeCurrent(second as EGLDisplay?, surface, surface, fifth as EGLContext?)) {
                h_2.w("eglMakeCurrent failed: ", EGL14.eglGetError(), "EGLHelper")
                return false
            }
        } else {
            val error = EGL14.eglGetError()
            // This error gets its own log line; any other error still returns false silently.
            if (error == EGL14.EGL_BAD_NATIVE_WINDOW) {
                Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.")
            }
            return false
        }
        return true
    }

    /**
     * endTransaction runs in finally whether or not insert throws; setTransactionSuccessful is reached only when insert completes.
     */
    fun insertAll(entities: Collection<*>) {
        (first as RoomDatabase).assertNotMainThread()
        (first as RoomDatabase).beginTransaction()
        // assertNotMainThread runs before beginTransaction, so a call from the main thread throws
        // before any transaction is opened.
        try {
            (fourth as r_2<Any?>).insert(entities)
            (first as RoomDatabase).setTransactionSuccessful()
        } finally {
            (first as RoomDatabase).endTransaction()
        }
    }
    fun destroySurface() {
        // Nothing happens when no surface exists. Otherwise the current binding is dropped before
        // the surface is destroyed.
        if (third != null && third !== EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(
                second as EGLDisplay?, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT
            )
            ((first as WeakReference<*>).get() as GLTextureView?)?.let {
                val d = second as EGLDisplay?
                val surface = third as EGLSurface?
                EGL14.eglDestroySurface(d, surface)
            }
            // third is cleared even when the view is gone and eglDestroySurface was skipped.
            third = null
        }
    }

    fun getRoot(): ConstraintLayout? {
        // This works only for holders made by bindSkinItem, whose first slot is the root
        // ConstraintLayout.
        return first as ConstraintLayout?
    }
    fun calculateDiff(): ChangeList {
        val result = ChangeList(4)
        // This runs over the full length of both lists. It needs the list-based constructor,
        // because computeDiff writes into the two IntArrays sized there.
        computeDiff(
            0,
            (first as List<*>).size,
            0,
            (second as List<*>).size,
            result
        )
        return result
    }
    fun insertUser(user: User) {
        (first as RoomDatabase).assertNotMainThread()
        (first as RoomDatabase).beginTransaction()
        try {
            // The statement source is the second slot, the UserAdapter(db, 0) stored by the
            // database constructor.
            val r = second as r_2<User>
            val acquire: SqlStatement = r.acquire()
            // The acquired statement is handed back through release even if binding or executing throws,
            // and before setTransactionSuccessful or endTransaction run.
            try {
                r.e(acquire, user)
                // The row id returned by executeInsert is discarded.
                acquire.executeInsert()
            } finally {
                r.release(acquire)
            }
            (first as RoomDatabase).setTransactionSuccessful()
        } finally {
            (first as RoomDatabase).endTransaction()
        }
    }
    fun getAllUsers(): ArrayList<User> {
        // The query takes no arguments. It is released together with the cursor in finally, even
        // when reading a row throws.
        val d: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM user", 0)
        (first as RoomDatabase).assertNotMainThread()
        val cursor: Cursor = DatabaseQueries.query(first as RoomDatabase?, d, false)
        try {
            val columnIndexOrThrow: Int = j_2.k(cursor, "_id")
            val colUploadTime: Int = j_2.k(cursor, "upload_time")
            // The list capacity is the cursor's row count, and rows are added in the order the
            // cursor returns them.
            val arrayList = ArrayList<User>(cursor.count)
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(
                    columnIndexOrThrow
                )
                val uploadTime = cursor.getLong(colUploadTime)
                arrayList.add(User(id.orEmpty(), uploadTime))
            }
            return arrayList
        } finally {
            cursor.close()
            d.release()
        }
    }

    fun initEgl() {
        // On success, second holds the display that every other EGL method reads.
        second = EGL14.eglGetDisplay(0)
        if (second === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("eglGetDisplay failed")
        }

        val version = IntArray(2)
        // The major version goes to index 0 and the minor to index 1 of the same array. Neither is
        // read afterwards.
        if (!EGL14.eglInitialize(second as EGLDisplay?, version, 0, version, 1)) {
            throw RuntimeException("eglInitialize failed")
        }
        val view: GLTextureView? = (first as WeakReference<*>).get() as GLTextureView?
        if (view == null) {
            // With no view, config and context are both null, so the check after the branch throws
            // "createContext failed".
            fifth = null
            fourth = fifth
        } else {
            val chooser = view.d as ConfigSelector
            val d2 = second as EGLDisplay?

            val numConfig = IntArray(1)
            var configArr = arrayOfNulls<EGLConfig>(1)
            // All matching configs are requested, and each is then checked against the selector.
            while (true) {
                // The loop keeps doubling the buffer until it returns fewer configs than it can
                // hold. With five matching configs the sizes tried are 1, 2, 4 and 8. If no config
                // matches, the count is zero, the scan below finds nothing, and "No config chosen"
                // is thrown.
                if (!EGL14.eglChooseConfig(d2, chooser.configSpec, 0, configArr, 0, configArr.size, numConfig, 0)) {
                    throw IllegalArgumentException("eglChooseConfig failed")
                }
                if (numConfig[0] < configArr.size) {
                    break
                }
                configArr = arrayOfNulls(configArr.size * 2)
            }

            var baseConfig: EGLConfig? = null
            for (n in 0 until numConfig[0]) {
                val candidate: EGLConfig? = configArr[n]
                // The attribute numbers passed to chooser.attribute fill the locals named depth,
                // stencil, red, green, blue and alpha, which are compared with the chooser's size
                // fields of the same names.
                val depth: Int = chooser.attribute(d2, candidate, 12325)
                val stencil: Int = chooser.attribute(d2, candidate, 12326)
                // Depth and stencil may exceed the requested sizes, but colour channels must match
                // exactly; the first config that fits is chosen.
                if (depth >= chooser.depthSize && stencil >= chooser.stencilSize) {
                    val red: Int = chooser.attribute(d2, candidate, 12324)
                    val green: Int = chooser.attribute(d2, candidate, 12323)
                    val blue: Int = chooser.attribute(d2, candidate, 12322)
                    val alpha: Int = chooser.attribute(d2, candidate, 12321)
                    if (red == chooser.redSize && green == chooser.greenSize && blue == chooser.blueSize && alpha == chooser.alphaSize) {
                        baseConfig = candidate
                        break
                    }
                }
            }
            if (baseConfig == null) {
                throw IllegalArgumentException("No config chosen")
            } else {
                fourth = baseConfig
                // The attribute list has three entries, filled from contextFactory.b, the view's
                // field h and a fixed value. When that view field is 0, a null list is passed
                // instead.
                val intArray = IntArray(3)
                val contextFactory = view.e as pl0
                intArray[0] = contextFactory.b
                val clientVersion = (contextFactory.c as GLTextureView).h
                intArray[1] = clientVersion
                intArray[2] = 12344
                fifth = EGL14.eglCreateContext(
                    second as EGLDisplay?, baseConfig, EGL14.EGL_NO_CONTEXT,
                    if (clientVersion == 0) null else intArray, 0
                )
            }
        }

        // A null context or EGL_NO_CONTEXT, including the case without a view, clears fifth and
        // throws with the EGL error code.
        val eglCreateContextResult = fifth as EGLContext?
        if (eglCreateContextResult == null || eglCreateContextResult === EGL14.EGL_NO_CONTEXT) {
            fifth = null
            throw RuntimeException(h_2.l("createContext failed: ", EGL14.eglGetError()))
        }
        // No surface exists for the new context yet; createSurface fills third later.
        third = null
    }

    fun updateRecord(id: Long, name: String?) {
        (first as RoomDatabase).assertNotMainThread()
        // Parameter 1 takes the id and parameter 2 the name, bound as SQL NULL when the name is
        // null. The statement is handed back in finally after endTransaction.
        val acquire: SqlStatement = (fifth as SharedSQLiteStatement).acquire()
        acquire.bindLong(1, id)
        if (name == null) {
            acquire.bindNull(2)
        } else {
            acquire.bindString(2, name)
        }
        (first as RoomDatabase).beginTransaction()
        try {
            // The number of affected rows is discarded.
            acquire.executeUpdateDelete()
            (first as RoomDatabase).setTransactionSuccessful()
        } finally {
            (first as RoomDatabase).endTransaction()
            (fifth as SharedSQLiteStatement).release(acquire)
        }
    }

    /**
     * Compares the version code of this app with the version code present in the manifest of each passed file.
     *
     * @param files files in which versionCode should be present
     * @return true if versionCode from the files matches the one of the main app
     * @throws IOException if parsing the files fails
     */
    @Throws(
        IOException::class,
        XmlPullParserException::class
    )
    fun checkVersionCode(
        files: Array<File?>
    ): Boolean {
        // The `!!` below throws a NullPointerException when getPackageInfo2 returns null, for
        // example when the package lookup failed.
        val packageInfo = getPackageInfo2()
        // From Android P on, the full 64-bit longVersionCode is compared; on older releases the
        // int versionCode is widened to a Long.
        val r: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo!!.longVersionCode
        } else {
            packageInfo!!.versionCode.toLong()
        }
        val newInstance: Any
        // AssetManager's declared no-argument constructor is made accessible and called through
        // reflection. Any failure is wrapped in a ConstructorInvocationException naming the class.
        newInstance = try {
            val declaredConstructor: Constructor<*> =
                AssetManager::class.java.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                declaredConstructor.isAccessible = true
            }
            declaredConstructor.newInstance()
        } catch (e: Exception) {
            throw ConstructorInvocationException(
                String.format(
                    "Failed to invoke default constructor on class %s",
                    AssetManager::class.java.name
                ), e
            )
        }
        val assetManager = newInstance as AssetManager
        // One AssetManager serves all files and is closed in finally, even after an early return
        // of false or a parse exception.
        try {
        var i: Int = files.size
        // Files are checked from last to first. An empty array skips the loop and returns true.
        while (--i >= 0) {
            // The value returned by AssetLoader.addAssetPath is passed as the asset cookie, so the
            // manifest is read from that file.
            val xmlParser = assetManager.openXmlResourceParser(
                AssetLoader.addAssetPath(
                    assetManager, files[i]
                ), "AndroidManifest.xml"
            )
            (fourth as ManifestReader).parser = xmlParser
            try {
            val reader: ManifestReader = fourth as ManifestReader
            if (reader.parser as XmlPullParser? == null) {
                throw XmlPullParserException("Manifest file needs to be loaded before parsing.")
            }
            while (true) {
                // Events other than 1 and 2 are skipped. Event 1, or an event 2 whose name is not
                // manifest, reaches the throw below, so the first event 2 must be the manifest
                // element.
                val next = (reader.parser as XmlPullParser).next()
                if (next != 2) {
                    if (next != 1) {
                        continue
                    }
                } else if ((reader.parser as XmlPullParser).name == "manifest") {
                    val versionCode =
                        (reader.parser as XmlPullParser).getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "versionCode"
                        )
                    val attributeValue =
                        (reader.parser as XmlPullParser).getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "versionCodeMajor"
                        )
                    if (versionCode == null) {
                        throw XmlPullParserException("Manifest entry doesn't contain 'versionCode' attribute.")
                    }
                    val i3: Int = try {
                        versionCode.toInt()
                    } catch (e2: NumberFormatException) {
                        throw XmlPullParserException(
                            String.format(
                                "Couldn't parse versionCode to int: %s", e2.message
                            )
                        )
                    }
                    // versionCodeMajor becomes the upper 32 bits and versionCode the lower 32,
                    // masked so a negative code does not fill the upper half. With major 1 and
                    // code 5 the result is 4294967301; without a major the result is just the
                    // code.
                    val fileVersion: Long = try {
                        if (attributeValue == null) {
                            i3.toLong()
                        } else {
                            (attributeValue.toInt().toLong() shl 32) or (i3.toLong() and 0xffffffffL)
                        }
                    } catch (e3: NumberFormatException) {
                        throw XmlPullParserException(
                            String.format(
                                "Couldn't parse versionCodeMajor to int: %s",
                                e3.message
                            )
                        )
                    }
                    // The first file whose combined code differs makes the method return false.
                    // The finally blocks still close the parser and the AssetManager.
                    if (r != fileVersion) {
                        return false
                    }
                    break
                }
                throw XmlPullParserException("Couldn't find manifest entry at top-level.")
            }
            } finally {
                // Each file's parser is closed before the next file is opened.
                xmlParser.close()
            }
        }
        return true
        } finally {
            assetManager.close()
        }
    }

    fun verifySplitSignatures(
        files: Array<File?>
    ): Boolean {
        val packageInfo = getPackageInfo2()
        var thisAppCertificates: List<X509Certificate>? =
            null
        // The app's certificates come from the cached PackageInfo, and each signature is decoded
        // as an X.509 certificate.
        if (packageInfo != null && packageInfo.signatures != null) {
            val arrayList: ArrayList<X509Certificate> =
                ArrayList<X509Certificate>()
            for (signature: Signature in packageInfo.signatures!!) {
                var x509Certificate: X509Certificate?
                try {
                    x509Certificate =
                        CertificateFactory.getInstance("X509")
                            .generateCertificate(ByteArrayInputStream(signature.toByteArray())) as X509Certificate
                } catch (e: CertificateException) {
                    // A signature that cannot be decoded is logged and skipped, so the list may
                    // end up shorter than the signature array.
                    Log.e("SplitCompat", "Cannot decode certificate.", e)
                    x509Certificate = null
                }
                if (x509Certificate != null) {
                    arrayList.add(x509Certificate)
                }
            }
            thisAppCertificates = arrayList
        }
        // With no decodable app certificate the method returns false without looking at any file;
        // with an empty files array and at least one certificate it returns true.
        if (thisAppCertificates != null && !thisAppCertificates.isEmpty()) {
            var i: Int = files.size
            while (--i >= 0) {
                val file = files[i]
                try {
                    val absolutePath: String = file!!.absolutePath
                    val certificates = try {
                        // Any exception from SignatureVerifier.verify makes the whole check false,
                        // marking the split as unsigned.
                        SignatureVerifier.verify(absolutePath)
                    } catch (e5: Exception) {
                        Log.e("SplitCompat", "Downloaded split $absolutePath is not signed.", e5)
                        Log.e("SplitCompat", "Split verification failure.")
                        return false
                    }
                    // A null result, no signer or an empty first chain counts as not signed.
                    if (certificates != null && certificates.size != 0 && certificates[0].size != 0) {
                        if (!thisAppCertificates.isEmpty()) {
                            // Each app certificate must equal the first certificate of some signer
                            // chain of the split; the split may have extra signers. For app
                            // certificates {A} and chains [[A, X], [B]] the file passes, while app
                            // certificates {A, C} against [[A]] fail on C.
                            appCertificates@ for (certificate in thisAppCertificates) {
                                for (certificates1 in certificates) {
                                    if (certificates1[0].equals(certificate)) {
                                        continue@appCertificates
                                    }
                                }
                                Log.i("SplitCompat", "There's an app certificate that doesn't sign the split.")
                                Log.e("SplitCompat", "Split verification failure.")
                                return false
                            }
                            continue
                        }
                        Log.e("SplitCompat", "No certificates found for app.")
                    } else {
                        Log.e("SplitCompat", "Downloaded split $absolutePath is not signed.")
                    }
                    Log.e("SplitCompat", "Split verification failure.")
                    return false
                } catch (e: Exception) {
                    // An exception thrown in this try, such as the NullPointerException for a null
                    // file entry, ends the check with false.
                    Log.e("SplitCompat", "Split verification error.", e)
                    return false
                }
            }
            return true
        }
        Log.e("SplitCompat", "No app certificates found.")
        return false
    }

    fun getPackageInfo2(): PackageInfo? {
        // The first successful lookup is cached in fifth. A NameNotFoundException returns null
        // without caching, so the next call retries.
        if (fifth == null) {
            try {
                // third must hold the Context from the split constructor. Otherwise the cast or
                // the `!!` throws.
                fifth = (third as Context?)!!.getPackageManager().getPackageInfo(
                    (third as Context?)!!.getPackageName(), 64
                )
            } catch (unused: PackageManager.NameNotFoundException) {
                return null
            }
        }
        return fifth as PackageInfo?
    }

     companion object {
         @JvmStatic
         fun bindSkinItem(rootView: View): MultiHolder {
             // id records the first required child that was not found, checked in the order dot,
             // icon, pro and text.
             val id: Int

             val skinItemDot = j_2.g(R.id.skin_item_dot, rootView) as AppCompatImageView?
             if (skinItemDot != null) {
                 val skinItemIcon: AppCompatImageView? = j_2.g(
                     R.id.skin_item_icon,
                     rootView
                 ) as AppCompatImageView?
                 if (skinItemIcon != null) {
                     val skinItemPro: AppCompatImageView? = j_2.g(
                         R.id.skin_item_pro,
                         rootView
                     ) as AppCompatImageView?
                     if (skinItemPro != null) {
                         val skinItemTv: AppCompatTextView? = j_2.g(
                             R.id.skin_item_tv,
                             rootView
                         ) as AppCompatTextView?
                         if (skinItemTv != null) {
                             // The holder gets tag 7 and keeps the root in first, which getRoot
                             // returns, with the four children in the remaining slots. rootView
                             // must be a ConstraintLayout, or the cast throws.
                             return MultiHolder(
                                 rootView as ConstraintLayout, skinItemDot, skinItemIcon, skinItemPro,
                                 skinItemTv, 7
                             )
                         }
                         id = R.id.skin_item_tv
                     } else {
                         id = R.id.skin_item_pro
                     }
                 } else {
                     id = R.id.skin_item_icon
                 }
             } else {
                 id = R.id.skin_item_dot
             }

             // The message names the resource of the first missing child. If dot and icon are
             // present but pro is missing, skin_item_pro is reported even if the text view is
             // missing too.
             return throw NullPointerException(
                 "Missing required view with ID: ".plus(
                     rootView.getResources().getResourceName(id)
                 )
             )
         }
     }
}
