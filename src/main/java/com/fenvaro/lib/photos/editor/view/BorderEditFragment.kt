/*
 * Shows the collage editing panel, which has three sliders for outer border, inner border and
 * fillet width, a horizontal title strip and a horizontal aspect-ratio picker. onCreate reads the
 * mode, the panel controller and the border and collage settings from the host
 * PhotoEditorActivity. onViewCreated then uses them to tint the controls and set the sliders from
 * the saved border state. When the user moves a slider, the value goes straight to the activity's
 * borderController. Releasing a slider switches the MultipleCollageFragment tab listener into its
 * dark state once. Close and OK both flag the collage as edited and changed, then ask the activity
 * to hide this fragment.
 */
package com.fenvaro.lib.photos.editor.view

import editor.adapter.AspectRatioAdapter
import editor.adapter.CollageItemListener
import editor.adapter.LayoutAdapter
import editor.adapter.RatioSelectListener
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.EditorPanelController
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import compat.ResourceColors
import app.editor.layer.BorderController
import app.editor.layer.CollageSettings
import listener.BorderTabListener
import app.editor.host.EditorHost
import app.editor.ui.EditorMode
import ratio.AspectRatio
import sweet.selfie.beauty.camera.ar.R
import app.editor.tab.TabItem2

/**
 * 拼图编辑界面
 */
class BorderEditFragment : Fragment(), View.OnClickListener, CollageItemListener,
    RatioSelectListener, SeekBar.OnSeekBarChangeListener {

    //返回键
    private lateinit var ibClose: AppCompatImageButton

    //中间内容切换栏
    private lateinit var editRecycler: RecyclerView

    //确定按钮
    private lateinit var ibOk: AppCompatImageButton

    //编辑内容布局
    lateinit var contentLayout: FrameLayout

    //边框样式调节布局
    lateinit var borderLayout: LinearLayoutCompat

    //边框样式SeekBar
    private lateinit var borderOuterSeekBar: SeekBar
    private lateinit var mBorderInnerSeekBar: SeekBar
    private lateinit var mBorderFilletSeekBar: SeekBar
    private lateinit var mBorderOuterValue: TextView
    private lateinit var mBorderInnerValue: TextView
    private lateinit var mBorderFilletValue: TextView

    private lateinit var llBorderFillet: LinearLayout
    private lateinit var llBorderInner: LinearLayout

    private lateinit var mBorderOuter: AppCompatImageView
    private lateinit var mBorderInner: AppCompatImageView
    private lateinit var mBorderFillet: AppCompatImageView

    //裁切比例布局
    lateinit var radioRecycler: RecyclerView

    //编辑栏标题资源id
    private val borderTitles = intArrayOf(
        R.string.editor_text_color_border,
        R.string.editor_background,
        R.string.editor_aspectRatio
    )
    //裁切比例数组
    @JvmField val aspectRatios = arrayOf(
        AspectRatio.OneToOne,
        AspectRatio.TwoToThree,
        AspectRatio.ThreeToTwo,
        AspectRatio.ThreeToFour,
        AspectRatio.FourToThree,
        AspectRatio.FourToFive,
        AspectRatio.FiveToFour,
        AspectRatio.NineToSixteen,
        AspectRatio.SixteenToNine
    )

    /**
     * Set in onCreate only when the hosting activity implements EditorHost; while it is null,
     * Close and OK leave the fragment on screen.
     */
    @JvmField var collageEditListener: EditorHost? = null
    private val titleList = ArrayList<Int>()

    //中间内容适配器
    @JvmField var editAdapter: LayoutAdapter? = null
    @JvmField var editorHost: EditorPanelController? = null
    /**
     * Read from the activity in onCreate; any value other than DEFAULT makes onViewCreated tint
     * the icons, labels and sliders with borderColor.
     */
    private var typeStyle = EditorMode.DEFAULT
    /**
     * Stays black unless typeStyle is WHITE, in which case onCreate loads the white-mode color
     * from resources before the views exist.
     */
    private var borderColor = Color.BLACK
    /**
     * Source of the initial slider positions; when it is null the sliders keep their layout
     * defaults.
     */
    private var borderSettings: BorderController? = null
    @JvmField var collageSettings: CollageSettings? = null

    //裁切比例适配器
    @JvmField var ratioAdapter: AspectRatioAdapter? = null

    @JvmField var collageHelper: BackgroundFragment? = null

    //顶部TabBar选中状态回调监听器
    @JvmField var borderTabListener: BorderTabListener? = null

    /**
     * Only inflates the layout; all view lookup and wiring happens in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.editor_fragment_multiple_collage_edit, container, false)

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        ibClose = view.findViewById(R.id.editor_collage_edit_close)
        editRecycler = view.findViewById(R.id.editor_collage_edit_recycler)
        ibOk = view.findViewById(R.id.editor_collage_edit_ok)
        contentLayout = view.findViewById(R.id.editor_collage_edit_content)
        borderOuterSeekBar = view.findViewById(R.id.editor_borderOuterSeekBar)
        mBorderInnerSeekBar = view.findViewById(R.id.editor_borderInnerSeekBar)
        mBorderFilletSeekBar = view.findViewById(R.id.editor_borderFilletSeekBar)
        view.findViewById<Group>(R.id.editor_borderInnerGroup)
        mBorderOuterValue = view.findViewById(R.id.editor_borderOuterValue)
        mBorderInnerValue = view.findViewById(R.id.editor_borderInnerValue)
        mBorderFilletValue = view.findViewById(R.id.editor_borderFilletValue)
        llBorderFillet = view.findViewById(R.id.ll_border_fillet)
        llBorderInner = view.findViewById(R.id.ll_border_inner)
        mBorderOuter = view.findViewById(R.id.editor_borderOuter)
        mBorderInner = view.findViewById(R.id.editor_borderInner)
        mBorderFillet = view.findViewById(R.id.editor_borderFillet)
        borderLayout = view.findViewById(R.id.ll_collage_edit_border)
        radioRecycler = view.findViewById(R.id.editor_collage_edit_radio_recycler)

        // Listeners are attached before the progress values below are set, so those programmatic
        // changes reach onProgressChanged with fromUser false and are ignored there.
        ibClose.setOnClickListener(this)
        ibOk.setOnClickListener(this)
        borderOuterSeekBar.setOnSeekBarChangeListener(this)
        mBorderInnerSeekBar.setOnSeekBarChangeListener(this)
        mBorderFilletSeekBar.setOnSeekBarChangeListener(this)

        // Relies on onCreate having already resolved typeStyle and borderColor.
        if (typeStyle != EditorMode.DEFAULT) {
            mBorderOuter.setColorFilter(borderColor)
            mBorderOuterValue.setTextColor(borderColor)
            mBorderInner.setColorFilter(borderColor)
            mBorderInnerValue.setTextColor(borderColor)
            mBorderFillet.setColorFilter(borderColor)
            mBorderFilletValue.setTextColor(borderColor)
            tintSeekBar(mBorderFilletSeekBar)
            tintSeekBar(mBorderInnerSeekBar)
            tintSeekBar(borderOuterSeekBar)
        }

        borderSettings?.let {
            val outerProgress = it.outerProgress
            val innerProgress = it.innerProgress
            val filletProgress = it.filletProgress
            val showFillet = it.showFillet
            borderOuterSeekBar.progress = outerProgress
            mBorderOuterValue.text = "$outerProgress"
            mBorderInnerSeekBar.progress = innerProgress
            // The inner label shows progress scaled by 100/37 with integer division, so progress
            // 37 shows 100 and progress 18 shows 48.
            mBorderInnerValue.text = "${innerProgress * 100 / 37}"
            mBorderFilletSeekBar.progress = filletProgress
            mBorderFilletValue.text = "$filletProgress"
            // Both the fillet row and the inner row follow showFillet, while the outer row stays
            // visible.
            llBorderFillet.visibility = if (showFillet) View.VISIBLE else View.GONE
            llBorderInner.visibility = if (showFillet) View.VISIBLE else View.GONE
        }
        with(editRecycler) {
            layoutManager = LinearLayoutManager(
                requireActivity(),
                RecyclerView.HORIZONTAL, false
            )
            // The adapter reports item clicks back to this fragment through its spare field.
            editAdapter = LayoutAdapter(requireContext(), 1)
            adapter = editAdapter
            editAdapter?.spare = this@BorderEditFragment
        }
        with(radioRecycler) {
            layoutManager = LinearLayoutManager(
                requireActivity(),
                RecyclerView.HORIZONTAL, false
            )
            ratioAdapter = AspectRatioAdapter(requireContext(), aspectRatios)
            adapter = ratioAdapter
            ratioAdapter?.selectionListener = this@BorderEditFragment
        }
        // Copies the three title resource ids into titleList, which the title adapter then shows
        // in that order.
        borderTitles.forEach {
            titleList.add(it)
        }
        editAdapter?.setItems(titleList)

    }

    /**
     * SRC_ATOP keeps each drawable's alpha shape and paints it in borderColor, so the thumb and
     * the track both take the mode color; null drawables are skipped.
     */
    private fun tintSeekBar(bar: SeekBar) {
        bar.thumb?.setColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP)
        bar.progressDrawable?.setColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Both buttons act the same way: if the activity already has a collageView they mark the
     * collage edited and changed, then hide this fragment through the host.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.editor_collage_edit_close -> {
                editorHost?.activity?.let {
                    if (it.collageView != null) {
                        it.collageEdited = true
                        it.collageChanged = true
                    }
                }

                collageEditListener?.let { (it as PhotoEditorActivity).hideFragment(this) }
            }

            R.id.editor_collage_edit_ok -> {
                editorHost?.activity?.let {
                    if (it.collageView != null) {
                        it.collageEdited = true
                        it.collageChanged = true
                    }
                }
                collageEditListener?.let { (it as PhotoEditorActivity).hideFragment(this) }
            }
        }
    }

    /**
     * Each slider updates its own label and passes the raw progress to the activity's
     * borderController at once, so the width is applied while dragging rather than on release.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignores programmatic progress changes, and does nothing until onCreate has found a panel
        // controller.
        if (fromUser && editorHost != null) {
            when {
                seekBar === borderOuterSeekBar -> {
                    mBorderOuterValue.text = "$progress"
                    editorHost?.activity?.borderController?.setOuterBorderWidth(progress)
                }

                seekBar === mBorderInnerSeekBar -> {
                    // Uses the same scaling as the initial label in onViewCreated; the controller
                    // still receives the unscaled progress.
                    mBorderInnerValue.text = "${progress * 100 / 37}"
                    editorHost?.activity?.borderController?.setInnerBorderWidth(progress)
                }

                seekBar === mBorderFilletSeekBar -> {
                    mBorderFilletValue.text = "$progress"
                    editorHost?.activity?.borderController?.setFilletBorderWidth(progress)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        //开始拖动
    }

    /**
     * Runs after any of the three sliders is released; borderTabListener must be a
     * MultipleCollageFragment, since it is cast directly.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        borderTabListener?.let {
            val fragment = it as MultipleCollageFragment
            // isEditorDark works as a one-time latch: the first release switches the tab fragment
            // to its dark state, resets borderSelectIndex to 0 and replaces tab 0 with a customize
            // item titled from layoutTitles[0]; later releases change nothing.
            if (!fragment.isEditorDark) {
                fragment.apply {
                    isEditorDark = true
                    borderSelectIndex = 0
                    val item = TabItem2(R.drawable.ic_layout_customize).apply {
                        isLayout = false
                        title = fragment.requireContext().getString(fragment.layoutTitles[0])
                    }
                    collageAdapter?.replaceItem(0, item)
                }
            }
        }
    }


    /**
     * Must run before onViewCreated, which reads the typeStyle, borderColor and borderSettings
     * gathered here from the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is EditorHost) {
            collageEditListener = activity as EditorHost?
        }
        // The host is cast to PhotoEditorActivity, and the mode, panel controller, border
        // controller and collage settings are all copied from it.
        collageEditListener?.let {
            val activity = it as PhotoEditorActivity?
            typeStyle = activity!!.typeStyle
            editorHost = activity.editorPanelController
            borderSettings = activity.borderController
            collageSettings = activity.collageSettings
        }
        // Only WHITE mode changes borderColor; other non-default modes tint with the default
        // black.
        if (typeStyle == EditorMode.WHITE) {
            borderColor = ResourceColors.getColor(requireContext(), R.color.editor_white_mode_color)
            ResourceColors.getColor(requireContext(), R.color.editor_white)
        }
    }

}
