/*
 * Gathers unrelated helpers into one stateless class: companion functions build navigation
 * back-stack entries, restore saved state, query trashed media, map query columns to indices,
 * check UTF-8 bytes, run WebView scripts and measure window bounds, while instance methods carry
 * out callback interfaces for crash-report encoding, logging, profile installation, bitmap
 * handling, key-parameter parsing and media extraction. No instance keeps any field, so every
 * instance behaves the same and the companion's prebuilt instances can be shared. Some helpers
 * lean on others: resolveColumnIndices drives forEachCartesianCombination, getWindowBounds uses
 * getNavigationBarHeight, invokeOmidBridge runs through the evaluateJavascript extension, and the
 * three log methods gate output through canLog.
 */
package app.util

import activityoptions.SceneTransitionHelper
import activityoptions.SceneTransitionOptions
import adslog.AdsDebugLogger
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Spannable
import android.text.TextUtils
import android.text.method.KeyListener
import android.util.Log
import android.util.Pair
import android.view.Display
import android.view.DisplayCutout
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import androidx.fragment.app.g0_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.internal.NavContext
import androidx.preference.ListPreference
import androidx.preference.Preference
import gallery.ImageItemCursorMapper
import gallery.VideoItemCreator
import com.fenvaro.photos.util.DurationFormatter
import bitmaps.BitmapRecycler
import callbacks.ResultListener
import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.google.android.gms.internal.ads.a61
import com.google.android.gms.internal.ads.aq0
import com.google.android.gms.internal.ads.c91
import com.google.android.gms.internal.ads.d71
import com.google.android.gms.internal.ads.d81
import com.google.android.gms.internal.ads.e0_2
import com.google.android.gms.internal.ads.e51
import com.google.android.gms.internal.ads.f21
import com.google.android.gms.internal.ads.f71
import com.google.android.gms.internal.ads.f81
import com.google.android.gms.internal.ads.fm1
import com.google.android.gms.internal.ads.g21
import com.google.android.gms.internal.ads.h21
import com.google.android.gms.internal.ads.i21
import com.google.android.gms.internal.ads.j61
import com.google.android.gms.internal.ads.k81
import com.google.android.gms.internal.ads.l11
import com.google.android.gms.internal.ads.nb1
import com.google.android.gms.internal.ads.nj1
import com.google.android.gms.internal.ads.nj_2
import com.google.android.gms.internal.ads.nr0
import com.google.android.gms.internal.ads.p2_2
import com.google.android.gms.internal.ads.pn_2
import com.google.android.gms.internal.ads.qs
import com.google.android.gms.internal.ads.qv0
import com.google.android.gms.internal.ads.rm1
import com.google.android.gms.internal.ads.sm1
import com.google.android.gms.internal.ads.t20
import com.google.android.gms.internal.ads.u1_2
import com.google.android.gms.internal.ads.u41
import com.google.android.gms.internal.ads.u51
import com.google.android.gms.internal.ads.ua1
import com.google.android.gms.internal.ads.un_2
import com.google.android.gms.internal.ads.wk0
import com.google.android.gms.internal.ads.wk_2
import com.google.android.gms.internal.ads.wm_2
import com.google.android.gms.internal.ads.x41
import com.google.android.gms.internal.ads.y71
import com.google.android.gms.internal.ads.z41
import com.google.android.gms.internal.ads.z51
import com.google.android.gms.internal.ads.z61
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.p3
import com.google.common.collect.j4_2
import com.google.common.collect.m3_2
import com.google.common.collect.n3_2
import com.google.common.collect.o3_2
import com.google.common.collect.s3
import com.google.common.collect.x3_2
import com.google.common.collect.y3_2
import crashreport.*
import encoders.EncoderRegistry
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.util.Locale
import java.util.UUID
import jsonencoders.JsonEncoderRegistry
import listeners.Refreshable
import org.json.JSONException
import org.json.JSONObject
import pairs.ObjectPair
import profile.ProfileInstallCallback
import sqlitehelper.OpenHelper
import sqlitehelper.OpenHelperConfig
import sqlitehelper.OpenHelperFactory
import sweet.selfie.beauty.camera.ar.R

/**
 * One open class carries out many unrelated callback interfaces at once and declares no instance
 * properties, so any instance, subclass aside, answers each call the same way.
 */
open class SharedUtils() : Preference.SummaryProvider<Preference>, ProfileInstallCallback, BitmapRecycler, OpenHelperFactory,
    com.google.android.gms.internal.ads.w_2, nj1, e0_2, t20, ResultListener, nj_2, aq0, qv0, x41, z41, u41, wk0,
    rm1, n3_2 {

    /**
     * Only reads p3.f; the mode argument is not stored, and the instance matches one built with
     * the no-argument constructor.
     */
    constructor(mode: Int) : this() {
        val measurementFlags = p3.f
    }

    /**
     * Like the other secondary constructors, this ignores its argument and delegates to the
     * no-argument constructor, so no view is kept.
     */
    constructor(view: CircleGestureImageView?) : this()

    constructor(values: IntArray?, animator: ValueAnimator?) : this()

    /**
     * Returns 1 when the codec info's a value begins with OMX.google and 0 otherwise; the argument
     * must be an fm1 or the cast throws ClassCastException.
     */
    override fun zza_3(codecInfo: Any?): Int {
        val info = codecInfo as fm1
        val codecPattern = sm1.a
        if (info.a.startsWith("OMX.google")) {
            return 1
        }
        return 0
    }

    /**
     * Always returns the boxed Int -1, whatever state the caller is in.
     */
    override fun zza_6(): Any? {
        return -1
    }

    /**
     * Logs the JSON indented by two spaces under a header line, then hands back the same object
     * unchanged; a non-JSONObject argument fails the cast.
     */
    @Throws(JSONException::class)
    override fun zza_2(signals: Any?): Any? {
        val json = signals as JSONObject
        AdsDebugLogger.debug("GMS AdRequest Signals: ")
        AdsDebugLogger.debug(json.toString(2))
        return json
    }

    /**
     * Looks up the FLAC library by name at run time, so a build without it throws
     * ClassNotFoundException here instead of failing to link.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun zza(): Constructor<*>? {
        // isAvailable is static, hence the null receiver in invoke.
        val available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)
        // Comparing true == available treats a null or non-Boolean result as unavailable, which
        // leads to the null return below.
        if (true == available) {
            // asSubclass throws ClassCastException if the extractor is not an a0_2, and the
            // constructor returned takes a single primitive int.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(com.google.android.gms.internal.ads.a0_2::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        }
        return null
    }

    /**
     * The listener must be a Refreshable; the call only triggers its refresh and returns nothing.
     */
    override fun zza(listener: Any?) {
        (listener as Refreshable).refresh()
    }

    companion object {
        /**
         * Starts as null, and nothing in this class assigns it.
         */
        @JvmField
        var sharedInstance: SharedUtils? = null

        const val MODE_NONE: Int = 0

        /**
         * Each variant field is a separate plain SharedUtils made when the companion initializes;
         * since the class has no state they differ only by identity.
         */
        @JvmField
        val variantC = SharedUtils()
        @JvmField
        val variantD = SharedUtils()
        @JvmField
        val variantE = SharedUtils()
        @JvmField
        val variantF = SharedUtils()
        @JvmField
        val variantG = SharedUtils()
        @JvmField
        val variantH = SharedUtils()
        @JvmField
        val variantI = SharedUtils()
        @JvmField
        val variantJ = SharedUtils()
        @JvmField
        val variantK = SharedUtils()
        @JvmField
        val variantL = SharedUtils()
        @JvmField
        val variantM = SharedUtils()
        @JvmField
        val variantN = SharedUtils()
        @JvmField
        val variantO = SharedUtils()
        @JvmField
        val variantP = SharedUtils()
        @JvmField
        val variantQ = SharedUtils()
        @JvmField
        val variantR = SharedUtils()
        @JvmField
        val variantS = SharedUtils()
        @JvmField
        val variantT = SharedUtils()

        /**
         * Wraps a non-null context in NavContext and passes null otherwise; destination!! throws
         * NullPointerException when no destination is given.
         */
        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination?,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?,
            id: String,
            savedState: Bundle?
        ): NavBackStackEntry {
            return NavBackStackEntry.create(
                context?.let(::NavContext), destination!!, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState
            )
        }

        /**
         * Each call gets a fresh random UUID string as its id and no saved state, so two entries
         * made from the same destination never share an id.
         */
        @JvmStatic
        fun createNavBackStackEntryWithRandomId(
            context: Context?,
            destination: NavDestination?,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            val randomUUID = UUID.randomUUID().toString()
            return createNavBackStackEntry(
                context, destination, arguments, hostLifecycleState, viewModelStoreProvider, randomUUID, null
            )
        }

        /**
         * Rebuilds a SavedStateHandle either from parallel keys and values lists in keysBundle or,
         * when that bundle is null, from the flat entries of valuesBundle; when keysBundle is
         * present valuesBundle is not read.
         */
        @JvmStatic
        fun restoreNavState(keysBundle: Bundle?, valuesBundle: Bundle?): SavedStateHandle {
            // With neither bundle the handle starts empty; with only valuesBundle every key is
            // copied as is.
            if (keysBundle == null) {
                return if (valuesBundle == null) {
                    SavedStateHandle()
                } else {
                    val map = HashMap<String, Any?>()
                    for (key in valuesBundle.keySet()) {
                        map[key] = valuesBundle.get(key)
                    }
                    SavedStateHandle(map)
                }
            }

            // The class loader must be set before the lists are read so parcelables stored in them
            // can be unparcelled; a null loader throws at the !! here.
            val classLoader = SavedStateHandle::class.java.classLoader
            keysBundle.classLoader = classLoader!!

            val keySet = keysBundle.getParcelableArrayList<Parcelable>("keys")
            val valueList = keysBundle.getParcelableArrayList<Parcelable>("values")
            // A missing list or lists of different lengths, for example three keys and two values,
            // end in IllegalStateException instead of misaligned pairs.
            if (!(keySet != null && valueList != null && keySet.size == valueList.size)) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }

            // LinkedHashMap keeps the restored keys in their saved order.
            val savedState = LinkedHashMap<String, Any?>()
            val size = keySet.size
            for (i in 0 until size) {
                val key = keySet[i]
                // Keys are paired with values by position; a key that is not a String fails the
                // cast with ClassCastException.
                savedState[key as String] = valueList[i]
            }

            return SavedStateHandle(savedState)
        }

        // Calls the callback once for every combination that takes one element from each list.
        @JvmStatic
        fun <T> forEachCartesianCombination(
            list: ArrayList<out List<T>>,
            prefix: MutableList<T>,
            depth: Int,
            callback: (List<T>) -> Unit,
        ) {
            // Once every list has given an element, a copy of prefix goes to the callback, so the
            // caller may keep it while prefix keeps changing; for [[1,2],[3]] the calls are [1,3]
            // then [2,3]. An empty outer list gives one call with an empty list, and any empty
            // inner list gives none.
            if (depth == list.size) {
                callback(prefix.toList())
                return
            }

            // prefix is shared by every level of the recursion, so each element is appended before
            // descending and removed afterwards, leaving prefix as it was found.
            for (element in list[depth]) {
                prefix.add(element)
                forEachCartesianCombination(list, prefix, depth + 1, callback)
                if (prefix.isEmpty()) {
                    throw NoSuchElementException("List is empty.")
                }
                // Removes by last index; the emptiness check above only guards this removal.
                prefix.removeAt(prefix.lastIndex)
            }
        }

        /**
         * Returns 0 when the platform has no navigation_bar_height dimension, since getIdentifier
         * then returns 0.
         */
        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            val resources = context.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

        /**
         * getRealSize includes areas such as system bars, unlike the app-usable size.
         */
        @JvmStatic
        fun getRealDisplaySize(display: Display): Point {
            val size = Point()
            display.getRealSize(size)
            return size
        }

        /**
         * Asks MediaStore for only trashed images and keeps those whose expiry has not yet passed
         * by a full day, giving each an empty-duration label.
         */
        @JvmStatic
        fun getTrashedImages(contentResolver: ContentResolver): ArrayList<ImageItem> {
            val result = ArrayList<ImageItem>()
            // MATCH_ONLY limits the query to trashed rows alone rather than adding them to normal
            // ones.
            val queryArgs = Bundle().apply {
                putInt(
                    MediaStore.QUERY_ARG_MATCH_TRASHED,
                    MediaStore.MATCH_ONLY
                )
            }
            var cursor: Cursor? = null
            try {
                // A failing query is logged and leaves cursor null, so the loop below never runs
                // and an empty list is returned.
                cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ImageItem.PROJECTION,
                    queryArgs,
                    null
                )
            } catch (e: Exception) {
                Log.i("getTrashedImage", "Exception " + e.message)
            }
            // Rows the mapper cannot turn into an item come back as null and are skipped by
            // continue.
            while (cursor != null && cursor.moveToNext()) {
                val imageItem: ImageItem =
                    ImageItemCursorMapper.fromCursor(cursor, true) ?: continue

                // Long division truncates toward zero: an expiry 2.5 days ahead gives 2, and one
                // 12 hours past gives -43200000 / 1000 / 3600 / 24 = 0, so it is still kept; only
                // items a whole day or more past expiry give a negative count.
                val countDay = ((imageItem.expiresAt - System.currentTimeMillis()) / 1000 / 3600 / 24).toInt()
                if (countDay >= 0) {
                    // Images have no duration, so every kept image gets the label formatted from
                    // 0.
                    imageItem.durationText = DurationFormatter.format(0L)
                    result.add(imageItem)
                }
            }
            cursor?.close()
            return result
        }

        /**
         * Same flow as getTrashedImages but over the video collection, with the same expiry test.
         */
        @JvmStatic
        fun getTrashedVideos(contentResolver: ContentResolver): ArrayList<VideoItem> {
            val result = ArrayList<VideoItem>()
            val queryArgs = Bundle().apply {
                putInt(
                    MediaStore.QUERY_ARG_MATCH_TRASHED,
                    MediaStore.MATCH_ONLY
                )
            }
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoItem.PROJECTION,
                    queryArgs,
                    null
                )
            } catch (e: Exception) {
                Log.i("getTrashedVideo", "Exception " + e.message)
            }
            while (cursor != null && cursor.moveToNext()) {
                val videoItem: VideoItem =
                    VideoItemCreator.fromCursor(cursor, true) ?: continue

                val countDay = ((videoItem.expiresAt - System.currentTimeMillis()) / 1000 / 3600 / 24).toInt()
                if (countDay >= 0) {
                    // Unlike images, videos get their own duration formatted as the label.
                    videoItem.durationText = DurationFormatter.format(videoItem.duration)
                    result.add(videoItem)
                }
            }
            cursor?.close()
            return result
        }

        /**
         * Each pair's first value must be a View and its second a String, or the casts throw; the
         * resulting options are wrapped in SceneTransitionOptions.
         */
        @JvmStatic
        fun toTransitionOptions(activity: FragmentActivity?, vararg pairs: ObjectPair): SceneTransitionOptions {
            val sharedElements: Array<Pair<View?, String?>> =
                pairs.map { pair ->
                    Pair.create(pair.first as View?, pair.second as String?)
                }.toTypedArray()
            val activityOptions = SceneTransitionHelper.makeSceneTransitionAnimation(
                activity,
                *sharedElements
            )
            return SceneTransitionOptions(activityOptions)
        }

        /**
         * Chooses the launcher by whether a fragment is given: without one it starts from the
         * activity with the request code and the fixed arguments 1 and 1, otherwise from the
         * fragment, so the result comes back to whichever started it.
         */
        @JvmStatic
        fun requestPermissionsOrRationale(
            activity: FragmentActivity,
            fragment: g0_2?,
            requestCode: Int,
        ) {
            if (fragment == null) {
                retrofit2.a_2.launchGallerySelect(activity, requestCode, 1, 1, null)
            } else {
                retrofit2.a_2.launchGalleryFromFragment(fragment, requestCode, null)
            }
        }

        /**
         * Maps every column list in columns to the positions where its names appear in
         * resultColumns, returning one IntArray per list. Both input arrays are rewritten in place
         * to lowercase, and result names also lose surrounding backticks.
         */
        @JvmStatic
        fun resolveColumnIndices(
            resultColumns: Array<String>,
            columns: Array<Array<String>>
        ): Array<IntArray> {
            for (i in resultColumns.indices) {
                var name = resultColumns[i]
                // A name wrapped in backticks such as `Name` becomes Name and then name below; an
                // empty result name throws at name[0].
                if (name[0] == '`' && name[name.length - 1] == '`') {
                    name = name.substring(1, name.length - 1)
                }
                resultColumns[i] = name.lowercase(Locale.US)
            }

            // Lowercasing both sides with Locale.US makes the comparisons below independent of
            // case and of the device locale.
            for (i in columns.indices) {
                for (j in columns[i].indices) {
                    val columnList = columns[i]
                    columnList[j] = columnList[j].lowercase(Locale.US)
                }
            }

            // The union of every requested name lets the next step drop result columns no list
            // asks for.
            val allColumns: Set<String> = buildSet {
                for (columnList in columns) {
                    addAll(columnList)
                }
            }

            // Keeps each wanted result column together with its original position, in result
            // order, so later windows over this list still know where each column sat.
            val mappings: List<androidx.room.b_2> = buildList {
                for (i in resultColumns.indices) {
                    if (resultColumns[i] in allColumns) {
                        add(androidx.room.b_2(resultColumns[i], i))
                    }
                }
            }

            // One growable list per column list collects its candidate matches; an empty list
            // later means that column list found nothing.
            val resolvedIndices = ArrayList<MutableList<androidx.room.a_2>>(columns.size)
            for (i in columns.indices) {
                resolvedIndices.add(ArrayList())
            }

            for (i in columns.indices) {
                val columnList = columns[i]

                // The callback is built per column list from that list, the shared candidate lists
                // and i, so matches land in resolvedIndices[i].
                val rangeCallback: (Int, Int, List<androidx.room.b_2>) -> Unit =
                    androidx.room.d_2(columnList, resolvedIndices, i)

                // Sums of hash codes make a rolling check that ignores order: for mappings a,b,c
                // and list [b,c], the first window a,b does not match, then subtracting a and
                // adding c gives b+c, which matches at startIndex 1.
                val expectedHash = columnList.sumOf { it.hashCode() }
                var startIndex = 0
                var endIndex = columnList.size
                // Slide a window of the column list's size over the result columns.
                var currentHash = mappings.subList(0, endIndex).sumOf { it.a.hashCode() }
                while (true) {
                    if (expectedHash == currentHash) {
                        rangeCallback(startIndex, endIndex, mappings.subList(startIndex, endIndex))
                    }
                    startIndex++
                    endIndex++
                    if (endIndex > mappings.size) {
                        break
                    }
                    // Slides one step by dropping the hash leaving the window and adding the one
                    // entering it, instead of summing the whole window again.
                    currentHash = currentHash - mappings[startIndex - 1].a.hashCode() +
                        mappings[endIndex - 1].a.hashCode()
                }

                // If no contiguous window matched, every position of each column is gathered and
                // all combinations are tried, which handles columns that are split up or repeated.
                if (resolvedIndices[i].isEmpty()) {
                    val occurrencesList = ArrayList<List<Int>>(columnList.size)
                    for (column in columnList) {
                        val occurrences: List<Int> = buildList {
                            for (mapping in mappings) {
                                if (column == mapping.a) {
                                    add(mapping.b)
                                }
                            }
                        }
                        // A requested column absent from the result stops everything with
                        // IllegalStateException naming it.
                        if (occurrences.isEmpty()) {
                            throw IllegalStateException("Column $column not found in result")
                        }
                        occurrencesList.add(occurrences)
                    }

                    // Tries every choice of one position per column; with positions [[0,4],[2]]
                    // the combinations are [0,2] and [4,2].
                    forEachCartesianCombination(
                        occurrencesList, ArrayList(), 0, androidx.room.e_2(resolvedIndices, i)
                    )
                }
            }

            // Each column list needs at least one candidate, or the final combination step could
            // never choose one.
            if (!resolvedIndices.all { it.isNotEmpty() }) {
                throw IllegalStateException("Failed to find matches for all mappings")
            }

            // result starts at c_2.d, and the f_2 listener can update it as each combination of
            // candidates is visited.
            val result = kotlin.jvm.internal.Ref.ObjectRef<androidx.room.c_2>()
            result.element = androidx.room.c_2.d
            val listener = androidx.room.f_2(result)
            forEachCartesianCombination(resolvedIndices, ArrayList(), 0, listener)

            val matches = result.element.a as Iterable<androidx.room.a_2>
            // Each chosen match's b values are turned into an IntArray, giving one array per
            // column list in the order of columns.
            return matches.map { (it.b as Collection<Int>).toIntArray() }.toTypedArray()
        }

        /**
         * Checks that bytes from offset up to limit, exclusive, form well-formed UTF-8; Kotlin
         * bytes are signed, so any value of 0 or more is a single ASCII byte.
         */
        @JvmStatic
        fun isValidUtf8(bytes: ByteArray, offset: Int, limit: Int): Boolean {
            var index = offset
            // Skip the leading ASCII bytes.
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            while (index < limit) {
                // index moves past each byte as it is read, so after a branch it already points at
                // the next lead byte.
                val byte1 = bytes[index++].toInt()
                if (byte1 >= 0) {
                    continue
                }
                // The three branches split lead bytes by value: below -32 starts two bytes, below
                // -16 three, and anything else four.
                if (byte1 < -32) {
                    // Two-byte sequence
                    if (index >= limit) {
                        return false
                    }
                    if (byte1 < -62 || bytes[index++] > -65) {
                        return false
                    }
                } else if (byte1 < -16) {
                    // Three-byte sequence
                    if (index >= limit - 1) {
                        // When fewer than three bytes remain the sequence is cut short, and the
                        // answer comes from g7_2.a on the rest.
                        return g7_2.a(bytes, index, limit) == 0
                    }
                    val byte2 = bytes[index++].toInt()
                    // Trace for -30, -126, -84: the lead is three-byte, -126 is not above -65, the
                    // lead is neither -32 nor -19, and -84 is not above -65, so the check passes.
                    if (byte2 > -65 ||
                        (byte1 == -32 && byte2 < -96) ||
                        (byte1 == -19 && byte2 >= -96) ||
                        bytes[index++] > -65
                    ) {
                        return false
                    }
                } else {
                    // Four-byte sequence
                    if (index >= limit - 2) {
                        return g7_2.a(bytes, index, limit) == 0
                    }
                    val byte2 = bytes[index++].toInt()
                    // The shift test combines the lead and second byte: lead -16 with -112 gives
                    // (0 + (-16 shl 28)) = 0 after Int overflow, so 0 shr 30 passes, while -16
                    // with -113 gives -1 shr 30 = -1 and fails.
                    if (byte2 > -65 ||
                        (((byte2 + 112) + (byte1 shl 28)) shr 30) != 0 ||
                        bytes[index++] > -65 ||
                        bytes[index++] > -65
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Does nothing for a null view or a null or empty script.
         */
        @JvmStatic
        fun WebView?.evaluateJavascript(data: String?) {
            if (this == null || TextUtils.isEmpty(data)) {
                return
            }
            try {
                // Calls the two-argument member, not this extension, and ignores the result; if it
                // throws IllegalStateException the script is run through a javascript: URL
                // instead.
                evaluateJavascript(data, null)
            } catch (e: IllegalStateException) {
                loadUrl("javascript: $data")
            }
        }

        /**
         * Works out the window area in pixels from the hidden window configuration, then pushes
         * edges out over the navigation bar and display cutout when they border the display edge,
         * so outside multi-window mode the bounds can reach the full real display size.
         */
        @JvmStatic
        fun getWindowBounds(activity: Activity): Rect {
            val bounds = Rect()
            val config = activity.resources.configuration
            // Configuration.windowConfiguration and its bound getters are not public API, so they
            // are reached by reflection; multi-window mode reads getBounds and otherwise
            // getAppBounds.
            try {
                val windowConfigurationField =
                    Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration = windowConfigurationField.get(config)
                if (activity.isInMultiWindowMode) {
                    // WindowConfiguration#getBounds()
                    val getBounds =
                        windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                    val boundsRect = getBounds.invoke(windowConfiguration) as Rect
                    bounds.set(boundsRect)
                } else {
                    // Outside multi-window mode, uses getAppBounds().
                    val getAppBounds =
                        windowConfiguration.javaClass.getDeclaredMethod("getAppBounds")
                    val appRect = getAppBounds.invoke(windowConfiguration) as Rect
                    bounds.set(appRect)
                }
            } catch (tag: NoSuchFieldException) {
                // Any reflection failure is logged and replaced by the default display's rect
                // size, so bounds is always filled before the adjustments below.
                Log.w("g", tag)
                activity.windowManager.defaultDisplay.getRectSize(bounds)
            } catch (tag: NoSuchMethodException) {
                Log.w("g", tag)
                activity.windowManager.defaultDisplay.getRectSize(bounds)
            } catch (tag: IllegalAccessException) {
                Log.w("g", tag)
                activity.windowManager.defaultDisplay.getRectSize(bounds)
            } catch (tag: InvocationTargetException) {
                Log.w("g", tag)
                activity.windowManager.defaultDisplay.getRectSize(bounds)
            }
            // The real size includes system decorations and is the target the edge checks compare
            // against.
            val currentDisplay = activity.windowManager.defaultDisplay
            val displaySize = Point()
            currentDisplay.getRealSize(displaySize)
            if (!activity.isInMultiWindowMode) {
                // Extend the bounds over the navigation bar when it sits at an edge of the display.
                val navigationBarInset = getNavigationBarHeight(activity)
                // Only one edge moves, checked bottom, then right, then left: on a 1080x2400
                // display with bottom 2274 and a 126 inset, 2274 + 126 = 2400, so bottom becomes
                // 2400.
                if (bounds.bottom + navigationBarInset == displaySize.y) {
                    bounds.bottom += navigationBarInset
                } else if (bounds.right + navigationBarInset == displaySize.x) {
                    bounds.right += navigationBarInset
                } else if (bounds.left == navigationBarInset) {
                    bounds.left = 0
                }
            }
            // Cutout handling runs only when the bounds are still smaller than the display and the
            // activity is not in multi-window mode.
            if ((bounds.width() < displaySize.x || bounds.height() < displaySize.y)
                && !activity.isInMultiWindowMode
            ) {
                var displayCutout: DisplayCutout? = null
                // The cutout is read from a hidden DisplayInfo filled in by
                // Display.getDisplayInfo; any reflection error leaves displayCutout null, and the
                // cutout step is skipped.
                try {
                    // DisplayInfo#displayCutout
                    val displayInfoConstructor =
                        Class.forName("android.view.DisplayInfo").getConstructor()
                    displayInfoConstructor.isAccessible = true
                    val displayInfo = displayInfoConstructor.newInstance()
                    val getDisplayInfo = currentDisplay.javaClass
                        .getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                    getDisplayInfo.isAccessible = true
                    getDisplayInfo.invoke(currentDisplay, displayInfo)
                    val displayCutoutField =
                        displayInfo.javaClass.getDeclaredField("displayCutout")
                    displayCutoutField.isAccessible = true
                    val cutout = displayCutoutField.get(displayInfo)
                    if (cutout is DisplayCutout) {
                        displayCutout = cutout
                    }
                } catch (tag: ClassNotFoundException) {
                    Log.w("g", tag)
                } catch (tag: NoSuchMethodException) {
                    Log.w("g", tag)
                } catch (tag: NoSuchFieldException) {
                    Log.w("g", tag)
                } catch (tag: IllegalAccessException) {
                    Log.w("g", tag)
                } catch (tag: InvocationTargetException) {
                    Log.w("g", tag)
                } catch (tag: InstantiationException) {
                    Log.w("g", tag)
                }
                // Each edge sitting exactly one safe inset away from the display edge is moved to
                // the edge: with safeInsetTop 80 and top 80, top becomes 0.
                if (displayCutout != null) {
                    if (bounds.left == displayCutout.safeInsetLeft) {
                        bounds.left = 0
                    }
                    if (displaySize.x - bounds.right == displayCutout.safeInsetRight) {
                        bounds.right += displayCutout.safeInsetRight
                    }
                    if (bounds.top == displayCutout.safeInsetTop) {
                        bounds.top = 0
                    }
                    if (displaySize.y - bounds.bottom == displayCutout.safeInsetBottom) {
                        bounds.bottom += displayCutout.safeInsetBottom
                    }
                }
            }
            return bounds
        }
    }

    /**
     * Registers each encoder singleton for a pair of report classes, the plain one and its Data
     * counterpart; the config must be a JsonEncoderRegistry or the cast throws.
     */
    open fun configure(config: EncoderRegistry) {
        val reportEncoder = CrashReportEncoder.INSTANCE
        val registry = config as JsonEncoderRegistry
        registry.registerEncoder(CrashReport::class.java, reportEncoder)
        registry.registerEncoder(CrashReportData::class.java, reportEncoder)
        val sessionEncoder = ReportSessionEncoder.INSTANCE
        registry.registerEncoder(ReportSession::class.java, sessionEncoder)
        registry.registerEncoder(ReportSessionData::class.java, sessionEncoder)
        val sessionAppEncoder = SessionAppEncoder.INSTANCE
        registry.registerEncoder(SessionApp::class.java, sessionAppEncoder)
        registry.registerEncoder(SessionAppData::class.java, sessionAppEncoder)
        val organizationEncoder = AppOrganizationEncoder.INSTANCE
        registry.registerEncoder(AppOrganization::class.java, organizationEncoder)
        registry.registerEncoder(AppOrganizationData::class.java, organizationEncoder)
        val userEncoder = SessionUserEncoder.INSTANCE
        registry.registerEncoder(SessionUser::class.java, userEncoder)
        registry.registerEncoder(SessionUserData::class.java, userEncoder)
        val osEncoder = SessionOsEncoder.INSTANCE
        registry.registerEncoder(SessionOs::class.java, osEncoder)
        registry.registerEncoder(SessionOsData::class.java, osEncoder)
        val deviceEncoder = SessionDeviceEncoder.INSTANCE
        registry.registerEncoder(SessionDevice::class.java, deviceEncoder)
        registry.registerEncoder(SessionDeviceData::class.java, deviceEncoder)
        val eventEncoder = SessionEventEncoder.INSTANCE
        registry.registerEncoder(SessionEvent::class.java, eventEncoder)
        registry.registerEncoder(SessionEventData::class.java, eventEncoder)
        val eventAppEncoder = EventAppEncoder.INSTANCE
        registry.registerEncoder(EventApp::class.java, eventAppEncoder)
        registry.registerEncoder(EventAppData::class.java, eventAppEncoder)
        val executionEncoder = AppExecutionEncoder.INSTANCE
        registry.registerEncoder(AppExecution::class.java, executionEncoder)
        registry.registerEncoder(AppExecutionData::class.java, executionEncoder)
        val threadEncoder = ExecutionThreadEncoder.INSTANCE
        registry.registerEncoder(ExecutionThread::class.java, threadEncoder)
        registry.registerEncoder(ExecutionThreadData::class.java, threadEncoder)
        val frameEncoder = ThreadFrameEncoder.INSTANCE
        registry.registerEncoder(ThreadFrame::class.java, frameEncoder)
        registry.registerEncoder(ThreadFrameData::class.java, frameEncoder)
        val errorEncoder = ExecutionErrorEncoder.INSTANCE
        registry.registerEncoder(ExecutionError::class.java, errorEncoder)
        registry.registerEncoder(ExecutionErrorData::class.java, errorEncoder)
        val signalEncoder = ExecutionSignalEncoder.INSTANCE
        registry.registerEncoder(ExecutionSignal::class.java, signalEncoder)
        registry.registerEncoder(ExecutionSignalData::class.java, signalEncoder)
        val binaryImageEncoder = BinaryImageEncoder.INSTANCE
        registry.registerEncoder(BinaryImage::class.java, binaryImageEncoder)
        registry.registerEncoder(BinaryImageData::class.java, binaryImageEncoder)
        val exitInfoEncoder = ExitInfoEncoder.INSTANCE
        registry.registerEncoder(ExitInfo::class.java, exitInfoEncoder)
        registry.registerEncoder(ExitInfoData::class.java, exitInfoEncoder)
        val buildIdMappingEncoder = BuildIdMappingEncoder.INSTANCE
        registry.registerEncoder(BuildIdMapping::class.java, buildIdMappingEncoder)
        registry.registerEncoder(BuildIdMappingData::class.java, buildIdMappingEncoder)
        val attributeEncoder = ReportAttributeEncoder.INSTANCE
        registry.registerEncoder(ReportAttribute::class.java, attributeEncoder)
        registry.registerEncoder(ReportAttributeData::class.java, attributeEncoder)
        val eventDeviceEncoder = EventDeviceEncoder.INSTANCE
        registry.registerEncoder(EventDevice::class.java, eventDeviceEncoder)
        registry.registerEncoder(EventDeviceData::class.java, eventDeviceEncoder)
        val eventLogEncoder = EventLogEncoder.INSTANCE
        registry.registerEncoder(EventLog::class.java, eventLogEncoder)
        registry.registerEncoder(EventLogData::class.java, eventLogEncoder)
        val filesPayloadEncoder = FilesPayloadEncoder.INSTANCE
        registry.registerEncoder(FilesPayload::class.java, filesPayloadEncoder)
        registry.registerEncoder(FilesPayloadData::class.java, filesPayloadEncoder)
        val payloadFileEncoder = PayloadFileEncoder.INSTANCE
        registry.registerEncoder(PayloadFile::class.java, payloadFileEncoder)
        registry.registerEncoder(PayloadFileData::class.java, payloadFileEncoder)
    }

    /**
     * Level 3 is android.util.Log.DEBUG, so through canLog this logs only when the
     * FirebaseCrashlytics tag is loggable at debug.
     */
    open fun logDebug(message: String?) {
        if (canLog(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * True only for instances of ExtendedSharedUtils or its subclasses; plain SharedUtils returns
     * false.
     */
    open fun isExtended(): Boolean {
        return this is ExtendedSharedUtils
    }

    /**
     * Only pivotX is used, as a line to (pivotX, 0); pivotY and scale do not affect the path.
     */
    open fun applyScaleFromPivot(pivotX: Float, pivotY: Float, scale: Float, y: PathSegmentBuilder) {
        y.lineTo(pivotX, 0f)
    }

    /**
     * Default pass-through; an override can wrap the listener, and this version returns it
     * unchanged, null included.
     */
    open fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    /**
     * The empty setters below do nothing here and leave any behavior to overriding subclasses.
     */
    open fun setReplaceStrategy(strategy: Int) {}

    /**
     * Returns false without touching the text.
     */
    open fun processSpannable(spannable: Spannable?): Boolean {
        return false
    }

    /**
     * Returns the given connection unchanged and does not read the editor info.
     */
    open fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }

    open fun setAllCaps(allCaps: Boolean) {}

    open fun setEnabled(enabled: Boolean) {}

    open fun setVisible(visible: Boolean) {}

    open fun updateTransformation() {}

    open fun setMaxCount(count: Int) {}

    /**
     * Recycles every bitmap handed back at once instead of keeping it, so a later get never reuses
     * it.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Level 2 is android.util.Log.VERBOSE, which canLog passes only when that level is enabled for
     * the tag.
     */
    open fun logVerbose(message: String?) {
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Shows the chosen entry, or the not_set string when the entry is null or empty; the
     * preference must be a ListPreference.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) {
            listPreference.context.getString(R.string.not_set)
        } else {
            listPreference.entry
        }
    }

    /**
     * Level 5 is android.util.Log.WARN, at or above 4, so canLog lets warnings through without
     * asking isLoggable.
     */
    open fun logWarning(message: String?, exception: Exception?) {
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    /**
     * Always allocates a new bitmap, since put keeps nothing to hand back.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Builds one guarded call into window.omidBridge and runs it on the view's own thread; with a
     * null view no script is run.
     */
    open fun invokeOmidBridge(view: WebView?, method: String?, vararg args: Any?) {
        if (view != null) {
            val builder = StringBuilder(128)
            builder.append("if(window.omidBridge!==undefined){omidBridge.")
            builder.append(method)
            builder.append("(")
            // Arguments are joined with commas and the trailing comma is cut by setLength; method
            // setState with ("fg", null, 3) yields
            // if(window.omidBridge!==undefined){omidBridge.setState("fg","",3)}.
            val length = args.size
            if (length > 0) {
                for (i in 0 until length) {
                    val arg = args[i]
                    // null becomes an empty string literal, a String starting with { is inserted
                    // raw as an object literal, other strings are quoted, and other values use
                    // their toString.
                    if (arg == null) {
                        builder.append("\"\"")
                    } else if (arg is String) {
                        val text = arg.toString()
                        if (text.startsWith("{")) {
                            builder.append(text)
                        } else {
                            builder.append('"')
                            builder.append(text)
                            builder.append('"')
                        }
                    } else {
                        builder.append(arg)
                    }
                    builder.append(",")
                }
                builder.setLength(builder.length - 1)
            }
            val script = builder.append(")}").toString()
            val handler = view.handler
            // From another thread the script is posted to the view's handler; with no handler or
            // when already on its looper it runs at once.
            if (handler != null && Looper.myLooper() != handler.looper) {
                handler.post(com.google.android.gms.internal.ads.l_2(this, view, script, 8))
                return
            }
            // Resolves to the companion extension, so empty scripts are skipped and
            // IllegalStateException falls back to a javascript: URL.
            view.evaluateJavascript(script)
            return
        }
        val loggingEnabled: Boolean = nr0.a
    }

    /**
     * Copies an entry onto a new next link for the weak-value segment, or returns null when
     * o3_2.isCollected reports the original gone.
     */
    override fun d(segment: o3_2, entry: m3_2, newNext: m3_2): m3_2? {
        val weakSegment = segment as y3_2
        val original = entry as x3_2
        val next = newNext as x3_2
        if (o3_2.isCollected(original)) {
            return null
        }
        val queue = weakSegment.queueForValues
        // The copy keeps the original's a and b values, and its d is rebuilt against the segment's
        // value queue so the new entry is the one tracked from now on.
        val copy = x3_2(original.a, original.b, next)
        copy.d = original.d.a(queue, copy)
        return copy
    }

    override fun clearMemory() {}

    /**
     * Same as getDirty: a fresh bitmap of the requested size and config on each call.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Returns a new array holding a p2_2 and a u1_2 on each call, whatever the uri or map.
     */
    override fun g(uri: Uri?, map: Map<*, *>?): Array<com.google.android.gms.internal.ads.a0_2> {
        val extractorFlags = com.google.android.gms.internal.ads.d0_2.a
        val counter = qs.u
        return arrayOf(p2_2(), u1_2())
    }

    override fun i(input: Any?, type: com.google.android.gms.internal.ads.r1_2?) {}

    /**
     * Reports s3.STRONG, while l below reports s3.WEAK.
     */
    override fun j(): s3 {
        return s3.STRONG
    }

    /**
     * Turns a serialized HmacKey template into a parameters object, rejecting any other type URL,
     * unparseable bytes or a nonzero version.
     */
    @Throws(GeneralSecurityException::class)
    override fun k(serialization: e51): l11 {
        val parametersConverter = j61.a
        val keyTemplate = serialization.b
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException, so
        // callers catching only the latter will not see it.
        if (keyTemplate.B() != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to HmacProtoSerialization.parseParameters: " + keyTemplate.B()
            )
        }
        val format: d81
        try {
            // Parse failures of type nb1 are wrapped in GeneralSecurityException with the cause
            // kept.
            format = d81.A(keyTemplate.A(), ua1.c)
        } catch (e: nb1) {
            throw GeneralSecurityException("Parsing HmacParameters failed: ", e)
        }
        // Only version 0 is accepted; version 1 fails with the version number in the message.
        if (format.w() != 0) {
            throw GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.w())
        }
        val builder = wm_2(null as wk_2?)
        builder.R(format.v())
        builder.W(format.B().v())
        // The hash type and output prefix type are translated through the j61 converters before
        // the builder produces the parameters.
        val hashType: y71 = format.B().w()
        builder.d = j61.b.c(hashType) as z51
        val outputPrefixType: c91 = keyTemplate.z()
        builder.e = j61.a.c(outputPrefixType) as a61
        return builder.i0()
    }

    override fun l(): s3 {
        return s3.WEAK
    }

    /**
     * Only logs the compressed-profile diagnostic; nothing else is done with it.
     */
    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Turns a profile-install result code into its name and logs it; code 9 and unknown codes log
     * an empty message.
     */
    override fun onResultReceived(requestId: Int, data: Any?) {
        val tag = "ProfileInstaller"
        val message = when (requestId) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log as errors with data as the throwable, so data must be a Throwable
        // or null there or the cast fails.
        if (requestId != 6 && requestId != 7 && requestId != 8) {
            Log.d(tag, message)
        } else {
            Log.e(tag, message, data as Throwable?)
        }
    }

    /**
     * Always returns a new u51 made with null; the key argument is not read.
     */
    @Throws(GeneralSecurityException::class)
    override fun o(key: un_2?): Any {
        return u51(null)
    }

    /**
     * Swaps in a new value reference for the weak entry, installing it before clearing the
     * previous one so the entry always holds a reference.
     */
    override fun p(segment: o3_2, entry: m3_2, value: Any?) {
        val weakSegment = segment as y3_2
        val weakEntry = entry as x3_2
        val queue = weakSegment.queueForValues
        val previous = weakEntry.d
        weakEntry.d = com.google.common.collect.h4_2(queue, value, weakEntry)
        previous.clear()
    }

    /**
     * Each call creates a new y3_2 segment for the map with the given sizes.
     */
    override fun q(map: j4_2, initialCapacity: Int, maxSegmentSize: Int): o3_2 {
        return y3_2(map, initialCapacity, maxSegmentSize)
    }

    /**
     * Builds an AesCtrHmacAeadKey template from AEAD parameters: an AES part and an HMAC part are
     * built separately, nested into one key format, serialized into the template, and the output
     * prefix is set last.
     */
    @Throws(GeneralSecurityException::class)
    override fun r(parameters: l11): e51 {
        val aeadParameters = parameters as h21
        val keyConverter = i21.a
        // In each nested builder below, d() is called before every static setter that writes its b
        // value.
        val keyTemplate = k81.v()
        keyTemplate.f("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")
        val keyFormat = z61.v()
        val aesFormat = d71.w()
        val aesParams = f71.w()
        val ivSize = aeadParameters.c
        aesParams.d()
        f71.z(aesParams.b as f71, ivSize)
        val builtAesParams = aesParams.b() as f71
        aesFormat.d()
        d71.B(aesFormat.b as d71, builtAesParams)
        aesFormat.d()
        d71.C(aesFormat.b as d71, aeadParameters.a)
        val builtAesFormat = aesFormat.b() as d71
        keyFormat.d()
        z61.A(keyFormat.b as z61, builtAesFormat)
        val hmacFormat = d81.x()
        val hmacParams = f81.x()
        hmacParams.d()
        f81.B(hmacParams.b as f81, aeadParameters.d)
        val sha1 = f21.b
        val hashType = aeadParameters.f
        // Only the five hash types SHA1 through SHA512 map to a proto value; any other throws
        // GeneralSecurityException with its name.
        val protoHashType: y71 = if (sha1 == hashType) {
            y71.SHA1
        } else if (f21.c == hashType) {
            y71.SHA224
        } else if (f21.d == hashType) {
            y71.SHA256
        } else if (f21.e == hashType) {
            y71.SHA384
        } else {
            if (f21.f != hashType) {
                throw GeneralSecurityException("Unable to serialize HashType " + hashType)
            }
            y71.SHA512
        }
        hmacParams.d()
        f81.A(hmacParams.b as f81, protoHashType)
        val builtHmacParams = hmacParams.b() as f81
        hmacFormat.d()
        d81.C(hmacFormat.b as d81, builtHmacParams)
        hmacFormat.d()
        d81.D(hmacFormat.b as d81, aeadParameters.b)
        val builtHmacFormat = hmacFormat.b() as d81
        keyFormat.d()
        z61.B(keyFormat.b as z61, builtHmacFormat)
        // The fully built key format is serialized with b() and stored as the template's value.
        keyTemplate.g((keyFormat.b() as z61).b())
        val tink = g21.b
        val variant = aeadParameters.e
        // The variant maps to TINK, CRUNCHY or RAW; anything else stops serialization with
        // GeneralSecurityException.
        val outputPrefixType: c91 = if (tink == variant) {
            c91.TINK
        } else if (g21.c == variant) {
            c91.CRUNCHY
        } else {
            if (g21.d != variant) {
                throw GeneralSecurityException("Unable to serialize variant: " + variant)
            }
            c91.RAW
        }
        keyTemplate.e(outputPrefixType)
        return e51.a(keyTemplate.b() as k81)
    }

    /**
     * Like clearMemory, this has nothing to release because put keeps no bitmaps.
     */
    override fun trimMemory(level: Int) {}

    /**
     * Wraps the JSON object in a new pn_2 without reading it here.
     */
    override fun t(json: JSONObject): Any {
        return pn_2(json)
    }

    /**
     * Hands every configuration to a new FrameworkSQLiteOpenHelperFactory on each call.
     */
    override fun create(configuration: OpenHelperConfig): OpenHelper {
        return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    override fun v() {}

    /**
     * Creates a new x3_2 entry with the key, hash and next link; next must be an x3_2 or null.
     */
    override fun w(segment: o3_2, key: Any?, hash: Int, next: m3_2?): m3_2 {
        return x3_2(key, hash, next as x3_2?)
    }

    /**
     * Levels follow android.util.Log constants: INFO (4) and higher always pass, while lower
     * levels pass only when isLoggable allows them for the FirebaseCrashlytics tag.
     */
    open fun canLog(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }
}
