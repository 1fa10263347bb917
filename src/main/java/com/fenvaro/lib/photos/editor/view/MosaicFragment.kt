/*
 * Runs the mosaic panel of the photo editor, turning its brush, eraser, size and strength controls
 * into calls on the host activity's mosaic layer through the presenter. onCreate must run before
 * onViewCreated, because it stores the host, the presenter, the colour mode and the filters of the
 * last edit record that later steps read. Confirming packs the layer's point list into an
 * EditRecord of type MOSAIC and hands it to the activity for processing. Confirm, cancel and view
 * destruction all release the presenter, show the last result and remove the fragment, and
 * finishedFlag keeps that from running twice. A Room live query on the Mosaic table is observed
 * for the lifetime of the view.
 */
package com.fenvaro.lib.photos.editor.view

import editor.adapter.MosaicAdapter
import editor.adapter.MosaicItemListener
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import operation.FilterOperation
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import app.editor.host.EditorHost
import app.editor.ui.EditorMode
import control.MosaicResetListener
import app.cutout.db.DownloadDao
import app.cutout.db.DownloadDatabaseHolder
import app.cutout.db.StickerQueryCallable
import app.cutout.db.StickerViewModel
import effect.EffectId
import filter.FilterParams
import app.download.model.GifEntry
import presenter.EditorPresenter
import history.EditRecord
import history.EditRecordType
import record.ProcessParams
import com.bumptech.glide.request.RequestOptions
import sweet.selfie.beauty.camera.ar.R

/**
 * Besides the UI listeners, the class is its own CoroutineScope, and its coroutineContext is taken
 * from the scope held in coroutineScope.
 */
class MosaicFragment : androidx.fragment.app.g0_2(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    MosaicResetListener, MosaicItemListener, kotlinx.coroutines.CoroutineScope {
    @JvmField val tag = "MosaicFragment"
    /**
     * On confirm, currentValue() and mode of this object become brushValue and brushMode of the
     * saved ProcessParams, and the degree bar writes its value.
     */
    @JvmField val brushState = FilterOperation()
    var hostCallback: EditorHost? = null
    @JvmField var editorPresenter: EditorPresenter? = null
    /**
     * Copied from the activity in onCreate. Any value other than DEFAULT makes onViewCreated
     * recolour the panel.
     */
    var typeStyle = EditorMode.DEFAULT
    var backgroundColor = Color.WHITE
    var foregroundColor = Color.BLACK
    var thumbColor = Color.BLACK
    var progressColor = Color.BLACK
    lateinit var requestOptions: com.bumptech.glide.request.RequestOptions
    /**
     * Starts at 30, is passed through d_2.j in onViewCreated, and is replaced on each size bar
     * change before it goes to updateMosaicSize.
     */
    var degree = 30f
    /**
     * State code read by updateUndoRedoButtons. Its start value 3 disables both buttons; later it
     * takes the value returned by the layer's undo and redo, or 2 after a reset.
     */
    var undoState = 3
    var dualExposureRadius = 0
    /**
     * Set by closeMosaic and by confirm. While it is still false, onDestroyView does the release and removal
     * itself, so that work never runs twice.
     */
    var finishedFlag = false
    var mosaicLevel = 0
    var hasSelection = false
    lateinit var mosaicDao: DownloadDao
    lateinit var mosaicViewModel: StickerViewModel
    /**
     * Becomes the bounds of the saved ProcessParams.
     */
    var brushRect = RectF()
    lateinit var mosaicAdapter: MosaicAdapter
    /**
     * Adapter position that is selected again when the user switches back from eraser to brush.
     */
    @JvmField var selectedIndex = 0
    /**
     * These four defaults hold only when there is no arguments bundle. With a bundle, a missing
     * key reads as 0, since Bundle.getInt and getFloat return 0 by default.
     */
    var imageWidth = 720
    var imageHeight = 1280
    var viewWidth = 720f
    var viewHeight = 1280f
    /**
     * 0 while the size bar is shown, 1 while the degree bar is shown. The more button and the size
     * label both toggle it.
     */
    var degreeMode = 0
    /**
     * Filled in onViewCreated with one GifEntry per iconIds entry, each with id -1 and mosaicType
     * 0.
     */
    val presets = ArrayList<GifEntry>()
    @JvmField val displayMosaics = ArrayList<GifEntry>()
    @JvmField val allMosaics = ArrayList<GifEntry>()
    var isDownloading = false
    var downloadProgress = 0
    val iconIds = intArrayOf(R.drawable.ic_mosaic_square, R.drawable.ic_mosaic_triangle, R.drawable.ic_mosaic_hexagon)
    val mosaics = ArrayList<Int>()
    val mosaicQuality = ArrayList<Int>()
    /**
     * Filters of the activity's last edit record, taken in onCreate. On confirm they become
     * baseFilters of the new record.
     */
    var mosaicFilter = ArrayList<FilterParams>()
    /**
     * Records passed to processRecords when the mosaic is confirmed.
     */
    var resultList = ArrayList<EditRecord>()
    @JvmField var styleHelper = FilterParams()
    @JvmField val touchHandler = EditorExceptionHandler(this)
    lateinit var brushView: AppCompatImageView
    lateinit var cancelButton: AppCompatImageButton
    lateinit var eraserView: AppCompatImageView
    lateinit var mosaicRecycler: RecyclerView
    lateinit var mosaicSeekBar: AppCompatSeekBar
    lateinit var okButton: AppCompatImageButton
    lateinit var redoButton: AppCompatImageButton
    lateinit var titleView: AppCompatTextView
    lateinit var undoButton: AppCompatImageButton
    lateinit var compareView: AppCompatImageView
    lateinit var mainLayout: LinearLayoutCompat
    lateinit var sizeTextView: AppCompatTextView
    lateinit var moreView: AppCompatImageView
    lateinit var degreeSeekBar: AppCompatSeekBar

    val coroutineScope = kotlinx.coroutines.f0_2.b()

    /**
     * Coroutines launched on this fragment run in the context of coroutineScope.
     */
    override val coroutineContext get() = coroutineScope.coroutineContext

    /**
     * The host is cast to PhotoEditorActivity, so a host that implements EditorHost but is another
     * class throws here. With no host, the presenter stays null and mosaicFilter stays empty.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activity = getActivity()
        if (activity is EditorHost) {
            hostCallback = activity
        }
        hostCallback?.let {
            val editorActivity = it as PhotoEditorActivity
            typeStyle = editorActivity.typeStyle
            editorPresenter = editorActivity.editorPresenter

            // Without a record group, no base filters are copied, and a later record gets an empty
            // baseFilters list.
            val recordGroup = editorActivity.editRecordGroup
            if (recordGroup != null) {
                val editRecord = recordGroup.lastRecord()
                mosaicFilter.addAll(editRecord.filters)
            }
        }
        // White mode only picks the colours here. They reach the views in onViewCreated, and only when
        // typeStyle is not DEFAULT.
        if (typeStyle == EditorMode.WHITE) {
            // The !! throws if the fragment has no activity at this point.
            foregroundColor = activity?.let { androidx.core.content.ContextCompat.getColor(it, R.color.editor_white_mode_color) }!!
            backgroundColor = activity?.let { androidx.core.content.ContextCompat.getColor(it, R.color.editor_white) }!!
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.editor_fragment_mosaic, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs only when neither cancel nor confirm has finished the panel, for example when the
        // host removes it another way, so the editor still gets the last result back.
        if (!finishedFlag) {
            editorPresenter?.release()
            hostCallback?.let {
                val activity = it as PhotoEditorActivity
                activity.showResult(activity.imageProcsCtrlListener.getLastResult(), true)
                activity.removeFragment(this)
            }
        }
        // White balance mode is switched off on every exit, whatever the value of finishedFlag.
        editorPresenter?.activity?.editorView?.setWBalanceMode(false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Image and view sizes come from the arguments. The image size later becomes part of the
        // saved ProcessParams.
        val args = arguments
        if (args != null) {
            imageWidth = args.getInt("key_image_width")
            imageHeight = args.getInt("key_image_height")
            viewWidth = args.getFloat("key_view_width")
            viewHeight = args.getFloat("key_view_height")
        }
        brushView = view.findViewById(R.id.editor_mosaic_brush)
        eraserView = view.findViewById(R.id.editor_mosaic_eraser)
        mosaicRecycler = view.findViewById(R.id.editor_mosaic_recycler)
        mosaicSeekBar = view.findViewById(R.id.editor_mosaic_seekbar)
        cancelButton = view.findViewById(R.id.editor_mosaic_cancel)
        okButton = view.findViewById(R.id.editor_mosaic_ok)
        titleView = view.findViewById(R.id.editor_mosaic_title)
        undoButton = view.findViewById(R.id.editor_mosaic_undo)
        redoButton = view.findViewById(R.id.editor_mosaic_redo)
        compareView = view.findViewById(R.id.editor_mosaic_compare)
        mainLayout = view.findViewById(R.id.editor_mosaic_main)
        sizeTextView = view.findViewById(R.id.editor_mosaic_size_text)
        moreView = view.findViewById(R.id.editor_mosaic_more)
        degreeSeekBar = view.findViewById(R.id.editor_mosaic_degree_seekbar)

        cancelButton.setOnClickListener(this)
        okButton.setOnClickListener(this)
        brushView.setOnClickListener(this)
        eraserView.setOnClickListener(this)
        mosaicSeekBar.setOnSeekBarChangeListener(this)
        undoButton.setOnClickListener(this)
        redoButton.setOnClickListener(this)
        compareView.setOnClickListener(this)
        sizeTextView.setOnClickListener(this)
        moreView.setOnClickListener(this)

        // A touch listener on the compare button, alongside the click listener set above.
        compareView.setOnTouchListener(CompareTouchListener(this, 0))
        thumbColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.editor_white_mode_seekbar_thumb_color)
        progressColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.editor_white_mode_seekbar_bg_color)
        // Recomputed from the current degree each time the view is created.
        degree = com.bumptech.glide.d_2.j(requireContext(), degree).toFloat()

        // Thumbnails are centre cropped, then rounded by the dimension radius and forced to a
        // square of the dimension size. The adapter shares these options.
        dualExposureRadius = getResources().getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius)
        val dualExposureSize = getResources().getDimensionPixelSize(R.dimen.editor_dual_exposure_size)
        requestOptions = com.bumptech.glide.request.RequestOptions().transform(
            com.bumptech.glide.load.MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(dualExposureRadius)))
            .override(dualExposureSize, dualExposureSize)
        requireActivity()

        mosaicRecycler.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        mosaicAdapter = MosaicAdapter(requireContext(), requestOptions)
        mosaicRecycler.setAdapter(mosaicAdapter)
        // Item taps come back to this fragment through MosaicItemListener.
        mosaicAdapter.listener = this

        mosaicDao = DownloadDatabaseHolder.getInstance(activity).getStickerDao()
        // The view model is scoped to this fragment through the application factory, so it
        // outlives configuration changes of the view.
        mosaicViewModel = androidx.lifecycle.ViewModelProvider(this,
            androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))[StickerViewModel::class.java]
        // The panel opens in brush mode, and with undoState at 3 both history buttons start
        // disabled.
        brushView.setSelected(true)
        eraserView.setSelected(false)
        updateUndoRedoButtons()

        if (styleHelper == null) {
            styleHelper = FilterParams()
        }
        // styleHelper becomes filterParams of the record built on confirm, so its filter id marks
        // that record as a mosaic.
        styleHelper.setFilterId(EffectId.MOSAIC)
        degreeSeekBar.setOnSeekBarChangeListener(this)

        // With three icon ids, this adds three presets, in the order square, triangle, hexagon.
        for (index in iconIds.indices) {
            val styleItem = GifEntry(-1L, "", "")
            styleItem.mosaicId = iconIds[index]
            styleItem.mosaicType = 0
            presets.add(styleItem)
        }

        val stickerDao = mosaicViewModel.getStickerDao()
        // The query has zero bind arguments. createLiveData runs it again each time the Mosaic
        // table is invalidated, and observing with viewLifecycleOwner stops the updates at
        // onDestroyView.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Mosaic ", 0)
        stickerDao.db.invalidationTracker.createLiveData(arrayOf("Mosaic"), false, StickerQueryCallable(stickerDao, query, 14))
            .observe(viewLifecycleOwner, androidx.lifecycle.m_2(this, 2))

        // Colours picked in onCreate are applied only here. SRC_ATOP tints the seek bar thumb and
        // track without changing their shapes.
        if (typeStyle != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(backgroundColor)
            sizeTextView.setTextColor(foregroundColor)
            mosaicSeekBar.getThumb()?.setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP)
            mosaicSeekBar.getProgressDrawable()?.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP)
            brushView.setColorFilter(foregroundColor)
            eraserView.setColorFilter(foregroundColor)
            cancelButton.setColorFilter(foregroundColor)
            okButton.setColorFilter(foregroundColor)
            titleView.setTextColor(foregroundColor)
            compareView.setImageResource(R.mipmap.ic_contrast_white)
            undoButton.setImageResource(R.drawable.editor_btn_undo_white)
            redoButton.setImageResource(R.drawable.editor_btn_redo_white)
        }
    }

    /**
     * Sets finishedFlag before releasing, so onDestroyView later skips the same release, restore and removal.
     */
    fun closeMosaic() {
        finishedFlag = true
        editorPresenter?.release()
        hostCallback?.let {
            val activity = it as PhotoEditorActivity
            activity.showResult(activity.imageProcsCtrlListener.getLastResult(), true)
            activity.removeFragment(this)
        }
    }

    // 1: only redo possible, 2: only undo possible, 3: neither
    fun updateUndoRedoButtons() {
        // Any code outside 1 to 3, such as the 0 that undo or redo yields when there is no layer,
        // enables both buttons. For example, a result of 2 enables undo and disables redo.
        when (undoState) {
            1 -> {
                redoButton.setEnabled(true)
                undoButton.setEnabled(false)
            }
            2 -> {
                redoButton.setEnabled(false)
                undoButton.setEnabled(true)
            }
            3 -> {
                undoButton.setEnabled(false)
                redoButton.setEnabled(false)
            }
            else -> {
                undoButton.setEnabled(true)
                redoButton.setEnabled(true)
            }
        }
    }

    /**
     * After a reset, only undo is offered.
     */
    override fun onMosaicReset() {
        undoState = 2
        updateUndoRedoButtons()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.editor_mosaic_cancel -> {
                closeMosaic()
            }
            R.id.editor_mosaic_brush -> {
                brushView.setSelected(true)
                eraserView.setSelected(false)
                // The old selection goes into lastPosition, and both rows are refreshed so that
                // the old and the new highlight redraw. The layer then leaves erase mode.
                mosaicAdapter.lastPosition = mosaicAdapter.selectedPosition
                mosaicAdapter.selectedPosition = selectedIndex
                mosaicAdapter.notifyItemChanged(selectedIndex)
                mosaicAdapter.notifyItemChanged(mosaicAdapter.lastPosition)
                editorPresenter?.activity?.mosaicLayer?.erase = false
            }
            R.id.editor_mosaic_eraser -> {
                brushView.setSelected(false)
                eraserView.setSelected(true)
                mosaicAdapter.lastPosition = mosaicAdapter.selectedPosition
                // -1 marks that no style is selected while erasing, and the row that was selected
                // before is refreshed.
                mosaicAdapter.selectedPosition = -1
                mosaicAdapter.notifyItemChanged(-1)
                mosaicAdapter.notifyItemChanged(mosaicAdapter.lastPosition)
                editorPresenter?.activity?.mosaicLayer?.erase = true
            }
            R.id.editor_mosaic_more, R.id.editor_mosaic_size_text -> {
                // The two bars share one slot. From mode 0, the size bar hides and the degree bar
                // shows with the degree label. A second tap reverses this.
                if (degreeMode == 0) {
                    mosaicSeekBar.setVisibility(View.GONE)
                    degreeSeekBar.setVisibility(View.VISIBLE)
                    sizeTextView.setText(R.string.editor_mosaic_degree)
                    degreeMode = 1
                } else {
                    mosaicSeekBar.setVisibility(View.VISIBLE)
                    degreeSeekBar.setVisibility(View.GONE)
                    sizeTextView.setText(R.string.fenvaro_size)
                    degreeMode = 0
                }
            }
            R.id.editor_mosaic_ok -> {
                // Set first, so that onDestroyView, reached after closeMosaic removes the
                // fragment, does not release and remove a second time.
                finishedFlag = true
                editorPresenter?.activity?.mosaicLayer?.showExposureMosaicPanel = true
                var saveMosaic = true
                val editorPresenter = editorPresenter
                val callback = hostCallback
                if (editorPresenter != null && callback != null) {
                    // With no layer, the list is empty and the panel closes without a record.
                    val pointList = editorPresenter.activity.mosaicLayer?.pointList ?: ArrayList()
                    if (!pointList.isEmpty()) {
                        saveMosaic = true
                        val editRecord = EditRecord()
                        editRecord.type = EditRecordType.MOSAIC
                        editRecord.filters = ArrayList()
                        editRecord.baseFilters = mosaicFilter
                        editRecord.filterParams = styleHelper
                        // The view size comes from the appHost bounds, not from the viewWidth and
                        // viewHeight arguments. The paint size is d_2.j applied to 10.
                        val processParams = ProcessParams(0)
                        processParams.imageWidth = imageWidth
                        processParams.imageHeight = imageHeight
                        processParams.setPointList(pointList)
                        processParams.viewWidth = editorPresenter.activity.appHost.bounds.width()
                        processParams.viewHeight = editorPresenter.activity.appHost.bounds.height()
                        processParams.paintSize = com.bumptech.glide.d_2.j(activity, 10.0f).toFloat()
                        processParams.brushValue = brushState.currentValue()
                        // The cast throws if the brush mode is not a String.
                        processParams.brushMode = brushState.mode as String
                        processParams.bounds = brushRect
                        val mosaic = processParams
                        editRecord.processParams = mosaic
                        // The record goes both into resultList for processing and into the
                        // activity's own edit history.
                        resultList.add(editRecord)
                        (callback as PhotoEditorActivity).addEditRecord(editRecord)
                    } else {
                        saveMosaic = false
                    }
                } else {
                    saveMosaic = false
                }
                if (saveMosaic) {
                    callback?.let {
                        val activity = it as PhotoEditorActivity
                        // Only records from this session are processed, and the result is shown in
                        // the editor.
                        activity.applyResult(activity.imageProcsCtrlListener.processRecords(resultList, false))
                    }
                    editorPresenter?.let {
                        val editView = it.activity
                        editView.hasEdited = true
                        // The layer's paint size is set back to 10 and mosaic mode is turned off
                        // before the editor's toolbars reappear.
                        editView.mosaicLayer?.setPaintSize(10.0f)
                        editView.setMosaicMode(false)
                        editView.undoView.setEnabled(true)
                        // Redo is disabled only when the editor has redo steps, because a new edit
                        // follows them.
                        if (editView.redoCount != 0) {
                            editView.redoView.setEnabled(false)
                        }
                        editView.canSave = true
                        editView.actionLayout.setVisibility(View.VISIBLE)
                        editView.isModified = true
                        editView.hasEdited = true
                        editView.bottomLayout.setVisibility(View.VISIBLE)
                    }
                    // As Draw's OK: the panel closes and the layer drops its strokes (now in the record).
                    closeMosaic()
                } else {
                    // With no points, nothing is recorded, and the panel just closes.
                    editorPresenter?.activity?.mosaicLayer?.showExposureMosaicPanel = true
                    closeMosaic()
                }
            }
            R.id.editor_mosaic_redo -> {
                // The layer returns the new state code. The !! throws when there is no presenter.
                undoState = editorPresenter?.let { it.activity.mosaicLayer?.redo() ?: 0 }!!
                updateUndoRedoButtons()
            }
            R.id.editor_mosaic_undo -> {
                undoState = editorPresenter?.let { it.activity.mosaicLayer?.undo() ?: 0 }!!
                updateUndoRedoButtons()
            }
        }
    }

    /**
     * Every change of the degree bar, even one made in code, updates the strength. Size changes go
     * to the presenter only when the user makes them, with false here and true in
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The degree bar sets the mosaic's strength, which the record carries as brushValue.
        if (seekBar === degreeSeekBar) {
            brushState.value = progress.toFloat()
            return
        }
        if (fromUser) {
            degree = com.bumptech.glide.d_2.j(requireContext(), seekBar.getProgress().toFloat()).toFloat()
            editorPresenter!!.updateMosaicSize(degree, false)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The degree bar leaves the size as it is.
        if (seekBar === degreeSeekBar) {
            return
        }
        // When the drag ends, the final size is sent with true, unlike the false sent for each
        // change during the drag.
        degree = com.bumptech.glide.d_2.j(requireContext(), seekBar.getProgress().toFloat()).toFloat()
        editorPresenter!!.updateMosaicSize(degree, true)
    }

    companion object {
        const val MOSAIC_CONSTANT = 0
    }
}
