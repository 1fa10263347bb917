/*
 * Shows and edits per-channel tone curves over a grid, with an icon at each control point of the
 * active curve. onLayout gives the CurveProcessor its size, margin and matrix. onDraw draws the
 * grid and curves through that matrix. onTouchEvent turns drags into normalized coordinates that
 * move, add or remove points on the current curve and notify the processor. applyCurves packs
 * three channel tables into a CURVES entry of curveList and sends the list to the
 * PhotoEditorActivity edit session. HistoryRestoreCoroutine hands histogram data to setHistoryData
 * through applyHistory.
 */
package com.fenvaro.lib.photos.editor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.media.matrix.proc.base.CurvePoint
import com.fenvaro.media.matrix.proc.base.CurveProcessor
import com.fenvaro.media.matrix.proc.base.CurveStyle
import com.fenvaro.media.matrix.proc.base.CurveType
import app.editor.host.EditorHost
import effect.EffectId
import filter.FilterParams
import filter.ToneCurve
import history.HistoryBuffer
import kotlinx.coroutines.f0_2
import filter.FilterOptions
import sweet.selfie.beauty.camera.ar.R

@SuppressLint("ViewConstructor")
class EditorCurvesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // The passed value is ignored; the view id is stored instead.
    var curvesType = 0
        set(type) {
            field = id
        }
    /**
     * Icon drawn at each control point; onDraw reads it from the processor's callback view.
     */
    val cropIcon: Drawable?
    val indicatorSize: Int
    @JvmField var controller: EditorHost? = null
    /**
     * While true, setBitmap returns at once; HistoryRestoreCoroutine sets it back to false.
     */
    @JvmField var busy = false
    @JvmField var curveProcessor: CurveProcessor? = null
    /**
     * Must be assigned before applyCurves reads start, peek, up and down from it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var options: CurveStyle

    private var curveUpdateListener: OnCurveUpdateListener? = null
    /**
     * The filter list sent to the edit session; applyCurves needs it to be non-null and changes it
     * in place.
     */
    @JvmField var curveList: ArrayList<FilterParams>? = null
    /**
     * A reused entry that applyCurves fills and appends when the list has no CURVES entry yet, so
     * this same object can end up inside curveList.
     */
    @JvmField var curveRecord: FilterParams? = FilterParams()
    private val path = Path()
    @JvmField var historyBuffer = HistoryBuffer()
    /**
     * Filled by setHistoryData, one 256-entry table per channel.
     */
    private val redHistory = IntArray(256)
    private val greenHistory = IntArray(256)
    private val blueHistory = IntArray(256)

    init {
        cropIcon = androidx.core.content.ContextCompat.getDrawable(
            context,
            R.mipmap.camera_crop
        )
        indicatorSize = resources.getDimension(R.dimen.editor_curve_indicator_size).toInt()
    }

    /**
     * Expects at least 768 values, laid out as red 0–255, green 256–511 and blue 512–767. A
     * shorter array makes arraycopy throw, and null leaves the tables and the view unchanged.
     */
    fun setHistoryData(historyData: IntArray?) {
        if (historyData != null) {
            System.arraycopy(
                historyData,
                0,
                redHistory,
                0,
                256
            )
            System.arraycopy(
                historyData,
                256,
                greenHistory,
                0,
                256
            )
            System.arraycopy(
                historyData,
                512,
                blueHistory,
                0,
                256
            )
            invalidate()
        }
    }

    /**
     * The list saved by setCurveListX for restoreCurveListX. It is never cleared, so a later
     * restore without a new set brings back the same list.
     */
    private var heldCurveList: ArrayList<FilterParams>? = null

    /** Shows the photo with other curves (null: none) while the compare button is held. */
    fun setCurveListX(list: ArrayList<FilterParams>?) {
        // Returns without saving anything when controller is null or has no session; a controller
        // of another EditorHost type makes the cast throw.
        val session = (controller as PhotoEditorActivity?)?.getEditSession() ?: return
        heldCurveList = curveList
        curveList = list
        (controller as PhotoEditorActivity).applyFilterList(session.getFilters(), true)
    }

    /** Puts back the curves setCurveListX replaced and shows them again. */
    fun restoreCurveListX() {
        val session = (controller as PhotoEditorActivity?)?.getEditSession() ?: return
        // Falls back to the current list when nothing was saved.
        curveList = heldCurveList ?: curveList
        val result = session.updateFilters(curveList, FilterOptions(false, false, false))
        if (result.size > 0) {
            (controller as PhotoEditorActivity).onFiltersUpdated(result)
        }
    }

    fun applyCurves(redCurve: IntArray?, greenCurve: IntArray?, blueCurve: IntArray?) {
        val session = (controller as PhotoEditorActivity?)?.getEditSession() ?: return
        val op = options
        val start = op.start
        val peek = op.peek
        val up = op.up
        val down = op.down
        // Combines the style's four parameters with the three channel tables; null tables are
        // passed along as given.
        val curve = ToneCurve(start, peek, up, down, redCurve, greenCurve, blueCurve)
        curveRecord!!.setFilterId(EffectId.CURVES)
        curveRecord!!.curve = curve

        // 检查滤镜列表中是否已经存在FILTER_CURVES滤镜，如果是则进行更新；否则进行新增。
        val record = curveRecord!!
        val id = EffectId.CURVES
        if (com.bumptech.glide.d_2.A(id, curveList)) {
            // Only the first CURVES entry is updated in place, so any duplicates after it keep
            // their old curve.
            val params = curveList!!.firstOrNull { it.filterId == id }
            params?.let {
                params.setFilterId(record.filterId)
                params.curve = record.curve
            }
        } else {
            curveList!!.add(record)
        }

        // A non-empty result goes to onFiltersUpdated; an empty one makes the activity re-apply
        // the session's current filters.
        val result = session.updateFilters(curveList, FilterOptions(false, false, false))
        if (result.size > 0) {
            (controller as PhotoEditorActivity).onFiltersUpdated(result)
        } else {
            val image = session.getFilters()
            (controller as PhotoEditorActivity).applyFilterList(image, true)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val p = curveProcessor
        // Nothing is drawn until a processor is attached and enabled.
        if (p == null || p.disabled) {
            return
        }
        val paint = p.gridPaint
        val style = p.style
        paint.color = style.gridColor
        paint.strokeWidth = style.gridWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        val width: Float = p.width
        val height: Float = p.height
        // Horizontal lines sit at ninths of the height and vertical lines at ninths of the width;
        // for example, height 360 gives rows at 40, 80 … 320.
        val dx: Float = height / 9f
        val dy: Float = width / 9f
        val m: Matrix = p.matrix
        // The grid and border are drawn through the processor matrix, which onLayout set to inset
        // them by the margin. The matrix is cleared again before the curves are drawn.
        canvas.setMatrix(m)
        for (j in 1..8) {
            canvas.drawLine(0f, j * dx, width, j * dx, paint)
            canvas.drawLine(j * dy, 0f, j * dy, height, paint)
        }
        paint.color = style.borderColor
        paint.strokeWidth = style.borderWidth
        canvas.drawRect(0f, 0f, width, height, paint)
        canvas.setMatrix(null)
        var points: Array<CurvePoint>? = null
        // In RGB mode, every channel whose curve differs from its default is drawn as well, but
        // only the RGB curve's points get icons. In a single-channel mode, only that channel is
        // drawn, indexed by the type's ordinal.
        if (p.curveType == CurveType.RGB) {
            for (index in 0 until 4) {
                val channel = CurveProcessor.CHANNELS[index]
                when {
                    channel == CurveType.RGB -> {
                        points = p.drawCurve(canvas, channel, index)
                    }

                    !p.curves[index].isDefault() -> {
                        p.drawCurve(canvas, CurveProcessor.CHANNELS[index], index)
                    }
                }
            }
        } else {
            points = p.drawCurve(canvas, p.curveType, p.curveType.ordinal)
        }
        if (points != null) {
            for (point in points) {
                val src =
                    floatArrayOf(point.x, point.y)
                // Points pass through the same matrix as the grid, so the icons line up with it.
                m.mapPoints(src)
                val x = src[0]
                val y = src[1]
                // Draws the indicator icon centered on the mapped point.
                val owner = p.callback.view
                // With indicatorSize 40 and a mapped point at (200, 120), the icon spans 180–220
                // across and 100–140 down.
                val size = owner.indicatorSize
                val half = size / 2
                val left = x.toInt() - half
                val top = y.toInt() - half
                val icon = owner.cropIcon!!
                icon.setBounds(left, top, left + size, size + top)
                icon.draw(canvas)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (curveProcessor == null) {
            return
        }

        // Keeps the processor's size and margin in step with the view on every layout.
        val width = right - left
        val height = bottom - top
        val margin = indicatorSize / 2

        curveProcessor!!.width = width.toFloat()
        curveProcessor!!.height = height.toFloat()
        curveProcessor!!.margin = margin

        val scaleWidth = width * 1.0f
        val scaleHeight = height * 1.0f
        val wMargin = margin * 2
        val m: Matrix = curveProcessor!!.matrix
        m.reset()
        // Scales about the center so the grid is inset by the margin on each side. For example,
        // width 400 and indicatorSize 40 give margin 20 and factor 360/400 = 0.9, so x 0 maps to
        // 20 and x 400 maps to 380.
        m.postScale(
            (width - wMargin) / scaleWidth,
            (height - wMargin) / scaleHeight,
            width / 2.0f,
            height / 2.0f
        )

        // Every layout pass switches the processor back to the RGB curve, replacing any type
        // chosen earlier with setCurveType.
        curveProcessor!!.curveType = CurveType.RGB
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Without an event or a processor, handling falls to View. Every other event is consumed
        // by returning true, even multi-pointer ones, which change nothing.
        if (event == null || curveProcessor == null) {
            return super.onTouchEvent(event)
        }
        val p = curveProcessor!!
        if (event.pointerCount == 1) {
            val margin = p.margin
            // x is clamped into [margin, width - margin] and scaled to 0–1. For example, width
            // 1000, margin 20 and x 500 give 480/960 = 0.5. y is clamped and scaled with the same
            // width-based bounds.
            val usable: Float = p.width - margin * 1.0f

            var x = event.x
            if (x < margin) {
                x = margin * 1.0f
            }
            if (x > usable) {
                x = usable
            }
            x = (x - margin) / (usable - margin)

            var y = event.y
            if (y < margin) {
                y = margin * 1.0f
            }
            if (y > usable) {
                y = usable
            }
            y = (y - margin) / (usable - margin)

            // Lifting the finger always notifies, clears the selection and re-enables moves that
            // were blocked after a removal.
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                p.notifyCurveChanged()
                p.selectedIndex = -1
                p.pointRemoved = false
            } else if (event.actionMasked == MotionEvent.ACTION_MOVE && !p.pointRemoved) {
                // Time since the last notification; used below so a drag notifies only once at
                // least 30 ms have passed since the previous notification.
                val elapsed: Long = System.currentTimeMillis() - p.lastUpdateTime
                val curve = p.curves[p.curveType.ordinal]
                var index = p.selectedIndex
                // A new drag picks the nearest point by Euclidean distance in normalized space,
                // and that point stays selected until ACTION_UP.
                if (index == -1) {
                    index = 0
                    var distance = Math.hypot(
                        (curve.getPoint(0)!!.x - x).toDouble(),
                        (curve.getPoint(0)!!.y - y).toDouble()
                    )
                    for (i in 1 until curve.pointCount()) {
                        val dist = Math.hypot(
                            (curve.getPoint(i)!!.x - x).toDouble(),
                            (curve.getPoint(i)!!.y - y).toDouble()
                        )
                        if (dist < distance) {
                            index = i
                            distance = dist
                        }
                    }
                    // A touch farther than 100 px (normalized distance times width) from every
                    // point adds a new point, unless the curve already holds 10. For example,
                    // width 1000 and nearest distance 0.15 give 150, so a point is added. At 10
                    // points, the nearest point is dragged instead.
                    if (distance * p.width > 100.0) {
                        if (curve.pointCount() < 10) {
                            index = -1
                        }
                    }
                    if (index == -1) {
                        index = curve.addPoint(CurvePoint(x, y))
                    }
                    p.selectedIndex = index
                }
                // The end points keep at least 0.05 from the opposite side: the first point cannot
                // pass 0.95 and the last cannot go below 0.05.
                if (index == 0 && x > 0.95f) {
                    x = 0.95f
                } else if (index == curve.pointCount() - 1) {
                    if (x < 0.05f) {
                        x = 0.05f
                    }
                }
                val points = curve.points
                // smooth stays true only while the new x keeps the points sorted, with no earlier
                // point to its right and no later point to its left.
                var smooth = true
                for (i in 0 until index) {
                    if (points[i].x > x) {
                        smooth = false
                        break
                    }
                }
                for (i in index + 1 until points.size) {
                    if (points[i].x < x) {
                        smooth = false
                        break
                    }
                }
                if (smooth) {
                    if (index >= 0 && index <= points.size - 1) {
                        val oldX = points[index].x
                        val oldY = points[index].y
                        points[index].x = x
                        points[index].y = y
                        if (curve.pointCount() > 1) {
                            if (index != curve.pointCount() - 1 && index != 0) {
                                // An inner point moved to within 0.05 of either end point in x is
                                // put back at its old position.
                                if (points[index].x <= points[0].x + 0.05 || points[index].x >= points[curve.pointCount() - 1].x - 0.05) {
                                    points[index].x = oldX
                                    points[index].y = oldY
                                }
                            }
                        }
                    }
                } else if (index != -1) {
                    // Dragging past a neighbor deletes the dragged point when more than two
                    // remain, re-sorts by x and blocks further moves until the finger lifts. With
                    // two points, nothing changes.
                    if (curve.pointCount() > 2) {
                        points.removeAt(index)
                        if (points.size < 2) {
                            curve.reset()
                        }
                        points.sortBy { it.x }
                        p.selectedIndex = -1
                        p.pointRemoved = true
                    }
                }
                p.callback.view.invalidate()
                if (elapsed >= 30) {
                    p.lastUpdateTime = System.currentTimeMillis()
                    p.notifyCurveChanged()
                }
                return true
            }
        }
        return true
    }

    fun setController(controller: EditorHost) {
        this.controller = controller
    }

    fun setBitmap(bitmap: Bitmap) {
        // Ignored while busy is true. Otherwise the work starts in ApplyState, and
        // HistoryRestoreCoroutine clears busy afterward.
        if (busy) {
            return
        }
        f0_2.p(CoroutineScopeWrapper(), null, null, ApplyState(this, bitmap, null), 3)
    }

    fun setCurveType(type: CurveType) {
        // Has no effect before a processor is attached, and the next onLayout resets the type to
        // RGB.
        val p = curveProcessor
        if (p != null) {
            p.curveType = type
            invalidate()
        }
    }

    fun setOnCurveUpdateListener(l: OnCurveUpdateListener) {
        curveUpdateListener = l
    }

    companion object {
        @JvmStatic
        fun applyHistory(view: EditorCurvesView, historyData: IntArray?) {
            view.setHistoryData(historyData)
        }
    }

}
