/*
 * Backs a RecyclerView in three modes, fixed in from. Mode 0 shows titles from string resource
 * ids. Mode 1 shows collage edit titles with an underline under the selected one. Mode 2 shows
 * TuneItem tool cells with an icon, a title and progress. dataList holds Any, so each mode's bind
 * step casts entries to the type it expects: Number in modes 0 and 1, TuneItem in mode 2. Modes 0
 * and 1 highlight checkPosition, which setSelected moves, while mode 2 highlights pressPosition, a
 * public field that no method here changes. onCreateViewHolder builds the same holder class that
 * onBindViewHolder casts to for each mode.
 */
package editor.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.lib.photos.editor.view.CategoryViewHolder
import compat.ResourceColors
import app.editor.ui.EditorMode
import sweet.selfie.beauty.camera.ar.R
import tune.TuneItem

class LayoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The first constructor stores any value other than 1 unchanged, so a value other than 0 or 1
     * falls into the TuneItem branches everywhere else.
     */
    private var from: Int = 0
    @JvmField val context: Context
    private val inflater: LayoutInflater
    /**
     * Holds boxed resource ids in modes 0 and 1 and TuneItem objects in mode 2. setItems replaces
     * its contents.
     */
    @JvmField val dataList: ArrayList<Any>
    /**
     * Starts at 0, so the first row is highlighted in modes 0 and 1 until setSelected is called.
     */
    @JvmField var checkPosition: Int = 0
    /**
     * Set only by the first constructor; mode 1 applies it as the width of every inflated item.
     */
    @JvmField var itemWidth = 0
    private var tag = ""
    @JvmField var editorMode: EditorMode? = null
    @JvmField var modeColor = 0
    @JvmField var spare: Any? = null

    private var preSelectSize = 0
    private var preCheckPosition: Int = 0
    /**
     * Highlight index for mode 2, defaulting to the first tool. Nothing here notifies rows when it
     * changes, so the caller must trigger the rebind.
     */
    @JvmField var pressPosition = 0
    private var offset = 0

    /**
     * The two branches differ only in tag and item width. Collage mode uses screen width / 5, so
     * 1080 px gives 216; the other branch uses / 4, which gives 270.
     */
    constructor(context: Context, from: Int) {
        when (from) {
            1 -> {
                tag = "LayoutCollageEditAdapter"
                this.from = from
                this.context = context
                this.dataList = ArrayList()
                inflater = LayoutInflater.from(context)
                offset = 12
                context.resources.getDimensionPixelOffset(R.dimen.editor_cutout_preview_width)
                offset = context.resources.getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius)
                val windowService = context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = DisplayMetrics()
                windowService.getDefaultDisplay().getMetrics(display)
                itemWidth = display.widthPixels / 5
            }
            else -> {
                tag = "LayoutBottomAdapter"
                this.from = from
                this.context = context
                this.dataList = ArrayList()
                inflater = LayoutInflater.from(context)
                offset = 12
                context.resources.getDimensionPixelOffset(R.dimen.editor_cutout_preview_width)
                offset = context.resources.getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius)
                val windowService = context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = DisplayMetrics()
                windowService.getDefaultDisplay().getMetrics(display)
                itemWidth = display.widthPixels / 4
            }
        }
    }

    /**
     * Tune-mode constructor: dataList is a new list holding toolList's items, so adding to or
     * removing from the caller's list later does not change the adapter. preSelectSize, screen
     * width / 5, is the fixed width of each tune cell.
     */
    constructor(context: Context, toolList: java.util.ArrayList<TuneItem>) {
        this.from = 2
        editorMode = EditorMode.DEFAULT
        this.context = context
        dataList = ArrayList()
        dataList.clear()
        dataList.addAll(toolList)
        inflater = LayoutInflater.from(context)
        val windowService = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = DisplayMetrics()
        windowService.getDefaultDisplay().getMetrics(display)
        preSelectSize = display.widthPixels / 5
    }

    /**
     * A null list is ignored in every mode. Otherwise the contents are replaced and every row
     * rebinds. Entries are cast only at bind time, so a wrong element type fails there and not
     * here.
     */
    fun setItems(mData: List<Any>?) {
        when (from) {
            0 -> if (mData == null) return
            1 -> if (mData == null) return
            else -> {
                if (dataList == null || mData == null) return
            }
        }
        dataList!!.clear()
        dataList!!.addAll(mData)
        notifyDataSetChanged()
    }

    /**
     * All three branches do the same thing: remember the old index, store the new one and rebind
     * both rows. Only checkPosition changes, so in mode 2, where binding reads pressPosition, the
     * highlight does not move.
     */
    fun setSelected(position: Int) {
        when (from) {
            0 -> {
                preCheckPosition = checkPosition
                checkPosition = position
                notifyItemChanged(checkPosition)
                notifyItemChanged(preCheckPosition)
            }
            1 -> {
                preCheckPosition = checkPosition
                checkPosition = position
                notifyItemChanged(checkPosition)
                notifyItemChanged(preCheckPosition)
            }
            else -> {
                preCheckPosition = checkPosition
                checkPosition = position
                notifyItemChanged(checkPosition)
                notifyItemChanged(preCheckPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (from) {
            0 -> {
                if (dataList == null || dataList!!.size <= 0) 0 else dataList!!.size
            }
            1 -> {
                if (dataList == null || dataList!!.size <= 0) 0 else dataList!!.size
            }
            else -> {
                if (dataList == null) 0 else dataList!!.size
            }
        }
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        when (from) {
            0 -> {
                // The Number cast accepts any boxed numeric type before toInt, and the result is
                // used as a string resource id.
                val data = (dataList!![position] as Number).toInt()
                val holder = p0 as LayoutBottomHolder
                holder.titleView.setText(data)
                if (position == checkPosition) {
                    holder.titleView.setTextColor(ResourceColors.getColor(context, R.color.editor_theme_color))
                } else {
                    holder.titleView.setTextColor(ResourceColors.getColor(context, R.color.editor_white))
                }
            }
            1 -> {
                val data = (dataList!![position] as Number).toInt()
                val holder = p0 as LayoutCollageHolder
                holder.titleView.setText(data)
                // The selected row gets white text and a visible line. Other rows hide the line
                // with INVISIBLE, which keeps its layout space, so row height stays the same when
                // the selection moves.
                if (position == checkPosition) {
                    holder.titleView.setTextColor(ResourceColors.getColor(context, R.color.editor_white))
                    holder.lineView.visibility = View.VISIBLE
                } else {
                    holder.titleView.setTextColor(
                        ResourceColors.getColor(
                            context,
                            R.color.editor_layout_edit_text_default_color
                        )
                    )
                    holder.lineView.visibility = View.INVISIBLE
                }
            }

            else -> {
                val tuneItem = dataList!![position] as TuneItem
                val holder = p0 as CategoryViewHolder
                holder.titleView.setText(tuneItem.titleRes)
                // Mode 2 compares against pressPosition, not checkPosition.
                if (position == pressPosition) {
                    holder.iconView.setSelect(true)
                    holder.titleView.setTextColor(context.resources.getColor(R.color.editor_colorDefaultText))
                } else {
                    holder.iconView.setSelect(false)
                    holder.titleView.setTextColor(context.resources.getColor(R.color.editor_colorCategoryText))
                }
                holder.iconView.setResource(tuneItem.resource)
                holder.iconView.setMaxValue(100)
                holder.iconView.setProgressValue(tuneItem.progress)
            }
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        return when (from) {
            0 -> {
                LayoutBottomHolder(
                    this,
                    inflater.inflate(R.layout.editor_adapter_layout_bottom, p0, false)
                )
            }
            1 -> {
                val view =
                    inflater.inflate(R.layout.editor_adapter_layout_collage_edit, p0, false)
                // Inflating against the parent without attaching still gives the view layout
                // params, and their width is replaced so each cell is itemWidth wide.
                val layoutParams = view.layoutParams
                layoutParams.width = itemWidth
                LayoutCollageHolder(this, view)
            }
            else -> {
                val view = inflater.inflate(R.layout.editor_tune_item, p0, false)
                val layoutParams = view.layoutParams
                // Every tune cell gets the same width, a fifth of the screen, so five tools fill
                // one screen width.
                layoutParams.width = preSelectSize
                return CategoryViewHolder(this, view)
            }
        }
    }
}
