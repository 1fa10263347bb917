/*
 * Shows a full-screen dialog in which the user cuts a subject out of a photo by painting, erasing,
 * repairing or choosing a shape mask, then hands the saved result to the hosting
 * PhotoEditorActivity. onCreate reads the host and theme colours. onViewCreated binds each widget
 * with this fragment as its click, seek-bar and view listener, and starts a setup coroutine.
 * onStart sizes the dialog window. The integer operateMode (0 shut, 1 eraser, 2 shape, 3 repair)
 * decides which tools and panels applyOperateMode shows, and undoStep codes from the cutout view
 * set the undo and redo buttons. Confirming starts a save task, the onCutoutFinished and onSaved
 * callbacks complete it, and onDestroyView cancels coroutines and recycles the view's bitmaps.
 */
package com.fenvaro.lib.photos.editor.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2

import action.CutoutDialogListener
import app.editor.adapter.CutoutShapeAdapter
import app.editor.adapter.EditorOptionAdapter
import app.editor.adapter.CutoutShapeListener
import callback.CutoutCallback
import common.EditorUtils
import app.editor.host.EditorHost
import app.editor.ui.EditorMode
import device.NavigationBarUtils
import helper.CutoutHelper
import listener.CutoutViewListener
import callback.ShapeCallback
import app.cutout.PathHolder
import app.cutout.ShapePathData
import utils.ScreenUtils
import app.cutout.ui.EditorTask
import util.DisplayUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.cutout.view.ShapeView
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.lib.photos.editor.widget.EditorCutoutBgView
import com.fenvaro.lib.photos.editor.widget.EditorCutoutView
import com.fenvaro.lib.photos.editor.widget.MaskAsyncTask

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.launch

import sweet.selfie.beauty.camera.ar.R

/**
 * One object serves as the listener for every widget, seek bar, adapter and custom view in the
 * layout, so each callback tells its source apart by view id or by the interface method that was
 * called.
 */
@SuppressLint("NonConstantResourceId")
internal class CutoutFragment : DialogFragment(),
    CoroutineScope, View.OnClickListener,
    CutoutCallback, SeekBar.OnSeekBarChangeListener, CutoutShapeListener,
    CutoutViewListener, ShapeCallback {
    /**
     * Backing scope for the CoroutineScope implementation below; coroutines started with launch
     * run in it, and onDestroyView cancels its children so setup work stops when the view goes
     * away.
     */
    private val scope = f0_2.b()
    @JvmField val tag = "CutoutFragment"
    private lateinit var cutoutMain: ConstraintLayout
    lateinit var cutoutView: EditorCutoutView
    lateinit var cutoutBar: ProgressBar
    lateinit var cutoutShapeView: ShapeView
    private lateinit var cutoutLast: AppCompatImageButton
    private lateinit var cutoutNext: AppCompatImageButton
    lateinit var cutoutBgSwitch: AppCompatImageView
    private lateinit var cutoutOperate: LinearLayout
    private lateinit var cutoutAdjust: LinearLayout
    private lateinit var tvCutoutSize: AppCompatTextView
    private lateinit var cutoutSeekBar: AppCompatSeekBar
    private lateinit var tvPaintSize: AppCompatTextView
    private lateinit var llCutoutDegree: LinearLayout
    private lateinit var tvCutoutDegree: AppCompatTextView
    private lateinit var ivCutoutDegreeMore: AppCompatImageView
    private lateinit var cutoutDegreeSeekBar: AppCompatSeekBar
    private lateinit var tvDegreeSize: AppCompatTextView
    private lateinit var llCutoutOffset: LinearLayout
    private lateinit var tvCutoutOffsetSize: AppCompatTextView
    private lateinit var ivCutoutOffsetMore: AppCompatImageView
    private lateinit var cutoutOffsetSeekBar: AppCompatSeekBar
    private lateinit var tvOffsetSize: AppCompatTextView
    private lateinit var cutoutShut: AppCompatRadioButton
    private lateinit var cutoutEraser: AppCompatRadioButton
    private lateinit var cutoutRepair: AppCompatRadioButton
    private lateinit var cutoutShape: AppCompatRadioButton
    private lateinit var cutoutCancel: AppCompatImageButton
    private lateinit var cutoutReset: AppCompatRadioButton
    private lateinit var cutoutOk: AppCompatImageButton
    lateinit var cutoutRecycler: RecyclerView
    private lateinit var cutoutRecyclerTitle: RecyclerView
    private lateinit var llCutoutShape: LinearLayout
    private lateinit var cutoutBgView: EditorCutoutBgView
    private lateinit var cutoutBottom: ConstraintLayout
    private lateinit var llRadioGroup: LinearLayout
    var cutoutHelper: CutoutHelper? = null
    private var optionsDialog: CancelOperateDialog? = null
    @JvmField val shapeGroups = ArrayList<ShapePathData>()
    @JvmField val shapeList = ArrayList<PathHolder>()
    lateinit var titleAdapter: CutoutShapeAdapter
    /**
     * Brush size shown to the user. It is always the size seek bar's progress plus 3, so the
     * initial 25f is replaced as soon as onViewCreated reads the bar.
     */
    private var paintSize = 25f
    var bitmap: Bitmap? = null
    @JvmField var isCutout = false
    @JvmField var onResultListener: Any? = null
    private var active = true
    private var tracking: Boolean = false
    /**
     * Current tool: 0 shut, 1 eraser, 2 shape, 3 repair. It can be preset through the
     * "key_operate_mode" argument and is passed to both applyOperateMode and the cutout view.
     */
    private var operateMode = 0
    /**
     * Save format code handed to the cutout view, read from the "SaveType" argument with 4 as the
     * default.
     */
    private var saveType = 4
    private var saveName = "editorCutout"
    /**
     * Gates the cancel and OK buttons. The OK click sets it to false once a save starts, and
     * onCutoutFinished sets it back to true.
     */
    var canConfirm: Boolean? = true
    var isReady = true
    @JvmField var shapeGroupIndex = 0
    @JvmField var shapeIndex = 0
    /**
     * Undo/redo state code in the form updateUndoRedo expects. The initial 3 disables both buttons
     * until the cutout view reports a step.
     */
    private var undoStep = 3
    var shapeAdapter: EditorOptionAdapter? = null
    /**
     * Remembers which of the offset and degree panels the user last chose, so switching between
     * tools 1 and 3 reopens the same panel.
     */
    private var showOffsetPanel = true
    /**
     * Set when the user confirms, so onSaved only forwards a result for a save this fragment
     * started.
     */
    var saving = false
    /**
     * onDestroyView recycles the bitmap field only when this is true.
     */
    private var ownsBitmap = false
    private var typeStyle = EditorMode.DEFAULT
    /**
     * Theme colours as ARGB ints: -0x1000000 is opaque black and -0x1 is opaque white. onCreate
     * overwrites them from resources in white mode.
     */
    private var textColor = -0x1000000
    private var backgroundColor = -0x1
    private var thumbColor = -0x1000000
    private var trackColor = -0x1000000
    private var editorController: EditorHost? = null
    private val exceptionHandler = EditorExceptionHandler(this)

    /** Colour slots the colour picker writes to: colorTarget 0..3 picks primary..quaternary. */
    @JvmField var colorTarget = 0
    @JvmField var colorListener: listener.ColorEditListener? = null
    @JvmField var colorAdapter: editor.adapter.ColorPaletteAdapter? = null
    @JvmField var primaryCustomSelected = false
    @JvmField var primaryPresetSelected = true
    @JvmField var primaryCustomItem: model.BackgroundTransform? = null
    @JvmField var primaryColor = 0
    @JvmField var secondaryCustomSelected = false
    @JvmField var secondaryPresetSelected = true
    @JvmField var secondaryCustomItem: model.BackgroundTransform? = null
    @JvmField var secondaryColor = 0
    @JvmField var tertiaryCustomSelected = false
    @JvmField var tertiaryPresetSelected = true
    @JvmField var tertiaryCustomItem: model.BackgroundTransform? = null
    @JvmField var tertiaryColor = 0
    @JvmField var quaternaryCustomSelected = false
    @JvmField var quaternaryPresetSelected = true
    @JvmField var quaternaryCustomItem: model.BackgroundTransform? = null
    @JvmField var quaternaryColor = 0
    /** Read by StencilRunnable and CutoutBackgroundRunnable when they run. */
    @JvmField var cutoutDao: app.cutout.db.DownloadDao? = null
    @JvmField var cutoutListener: editor.adapter.CutoutListener? = null

    /**
     * Inflates the layout without attaching it; all lookups and wiring wait until onViewCreated,
     * when requireView() is available.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.editor_cutout_fragment, container, false)
    }

    /**
     * Runs before the view exists, so it sets up only state: the host controller, the CutoutHelper
     * and the theme colours that onViewCreated later applies. The two casts require the host to be
     * a PhotoEditorActivity. If the activity is not an EditorHost, cutoutHelper stays null, and
     * onSaved then does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is EditorHost) {
            editorController = activity as EditorHost
        }
        if (editorController != null) {
            typeStyle = (editorController!! as PhotoEditorActivity).typeStyle
            cutoutHelper = CutoutHelper(editorController!! as PhotoEditorActivity)
        }
        // Only white mode replaces the black/white defaults with themed colour resources; other
        // modes keep the field defaults.
        if (typeStyle == EditorMode.WHITE) {
            textColor = ContextCompat.getColor(requireContext(), R.color.editor_white_mode_color)
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.editor_white)
            thumbColor =
                ContextCompat.getColor(requireContext(), R.color.editor_white_mode_seekbar_thumb_color)
            trackColor =
                ContextCompat.getColor(requireContext(), R.color.editor_white_mode_seekbar_bg_color)
        }
    }

    /**
     * A plain Dialog with the transparent editor style, so onStart can size and position its
     * window freely.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.EditorDialogTransparent)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Arguments are optional; each key falls back to the field's current value when absent.
        arguments?.let {
            saveType = it.getInt("SaveType", 4)
            saveName = it.getString("SaveName", saveName)
            operateMode = it.getInt("key_operate_mode", operateMode)
        }
        cutoutMain = requireView().findViewById(R.id.editor_cutout_main)
        cutoutView = requireView().findViewById(R.id.editor_cutout_view)
        cutoutBar = requireView().findViewById(R.id.editor_cutout_bar)
        cutoutShapeView = requireView().findViewById(R.id.editor_cutout_shape_view)
        cutoutLast = requireView().findViewById(R.id.editor_cutout_last)
        cutoutNext = requireView().findViewById(R.id.editor_cutout_next)
        cutoutBgSwitch = requireView().findViewById(R.id.editor_cutout_bg_switch)
        cutoutOperate = requireView().findViewById(R.id.editor_cutout_operate)
        cutoutAdjust = requireView().findViewById(R.id.editor_cutout_adjust)
        tvCutoutSize = requireView().findViewById(R.id.editor_cutout_size)
        cutoutSeekBar = requireView().findViewById(R.id.editor_cutout_seekBar)
        tvPaintSize = requireView().findViewById(R.id.editor_paint_size)
        llCutoutDegree = requireView().findViewById(R.id.editor_cutout_degree)
        tvCutoutDegree = requireView().findViewById(R.id.editor_cutout_degree_size)
        ivCutoutDegreeMore = requireView().findViewById(R.id.editor_cutout_degree_more)
        cutoutDegreeSeekBar = requireView().findViewById(R.id.editor_cutout_degree_seekBar)
        tvDegreeSize = requireView().findViewById(R.id.editor_degree_size)
        llCutoutOffset = requireView().findViewById(R.id.editor_cutout_offset)
        tvCutoutOffsetSize = requireView().findViewById(R.id.editor_cutout_offset_size)
        ivCutoutOffsetMore = requireView().findViewById(R.id.editor_cutout_offset_more)
        cutoutOffsetSeekBar = requireView().findViewById(R.id.editor_cutout_offset_seekBar)
        tvOffsetSize = requireView().findViewById(R.id.editor_offset_size)
        cutoutShut = requireView().findViewById(R.id.editor_cutout_shut)
        cutoutEraser = requireView().findViewById(R.id.editor_cutout_eraser)
        cutoutRepair = requireView().findViewById(R.id.editor_cutout_repair)
        cutoutShape = requireView().findViewById(R.id.editor_cutout_shape)
        cutoutCancel = requireView().findViewById(R.id.editor_cutout_cancel)
        cutoutReset = requireView().findViewById(R.id.editor_cutout_reset)
        cutoutOk = requireView().findViewById(R.id.editor_cutout_ok)
        cutoutRecycler = requireView().findViewById(R.id.editor_cutout_recycler)
        cutoutRecyclerTitle = requireView().findViewById(R.id.editor_cutout_recycler_title)
        llCutoutShape = requireView().findViewById(R.id.ll_cutout_shape)
        cutoutBgView = requireView().findViewById(R.id.editor_cutout_bg_view)
        cutoutBottom = requireView().findViewById(R.id.editor_cutout_bottom)
        llRadioGroup = requireView().findViewById(R.id.cutout_radio_group)
        cutoutLast.setOnClickListener(this)
        cutoutNext.setOnClickListener(this)
        cutoutBgSwitch.setOnClickListener(this)
        cutoutShut.setOnClickListener(this)
        cutoutEraser.setOnClickListener(this)
        cutoutRepair.setOnClickListener(this)
        cutoutShape.setOnClickListener(this)
        cutoutCancel.setOnClickListener(this)
        cutoutReset.setOnClickListener(this)
        cutoutOk.setOnClickListener(this)
        cutoutBgView.setOnClickListener(this)
        cutoutView.setCutoutViewListener(this)
        tvCutoutOffsetSize.setOnClickListener(this)
        tvCutoutDegree.setOnClickListener(this)
        cutoutShapeView.setShapeViewListener(this)
        cutoutSeekBar.setOnSeekBarChangeListener(this)
        cutoutOffsetSeekBar.setOnSeekBarChangeListener(this)
        // All three seek bars share this fragment as listener, and onProgressChanged and
        // onStopTrackingTouch tell them apart by id.
        cutoutDegreeSeekBar.setOnSeekBarChangeListener(this)
        //白色模式的特使处理
        if (typeStyle != EditorMode.DEFAULT) {
            tvCutoutSize.setTextColor(textColor)
            tintSeekBar(cutoutSeekBar)
            tintSeekBar(cutoutOffsetSeekBar)
            tintSeekBar(cutoutDegreeSeekBar)
            tvPaintSize.setTextColor(textColor)
            tvCutoutOffsetSize.setTextColor(textColor)
            ivCutoutOffsetMore.setColorFilter(textColor)
            tvOffsetSize.setTextColor(textColor)
            cutoutCancel.setColorFilter(textColor)
            cutoutReset.setTextColor(textColor)
            cutoutOk.setColorFilter(textColor)
            tvCutoutDegree.setTextColor(textColor)
            tvDegreeSize.setTextColor(textColor)
            llCutoutShape.setBackgroundColor(backgroundColor)
            ivCutoutDegreeMore.setColorFilter(textColor)
            cutoutMain.setBackgroundColor(backgroundColor)
            cutoutBottom.setBackgroundColor(backgroundColor)
            llRadioGroup.setBackgroundColor(backgroundColor)
            cutoutOperate.setBackgroundColor(backgroundColor)
            // Index 0 tints the left compound drawable of the reset button, while the tool buttons
            // use index 1, the top drawable.
            setButtonState(cutoutReset, false, 0)
            cutoutNext.setImageResource(R.drawable.editor_btn_redo_white)
            cutoutLast.setImageResource(R.drawable.editor_btn_undo_white)
        } else {
            val window = requireActivity().window
            val statusBarColor =
                ContextCompat.getColor(requireActivity(), R.color.editor_colorPrimary)
            window.setStatusBarColor(statusBarColor)
            window.setNavigationBarColor(statusBarColor)
        }
        // Back-key handling is delegated to BackKeyListener, which receives this fragment.
        dialog!!.setOnKeyListener(BackKeyListener(this))
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(activity)
        sharedPreferences.getBoolean("key_is_first_load", true)
        ScreenUtils.init(activity)
        // Thumbnails in the shape list are loaded center-cropped with 20 px rounded corners
        // through this shared Glide request.
        val options =
            RequestOptions()
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(20)))
        val requestBuilder =
            com.bumptech.glide.Glide.with(this)
                .asDrawable().apply(options)
        shapeAdapter = EditorOptionAdapter(
            requireActivity(),
            requestBuilder, 2
        )
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        cutoutRecycler.setLayoutManager(linearLayoutManager)
        cutoutRecycler.setAdapter(shapeAdapter)
        // Shape picks made in the adapter are reported back to this fragment.
        shapeAdapter!!.selectedOption = this
        cutoutRecycler.addOnScrollListener(z_2(this, 2))
        titleAdapter = CutoutShapeAdapter(activity)
        val titleLinearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        cutoutRecyclerTitle.setLayoutManager(titleLinearLayoutManager)
        cutoutRecyclerTitle.setAdapter(titleAdapter)
        // Category tab picks in the title list are reported back to this fragment.
        titleAdapter.listener = this
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        cutoutView.setSaveType(saveType)
        cutoutView.setSaveName(saveName)
        cutoutShapeView.setSaveName(saveName)
        // Same mapping as onProgressChanged, so the label and the brush match the bar's starting
        // progress; for example, progress 22 gives a brush of 25.
        paintSize = cutoutSeekBar.progress.toFloat() + 3
        tvPaintSize.text = paintSize.toInt().toString()
        cutoutView.setPaintSize(paintSize)
        cutoutView.setDrawMode(true)
        cutoutView.invalidate()
        // The selected state of the switch means the editor_cutout_bg background; unselected means
        // the white one. White mode starts unselected and loads the white background at once.
        if (typeStyle == EditorMode.DEFAULT) {
            cutoutBgSwitch.isSelected = true
        } else {
            cutoutBgSwitch.isSelected = false
            cutoutBgSwitch.isSelected = false
            val bgBitmap = BitmapFactory.decodeResource(
                resources, R.drawable.editor_cutout_bg_white
            )
            cutoutBgView.setCutoutBackgroundBitmap(bgBitmap)
        }
        // Hidden at first; applyOperateMode below then sets its final visibility for the starting
        // tool.
        cutoutAdjust.visibility = View.INVISIBLE
        // With the default undoStep of 3, this starts with both undo and redo disabled.
        updateUndoRedo(undoStep)
        applyOperateMode(operateMode)
        cutoutView.setOperateMode(operateMode)
        // The progress bar stays visible until onCutoutFinished hides it, and while it is visible
        // the OK click is ignored.
        cutoutBar.visibility = View.VISIBLE
        // Setup runs in the fragment's scope, so onDestroyView can cancel it; failures go to
        // exceptionHandler, which holds this fragment.
        launch(exceptionHandler) { CutoutSetupCoroutine(this@CutoutFragment).run() }

        val requireActivity = requireActivity()
        val colorArrays = EditorUtils.colorArrays
        val isNavigationBarExist: Boolean = NavigationBarUtils.hasNavigationBar(requireActivity)
        // Without a navigation bar, the bottom controls get a 20 dp bottom margin so they do not
        // sit flush with the screen edge.
        if (!isNavigationBarExist) {
            val layoutParams = cutoutBottom.layoutParams as ConstraintLayout.LayoutParams
            val bottomMargin = DisplayUtils.dp2px(requireContext(), 20f)
            layoutParams.bottomMargin = bottomMargin
            cutoutBottom.layoutParams = layoutParams
        }
    }

    /**
     * Delegates to scope, so every launch in this class shares one Job that onDestroyView can
     * cancel.
     */
    override val coroutineContext: CoroutineContext
        get()
         = scope.coroutineContext

    /**
     * Most tool buttons return early until cutoutView.cutoutReady is true, so taps during setup
     * have no effect. Each tool branch sets operateMode, pushes it to the cutout view and then
     * calls applyOperateMode to refresh the buttons.
     */
    override fun onClick(v: View?) {
        @SuppressLint("RestrictedApi") val id = v!!.id
        when (id) {
            R.id.editor_cutout_last -> {
                if (!cutoutView.cutoutReady) return
                // undo() returns the new step code, which drives the button states; for example, a
                // return of 1 leaves only redo enabled.
                undoStep = cutoutView.undo()
                updateUndoRedo(undoStep)
                cutoutView.setDrawMode(true)
            }

            R.id.editor_cutout_next -> {
                if (!cutoutView.cutoutReady) return
                undoStep = cutoutView.redo()
                updateUndoRedo(undoStep)
                cutoutView.setDrawMode(true)
                cutoutView.invalidate()
            }

            R.id.editor_cutout_bg_switch -> {
                val lastBitmap: Bitmap
                // Toggles between the two background bitmaps. The same bitmap is also tiled
                // (repeated on both axes) into the cutout view's own background, but only once the
                // view has an image.
                if (cutoutBgSwitch.isSelected) {
                    //无选择状态是白色背景
                    cutoutBgSwitch.isSelected = false
                    lastBitmap = BitmapFactory.decodeResource(
                        resources, R.drawable.editor_cutout_bg_white
                    )
                } else {
                    cutoutBgSwitch.isSelected = true
                    lastBitmap = BitmapFactory.decodeResource(resources, R.drawable.editor_cutout_bg)
                }
                cutoutBgView.setCutoutBackgroundBitmap(lastBitmap)
                val cutoutView = cutoutView
                val selected = cutoutBgSwitch.isSelected
                if (cutoutView.image != null) {
                    cutoutView.backgroundDrawable =
                        BitmapDrawable(cutoutView.viewContext.resources, lastBitmap)
                    cutoutView.backgroundDrawable.setTileModeXY(
                        Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
                    )
                    cutoutView.backgroundDrawable.setDither(true)
                    cutoutView.invalidate()
                }
            }

            R.id.editor_cutout_shut -> {
                if (!cutoutView.cutoutReady) return
                cutoutOperate.visibility = View.VISIBLE
                llCutoutShape.visibility = View.GONE
                operateMode = 0
                // The shut tool does not use the brush size, so its seek bar is disabled. The
                // eraser and repair tools enable it.
                cutoutSeekBar.isEnabled = false
                cutoutView.setDrawMode(true)
                cutoutView.invalidate()
                cutoutView.setOperateMode(operateMode)
                cutoutBgSwitch.visibility = View.VISIBLE
                cutoutShapeView.visibility = View.GONE
                cutoutView.visibility = View.VISIBLE
                applyOperateMode(operateMode)
            }

            R.id.editor_cutout_eraser -> {
                if (!cutoutView.cutoutReady) return
                cutoutOperate.visibility = View.VISIBLE
                operateMode = 1
                llCutoutShape.visibility = View.GONE
                cutoutSeekBar.isEnabled = true
                cutoutView.setDrawMode(true)
                cutoutView.invalidate()
                cutoutView.setOperateMode(operateMode)
                cutoutBgSwitch.visibility = View.VISIBLE
                cutoutShapeView.visibility = View.GONE
                cutoutView.visibility = View.VISIBLE
                applyOperateMode(operateMode)
            }

            R.id.editor_cutout_repair -> {
                if (!cutoutView.cutoutReady) return
                cutoutOperate.visibility = View.VISIBLE
                operateMode = 3
                llCutoutShape.visibility = View.GONE
                cutoutSeekBar.isEnabled = true
                cutoutView.setDrawMode(true)
                cutoutView.invalidate()
                cutoutBgSwitch.visibility = View.VISIBLE
                cutoutView.setOperateMode(operateMode)
                cutoutShapeView.visibility = View.GONE
                cutoutView.visibility = View.VISIBLE
                applyOperateMode(operateMode)
            }

            R.id.editor_cutout_shape -> {
                if (!cutoutView.cutoutReady) return
                // The shape tool swaps the brush canvas for the shape view and hides the
                // background switch and the brush panel.
                cutoutOperate.visibility = View.INVISIBLE
                operateMode = 2
                llCutoutShape.visibility = View.VISIBLE
                cutoutBgSwitch.visibility = View.GONE
                cutoutView.setOperateMode(operateMode)

                // Both indexes are range-checked before use: shapeIndex against shapeGroups and
                // shapeGroupIndex against that group's points. If either is out of range, the
                // shape view keeps its current path.
                if (shapeIndex < shapeGroups.size) {
                    if (shapeGroups[shapeIndex].points != null && shapeGroupIndex < shapeGroups[shapeIndex].points.size) {
                        cutoutShapeView.setShapePath((shapeGroups[shapeIndex].points[shapeGroupIndex] as PathHolder).path)
                    }
                }

                shapeAdapter!!.updateSelection(shapeGroupIndex)
                applyOperateMode(operateMode)
                cutoutShapeView.visibility = View.VISIBLE
                cutoutView.visibility = View.INVISIBLE
            }

            R.id.editor_cutout_cancel -> {
                // The cancel dialog is only offered while no save is running.
                if (canConfirm!!) {
                    showOptionsDialog()
                }
            }

            // Puts the cutout view back to its untouched state: it drops the AI result, the cutout
            // bitmap, both paths and both history lists, and resets the zoom, translation and
            // pivot to the view centre. It also disables undo and redo directly, without going
            // through updateUndoRedo.
            R.id.editor_cutout_reset -> {
                setButtonState(cutoutReset, false, 1)
                cutoutReset.isSelected = false
                cutoutLast.isEnabled = false
                cutoutNext.isEnabled = false
                cutoutView.invalidate()
                cutoutView.setDrawMode(true)
                cutoutView.setUseAi(false)
                cutoutView.aiApplied = false
                cutoutView.firstDraw = true
                cutoutView.cutoutBitmap = null
                cutoutView.stepIndex = 0
                cutoutView.drawPath.reset()
                cutoutView.erasePath.reset()
                cutoutView.undoList.clear()
                cutoutView.redoList.clear()
                cutoutView.drawMatrix.reset()
                cutoutView.originX = cutoutView.initialOriginX
                cutoutView.originY = cutoutView.initialOriginY
                cutoutView.translateX = 0.0f
                cutoutView.translateY = 0.0f
                cutoutView.zoom = 1.0f
                cutoutView.setScale(1.0f)
                cutoutView.setPivotX((cutoutView.width / 2).toFloat())
                cutoutView.setPivotY((cutoutView.height / 2).toFloat())
                cutoutView.applyTransform()
                cutoutView.invalidate()
            }

            // Confirm needs a ready view, no save in flight and no visible progress bar.
            R.id.editor_cutout_ok -> if (cutoutView.cutoutReady && canConfirm!! && cutoutBar.visibility != View.VISIBLE) {
                val colorArrays = EditorUtils.colorArrays
                // 500ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // Taps less than 500 ms after the last one are ignored. lastClickTime is updated
                // even for ignored taps, so taps at 0, 300 and 700 ms trigger only the first,
                // because 700 − 300 < 500.
                val clickAllowed = currentTimeMillis - EditorUtils.lastClickTime >= 500
                EditorUtils.lastClickTime = currentTimeMillis
                if (clickAllowed) {
                    saving = true
                    cutoutBar.visibility = View.VISIBLE
                    cutoutView.setSave(true)

                    // Shape mode saves from the shape view; every other mode saves the painted
                    // mask from the cutout view. A task is started only when that view's taskState
                    // is 0.
                    if (operateMode == 2) {
                        if (cutoutShapeView.taskState == 0) {
                            EditorTask(
                                cutoutShapeView,
                                2
                            ).execute()
                        }
                    } else {
                        if (cutoutView.taskState == 0) {
                            MaskAsyncTask(
                                cutoutView,
                                0
                            ).execute()
                        }
                    }
                    // Set even when no task was started above; only onCutoutFinished sets it back
                    // to true.
                    canConfirm = false
                }
            }

            // Tapping one panel's label swaps to the other panel, and showOffsetPanel records the
            // choice for applyOperateMode.
            R.id.editor_cutout_offset_size -> {
                showOffsetPanel = false
                llCutoutDegree.visibility = View.VISIBLE
                llCutoutOffset.visibility = View.GONE
            }

            R.id.editor_cutout_degree_size -> {
                showOffsetPanel = true
                llCutoutDegree.visibility = View.GONE
                llCutoutOffset.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies one tool's selection, tints and panel visibility. Mode 0 shows both panels with
     * their labels disabled. Modes 1 and 3 show only the panel picked by showOffsetPanel. Mode 2
     * hides undo, redo, reset and the degree panel, and leaves the other widgets as they were. Any
     * other value changes nothing.
     */
    private fun applyOperateMode(operateMode: Int) {
        if (operateMode == 0) {
            cutoutShut.isSelected = true
            cutoutEraser.isSelected = false
            cutoutRepair.isSelected = false
            cutoutShape.isSelected = false
            cutoutLast.visibility = View.VISIBLE
            cutoutNext.visibility = View.VISIBLE
            cutoutReset.visibility = View.VISIBLE
            cutoutAdjust.visibility = View.GONE
            llCutoutOffset.visibility = View.VISIBLE
            llCutoutDegree.visibility = View.VISIBLE
            tvDegreeSize.isEnabled = false
            tvCutoutOffsetSize.isEnabled = false
            ivCutoutOffsetMore.visibility = View.GONE
            ivCutoutDegreeMore.visibility = View.GONE
            setButtonState(cutoutShut, true, 1)
            setButtonState(cutoutEraser, false, 1)
            setButtonState(cutoutShape, false, 1)
            setButtonState(cutoutRepair, false, 1)
        } else if (operateMode == 1) {
            cutoutShut.isSelected = false
            cutoutEraser.isSelected = true
            cutoutRepair.isSelected = false
            cutoutShape.isSelected = false
            cutoutLast.visibility = View.VISIBLE
            cutoutNext.visibility = View.VISIBLE
            cutoutReset.visibility = View.VISIBLE
            tvDegreeSize.isEnabled = true
            tvCutoutOffsetSize.isEnabled = true
            ivCutoutOffsetMore.visibility = View.VISIBLE
            ivCutoutDegreeMore.visibility = View.VISIBLE
            cutoutAdjust.visibility = View.VISIBLE
            if (showOffsetPanel) {
                llCutoutOffset.visibility = View.VISIBLE
                llCutoutDegree.visibility = View.GONE
            } else {
                llCutoutOffset.visibility = View.GONE
                llCutoutDegree.visibility = View.VISIBLE
            }
            setButtonState(cutoutShut, false, 1)
            setButtonState(cutoutEraser, true, 1)
            setButtonState(cutoutShape, false, 1)
            setButtonState(cutoutRepair, false, 1)
        } else if (operateMode == 2) {
            cutoutShut.isSelected = false
            cutoutEraser.isSelected = false
            cutoutRepair.isSelected = false
            cutoutShape.isSelected = true
            cutoutLast.visibility = View.GONE
            cutoutNext.visibility = View.GONE
            cutoutReset.visibility = View.GONE
            llCutoutDegree.visibility = View.GONE
            setButtonState(cutoutShut, false, 1)
            setButtonState(cutoutEraser, false, 1)
            setButtonState(cutoutShape, true, 1)
            setButtonState(cutoutRepair, false, 1)
        } else if (operateMode == 3) {
            cutoutShut.isSelected = false
            cutoutEraser.isSelected = false
            cutoutRepair.isSelected = true
            cutoutShape.isSelected = false
            cutoutLast.visibility = View.VISIBLE
            cutoutNext.visibility = View.VISIBLE
            cutoutReset.visibility = View.VISIBLE
            cutoutAdjust.visibility = View.VISIBLE
            tvDegreeSize.isEnabled = true
            tvCutoutOffsetSize.isEnabled = true
            ivCutoutDegreeMore.visibility = View.VISIBLE
            ivCutoutOffsetMore.visibility = View.VISIBLE
            if (showOffsetPanel) {
                llCutoutOffset.visibility = View.VISIBLE
                llCutoutDegree.visibility = View.GONE
            } else {
                llCutoutOffset.visibility = View.GONE
                llCutoutDegree.visibility = View.VISIBLE
            }
            setButtonState(cutoutShut, false, 1)
            setButtonState(cutoutEraser, false, 1)
            setButtonState(cutoutShape, false, 1)
            setButtonState(cutoutRepair, true, 1)
        }
    }

    /**
     * seekbar控件颜色着色
     */
    private fun tintSeekBar(seekBar: SeekBar) {
        val mode = BlendModeCompat.SRC_ATOP
        seekBar.thumb.setColorFilter(c_2.g(thumbColor, mode))
        seekBar.progressDrawable.setColorFilter(c_2.g(trackColor, mode))
    }

    /**
     * 按选中状态设置按钮文字及drawable的颜色
     */
    private fun setButtonState(btn: AppCompatRadioButton, selected: Boolean, index: Int) {
        // In non-default styles the chosen compound drawable is tinted along with the text; if
        // there is no drawable at that index, the text colour is not changed either. The default
        // style changes only the text colour.
        if (typeStyle != EditorMode.DEFAULT) {
            // index follows Android's compound drawable order: 0 left, 1 top, 2 right, 3 bottom.
            val drawable = btn.compoundDrawables[index]
            if (drawable != null) {
                if (selected) {
                    btn.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.editor_text_top_icon_select_color
                        )
                    )
                    drawable.colorFilter = c_2.g(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.editor_text_top_icon_select_color
                        ), BlendModeCompat.SRC_ATOP
                    )
                } else {
                    btn.setTextColor(textColor)
                    drawable.colorFilter = c_2.g(
                        textColor,
                        BlendModeCompat.SRC_ATOP
                    )
                }
            }
        } else {
            if (selected) {
                btn.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.cutout_theme_color
                    )
                )
            } else {
                btn.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.editor_white
                    )
                )
            }
        }
    }

    /**
     * 撤销重做按钮状态
     */
    private fun updateUndoRedo(undoStep: Int) {
        // Step codes: 3 disables both buttons, 2 enables only undo, 1 enables only redo, and any
        // other value enables both.
        when (undoStep) {
            3 -> {
                cutoutLast.isEnabled = false
                cutoutNext.isEnabled = false
            }

            2 -> {
                cutoutNext.isEnabled = false
                cutoutLast.isEnabled = true
            }

            1 -> {
                cutoutLast.isEnabled = false
                cutoutNext.isEnabled = true
            }

            else -> {
                cutoutLast.isEnabled = true
                cutoutNext.isEnabled = true
            }
        }
    }

    fun showOptionsDialog() {
        // The first call always creates a dialog. After that, the call returns early only when the
        // activity is gone or the current dialog is still showing; otherwise a new dialog replaces
        // the stored one.
        if ((activity == null || optionsDialog == null || optionsDialog!!.isShowing) && optionsDialog != null) return
        val cancelDialog = CancelOperateDialog(requireActivity(), typeStyle)
        optionsDialog = cancelDialog
        // The dialog's choices are handled by CutoutDialogListener, which receives this fragment
        // and the code 3.
        cancelDialog.listener = CutoutDialogListener(this, 3)
        cancelDialog.show()
    }

    /**
     * Closes the dialog without requiring saved state. If the fragment is not attached to a
     * manager, it only logs, and an IllegalStateException from the dismiss is caught and logged
     * instead of thrown.
     */
    fun dismissSafely() {
        try {
            @Suppress("DEPRECATION")
            if (fragmentManager == null) {
                Log.e(
                    "TAG",
                    "dismiss: $this not associated with a fragment manager."
                )
            } else {
                dismissAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            Log.e("tag", "dismissAllowingStateLoss e =" + e.message)
        }
    }

    /**
     * Window attributes are applied here rather than in onCreateDialog, because the dialog window
     * only takes layout params once it is shown. Both styles fill the display, anchor to the
     * bottom and use the input-method animation.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            if (typeStyle == EditorMode.DEFAULT) {
                window.setBackgroundDrawable(ColorDrawable(0))
                val params = window.attributes
                val dm = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(dm)
                val width = dm.widthPixels
                val height = dm.heightPixels
                params.width = width
                params.height = height
                params.gravity = Gravity.BOTTOM
                params.windowAnimations = android.R.style.Animation_InputMethod
                window.attributes = params
            } else {
                // Non-default styles also remove the dim behind the dialog and turn the activity's
                // status and navigation bars white.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setBackgroundDrawable(ColorDrawable(0))
                val params = window.attributes
                val dm = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(dm)
                val width = dm.widthPixels
                val height = dm.heightPixels
                params.width = width
                params.height = height
                params.gravity = Gravity.BOTTOM
                params.windowAnimations = android.R.style.Animation_InputMethod
                window.attributes = params
                val statusBarColor: Int = ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
                val window1 = requireActivity().window
                window1.setStatusBarColor(statusBarColor)
                window1.setNavigationBarColor(statusBarColor)
            }
        }
    }

    /**
     * Called by the cutout view when its history changes. It also marks reset as selected, so a
     * later reset click has something to clear.
     */
    override fun onStepChanged(step: Int) {
        undoStep = step
        cutoutReset.isSelected = true
        updateUndoRedo(undoStep)
    }

    override fun clearShapeSelection() {
        // An index of -1 passed to updateSelection clears the highlighted shape.
        shapeAdapter?.updateSelection(-1)
    }

    /**
     * While the user drags (tracking), only the dragged bar is applied. For any other change, all
     * three bars are reapplied together. Brush size is progress + 3. The offset is the progress in
     * dp, turned negative and converted to pixels. Gradient width is progress / 3 with integer
     * division, so progress 10 gives 3.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (tracking) {
            if (seekBar!!.id == R.id.editor_cutout_seekBar) {
                // The point preview is shown during a drag so the user can see the brush or
                // offset; onStopTrackingTouch hides it.
                cutoutView.setShowPoint(true)
                paintSize = progress.toFloat() + 3
                cutoutView.setPaintSize(paintSize)
                cutoutView.invalidate()
                tvPaintSize.text = paintSize.toInt().toString()
            } else if (seekBar.id == R.id.editor_cutout_offset_seekBar) {
                cutoutView.setShowPoint(true)
                cutoutView.setOffset(
                    DisplayUtils.dp2px(activity, (-seekBar.progress).toFloat())
                        .toFloat()
                )
                tvOffsetSize.text = "" + seekBar.progress
            } else if (seekBar.id == R.id.editor_cutout_degree_seekBar) {
                cutoutView.setGradientWidth(progress / 3)
                tvDegreeSize.text = progress.toString()
            }
        } else {
            paintSize = cutoutSeekBar.progress.toFloat() + 3
            cutoutView.setPaintSize(paintSize)
            tvPaintSize.text = paintSize.toInt().toString()
            val offsetProgress = cutoutOffsetSeekBar.progress
            cutoutView.setOffset(
                (-(DisplayUtils.dp2px(
                    activity,
                    offsetProgress.toFloat()
                )
                    .toFloat()))
            )
            tvOffsetSize.text = "" + offsetProgress
            val degreeProgress = cutoutDegreeSeekBar.progress
            cutoutView.setGradientWidth(degreeProgress / 3)
            tvDegreeSize.text = "" + degreeProgress
            cutoutView.invalidate()
        }
    }

    /**
     * Marks a user drag so onProgressChanged applies only the bar being moved.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        tracking = true
    }

    /**
     * Ends the drag and applies the final value. The brush-point preview is hidden for the size
     * and offset bars. The offset is applied only while the fragment is attached, since dp2px
     * needs the activity.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        tracking = false
        if (seekBar!!.id == R.id.editor_cutout_offset_seekBar && activity != null) {
            cutoutView.setShowPoint(false)
            cutoutView.setOffset(
                DisplayUtils.dp2px(activity, (-seekBar.progress).toFloat()).toFloat()
            )
            tvOffsetSize.text = "" + seekBar.progress
        } else if (seekBar.id == R.id.editor_cutout_seekBar) {
            cutoutView.setShowPoint(false)
            cutoutView.invalidate()
        } else if (seekBar.id == R.id.editor_cutout_degree_seekBar) {
            cutoutView.setGradientWidth(seekBar.progress / 3)
            tvDegreeSize.text = seekBar.progress.toString()
        }
    }

    /**
     * Called when the cutout work ends. It hides the progress bar and allows confirm and cancel
     * again, whatever the value of completed.
     */
    override fun onCutoutFinished(completed: Boolean) {
        cutoutBar.visibility = View.GONE
        canConfirm = true
        if (activity != null && !requireActivity().isFinishing) {
            requireActivity().isDestroyed
        }
    }

    /**
     * Does nothing unless this fragment started the save and a CutoutHelper exists. The second
     * argument is true when the white background is chosen, i.e. when the switch is unselected.
     */
    override fun onSaved(cacheName: String?) {
        if (saving) {
            val helper = cutoutHelper
            if (helper != null) {
                cutoutView.loadSavedImage(
                    cacheName, !cutoutBgSwitch.isSelected
                )
                PhotoEditorActivity.applyCutoutResult(
                    helper.host,
                    cacheName
                )
            }
        }
    }

    /**
     * Coroutines are cancelled first so that setup work cannot touch bitmaps after they are
     * recycled. Each of the view's four bitmaps is recycled only if it is present and not yet
     * recycled, and its field is then set to null so later draws do not use a recycled bitmap.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scope.coroutineContext.cancelChildren()
        // 释放抠图视图持有的bitmap
        val view = cutoutView
        val cacheBitmap = view.cacheBitmap
        if (cacheBitmap != null && !cacheBitmap.isRecycled) {
            view.cacheBitmap.recycle()
            view.cacheBitmap = null
        }
        val sourceBitmap = view.sourceBitmap
        if (sourceBitmap != null && !sourceBitmap.isRecycled) {
            view.sourceBitmap.recycle()
            view.sourceBitmap = null
        }
        val cutoutBitmap = view.cutoutBitmap
        if (cutoutBitmap != null && !cutoutBitmap.isRecycled) {
            view.cutoutBitmap.recycle()
            view.cutoutBitmap = null
        }
        val previewBitmap = view.previewBitmap
        if (previewBitmap != null && !previewBitmap.isRecycled) {
            view.previewBitmap.recycle()
            view.previewBitmap = null
        }

        // The helper is released after the view's bitmaps.
        if (cutoutHelper != null) {
            cutoutHelper!!.release()
        }
        // The fragment's own bitmap is recycled only when ownsBitmap is set, leaving bitmaps owned
        // by others untouched.
        if (ownsBitmap) {
            bitmap?.let {
                if (!it.isRecycled) {
                    it.recycle()
                    bitmap = null
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
