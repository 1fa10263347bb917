/*
 * printImage decodes the whole image into one bitmap, picks landscape media when it is wider than
 * tall, and hands PrintManager an adapter that holds that bitmap. The print service calls onLayout
 * first, which keeps the chosen PrintAttributes; onWrite then sizes a one-page PDF from them,
 * scales and centres the bitmap with a matrix, and streams the PDF into the destination
 * descriptor. scaleMode is read inside onWrite, so its value when the service writes the page
 * decides fit or fill.
 */
package print

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import java.io.FileOutputStream

// Prints one image through the system print service, one page, scaled to fit (1) or to fill (2).
class ImagePrintHelper(private val activity: Activity) {
    /**
     * 1 picks the smaller scale (fit); any other value picks the larger one (fill).
     */
    var scaleMode = 2

    fun printImage(uri: Uri?, jobName: String) {
        if (uri == null) return
        // A uri that cannot be opened, or bytes that do not decode to a bitmap, end the call
        // without starting a print job.
        val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val manager = activity.getSystemService(Activity.PRINT_SERVICE) as PrintManager
        // A square image counts as portrait.
        val attrs = PrintAttributes.Builder().setMediaSize(
            if (bitmap.width > bitmap.height) PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE else PrintAttributes.MediaSize.UNKNOWN_PORTRAIT
        ).setColorMode(PrintAttributes.COLOR_MODE_COLOR).build()
        manager.print(jobName, object : PrintDocumentAdapter() {
            private var attributes: PrintAttributes? = null

            override fun onLayout(old: PrintAttributes?, new: PrintAttributes, cancel: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) {
                attributes = new
                val info = PrintDocumentInfo.Builder(jobName).setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).setPageCount(1).build()
                // Reports the layout as changed whenever the attributes differ, so the service
                // asks for the page again.
                callback.onLayoutFinished(info, new != old)
            }

            override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancel: CancellationSignal?, callback: WriteResultCallback) {
                // Falls back to US Letter when no layout attributes have been kept.
                val size = attributes?.mediaSize ?: PrintAttributes.MediaSize.NA_LETTER
                // Mils are thousandths of an inch and PDF points are 1/72 inch: Letter's 8500 by
                // 11000 mils gives 612 by 792 points.
                val width = size.widthMils * 72 / 1000
                val height = size.heightMils * 72 / 1000
                val document = PdfDocument()
                val page = document.startPage(PdfDocument.PageInfo.Builder(width, height, 1).create())
                // For a 1000 by 500 bitmap on Letter, fit gives min(0.612, 1.584) = 0.612 and
                // draws 612 by 306, while fill gives 1.584 and draws 1584 by 792.
                val scale = if (scaleMode == 1) minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
                else maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
                val matrix = Matrix().apply {
                    postScale(scale, scale)
                    // Centres the scaled image: the fill case above shifts it by (612 - 1584) / 2
                    // = -486 points horizontally.
                    postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
                }
                // Clipping to the page keeps the overflow of a filled image off the page.
                page.canvas.clipRect(RectF(0f, 0f, width.toFloat(), height.toFloat()))
                page.canvas.drawBitmap(bitmap, matrix, null)
                document.finishPage(page)
                try {
                    FileOutputStream(destination.fileDescriptor).use { document.writeTo(it) }
                    // The document has one page, so it is reported as all pages whatever ranges
                    // were requested.
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (e: Exception) {
                    callback.onWriteFailed(e.message)
                } finally {
                    document.close()
                }
            }
        }, attrs)
    }
}
