package binding

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.imageview.ShapeableImageView

/** Binding of the small image cells: kind 13 makeup item (checked mark, icon), kind 14 sticker background item (icon, selected mark). */
class StickerBgItemBinding(
    @JvmField val root: ViewGroup,
    @JvmField val kind: Int,
    @JvmField val first: View,
    @JvmField val second: View
) {
    val checkedIndicator: AppCompatImageView get() = first as AppCompatImageView
    val icon: ShapeableImageView get() = second as ShapeableImageView
    val stickerBgItemIcon: ShapeableImageView get() = first as ShapeableImageView
    val stickerBgItemSelected: AppCompatImageView get() = second as AppCompatImageView
}
