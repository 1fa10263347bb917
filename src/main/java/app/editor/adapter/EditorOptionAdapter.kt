/*
 * Drives a RecyclerView of editor options in which layout, binding and click handling all switch
 * on kind: 0 shows cutout shapes, 1 shows stroke styles loaded through a Glide RequestBuilder, 2
 * shows shape groups, and any other value shows text backgrounds. The first constructor builds the
 * kind 3 adapter from an initial list. The second takes the kind explicitly and starts empty until
 * setItems fills it. selectItem pushes a tapped position into the fragment held in selectedOption
 * and then rebinds rows. onBindViewHolder draws the highlight and copies selectedPosition into
 * previousPosition, so the next selection change can redraw the row it leaves.
 */
package app.editor.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cutout.PathHolder
import app.cutout.ShapePathData
import app.cutout.ui.CutoutDialogFragment
import app.mirror.CutoutElement
import app.editor.ui.EditorMode
import app.stroke.StrokeOption
import com.bumptech.glide.RequestBuilder
import com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment
import com.fenvaro.lib.photos.editor.view.CutoutFragment
import editor.adapter.CutoutBackgroundListener
import editor.adapter.CutoutShapeViewHolder
import editor.adapter.StrokeViewHolder
import editor.adapter.TextBackgroundViewHolder
import sweet.selfie.beauty.camera.ar.R

class EditorOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copy of the rows, each cast per kind in onBindViewHolder to ShapePathData, StrokeOption,
     * PathHolder or a drawable resource id.
     */
    @JvmField val items: ArrayList<Any?>
    @JvmField val context: Context
    val inflater: LayoutInflater
    /**
     * Pixel width forced onto each inflated row for kinds 0 to 2; for the text-background kind it
     * is compared with the row position to pick the highlighted row instead, and it starts at -1
     * so no row matches.
     */
    @JvmField var itemWidth: Int
    /**
     * Chooses the layout, the binding and the selectItem branch; it is fixed at construction.
     */
    @JvmField val kind: Int

    /**
     * Holds the Glide RequestBuilder from the second constructor; kind 1 binding casts it back to
     * load icons, so it must be set before such rows bind.
     */
    @JvmField var host: Any? = null
    /**
     * Either the fragment that selectItem drives (kinds 0 to 2) or an EditorMode that
     * text-background binding compares with EditorMode.DEFAULT.
     */
    @JvmField var selectedOption: Any? = null
    /**
     * Row currently drawn as selected; -1 means none.
     */
    @JvmField var selectedPosition: Int
    /**
     * Row that held the selection at the last bind; in the text-background kind it is passed as
     * the colour-filter colour for rows that are not highlighted.
     */
    @JvmField var previousPosition: Int = -16777216

    /**
     * Builds the text-background adapter (kind 3); a null list leaves items empty.
     */
    constructor(activity: FragmentActivity, items: ArrayList<*>?) {
        this.kind = 3
        this.itemWidth = -1
        this.selectedOption = EditorMode.DEFAULT
        this.items = ArrayList<Any?>()
        this.context = activity
        this.inflater = LayoutInflater.from(this.context)
        if (items != null) {
            this.items.clear()
            this.items.addAll(items)
        }

        val mDisplayMetrics = DisplayMetrics()
        val mWindowManager =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.defaultDisplay.getMetrics(mDisplayMetrics)
        // Stores a fraction of the screen width: 1080 px / 5.3 = 203.77, truncated to 203.
        // Text-background binding never reads selectedPosition.
        this.selectedPosition = (mDisplayMetrics.widthPixels.toFloat() / 5.3f).toInt()
    }

    /**
     * Builds an adapter of the given kind with no rows; kind 2 starts with no selection, and every
     * other kind starts on row 0.
     */
    constructor(context: Context, activity: RequestBuilder<*>, kind: Int) {
        this.kind = kind
        this.selectedPosition = if (this.kind == 2) {
            -1
        } else {
            0
        }
        this.previousPosition = 0
        this.items = ArrayList<Any?>()
        this.context = context
        this.inflater = LayoutInflater.from(this.context)

        val mDisplayMetrics = DisplayMetrics()
        val mWindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.defaultDisplay.getMetrics(mDisplayMetrics)
        // Kinds 1 and 2 fit six rows across the screen width, so 1080 px gives 180. Other kinds
        // fit five across the shorter screen side, so 1080 x 2340 gives 216.
        when (kind) {
            1 -> this.itemWidth = mDisplayMetrics.widthPixels / 6
            2 -> this.itemWidth = mDisplayMetrics.widthPixels / 6
            else -> this.itemWidth = Math.min(
                mDisplayMetrics.widthPixels,
                mDisplayMetrics.heightPixels
            ) / 5
        }

        host = activity
    }

    /**
     * Applies a tapped row by updating the owning fragment's state for the kind and then rebinding
     * the old and new rows; kind 1 leaves the highlight to the fragment's strokeAdapter instead.
     */
    fun selectItem(position: Int) {
        val strokeOption: StrokeOption
        when (this.kind) {
            0 -> {
                this.selectedPosition = position
                // selectedOption must be a CutoutDialogFragment here, because the cast throws
                // ClassCastException for any other object; when it is null, only the highlight
                // moves.
                val listener = this.selectedOption as ShapeSelectListener?
                if (listener != null) {
                    val cutout = listener as CutoutDialogFragment
                    // Shape changes apply only once the cutout view reports a valid point. If the
                    // view is showing a preview, drawing mode is restored and the preview toggle
                    // is cleared first.
                    if (cutout.cutoutView.isPointValid) {
                        if (cutout.cutoutView.isPreviewing) {
                            cutout.cutoutView.setDrawMode(true)
                            cutout.cutoutView.setCutoutPreview(false)
                            cutout.previewView.isSelected = false
                        }

                        cutout.selectedShape = position
                        // With no shape list, the selected index is still recorded but the view's
                        // path is left unchanged.
                        if (cutout.shapeList != null) {
                            cutout.cutoutView.setShapePath((cutout.shapeList!![position] as ShapePathData).path)
                        }
                    }
                }

                // The last bind set previousPosition to the old selection, so this clears the old
                // border before the new one is drawn.
                this.notifyItemChanged(this.previousPosition)
                this.notifyItemChanged(this.selectedPosition)
                return
            }

            1 -> {
                // Stroke selection leaves this adapter's own selectedPosition untouched. It acts
                // only when a CutoutBackgroundFragment is attached and a cutout request exists.
                val l = this.selectedOption as CutoutBackgroundListener?
                if (l != null) {
                    val cutout = l as CutoutBackgroundFragment
                    cutout.selectedPosition = position
                    strokeOption = cutout.colorItems[position] as StrokeOption

                    val request = cutout.cutoutRequest
                    if (request != null) {
                        val element = request.selected as CutoutElement?
                        if (element != null && (element.type == 8 || request.elements.size == 1)) {
                            element.selectedIndex = position
                            element.applyStroke(strokeOption)

                            // Row 0 hides the colour picker and uses seek mode 0. Any other stroke
                            // uses mode 2, preselects the option's colour, scrolls the picker so
                            // its row sits half of baseHeight from the start, and shows the
                            // picker.
                            if (position == 0) {
                                cutout.colorContainer.visibility = View.INVISIBLE
                                cutout.currentSeekMode = 0
                                cutout.updateSeekBar()
                            } else {
                                cutout.currentSeekMode = 2
                                cutout.updateSeekBar()

                                cutout.strokeColorAdapter!!.selectColor(
                                    Color.parseColor(strokeOption.color)
                                )

                                (cutout.strokeColorRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    strokeOption.position,
                                    cutout.baseHeight / 2
                                )
                                cutout.colorContainer.visibility = View.VISIBLE
                            }

                            cutout.strokeAdapter!!.updateSelection(position)
                        } else {
                            Toast.makeText(
                                cutout.activity,
                                cutout.getResources().getString(R.string.editor_cutout_no_select),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                return
            }

            // Records the group index on the CutoutFragment. When its shape list is loaded, it
            // also sets the title position from shapeIndex, sets the group position, and shows the
            // path of the chosen group.
            2 -> {
                this.selectedPosition = position
                val listener = this.selectedOption as CutoutShapeListener?
                if (listener != null) {
                    val cutoutFragment = listener as CutoutFragment
                    cutoutFragment.shapeGroupIndex = position
                    if (cutoutFragment.shapeList != null) {
                        cutoutFragment.cutoutView.setShapeTitlePosition(cutoutFragment.shapeIndex)
                        cutoutFragment.cutoutView.setShapePosition(cutoutFragment.shapeGroupIndex)
                        cutoutFragment.cutoutShapeView.setShapePath(cutoutFragment.shapeList!![position]!!.path)
                    }
                }

                this.notifyItemChanged(this.previousPosition)
                this.notifyItemChanged(this.selectedPosition)
                return
            }

            else -> {
                this.selectedPosition = position
                val listener = this.selectedOption as CutoutShapeListener?
                if (listener != null) {
                    val cutoutFragment = listener as CutoutFragment
                    cutoutFragment.shapeGroupIndex = position
                    if (cutoutFragment.shapeList != null) {
                        cutoutFragment.cutoutView.setShapeTitlePosition(cutoutFragment.shapeIndex)
                        cutoutFragment.cutoutView.setShapePosition(cutoutFragment.shapeGroupIndex)
                        cutoutFragment.cutoutShapeView.setShapePath(cutoutFragment.shapeList!![position]!!.path)
                    }
                }

                this.notifyItemChanged(this.previousPosition)
                this.notifyItemChanged(this.selectedPosition)
                return
            }
        }
    }

    /**
     * A null list is ignored; otherwise the rows are replaced and the whole list is rebound.
     */
    fun setItems(list: List<*>?) {
        if (list != null) {
            this.items.clear()
            this.items.addAll(list)
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Moves the highlight to pos and rebinds both the old and the new row. Kind 1 rebinds the new
     * row first and other kinds the old one first; both orders end with both rows redrawn.
     */
    fun updateSelection(pos: Int) {
        when (this.kind) {
            1 -> {
                this.previousPosition = this.selectedPosition
                this.selectedPosition = pos
                this.notifyItemChanged(pos)
                this.notifyItemChanged(this.previousPosition)
            }
            else -> {
                this.previousPosition = this.selectedPosition
                this.selectedPosition = pos
                this.notifyItemChanged(this.previousPosition)
                this.notifyItemChanged(this.selectedPosition)
            }
        }
    }

    /**
     * For kinds 0 to 2, shows a border only on selectedPosition and then records that position in
     * previousPosition for the next selection change.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.kind) {
            0 -> {
                val imageHolder = holder as CutoutImageHolder
                val bean = items[position] as ShapePathData
                // startIndex is used directly as the drawable resource id.
                imageHolder.showView.setImageResource(bean.startIndex)
                val borderView = imageHolder.borderView
                if (position == this.selectedPosition) {
                    borderView.visibility = View.VISIBLE
                } else {
                    borderView.visibility = View.GONE
                }

                this.previousPosition = this.selectedPosition
            }
            1 -> {
                val strokeHolder = holder as StrokeViewHolder
                val option = items[position] as StrokeOption?
                (host as RequestBuilder<*>).load(option!!.icon)
                    .into(strokeHolder.showView)
                val borderIcon = strokeHolder.borderView
                val icon = strokeHolder.showView
                // Unselected borders are INVISIBLE rather than GONE, so every row keeps the same
                // size.
                if (position == this.selectedPosition) {
                    icon.isSelected = true
                    borderIcon.visibility = View.VISIBLE
                } else {
                    icon.isSelected = false
                    borderIcon.visibility = View.INVISIBLE
                }
                this.previousPosition = this.selectedPosition
            }

            2 -> {
                val textHolder: CutoutShapeViewHolder = holder as CutoutShapeViewHolder
                val bean = items[position] as PathHolder?
                textHolder.showImage.setImageResource(bean!!.pathType)
                val borderImage = textHolder.borderImage
                if (position == this.selectedPosition) {
                    borderImage.visibility = View.VISIBLE
                } else {
                    borderImage.visibility = View.GONE
                }

                this.previousPosition = this.selectedPosition
            }
            else -> {
                val textHolder: TextBackgroundViewHolder = holder as TextBackgroundViewHolder
                val backgroundImage = textHolder.backgroundImage
                backgroundImage.setBackgroundResource((items[position] as Int?)!!)
                // Outside EditorMode.DEFAULT, the background drawable is tinted: the theme colour
                // goes on the row whose index equals itemWidth, and previousPosition is used as
                // the colour on the others. In DEFAULT mode, only the selected state is toggled.
                if (this.selectedOption as EditorMode? != EditorMode.DEFAULT) {
                    val drawable: Drawable? = backgroundImage.background
                    if (drawable != null) {
                        if (position == this.itemWidth) {
                            drawable.setColorFilter(
                                this.context.resources.getColor(R.color.editor_theme_color),
                                PorterDuff.Mode.SRC_ATOP)
                        } else {
                            drawable.setColorFilter(
                                this.previousPosition,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                } else {
                    backgroundImage.setSelected(position == this.itemWidth)
                }
            }
        }
    }


    /**
     * Kinds 0 to 2 force the row width to itemWidth; the text-background layout keeps its inflated
     * width because itemWidth there serves as a row index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.kind) {
            0 -> {
                val view =
                    this.inflater.inflate(R.layout.cutout_adapter_shape, parent, false)

                view.layoutParams.width = this.itemWidth
                return CutoutImageHolder(this, view)
            }
            1 -> {
                val view =
                    this.inflater.inflate(R.layout.editor_adapter_stroke, parent, false)

                view.layoutParams.width = this.itemWidth
                return StrokeViewHolder(this, view)
            }

            2 -> {
                val view =
                    this.inflater.inflate(R.layout.adapter_editor_cutout_shape, parent, false)

                view.layoutParams.width = this.itemWidth
                return CutoutShapeViewHolder(this, view)
            }
            else -> {
                val view =
                    this.inflater.inflate(R.layout.editor_adapter_text_background, parent, false)

                return TextBackgroundViewHolder(this, view)
            }
        }
    }
}
