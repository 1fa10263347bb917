/*
 * Backs a RecyclerView in one of two modes, chosen by the constructor and stored in from. Mode 0
 * shows circular color swatches whose color strings are read from the editor_color.json asset.
 * Mode 1 shows text titles taken from colorList. Each selection change records the old index in
 * lastSelected, stores the new one in selected and calls notifyItemChanged on both, so only those
 * two rows rebind. getItemCount, onCreateViewHolder and onBindViewHolder all branch on from, so
 * the holder built for a mode must match the holder that binding casts to.
 */
package editor.adapter

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import compat.ResourceColors
import app.editor.ui.EditorMode
import sweet.selfie.beauty.camera.ar.R
import util.AssetReader

class ColorPaletteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed by the constructor: 0 for the swatch list and 1 for the title list.
     */
    private var from = 0
    private val context: Context
    private val inflater: LayoutInflater
    /**
     * Color strings in asset key order color0, color1 and so on; each must be accepted by
     * Color.parseColor, because binding parses them.
     */
    @JvmField var colors = ArrayList<String>()
    /**
     * Used in mode 1; each entry goes to setText(Int), so it must be a string resource id.
     */
    @JvmField var colorList = ArrayList<Int>()
    @JvmField var enabled = true
    private var editorMode: EditorMode? = null
    /**
     * Index drawn as highlighted; no bound position equals -1, so -1 shows nothing highlighted.
     */
    @JvmField var selected = 0
    @JvmField var lastSelected = 0
    /**
     * Stays -1 unless the mode-1 constructor sets it.
     */
    @JvmField var itemWidth = -1
    @JvmField var spare: Any? = null

    /**
     * Mode-0 constructor. If reading or parsing the asset throws, the exception is swallowed,
     * colors keeps whatever was added before the failure, and getItemCount reports that many
     * items.
     */
    constructor(context: Context) {
        from = 0
        this.context = context
        selected = 1 //默认选中为第1项
        enabled = true
        editorMode = EditorMode.DEFAULT
        inflater = LayoutInflater.from(context)
        context.resources.getColor(R.color.editor_theme_color)
        colors = ArrayList()
        val assetManager = context.assets
        if (assetManager != null) {
            try {
                val temp =
                    JSON.parseObject(AssetReader.readText(assetManager.open("editor_color.json")))
                if (temp != null) {
                    // The object's size bounds the key loop: with keys color0 to color2, size is 3
                    // and i runs 0..2. A key named otherwise counts toward size but is never read,
                    // and that pushes a trailing colorN out of range.
                    for (i in 0 until temp.size) {
                        val str = temp.getString("color$i")
                        if (str != null) {
                            colors.add(str)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Mode-1 constructor: editColor decides whether titles get disabled when bound. itemWidth is a
     * quarter of the screen width, so 1080 px gives 270.
     */
    constructor(context: Context, editColor: Boolean) {
        from = 1
        this.context = context
        enabled = editColor
        colorList = ArrayList()
        inflater = LayoutInflater.from(context)
        context.resources.getDimensionPixelOffset(R.dimen.editor_cutout_preview_width)
        context.resources.getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius)
        val windowService = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = DisplayMetrics()
        windowService.defaultDisplay.getMetrics(display)
        itemWidth = display.widthPixels / 4
    }

    /**
     * Parses the entry at position, or returns -1 for an out-of-range index. -1 is also the int
     * value of opaque white, #FFFFFFFF.
     */
    fun getColor2(position: Int): Int {
        val isOk = colors != null && position < colors.size && position >= 0

        return if (!isOk) -1 else Color.parseColor(colors!![position])
    }

    /**
     * A color of -1 resets the highlight to index 1. Any other color moves it to the first entry
     * that matches.
     */
    fun selectColor(color: Int) {
        if (color == -1) {
            lastSelected = selected
            notifyItemChanged(lastSelected)
            selected = 1
            notifyItemChanged(selected)
        } else {
            // Replaces the two alpha hex digits with '#', so 0xFFFF0000 becomes "ffff0000" and
            // then "#ff0000". The result is lowercase and contains is case-sensitive, so only
            // lowercase asset strings can match.
            var colorStr = Integer.toHexString(color)
            val strBuilder = StringBuilder(colorStr)
            strBuilder.replace(0, 2, "#")
            colorStr = strBuilder.toString()
            // The first match wins. If that index is already selected, nothing is notified. If
            // nothing matches, the selection stays as it was.
            for (i in 0 until colors!!.size) {
                if (colorStr.contains(colors!![i])) {
                    if (selected != i) {
                        lastSelected = selected
                        notifyItemChanged(lastSelected)
                        selected = i
                        notifyItemChanged(selected)
                    }
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when (from) {
            0 -> if (colors != null) colors!!.size else 0
            else -> if (colorList == null || colorList!!.size <= 0) 0 else colorList!!.size
        }
    }

    /**
     * Unlike selectColor, this notifies even when the position is unchanged. A second -1 in a row
     * returns early.
     */
    fun setSelected(position: Int) {
        if (selected == -1 && position == -1) return
        lastSelected = selected
        selected = position
        notifyItemChanged(selected)
        notifyItemChanged(lastSelected)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        when (from) {
            0 -> {
                val holder = p0 as BrushColorViewHolder
                if (position != -1) {
                    val mColor = Color.parseColor(colors!![position])
                    if (position == selected) {
                        holder.colorSelectorText.visibility = View.VISIBLE
                        holder.colorSelect.visibility = View.VISIBLE
                        holder.colorText.visibility = View.GONE
                    } else {
                        holder.colorText.visibility = View.VISIBLE
                        holder.colorSelectorText.visibility = View.GONE
                        holder.colorSelect.visibility = View.GONE
                    }
                    // Index 1, the default selection, uses a drawable shape instead of a flat
                    // fill; colorSelect still gets the flat color.
                    if (position == 1) {
                        holder.colorText.setBackgroundResource(R.drawable.editor_color_default_white_shape)
                    } else {
                        holder.colorText.setBackgroundColor(mColor)
                    }
                    holder.colorSelect.setBackgroundColor(mColor)
                }
            }
            else -> {
                val data: Int = colorList!![position]
                val holder = p0 as TitleViewHolder
                // The entry is a resource id, so setText resolves it to a string.
                holder.title.setText(data)
                // enabled is fixed at construction, so titles are either all enabled or all
                // left as inflated.
                if (!enabled) {
                    holder.title.isEnabled = false
                }
                // The selected title takes the theme color and every other title is white, so both
                // rows notified by setSelected repaint correctly.
                if (position == selected) {
                    holder.title.setTextColor(ResourceColors.getColor(context, R.color.editor_theme_color))
                } else {
                    holder.title.setTextColor(ResourceColors.getColor(context, R.color.editor_white))
                }
            }
        }
    }

    /**
     * The holder type chosen here is the one onBindViewHolder casts to for the same mode.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        return when (from) {
            0 -> BrushColorViewHolder(
                this,
                inflater.inflate(
                    R.layout.editor_adapter_circle_color_item,
                    p0,
                    false
                )
            )
            else -> TitleViewHolder(this, inflater.inflate(R.layout.editor_adapter_layout_title, p0, false))
        }
    }
}
