/*
 * A photo editor panel for choosing a picture's background in one of three ways: a preset image
 * from a horizontal list, a palette or custom color, or a blurred custom image with a radius
 * slider. onCreate resolves the host activity and theme colors. onViewCreated then reads the
 * launch arguments, binds the views, wires both adapters and the sticker LiveData, and saves the
 * starting choices into freeState. Each later choice goes straight to the EditorPanelController as
 * a live preview. Cancel hands freeState back to the controller, while OK simply closes. The shop
 * button opens FreeBackgroundActivity for a result, and onActivityResult maps the returned path
 * back to a list index.
 */
package com.fenvaro.lib.photos.editor.view

import editor.adapter.ColorPaletteAdapter
import editor.adapter.ColorPickListener
import editor.adapter.FreeAdapter
import editor.adapter.ItemSelectListener2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.BackgroundTransform
import model.FreeBackgroundState
import compat.ResourceColors
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.lib.photos.editor.widget.CoroutineScopeWrapper
import com.fenvaro.lib.photos.stickershop.activity.FreeBackgroundActivity
import app.editor.callbacks.EditorPanelController
import app.cutout.db.DownloadDao
import app.cutout.db.DownloadDatabaseHolder
import app.cutout.db.StickerViewModel
import app.download.model.PhotoEntry
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.editor.host.EditorHost
import app.editor.ui.EditorMode
import editor.EditorPanelListener
import sweet.selfie.beauty.camera.ar.R
import app.util.SharedUtils

class FreeBackgroundFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    ItemSelectListener2, ColorPickListener, EditorPanelListener, CoroutineScope {
    @JvmField val tag = "FreeBackgroundFragment"
    /**
     * Every element is cast to PhotoEntry in indexOfPath and onItemSelected, so adding any other
     * type throws ClassCastException there.
     */
    val items = ArrayList<Any>()
    var customButton: AppCompatImageView? = null
    var colorButton: AppCompatImageView? = null
    var backgroundButton: AppCompatImageView? = null
    var seekBar: AppCompatSeekBar? = null
    var valueView: AppCompatTextView? = null
    var textLabel: AppCompatTextView? = null
    var shopButton: AppCompatImageView? = null
    var bottomLayout: LinearLayout? = null
    var blurLayout: LinearLayout? = null
    var titleView: AppCompatTextView? = null
    var backgroundRecycler: RecyclerView? = null
    var colorRecycler: RecyclerView? = null
    var backgroundAdapter: FreeAdapter? = null
    @JvmField var colorAdapter: ColorPaletteAdapter? = null
    var cancelButton: AppCompatImageButton? = null
    var okButton: AppCompatImageButton? = null
    var blurButton: AppCompatImageView? = null
    var colorLayout: LinearLayoutCompat? = null
    /**
     * True while the blur/custom-image mode is active; picking a preset or a list result clears
     * it.
     */
    var customImage = false
    /**
     * Defaults used unless onCreate finds WHITE mode; both are applied to views only when
     * editorStyle is not DEFAULT.
     */
    var primaryColor: Int = Color.BLACK
    var secondaryColor: Int = Color.WHITE
    var editorStyle = EditorMode.DEFAULT
    /**
     * Mirrors the seek bar's progress; the default of 5 also appears as the fallback for the
     * "freeRadius" argument.
     */
    var radius = 5
    /**
     * Palette index. 1 is the reset value, paired with white in onActivityResult, and -1 is used
     * while a custom color is active.
     */
    var colorPosition = 1
    var customColor = false
    var host: EditorHost? = null
    /**
     * -1 means no preset is selected; several paths fall back to 0 instead.
     */
    var selectedIndex = -1
    var freePath: String? = null
    var showColor = false
    var listener: EditorPanelController? = null
    var freeState: FreeBackgroundState? = null
    var dataSource: DownloadDao? = null
    var customColorView: AppCompatImageView? = null
    var customColorSelect: AppCompatImageView? = null
    var customColorBorder: AppCompatTextView? = null
    var customPath: String? = null
    var immersiveStatusBar = false
    /**
     * Matched against the incoming request code in onActivityResult so that results from other
     * launches are ignored.
     */
    val requestCode = 33
    var customColorData: BackgroundTransform? = null
    /**
     * Color last sent to applyDrawingStyle; while customColor is true, the resets to white in
     * onClick and onActivityResult leave it untouched.
     */
    @JvmField var selectedColor = Color.WHITE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.editor_fragment_multiple_free_background, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Called by FreeAdapter and by the background button. It always leaves blur mode and moves the
     * highlight, but only an in-range position reaches the controller, so -1 updates the UI and
     * applies nothing.
     */
    override fun onItemSelected(position: Int) {
        customImage = false
        selectedIndex = position
        blurLayout!!.visibility = View.GONE
        blurButton!!.isSelected = false
        backgroundAdapter?.setSelectedPosition(position)
        tintButton(blurButton!!, false)
        if (position >= 0 && position < items.size) {
            showColor = false
            setColorLayoutVisible(showColor)
            if (null != listener) {
                // The preset's local path is kept in freePath so the shop launch and
                // onActivityResult can match it later.
                freePath = (items[position] as PhotoEntry).localPath
                listener!!.applyPresetItem(position, freePath)
            }
        }
    }

    val lifecycleCallback = EditorExceptionHandler(this)
    /**
     * The getter reads scope on each access, so scope being declared below this property does not
     * leave it uninitialized.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    val scope: CoroutineScopeWrapper = kotlinx.coroutines.f0_2.b()

    /**
     * Depends on onCreate having already set host, editorStyle and the theme colors, all of which
     * are read here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args: Bundle? = arguments
        if (null != args) {
            freePath = args.getString("freePath")
            colorPosition = args.getInt("freeColorPosition")
            // Looks the path up in items, which is still empty if no sticker list has arrived yet,
            // in which case this gives -1.
            selectedIndex = indexOfPath(freePath)
            showColor = args.getBoolean("isShowColor")
            customImage = args.getBoolean("isCustomImage")
            // If nothing was chosen (no matching preset, no path and no custom image), index 0 is
            // selected by default.
            if (selectedIndex < 0 && TextUtils.isEmpty(freePath) && !customImage) {
                selectedIndex = 0
            }
            radius = args.getInt("freeRadius", 5)
            immersiveStatusBar = args.getBoolean("isImmersiveStatusBar", false)
            // In custom-image mode a leftover preset path is dropped, so the saved state does not
            // point at a preset.
            if (customImage) {
                freePath = null
            }
            customColor = args.getBoolean("isCustomColor", false)
            // These defaults (moveX 0, moveY 1, hue 360) seed the custom color popup when the
            // arguments carry no values.
            val moveX = args.getFloat("moveX", 0f)
            val moveY = args.getFloat("moveY", 1f)
            val hue = args.getFloat("hue", 360f)
            customColorData = BackgroundTransform().apply {
                this.hue = hue
                this.moveY = moveY
                this.moveX = moveX
            }
        }
        shopButton = view.findViewById(R.id.editor_free_shop)
        customButton = view.findViewById(R.id.editor_free_custom)
        backgroundRecycler = view.findViewById(R.id.editor_free_recycler)
        colorRecycler = view.findViewById(R.id.editor_free_color_recycler)
        bottomLayout = view.findViewById(R.id.editor_free_bottom)
        titleView = view.findViewById(R.id.editor_free_title)
        blurLayout = view.findViewById(R.id.ll_free_blur)
        seekBar = view.findViewById(R.id.editor_free_seekBar)
        textLabel = view.findViewById(R.id.editor_free_text)
        valueView = view.findViewById(R.id.editor_free_value)
        blurButton = view.findViewById(R.id.editor_free_blur)
        colorButton = view.findViewById(R.id.editor_free_color)
        backgroundButton = view.findViewById(R.id.editor_free_background)
        view.findViewById<RelativeLayout>(R.id.ll_free_color)
        cancelButton = view.findViewById(R.id.editor_freeCancel)
        okButton = view.findViewById(R.id.editor_freeOk)
        colorLayout = view.findViewById(R.id.editor_free_color_layout)
        customColorView = view.findViewById(R.id.editor_free_custom_color)
        customColorSelect = view.findViewById(R.id.editor_free_custom_color_select)
        customColorBorder = view.findViewById(R.id.editor_free_custom_color_select_border)
        shopButton!!.setOnClickListener(this)
        customButton!!.setOnClickListener(this)
        cancelButton!!.setOnClickListener(this)
        okButton!!.setOnClickListener(this)
        seekBar!!.setOnSeekBarChangeListener(this)
        blurButton!!.setOnClickListener(this)
        customColorView!!.setOnClickListener(this)
        customColorBorder!!.setOnClickListener(this)
        colorButton!!.setOnClickListener(this)
        backgroundButton!!.setOnClickListener(this)
        dataSource = DownloadDatabaseHolder.getInstance(requireActivity()).stickerDao
        val layoutManager1 = LinearLayoutManager(activity)
        layoutManager1.orientation = RecyclerView.HORIZONTAL
        backgroundRecycler!!.layoutManager = layoutManager1
        backgroundAdapter = FreeAdapter(activity, items)
        // The adapter starts with visible set to false.
        backgroundAdapter!!.visible = false
        backgroundAdapter?.mode = editorStyle
        backgroundAdapter?.textColor = primaryColor
        backgroundRecycler!!.adapter = backgroundAdapter
        backgroundAdapter?.listener = this
        // The cast assumes the host is a PhotoEditorActivity; any other EditorHost would throw
        // ClassCastException here.
        listener = if (host != null) (host as PhotoEditorActivity).editorPanelController else null
        val stickerViewModel1 = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(StickerViewModel::class.java)
        // Bound to viewLifecycleOwner, so list updates stop once this view is destroyed. The list
        // is cast unchecked to List<PhotoEntry>.
        stickerViewModel1.freeStickers.observe(
            viewLifecycleOwner
        ) { list: Any? -> FreeStickersObserver(this)(list as List<PhotoEntry>?) }
        val layoutManager3 = LinearLayoutManager(activity)
        layoutManager3.orientation = RecyclerView.HORIZONTAL
        colorRecycler!!.layoutManager = layoutManager3
        colorAdapter = ColorPaletteAdapter(requireActivity())
        colorRecycler!!.adapter = colorAdapter
        // The fragment registers itself on the adapter's spare field, presumably so palette picks
        // come back through onColorChanged.
        colorAdapter?.apply { spare = this@FreeBackgroundFragment }
        backgroundAdapter!!.setSelectedPosition(selectedIndex)
        // The palette row stays visible only for index 0, the same index that onActivityResult
        // pairs with a white palette reset.
        if (selectedIndex != 0) {
            colorLayout!!.visibility = View.GONE
        }
        // A custom color moves the palette position to -1 before it is applied to the adapter and
        // saved in freeState.
        if (customColor) {
            colorPosition = -1
        }
        colorAdapter?.apply {
            setSelected(colorPosition)
        }
        valueView!!.text = radius.toString() + ""
        seekBar!!.progress = radius
        if (customImage) {
            blurButton!!.isSelected = true
            blurLayout!!.visibility = View.VISIBLE
        }
        // The background tab is highlighted only when neither a custom color nor a custom image is
        // active.
        if ((!customColor) && (!customImage)) {
            backgroundButton!!.isSelected = true
        }
        updateCustomColorVisibility(customColor)
        // Snapshot of the opening choices. Cancel passes it to restoreState, so the same object
        // must not be changed after this point.
        freeState = FreeBackgroundState().apply {
            radius = this@FreeBackgroundFragment.radius
            path = this@FreeBackgroundFragment.freePath
            customImage = this@FreeBackgroundFragment.customImage
            selectedIndex = this@FreeBackgroundFragment.selectedIndex
            showColor = this@FreeBackgroundFragment.showColor
            colorPosition = this@FreeBackgroundFragment.colorPosition
            // If the arguments had isCustomColor set, colorPosition is -1 at this point, and that
            // -1 is what getColor2 receives.
            color = colorAdapter!!.getColor2(colorPosition)
        }
        // Non-default themes recolor the buttons, texts and seek bar with primaryColor and the
        // backgrounds with secondaryColor.
        if (editorStyle != EditorMode.DEFAULT) {
            val color = ResourceColors.getColor(requireContext(), R.color.editor_white_mode_free_bg_color)
            okButton!!.setColorFilter(primaryColor)
            cancelButton!!.setColorFilter(primaryColor)
            shopButton!!.setColorFilter(color)
            customButton!!.setColorFilter(color)
            bottomLayout!!.setBackgroundColor(secondaryColor)
            titleView!!.setTextColor(primaryColor)
            colorRecycler!!.setBackgroundColor(secondaryColor)
            textLabel!!.setTextColor(primaryColor)
            valueView!!.setTextColor(primaryColor)
            seekBar!!.thumb?.apply { setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP) }
            seekBar!!.progressDrawable?.apply { setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP) }
            tintButton(blurButton!!, customImage)
        }
    }

    /**
     * A palette pick ends custom-color mode: the custom swatch is shown again and the color and
     * position go to the controller.
     */
    override fun onColorChanged(color: Int, position: Int) {
        colorPosition = position
        selectedColor = color
        listener?.applyDrawingStyle(color, position)
        customColor = false
        updateCustomColorVisibility(customColor)
    }

    fun setColorLayoutVisible(show: Boolean) {
        if (show) {
            colorLayout!!.visibility = View.VISIBLE
        } else {
            colorLayout!!.visibility = View.GONE
        }
    }

    /**
     * Linear scan that returns the first match, so with duplicate paths the earlier entry wins. A
     * null or empty path never matches and gives -1, even if an entry's localPath is empty.
     */
    fun indexOfPath(path: String?): Int {
        for (i in items.indices) {
            if (!TextUtils.isEmpty(path) && path == (items[i] as PhotoEntry).localPath) {
                return i
            }
        }
        return -1
    }

    /**
     * Does nothing in DEFAULT mode, so the theme or grey tint is applied only in other modes,
     * where it marks the selected state.
     */
    fun tintButton(imageView: AppCompatImageView, select: Boolean) {
        if (editorStyle == EditorMode.DEFAULT) {
            return
        }
        if (select) {
            imageView.setColorFilter(
                resources.getColor(R.color.editor_theme_color),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            imageView.setColorFilter(
                resources.getColor(R.color.editor_white_mode_free_bg_color),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * true swaps the plain custom swatch for the selected swatch and its border, and false swaps
     * them back.
     */
    fun updateCustomColorVisibility(visible: Boolean) {
        if (visible) {
            customColorView!!.visibility = View.GONE
            customColorSelect!!.visibility = View.VISIBLE
            customColorBorder!!.visibility = View.VISIBLE
        } else {
            customColorView!!.visibility = View.VISIBLE
            customColorSelect!!.visibility = View.GONE
            customColorBorder!!.visibility = View.GONE
        }
    }

    /**
     * Sets customImage to match the blur controls, so the mode flag and the blur panel cannot
     * drift apart.
     */
    override fun onBlurToggled(visible: Boolean) {
        customImage = visible
        if (visible) {
            blurButton!!.isSelected = true
            blurLayout!!.visibility = View.VISIBLE
            tintButton(blurButton!!, true)
        } else {
            blurButton!!.isSelected = false
            blurLayout!!.visibility = View.GONE
            tintButton(blurButton!!, false)
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here; the method relies on every registered view passing itself in.
        val id = v!!.id
        if (id == R.id.editor_freeCancel) {
            // Cancel closes the panel first, then gives the controller the opening snapshot to
            // restore. hasChanges is still set to true.
            if (null != host) {
                (host as PhotoEditorActivity).closeFragment(this)
            }
            listener?.let {
                it.restoreState(freeState)
                val editorActivity: PhotoEditorActivity = it.activity
                editorActivity.showPanel(editorActivity.mainPanel)
                editorActivity.hasChanges = true
                showHeader(editorActivity)
            }
        } else if (id == R.id.editor_freeOk) {
            if (null != host) {
                (host as PhotoEditorActivity).closeFragment(this)
            }
            listener?.let {
                val editorActivity: PhotoEditorActivity = it.activity
                editorActivity.showPanel(editorActivity.mainPanel)
                editorActivity.hasChanges = true
                showHeader(editorActivity)
            }
        } else if (id == R.id.editor_free_shop) {
            if (null != activity) {
                val intent = Intent(requireActivity(), FreeBackgroundActivity::class.java)
                // The current index and status-bar mode go to the shop; its answer returns through
                // onActivityResult under requestCode 33.
                intent.putExtra("selectPosition", selectedIndex)
                intent.putExtra("isImmersiveStatusBar", immersiveStatusBar)
                intent.putExtra("key_shop_style_type", com.bumptech.glide.c_2.f)
                startActivityForResult(intent, requestCode, null)
                requireActivity().overridePendingTransition(
                    R.anim.editor_slide_right_in,
                    R.anim.editor_fragment_none
                )
            }
        } else if (id == R.id.editor_free_custom) {
            colorLayout!!.visibility = View.GONE
            listener?.let {
                val config = androidx.work.impl.j0_2.m()
                // Permission request 7 is made only when both this value and its helper are
                // non-null. customImage is set to true regardless of that.
                if (config != null && config.helper != null) {
                    SharedUtils.requestPermissionsOrRationale(it.activity, null, 7)
                }
            }
            customImage = true
        } else if (id == R.id.editor_free_blur) {
            // Tapping blur again only hides its panel; the first tap also hides the presets and
            // palette and clears the list highlight with -1.
            if (blurButton!!.isSelected) {
                blurButton!!.isSelected = false
                blurLayout!!.visibility = View.GONE
                tintButton(blurButton!!, false)
            } else {
                backgroundRecycler!!.visibility = View.GONE
                colorLayout!!.visibility = View.GONE
                backgroundButton!!.isSelected = false
                colorButton!!.isSelected = false
                blurButton!!.isSelected = true
                tintButton(blurButton!!, true)
                blurLayout!!.visibility = View.VISIBLE
                colorLayout!!.visibility = View.GONE
                backgroundAdapter!!.setSelectedPosition(-1)
            }
            // The current radius is re-applied on both branches of the toggle.
            listener?.applyRoundCorner(radius)
        } else if (id == R.id.editor_free_color) {
            blurButton!!.isSelected = false
            backgroundRecycler!!.visibility = View.GONE
            colorLayout!!.visibility = View.VISIBLE
            colorButton!!.isSelected = true
            backgroundButton!!.isSelected = false
            blurLayout!!.visibility = View.GONE
            // With a custom color active, the position is forced to -1, which then skips the
            // palette lookup below.
            if (customColor) {
                colorPosition = -1
            }
            showColor = true
            setColorLayoutVisible(showColor)
            // Position 1 keeps the current selectedColor and adapter selection. Any other
            // position, for example 3, gets the adapter's selection and, unless a custom color is
            // active, selectedColor = getColor2(3).
            if (colorPosition != 1) {
                colorAdapter?.apply {
                    if (!customColor) {
                        selectedColor = getColor2(colorPosition)
                    }
                    setSelected(colorPosition)
                }
            }
            listener?.applyDrawingStyle(
                selectedColor, colorPosition
            )
        } else if (id == R.id.editor_free_background) {
            backgroundRecycler!!.visibility = View.VISIBLE
            colorLayout!!.visibility = View.GONE
            colorButton!!.isSelected = false
            backgroundButton!!.isSelected = true
            // Re-applies the remembered preset; with selectedIndex -1 this only updates the UI and
            // sends nothing to the controller.
            onItemSelected(selectedIndex)
        } else if (id == R.id.editor_free_custom_color || id == R.id.editor_free_custom_color_select_border) {
            val colorPopup = EditorColorPopup(
                activity, customColorData, editorStyle
            )
            // The popup result is stored only while a controller exists, because all of the
            // updates sit inside listener?.run.
            colorPopup.callback = object : EditorColorPopup.Callback {
                override fun onFilterUpdate(backgroundTransform: BackgroundTransform) {
                    listener?.run {
                        applyCustomColor(backgroundTransform)
                        customColorData = backgroundTransform
                        customColor = true
                        showColor = true
                        updateCustomColorVisibility(customColor)
                        // Inside run, activity resolves to the controller's property (the
                        // innermost receiver), not the fragment's getActivity().
                        val editorActivity: PhotoEditorActivity = activity
                        editorActivity.customColorChanged = true
                        editorActivity.hasChanges = true
                    }
                }
            }
            colorPopup.showAtLocation(colorPopup.rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Runs on every step of the slider, so the label stays current, but the controller hears about
     * the radius only in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        radius = progress
        valueView!!.text = progress.toString() + ""
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        listener?.applyRoundCorner(radius)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            freePath = data!!.getStringExtra("freePath")
            val position = data.getIntExtra("freePosition", 0)
            // A result of -1 with no path resets to preset 0, palette position 1 and, unless a
            // custom color is active, white, then applies that color.
            if (position == -1 && TextUtils.isEmpty(freePath)) {
                selectedIndex = 0
                backgroundAdapter!!.setSelectedPosition(selectedIndex)
                colorPosition = 1
                if (!customColor) {
                    selectedColor = Color.WHITE
                }
                colorAdapter!!.setSelected(colorPosition)
                showColor = true
                setColorLayoutVisible(showColor)
                listener?.applyDrawingStyle(selectedColor, colorPosition)
            } else {
                // Any other result switches to a preset: blur mode ends and the path is looked up
                // in items.
                backgroundButton!!.isSelected = false
                blurButton!!.isSelected = false
                blurLayout!!.visibility = View.GONE
                customImage = false
                selectedIndex = indexOfPath(freePath)
                // An unknown path (index -1) falls back to index 0 and is saved in customPath. For
                // example, a newly downloaded path that is missing from items gives -1, so
                // selectedIndex becomes 0.
                if (selectedIndex <= 0) {
                    selectedIndex = 0
                    customPath = freePath
                }
                // The bounds check skips the highlight and scroll when items is empty, since index
                // 0 is then out of range.
                if (backgroundAdapter != null && selectedIndex < items.size) {
                    backgroundAdapter!!.setSelectedPosition(selectedIndex)
                    backgroundRecycler!!.smoothScrollToPosition(selectedIndex)
                }
                showColor = false
                // Index 0 also resets the palette to position 1 and white, matching the -1 branch
                // above.
                if (selectedIndex == 0) {
                    colorPosition = 1
                    if (!customColor) {
                        selectedColor = Color.WHITE
                    }
                    colorAdapter?.apply { setSelected(colorPosition) }
                }
                setColorLayoutVisible(showColor)
                // The original freePath is applied even when the index fell back to 0.
                listener?.applyPresetItem(selectedIndex, freePath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = activity
        // host is set only when the activity implements EditorHost; otherwise host stays null and
        // the later host checks skip their work.
        if (act is EditorHost) {
            host = act as EditorHost
        }
        // The cast assumes PhotoEditorActivity. Modes other than WHITE and DEFAULT keep the black
        // and white defaults.
        host?.apply { editorStyle = (this as PhotoEditorActivity).typeStyle }
        if (editorStyle == EditorMode.WHITE) {
            primaryColor = ResourceColors.getColor(requireContext(), R.color.editor_white_mode_color)
            secondaryColor = ResourceColors.getColor(requireContext(), R.color.editor_white)
        }
    }

    /** The header (with its save) and the strip come back where the background tool's opening hid and slid them. */
    fun showHeader(editorActivity: PhotoEditorActivity) {
        editorActivity.headerLayout.visibility = View.VISIBLE
        editorActivity.toolbarLayout.visibility = View.VISIBLE
        editorActivity.contentView.translationY = 0f
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
