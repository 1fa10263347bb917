/*
 * Runs one of several unrelated jobs, chosen by the integer kind, on three untyped constructor
 * arguments. Each branch casts first, second and third to the types it needs, so pairing a kind
 * with the wrong arguments fails with a ClassCastException inside run. The jobs are: loading an
 * emoji font, ending a view transition, reporting finished work to listeners, turning a local
 * image into raw pixels or restarting a video decoder, forwarding an async result, parsing and
 * downloading XML config files, loading a PAG file, and delivering Retrofit callbacks. Branches
 * share no state with each other; kind 9 reads and writes static fields of f3_2.
 */
package tasks

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.d2_2
import androidx.fragment.app.d_2
import androidx.fragment.app.l1_2
import androidx.fragment.app.n_2
import androidx.fragment.app.s1_2
import androidx.emoji2.text.ConfigLoaders
import androidx.emoji2.text.EmojiCompat
import androidx.work.impl.model.generationalId
import androidx.work.impl.p0_2
import com.faceunity.fu_ui.view.CameraFragment
import com.faceunity.fu_ui.view.EditFragment
import com.google.android.gms.internal.ads.wk_2
import com.google.android.gms.internal.measurement.f3_2
import org.libpag.PAGFile
import org.libpag.PAGView
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import emoji.EmojiFontLoader
import player.VideoDecoderHolder
import media.MediaFile
import app.log.KitLogger
import media.DecoderTask
import storage.StorageUtils
import render.PixelReceiver
import period.PeriodEvent
import period.PeriodIdentity
import tracking.PeriodTracker
import concurrent.AsyncResult
import results.ResultSource
import concurrency.ExecutorUtils
import concurrency.CompletionForwarder
import app.api.util.AlertDialogBuilder
import download.ConfigDownloadTask
import config.ConfigFileTask
import config.ConfigCallback
import config.ConfigListener
import com.fenvaro.lib.photos.editor.view.CallbackRouter

/**
 * Runnable that carries out one of several tasks, chosen by [kind], on the given arguments.
 */
class CenterShowAction(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Runnable {
    /**
     * Each branch sits in a run block labelled SAFE, so return@SAFE leaves only that branch, and
     * the return after it leaves run.
     */
    override fun run() {
        when (kind) {
            0 -> {
                run SAFE@{
                    val loaderData = first as EmojiFontLoader
                    val rejctWaitRequest = second as EmojiCompat.MetadataRepoLoaderCallback
                    val service = third as ThreadPoolExecutor
                    try {
                        // A null config from c_2.d becomes a RuntimeException, which the catch
                        // below turns into a failure callback.
                        val config = com.bumptech.glide.c_2.d(loaderData.context)
                            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                        config.setLoadingExecutor(service)
                        ConfigLoaders.of(config).load(CenterFadeAction(rejctWaitRequest, service))
                    } catch (th: Throwable) {
                        // Any throwable, whether from fetching the config or from starting the
                        // load, goes to the callback's onFailed. The executor is then shut down,
                        // because no load will run on it after this.
                        rejctWaitRequest.onFailed(th)
                        service.shutdown()
                    }
                }
                return
            }
            1 -> {
                run SAFE@{
                    val container = first as ViewGroup
                    val animatingView = second as View
                    val animationInfo = third as d_2
                    // The view's transition on the container is ended before animationInfo is
                    // passed on.
                    container.endViewTransition(animatingView)
                    (animationInfo.c.b as d2_2).c(animationInfo)
                }
                return
            }
            2 -> {
                run SAFE@{
                    val lastIn = first as d2_2
                    val firstOut = second as d2_2
                    val controller = third as n_2

                    val inFragment = lastIn.c
                    val outFragment = firstOut.c
                    val sharedElements = controller.n
                    val transitionImpl = l1_2.a
                }
                return
            }
            3 -> {
                run SAFE@{
                    val impl = first as s1_2
                    val animatingView = second as View
                    val lastInEpicenterRect = third as Rect
                    s1_2.j(animatingView, lastInEpicenterRect)
                }
                return
            }
            4 -> {
                run SAFE@{
                    val database = first as androidx.room.j0_2
                    val sql = second as String
                    val inputArguments = third as List<*>
                    throw NullPointerException()
                }
                return
            }
            5 -> {
                run SAFE@{
                    val processor = first as androidx.work.impl.r_2
                    val itemFuture = second as Future<*>
                    val workGenerationalId = third as p0_2
                    // This starts as true, so if get() is interrupted or the work threw, listeners
                    // are told to reschedule.
                    var needsReschedule = true
                    try {
                        // This blocks the current thread until the future completes.
                        needsReschedule = itemFuture.get() as Boolean
                    } catch (ignored: InterruptedException) {
                    } catch (ignored: ExecutionException) {
                    }
                    // Holding processor.k makes the lookup, the removal and the listener calls one
                    // step for any other code that locks the same object.
                    synchronized(processor.k) {
                        val generationalId =
                            workGenerationalId.d.generationalId()
                        val wrapper = processor.c(generationalId.workSpecId)
                        // The check uses reference equality, so the entry is removed only if it
                        // still maps to this exact wrapper. A newer wrapper registered later for
                        // the same workSpecId is left in place.
                        if (wrapper === workGenerationalId) {
                            processor.b(generationalId.workSpecId)
                        }
                        androidx.work.Logger.get()
                            .debug(
                                androidx.work.impl.r_2.l,
                                "${androidx.work.impl.r_2::class.java.simpleName} ${generationalId.workSpecId} executed; reschedule = $needsReschedule"
                            )
                        // Every listener in processor.j gets the id and the reschedule flag, still
                        // under the lock.
                        for (listener2 in processor.j as ArrayList<androidx.work.impl.ExecutionListener>) {
                            listener2.onExecuted(
                                generationalId,
                                needsReschedule
                            )
                        }
                    }
                }
                return
            }
            6 -> {
                run SAFE@{
                    val d = first as VideoDecoderHolder
                    val s = second as String?
                    val context = third as Context?
                    if (s == null) {
                        val decoder = d.decoder
                        if (decoder != null) {
                            decoder.stop()
                            return@SAFE
                        }
                    }
                    // File types 31..35 are images, 21..26 are videos.
                    if (MediaFile.getFileType(s)?.let {
                            it.fileType in 31..35
                        } != true) {
                        // A path that is neither an image nor a video type ends the branch. For a
                        // video, the current decoder is stopped, given the new path, and a
                        // DecoderTask with argument 0 is posted to its handler, so the start runs
                        // on that handler's thread.
                        if (MediaFile.getFileType(s)?.let { it.fileType in 21..26 } != true) return@SAFE
                        d.decoder!!.stop()
                        val decoder2 = d.decoder!!
                        Log.d("KIT_VideoDecoder", "start: ")
                        decoder2.path = s
                        decoder2.handler.post(DecoderTask(decoder2, 0))
                        return@SAFE
                    }
                    var bitmap: Bitmap? = null
                    // With a context, the path is opened through StorageUtils and decoded as a
                    // Drawable. Without one, it is decoded by StorageUtils.decodeBitmap.
                    if (context != null) {
                        val inputStream = StorageUtils.openInputStream(context, s)
                        if (inputStream != null) {
                            try {
                                val createFromStream = Drawable.createFromStream(inputStream, null)
                                // If the stream does not decode to a BitmapDrawable, the cast
                                // throws, the catch logs the path, and bitmap stays null.
                                bitmap = (createFromStream as BitmapDrawable).bitmap
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                KitLogger.log("KIT_FileUtils", "loadBitmapFromLocal failed path:" + s)
                            } finally {
                                try {
                                    // The finally closes the stream whether or not decoding
                                    // succeeded.
                                    inputStream.close()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else {
                        bitmap = StorageUtils.decodeBitmap(
                            1080,
                            1920,
                            s
                        )
                    }

                    val dBitmap = bitmap
                    // If no bitmap came out of either path, an error is logged and nothing is sent
                    // to the callback.
                    if (dBitmap == null) {
                        Log.e("VideoPlayHelper", "图片加载异常。")
                        return@SAFE
                    }

                    // A missing Orientation tag yields -1 and a read failure yields 0. Both fall
                    // to the else case below, which means no rotation.
                    val orientation = try {
                        ExifInterface(s!!).getAttributeInt(
                            "Orientation",
                            -1
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                        0
                    }
                    // For example, ORIENTATION_ROTATE_90 gives 90f. Rotating by 90 swaps the
                    // sides, so a 1080x1920 bitmap becomes 1920x1080.
                    val angle = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }.toFloat()
                    val bitmapWidth = dBitmap.width
                    val bitmapHeight = dBitmap.height
                    val matrix = Matrix()
                    matrix.setRotate(angle)
                    val rotateBitmap =
                        Bitmap.createBitmap(dBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false)
                    // createBitmap can hand back the source bitmap itself. Recycling only when
                    // they differ keeps the bitmap that is about to be read alive.
                    if (rotateBitmap != dBitmap) {
                        dBitmap.recycle()
                    }
                    val buffer =
                        ByteBuffer.allocate(rotateBitmap.byteCount)
                    rotateBitmap.copyPixelsToBuffer(buffer)
                    rotateBitmap.recycle()
                    val data = buffer.array()
                    // These are the rotated dimensions, sent along with the pixel bytes so the
                    // receiver can read the rows.
                    val videoWidth = rotateBitmap.width
                    val videoHeight = rotateBitmap.height
                    val callback = d.callback as CallbackRouter
                    // Kind 0 delivers to the camera's current effect, any other kind to the edit screen's prop; pixels are sent only
                    // if that target is a PixelReceiver.
                    when (callback.kind) {
                        0 ->
                            (callback.host as CameraFragment).currentEffect?.let { if (it is PixelReceiver) it.onPixels(data, videoWidth, videoHeight) }

                        else -> {
                            (callback.host as EditFragment).editData?.let { if (it is PixelReceiver) it.onPixels(data, videoWidth, videoHeight) }
                        }
                    }
                }
                return
            }
            7 -> {
                run SAFE@{
                    val event = first as PeriodEvent
                    val people = second as PeriodTracker
                    // The tracker is updated with the event's key and its identity cast to
                    // PeriodIdentity.
                    people.update(
                        event.key,
                        event.identity as PeriodIdentity
                    )
                    val iterator = people.listeners.iterator()
                    if (iterator.hasNext()) {
                        androidx.activity.h_2.v(iterator.next())
                        throw NullPointerException()
                    }
                }
                return
            }
            8 -> {
                run SAFE@{
                    val callable = first as Callable<*>
                    val es = second as Executor
                    val src = third as ResultSource
                    val sharedExecutor = ExecutorUtils.EXECUTOR
                    try {
                        val asyncToken =
                            callable.call() as AsyncResult<*>
                        asyncToken.addListener(
                            CompletionForwarder(
                                1,
                                src
                            ),
                            es
                        )
                    } catch (e: Exception) {
                        // An exception from call() or from the AsyncResult cast fails src.result
                        // directly, so src gets a result either way.
                        src.result.fail(e)
                    }
                }
                return
            }
            9 -> {
                run SAFE@{
                    val appPath = first as String?
                    val application = second as Application
                    val iReadEqualizerFile = third as ConfigListener
                    // The local XML files are parsed only while f3_2.s is false. The downloads
                    // below are set up in either case.
                    if (!f3_2.s) {
                        // One try covers all three files, so a missing gift.xml also skips
                        // dialog.xml and EQ.xml. Each use block closes its stream even when
                        // parsing throws.
                        try {
                            val sf = File("$appPath/gift.xml")
                            val fis = FileInputStream(sf)
                            // The gift and dialog parse results are kept in f3_2.x and f3_2.y,
                            // while the EQ result is not stored.
                            f3_2.x = fis.use { AlertDialogBuilder(
                                application.applicationContext,
                                1,
                                13
                            )
                                .parse(fis) }
                            val sfld = File("$appPath/dialog.xml")
                            val fislds = FileInputStream(sfld)
                            f3_2.y = fislds.use { AlertDialogBuilder(
                                application.applicationContext,
                                0,
                                13
                            )
                                .parse(fislds) }
                            val sfEQ = File("$appPath/EQ.xml")
                            val fisEQ = FileInputStream(sfEQ)
                            fisEQ.use { AlertDialogBuilder(
                                application.applicationContext,
                                2,
                                13
                            )
                                .parse(fisEQ) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // This task gets the ConfigListener passed as third, while the two
                    // ConfigFileTasks get ConfigCallback(0) and ConfigCallback(1) along with their
                    // file names and type numbers.
                    val callb = ConfigDownloadTask(
                        application,
                        appPath,
                        f3_2.p,
                        iReadEqualizerFile
                    )
                    val callbl = ConfigFileTask(
                        application,
                        appPath,
                        f3_2.p,
                        "/dialog.xml",
                        0,
                        ConfigCallback(0)
                    )
                    val callbk = ConfigFileTask(
                        application,
                        appPath,
                        f3_2.p,
                        "/EQ.xml",
                        2,
                        ConfigCallback(1)
                    )
                    // Each task runs on its own new cached thread pool. The first task's argument
                    // is f3_2.m followed by f3_2.o.
                    callb.executeOnExecutor(
                        Executors.newCachedThreadPool(),
                        f3_2.m + f3_2.o
                    )
                    // The dialog task's argument is built by wk_2.n from f3_2.m plus "V3", f3_2.r
                    // and "/DialogApp.xml". The EQ task below uses f3_2.m plus "V3/EQ.xml".
                    callbl.executeOnExecutor(
                        Executors.newCachedThreadPool(),
                        wk_2.n(StringBuilder().append(f3_2.m).append("V3"), f3_2.r, "/DialogApp.xml")
                    )
                    callbk.executeOnExecutor(
                        Executors.newCachedThreadPool(),
                        f3_2.m + "V3/EQ.xml"
                    )
                }
                return
            }
            // This delegates to PAGView.a with the view, the path string and the load listener. No
            // explicit return is needed because the when is the last statement.
            10 -> run SAFE@{ PAGView.a(first as PAGView, second as String, third as PAGFile.LoadListener) }
            11 -> {
                run SAFE@{
                    val wrapper = first as retrofit2.g_2
                    val callback = second as retrofit2.Callback<Any?>
                    val response = third as retrofit2.Response<Any?>
                    val call = wrapper.c as retrofit2.Call<Any?>

                    // A call that was cancelled reports an IOException("Canceled") through
                    // onFailure instead of its response, so the callback never sees onResponse for
                    // it.
                    if (call.isCanceled) {
                        callback.onFailure(call, IOException("Canceled"))
                    } else {
                        callback.onResponse(call, response)
                    }
                }
                return
            }
            else -> {
                // Every other kind value, including negatives and values above 11, lands here and
                // passes the throwable to onFailure with the call taken from wrapper.c.
                run SAFE@{
                    val wrapper = first as retrofit2.g_2
                    val callback = second as retrofit2.Callback<Any?>
                    val t = third as Throwable
                    callback.onFailure(wrapper.c as retrofit2.Call<Any?>, t)
                }
                return
            }
        }
    }
}
