package watermark

import androidx.annotation.DrawableRes

/** One entry of the preview's watermark strip: its thumbnail and the picture merged into the saved photo. */
data class WatermarkItem(
    @JvmField val type: WatermarkType,
    @JvmField @DrawableRes val thumbRes: Int,
    @JvmField @DrawableRes val imageRes: Int,
)
