/*
 * Shows a centered, fixed-size dialog listing details of the media item passed in the arguments
 * under "media_item". onCreateView inflates the layout and caches its text views and row layouts.
 * onViewCreated then reads the item, checks that its file exists and fills the rows, and onStart
 * sizes and centers the window. Image items add resolution and, for EXIF-capable MIME types,
 * camera make and model, focal length and aperture. Video items add resolution and duration. Every
 * row except resolution is only ever made visible here, never hidden.
 */
package app.mediadetail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.DialogFragment
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import org.apache.commons.lang3.time.DateFormatUtils
import com.fenvaro.photos.util.DurationFormatter
import sizeformat.FileSizeFormatter
import sweet.selfie.beauty.camera.ar.R
import java.io.File

/**
 * 媒体对话框
 */
class MediaDetailDialog : DialogFragment() {

    /**
     * Cached by onCreateView; reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameText: AppCompatTextView
    lateinit var timeText: AppCompatTextView
    lateinit var locationText: AppCompatTextView
    lateinit var resolutionText: AppCompatTextView
    lateinit var sizeText: AppCompatTextView
    lateinit var pathText: AppCompatTextView
    lateinit var deviceText: AppCompatTextView
    lateinit var focalLengthText: AppCompatTextView
    lateinit var apertureText: AppCompatTextView
    lateinit var durationText: AppCompatTextView


    lateinit var resolutionLayout: LinearLayout
    lateinit var deviceLayout: LinearLayout
    lateinit var locationLayout: LinearLayout
    lateinit var focalLengthLayout: LinearLayout
    lateinit var apertureLayout: LinearLayout
    lateinit var durationLayout: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a non-null container, View.inflate attaches the layout to it and returns the
        // container, so the lookups below search from whichever view is returned.
        val view = View.inflate(context, R.layout.dialog_media_detail, container)
        nameText = view.findViewById(R.id.name)
        timeText = view.findViewById(R.id.time)
        locationText = view.findViewById(R.id.location)
        resolutionText = view.findViewById(R.id.resolution)
        durationText = view.findViewById(R.id.duration)
        sizeText = view.findViewById(R.id.size)
        pathText = view.findViewById(R.id.path)
        deviceText = view.findViewById(R.id.device)
        focalLengthText = view.findViewById(R.id.focal_length)
        apertureText = view.findViewById(R.id.aperture)

        resolutionLayout = view.findViewById(R.id.resolution_layout)
        deviceLayout = view.findViewById(R.id.device_layout)
        locationLayout = view.findViewById(R.id.location_layout)
        focalLengthLayout = view.findViewById(R.id.focal_length_layout)
        apertureLayout = view.findViewById(R.id.aperture_layout)
        durationLayout = view.findViewById(R.id.duration_layout)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the gravity and size set here apply. Both dimensions
        // come from dimen resources, not from the content.
        dialog?.window?.setGravity(Gravity.CENTER)
        context?.let {
            dialog?.window?.setLayout(
                it.resources.getDimensionPixelSize(R.dimen.dialog_detail_width),
                it.resources.getDimensionPixelSize(R.dimen.dialog_detail_height)
            )
        }
        // Resource 0 removes the decor background. Together with the transparent window background
        // set in onViewCreated, only the layout's own background shows.
        dialog?.window?.decorView?.setBackgroundResource(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val media = arguments?.getParcelable<MediaItem>("media_item") ?: return
        // Picks the path to read. The plain path is used when the item has neither an alternate
        // path nor encryption. Otherwise the alternate path is used if present, and failing that
        // the encrypted path. For example, an encrypted item with an alternate path uses the
        // alternate one. A null result stops filling.
        val path = when {
            !media.hasAlternatePath && !media.isEncrypted -> media.path
            media.hasAlternatePath -> media.alternatePath
            else -> media.encryptedPath
        } ?: return
        val file = File(path)

        // A missing file shows the disk error toast and closes the dialog; without a context, only
        // the early return happens.
        if (!file.exists()) {
            context?.let {
                Toast.makeText(it, R.string.disk_io_error, Toast.LENGTH_SHORT).show()
                dismiss()
            }
            return
        }
        nameText.text = file.name
        timeText.text = DateFormatUtils.format(media.timestamp, "yyyy/MM/dd HH:mm:ss")
        if (media is ImageItem) {
            val width = media.width
            val height = media.height
            // A zero in either dimension hides the row, so "0 x 1080" is never shown, while 4000
            // by 3000 shows as "4000 x 3000".
            if (width == 0 || height == 0) {
                resolutionLayout.visibility = View.GONE
            } else {
                resolutionText.text = "$width x $height"
            }
            val mimeType = media.mimeType
            // EXIF is read only for MIME types ExifInterface supports, and it is opened on the
            // chosen path, not on media.path.
            if (mimeType != null && ExifInterface.isSupportedMimeType(mimeType)) {
                val exifInterface = ExifInterface(path)
                val make = exifInterface.getAttribute(ExifInterface.TAG_MAKE)
                val model = exifInterface.getAttribute(ExifInterface.TAG_MODEL)
                if (make != null && model != null) {
                    deviceLayout.visibility = View.VISIBLE
                    deviceText.text = "$make $model"
                }
                val focalLength =
                    exifInterface.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.0)
                // getAttributeDouble returns the 0.0 default when the tag is absent, so a missing
                // focal length never reveals the row; 4.25 shows as "4.25mm".
                if (focalLength != 0.0) {
                    focalLengthLayout.visibility = View.VISIBLE
                    focalLengthText.text = "${focalLength}mm"
                }
                val aperture = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER)
                if (aperture != null) {
                    apertureLayout.visibility = View.VISIBLE
                    apertureText.text = "f/$aperture"
                }
            }
        } else if (media is VideoItem) {
            // A stored resolution string takes priority over width and height.
            val resolution = media.resolution
            if (resolution != null) {
                resolutionText.text = resolution
                resolutionLayout.visibility = View.VISIBLE
            } else {
                val width = media.width
                val height = media.height
                if (width == 0 || height == 0) {
                    resolutionLayout.visibility = View.GONE
                } else {
                    resolutionText.text = "$width x $height"
                    resolutionLayout.visibility = View.VISIBLE
                }
            }
            durationLayout.visibility = View.VISIBLE
            durationText.text = DurationFormatter.formatDuration(media.duration)
        }
        // A negative stored size falls back to the file's length on disk.
        val size = media.size.let { if (it >= 0 || media.path == null) it else File(media.path!!).length() }
        sizeText.text = FileSizeFormatter.formatFileSize(size)
        // Encrypted items show a fixed label instead of their path.
        if (media.isEncrypted) {
            pathText.setText(R.string.cgallery_encrypted)
        } else {
            pathText.text = media.path
        }

        val addressDetail = media.address
        // The row appears whenever address is non-null, but its text joins country, province, city
        // and district, skipping nulls. For example, only province P and city C give "P, C". If
        // all four are null, the row shows empty text.
        if (addressDetail != null) {
            val country = media.country
            val province = media.province
            val city = media.city
            val district = media.district
            val sb = StringBuilder()
            if (country != null) sb.append(country)
            if (province != null) sb.append(if (sb.isEmpty()) "" else ", ").append(province)
            if (city != null) sb.append(if (sb.isEmpty()) "" else ", ").append(city)
            if (district != null) sb.append(if (sb.isEmpty()) "" else ", ").append(district)
            locationLayout.visibility = View.VISIBLE
            locationText.text = sb.toString()
        }
    }

}
