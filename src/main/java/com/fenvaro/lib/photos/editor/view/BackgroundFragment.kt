/*
 * Runs the editor's collage background panel, which offers a group tab list, an image list, a
 * color palette, a custom-color popup, a blur radius slider and a pick-your-own-photo action.
 * onCreate takes the host activity and theme colors, and onViewCreated then binds the views,
 * restores state from the arguments, wires the three adapters, observes the BackgroundGroup table
 * and sets the first visible mode. After that, the click and adapter callbacks switch between the
 * color, image and blur modes by changing visibility and the shared flags isCustomImage,
 * showColorPanel, isCustomColor and selectPosition. They write each choice into the host's
 * collageSettings, which applyBackground or setBackgroundBlur render. Confirm copies the live
 * settings into their saved fields, while cancel only removes the panel and cancels the editor
 * holder.
 */
package com.fenvaro.lib.photos.editor.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.g0_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.m_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import editor.adapter.CollageItemListener
import editor.adapter.ColorPaletteAdapter
import editor.adapter.ColorPickListener
import editor.adapter.ColorSelectListener
import editor.adapter.EditorListAdapter
import app.editor.adapter.CutoutShapeAdapter
import app.editor.host.EditorHost
import app.editor.ui.EditorMode
import editor.EditorPanelListener
import image.ImageLoadOptions
import resource.ImageSourceProvider
import editor.prop.PropItem
import editor.prop.PropSummary
import model.BackgroundTransform
import editor.model.ColorItem
import propdb.BackgroundRepository
import propdb.BackgroundViewModel
import propdb.PropListCallable
import app.util.SharedUtils
import sweet.selfie.beauty.camera.ar.R
import sweet.selfie.beauty.camera.ar.R.id as ViewIds

open class BackgroundFragment : g0_2(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, ColorSelectListener, CollageItemListener, EditorPanelListener,
    ColorPickListener {

    lateinit var mainLayout: RelativeLayout
    lateinit var titleText: AppCompatTextView
    lateinit var blurSeekBar: AppCompatSeekBar
    lateinit var blurValueText: AppCompatTextView
    lateinit var blurLayout: LinearLayout
    lateinit var backgroundTextView: AppCompatTextView
    lateinit var blurButton: AppCompatImageView
    lateinit var colorLayout: LinearLayout
    lateinit var customColorButton: AppCompatImageView
    lateinit var customColorSelected: AppCompatImageView
    lateinit var customColorBorder: AppCompatTextView
    lateinit var bottomTabLayout: RelativeLayout

    @JvmField var editorHost: EditorHost? = null
    var imageSourceProvider: ImageSourceProvider? = null

    lateinit var cancelButton: ImageView
    lateinit var confirmButton: ImageView
    lateinit var colorButton: AppCompatImageView
    lateinit var customButton: AppCompatImageView
    lateinit var tabRecyclerView: RecyclerView
    lateinit var imageRecyclerView: RecyclerView
    lateinit var colorRecyclerView: RecyclerView

    /**
     * Set by the cancel and confirm buttons before they remove the panel, so onDestroyView does not remove it
     * or cancel the editor holder a second time.
     */
    var isDismissing = false
    /**
     * True while blur or custom-image mode is active; the blur paths and onBlurToggled(true) set
     * it, and palette or color-button selection clears it.
     */
    @JvmField var isCustomImage = false
    /**
     * True when the current color came from the popup rather than the palette; it decides which
     * custom-color marker setCustomColorVisible shows.
     */
    @JvmField var isCustomColor = false
    /**
     * Mirrors the seek bar progress; it reaches the host only through setBackgroundBlur, on stop
     * tracking or on a blur-button click.
     */
    var blurRadius = 5
    /**
     * Palette index of the current color; -1 stands for a custom color, so no palette entry is
     * marked.
     */
    var colorPosition = 1
    /**
     * Selected index in the image list; -1 means none.
     */
    @JvmField var pageSelectPosition = -1
    @JvmField var showColorPanel = false
    /**
     * Selected tab index; the color and blur actions reset it to -1 so that no tab stays
     * highlighted.
     */
    @JvmField var selectPosition = DEFAULT_SELECT_POSITION
    /**
     * Last palette color, applied again when the color button is pressed; the default -1 is opaque
     * white as an ARGB int (0xFFFFFFFF).
     */
    @JvmField var selectedColor = -1

    lateinit var requestManager: com.bumptech.glide.RequestBuilder<*>
    lateinit var tabAdapter: CutoutShapeAdapter
    lateinit var imageAdapter: EditorListAdapter
    lateinit var colorAdapter: ColorPaletteAdapter

    /**
     * Any value other than DEFAULT turns on the recoloring in onViewCreated and the tinting in
     * setIconTint.
     */
    var theme = EditorMode.DEFAULT
    /**
     * highlightColor fills panel backgrounds and normalColor tints icons, text and the seek bar;
     * only the WHITE theme replaces these defaults, in onCreate.
     */
    var highlightColor = Color.WHITE
    var normalColor = Color.BLACK
    /**
     * Built from the hue, moveX and moveY arguments and handed to EditorColorPopup; it stays null
     * when the fragment has no arguments.
     */
    var colorAdjustment: BackgroundTransform? = null
    @JvmField var viewModel: BackgroundViewModel? = null
    @JvmField var itemList: List<PropSummary>? = null
    @JvmField var selectedPath: String? = null
    /**
     * clearColorSelection scans these entries and resets the selection of those whose key equals
     * selectedPath.
     */
    @JvmField val colorItems = ArrayList<ColorItem>()

    /**
     * Inflated without attaching to the container; the fragment manager adds the view itself.
     */
    final override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? = layoutInflater.inflate(R.layout.editor_fragment_background, viewGroup, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cancelButton = view.findViewById(ViewIds.editor_bg_cancel)
        confirmButton = view.findViewById(ViewIds.editor_bg_confirm)
        colorButton = view.findViewById(ViewIds.editor_background_color)
        tabRecyclerView = view.findViewById(ViewIds.editor_backgroundTab)
        imageRecyclerView = view.findViewById(ViewIds.editor_background_recycler)
        colorRecyclerView = view.findViewById(ViewIds.editor_background_color_recycler)
        customButton = view.findViewById(ViewIds.editor_background_custom)
        mainLayout = view.findViewById(ViewIds.editor_collage_background_main)
        titleText = view.findViewById(ViewIds.editor_collage_background_title)
        blurSeekBar = view.findViewById(ViewIds.editor_background_seekBar)
        blurValueText = view.findViewById(ViewIds.editor_background_value)
        blurLayout = view.findViewById(ViewIds.ll_background_blur)
        backgroundTextView = view.findViewById(ViewIds.editor_background_text)
        blurButton = view.findViewById(ViewIds.editor_background_blur)
        colorLayout = view.findViewById(ViewIds.editor_background_color_layout)
        customColorButton = view.findViewById(ViewIds.editor_background_custom_color)
        customColorSelected = view.findViewById(ViewIds.editor_background_custom_color_select)
        customColorBorder = view.findViewById(ViewIds.editor_background_custom_color_select_border)
        bottomTabLayout = view.findViewById(ViewIds.editor_bg_bottom_tab)

        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        customButton.setOnClickListener(this)
        colorButton.setOnClickListener(this)
        blurSeekBar.setOnSeekBarChangeListener(this)
        blurButton.setOnClickListener(this)
        customColorButton.setOnClickListener(this)
        customColorBorder.setOnClickListener(this)

        // Without arguments, every field keeps its initializer. Note that selectPosition falls
        // back to -1 here, not to DEFAULT_SELECT_POSITION.
        val args = arguments
        if (args != null) {
            blurRadius = args.getInt("blurRadius", 5)
            isCustomImage = args.getBoolean("isCustomImage")
            selectPosition = args.getInt("selectPosition", -1)
            showColorPanel = args.getBoolean("isShowColor")
            pageSelectPosition = args.getInt("pageSelectPosition", -1)
            colorPosition = args.getInt("colorPosition", 1)
            selectedColor = args.getInt("selectColor", -1)
            isCustomColor = args.getBoolean("isCustomColor", false)
            // Missing keys give moveX 0, moveY 1 and hue 360.
            val moveX = args.getFloat("moveX", 0f)
            val moveY = args.getFloat("moveY", 1f)
            val hue = args.getFloat("hue", 360f)
            colorAdjustment = BackgroundTransform()
            colorAdjustment!!.hue = hue
            colorAdjustment!!.moveY = moveY
            colorAdjustment!!.moveX = moveX
        }

        // In single mode the bottom tab bar collapses to height 0, and the main layout gets a
        // fixed height computed from 106f. The cast throws if the host is not a
        // PhotoEditorActivity.
        if (editorHost != null && (editorHost as PhotoEditorActivity).showSingleMode && bottomTabLayout != null && mainLayout != null) {
            val tabLayoutParam = bottomTabLayout.layoutParams
            if (tabLayoutParam is RelativeLayout.LayoutParams) {
                tabLayoutParam.height = 0
                bottomTabLayout.layoutParams = tabLayoutParam
            }
            val layoutParams = mainLayout.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.height = com.bumptech.glide.d_2.j(requireContext(), 106f)
                mainLayout.layoutParams = layoutParams
            }
        }

        // Fetches the fragment-scoped view model under the key format the default provider uses;
        // qualifiedName is null only for local or anonymous classes.
        val viewModelProvider = ViewModelProvider(this)
        val modelClass = BackgroundViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java) as BackgroundViewModel

        // The seek bar listener is already attached, so if the progress changes here,
        // onProgressChanged runs with fromUser false and writes the same radius back.
        blurSeekBar.progress = blurRadius
        blurValueText.text = "$blurRadius"

        val glideActivity = activity
        // One Glide drawable request builder carrying ImageLoadOptions.defaultOptions is shared by
        // the image adapter and the tab adapter.
        requestManager = com.bumptech.glide.Glide.with(glideActivity!!).asDrawable().apply(ImageLoadOptions.defaultOptions())

        colorAdapter = ColorPaletteAdapter(activity!!)
        colorRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        (colorRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        colorRecyclerView.adapter = colorAdapter
        // colorAdapter.spare, imageAdapter.fontNames and tabAdapter.listener are each set to this
        // fragment.
        colorAdapter.spare = this

        imageAdapter = EditorListAdapter(activity, requestManager)
        imageRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        imageRecyclerView.adapter = imageAdapter
        imageAdapter.fontNames = this

        tabAdapter = CutoutShapeAdapter(activity, requestManager)
        tabRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        tabRecyclerView.adapter = tabAdapter
        tabAdapter.listener = this

        val appViewModelProvider = ViewModelProvider(this)
        val appModelClass = BackgroundViewModel::class
        val appQualifiedName = appModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The repository singleton is created once from the value e() returns, and every later
        // view reuses it.
        val application = (appViewModelProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$appQualifiedName", appModelClass.java) as BackgroundViewModel).e()
        if (BackgroundRepository.instance == null) {
            BackgroundRepository.instance = BackgroundRepository(application)
        }
        val dao = BackgroundRepository.instance!!.getProvider()
        // The Room query has no bind arguments. Its LiveData re-runs PropListCallable whenever
        // BackgroundGroup changes and delivers each result to the m_2(this, 1) observer under the
        // n0() owner.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM BackgroundGroup", 0)
        (dao.database as RoomDatabase).invalidationTracker.createLiveData(arrayOf("BackgroundGroup"), false, PropListCallable(dao, statement, 1))
            .observe(n0(), m_2(this, 1))
        val hostActivity = activity
        if (hostActivity is ImageSourceProvider) {
            imageAdapter.fontStyle = hostActivity
        }

        // Restores the blur mode: the image list and palette are hidden and the tab and page are
        // reselected. previousIndex is taken before selectedIndex changes so that both rows
        // rebind; for example, moving from 2 to 4 notifies rows 4 and 2.
        if (isCustomImage) {
            imageRecyclerView.visibility = GONE
            blurLayout.visibility = VISIBLE
            blurButton.isSelected = true
            tabAdapter.selectPosition(selectPosition)
            imageAdapter.previousIndex = imageAdapter.selectedIndex
            imageAdapter.selectedIndex = pageSelectPosition
            imageAdapter.notifyItemChanged(pageSelectPosition)
            imageAdapter.notifyItemChanged(imageAdapter.previousIndex)
            colorLayout.visibility = GONE
        } else {
            tabAdapter.selectPosition(selectPosition)
            imageRecyclerView.visibility = VISIBLE
            blurLayout.visibility = GONE
            blurButton.isSelected = false
        }

        // In a themed mode, backgrounds take highlightColor and icons, text and seek-bar parts
        // take normalColor. The blur icon is tinted by isCustomImage, and the origin icon is
        // tinted and set on customButton.
        if (theme != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(highlightColor)
            cancelButton.setColorFilter(normalColor)
            confirmButton.setColorFilter(normalColor)
            titleText.setTextColor(normalColor)
            colorLayout.setBackgroundColor(highlightColor)
            backgroundTextView.setTextColor(normalColor)
            blurValueText.setTextColor(normalColor)
            colorButton.setColorFilter(normalColor)
            val thumb = blurSeekBar.thumb
            if (thumb != null) {
                thumb.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP)
            }
            val progressDrawable = blurSeekBar.progressDrawable
            if (progressDrawable != null) {
                progressDrawable.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP)
            }
            setIconTint(blurButton, isCustomImage)
            val originDrawable = getResources().getDrawable(R.mipmap.ic_origin)
            if (originDrawable != null) {
                originDrawable.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP)
                customButton.setImageDrawable(originDrawable)
            }
        }

        // Reopens the palette when the arguments ask for it; toggleVisibility flips the layout, so
        // the palette shows only if it starts out not visible.
        if (showColorPanel) {
            toggleVisibility(colorLayout)
            imageRecyclerView.visibility = GONE
            colorButton.isSelected = true
            colorButton.visibility = VISIBLE
            setIconTint(colorButton, true)
            // A custom color leaves no palette entry to mark, so position -1 clears the palette
            // selection and the selected-custom marker is shown instead.
            if (isCustomColor) {
                colorPosition = -1
            }
            colorAdapter.setSelected(colorPosition)
            setCustomColorVisible(isCustomColor)
        }
    }

    /**
     * In single mode nothing is removed or cancelled here.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        // Closes the panel unless a button already dismissed it
        if (!isDismissing && editorHost != null && !(editorHost as PhotoEditorActivity).showSingleMode) {
            (editorHost as PhotoEditorActivity).removeEditorFragment(this)
            val editorHolder = (editorHost as PhotoEditorActivity).editorHolder
            editorHolder?.cancel()
        }
    }

    /**
     * Runs before onViewCreated, so the theme and colors chosen here are in place when the views
     * are tinted.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activity = getActivity()
        if (activity is EditorHost) {
            editorHost = activity
        }
        if (activity is ImageSourceProvider) {
            imageSourceProvider = activity
        }
        if (editorHost != null) {
            theme = (editorHost as PhotoEditorActivity).themeMode
        }
        // Only WHITE loads colors from resources; other non-default modes keep the white and black
        // defaults.
        if (theme == EditorMode.WHITE) {
            normalColor = getResources().getColor(R.color.editor_white_mode_color)
            highlightColor = getResources().getColor(R.color.editor_white)
        }
    }

    /**
     * Handles a palette pick. It leaves blur and image mode, marks the host settings as color mode
     * and applies the color. If collageSettings is null, it calls initCollageSettings instead, and
     * the picked color is not applied in this call. The local fields update even when
     * editorContent is null.
     */
    final override fun onColorChanged(color: Int, selectPosition: Int) {
        this.colorPosition = selectPosition
        selectedColor = color
        isCustomImage = false
        isCustomColor = false
        if (editorHost != null) {
            val activity = editorHost as PhotoEditorActivity
            if (activity.editorContent != null) {
                val collageSettings = activity.collageSettings
                if (collageSettings != null) {
                    collageSettings.isColorMode = true
                    collageSettings.isImageMode = false
                    collageSettings.isPatternMode = false
                    collageSettings.isBlurMode = false
                    collageSettings.backgroundColor = color
                    collageSettings.applyBackground()
                    activity.collageSettings.colorPosition = selectPosition
                } else {
                    activity.initCollageSettings()
                }
            }
        }
        clearColorSelection()
        setCustomColorVisible(false)
    }

    /**
     * Hides the blur controls first. showByShape true toggles the palette open, reselects
     * colorPosition and shows the custom marker when isCustomColor is set; false goes back to the
     * image list with no custom marker.
     */
    fun showColorMode(showByShape: Boolean) {
        blurLayout.visibility = GONE
        blurButton.isSelected = false
        setIconTint(blurButton, false)

        if (showByShape) {
            if (isCustomColor) {
                setCustomColorVisible(true)
            } else {
                setCustomColorVisible(false)
            }

            toggleVisibility(colorLayout)
            imageRecyclerView.visibility = GONE
            colorButton.isSelected = true
            setIconTint(colorButton, true)
            colorAdapter.setSelected(colorPosition)
        } else {
            colorLayout.visibility = GONE
            imageRecyclerView.visibility = VISIBLE
            setIconTint(colorButton, false)
            colorButton.isSelected = false
            setCustomColorVisible(false)
        }
    }

    /**
     * The plain custom-color button and the selected pair (check plus border) are never visible at
     * the same time.
     */
    fun setCustomColorVisible(isCustomSelected: Boolean) {
        if (isCustomSelected) {
            customColorButton.visibility = GONE
            customColorSelected.visibility = VISIBLE
            customColorBorder.visibility = VISIBLE
        } else {
            customColorButton.visibility = VISIBLE
            customColorSelected.visibility = GONE
            customColorBorder.visibility = GONE
        }
    }

    /**
     * Leaves tints untouched in the DEFAULT theme. Otherwise a selected icon gets
     * editor_theme_color and an unselected one gets normalColor.
     */
    fun setIconTint(imageView: AppCompatImageView, isSelected: Boolean) {
        if (theme == EditorMode.DEFAULT) {
            return
        }
        if (isSelected) {
            imageView.setColorFilter(getResources().getColor(R.color.editor_theme_color), PorterDuff.Mode.SRC_ATOP)
        } else {
            imageView.setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Only selectedIndex on matching items is reset to -1; no adapter is notified here.
     */
    fun clearColorSelection() {
        val data = colorItems
        for (item in data) {
            if (item.key == selectedPath) {
                item.selectedIndex = -1
            }
        }
    }

    /**
     * isCustomImage follows isSelected: true shows the blur controls, false hides them and goes
     * back to the palette or the image list.
     */
    final override fun onBlurToggled(isSelected: Boolean) {
        isCustomImage = isSelected
        if (isCustomImage) {
            showColorPanel = false
            blurLayout.visibility = VISIBLE
            blurButton.isSelected = true
            setIconTint(blurButton, true)
            selectPosition = -1
            // Guards the case where this callback arrives before onViewCreated has created
            // tabAdapter.
            if (this::tabAdapter.isInitialized) {
                tabAdapter.selectPosition(-1)
            }
            clearColorSelection()
        } else {
            // Turning blur off returns to the palette when showColorPanel is set, and otherwise to
            // the image list with the saved page and tab selected again.
            if (showColorPanel) {
                toggleVisibility(colorLayout)
                imageRecyclerView.visibility = GONE
                colorButton.isSelected = true
                setIconTint(colorButton, true)
                colorAdapter.setSelected(colorPosition)
            } else {
                imageAdapter.previousIndex = imageAdapter.selectedIndex
                imageAdapter.selectedIndex = pageSelectPosition
                imageAdapter.notifyItemChanged(pageSelectPosition)
                imageAdapter.notifyItemChanged(imageAdapter.previousIndex)
                imageRecyclerView.visibility = VISIBLE
                tabAdapter.selectPosition(selectPosition)
            }
            blurLayout.visibility = GONE
            blurButton.isSelected = false
            setIconTint(blurButton, false)
        }
    }

    final override fun onClick(view: View) {
        val id = view.id
        if (id == ViewIds.editor_bg_cancel) {
            // Set before removal so onDestroyView skips its own remove-and-cancel path.
            isDismissing = true
            if (editorHost != null) {
                (editorHost as PhotoEditorActivity).removeEditorFragment(this)
                val editorHolder = (editorHost as PhotoEditorActivity).editorHolder
                editorHolder?.cancel()
                return
            }
            return
        }
        // Confirm also marks the panel as dismissing and removes it, then works on the editor
        // holder's activity: it snapshots the settings, hides the overlay and refreshes the
        // preview.
        if (id == ViewIds.editor_bg_confirm) {
            isDismissing = true
            if (editorHost != null) {
                (editorHost as PhotoEditorActivity).removeEditorFragment(this)
                val editorHolder = (editorHost as PhotoEditorActivity).editorHolder
                if (editorHolder != null) {
                    val editorActivity = editorHolder.activity
                    val collageSettings = editorActivity.collageSettings
                    if (collageSettings != null) {
                        // Keep the current background as the saved state
                        collageSettings.savedBackground = collageSettings.background
                        collageSettings.savedBackgroundColor = collageSettings.backgroundColor
                        collageSettings.savedColorMode = collageSettings.isColorMode
                        collageSettings.savedBlurMode = collageSettings.isBlurMode
                        collageSettings.savedColorPosition = collageSettings.colorPosition
                        collageSettings.savedPagePosition = collageSettings.pageSelectPosition
                        collageSettings.savedGroupPosition = collageSettings.selectPosition
                    }
                    // The overlay is hidden only while isOverlayShown is true.
                    if (editorActivity.isOverlayShown) {
                        editorActivity.overlayView.visibility = GONE
                        editorActivity.isOverlayShown = false
                    }
                    editorActivity.previewPanel.refresh()
                }
                return
            }
            return
        }
        // Opens the palette, clears the tab selection and at once applies selectedColor as the
        // background. colorPosition -1 means the last color came from the popup, so isCustomColor
        // is set to keep the custom marker.
        if (id == ViewIds.editor_background_color) {
            showColorPanel = true
            isCustomImage = false
            if (colorPosition == -1) {
                isCustomColor = true
            }
            showColorMode(true)
            selectPosition = -1
            if (editorHost != null) {
                val collageSettings = (editorHost as PhotoEditorActivity).collageSettings
                if (collageSettings != null) {
                    collageSettings.selectPosition = -1
                    collageSettings.pageSelectPosition = pageSelectPosition
                }
            }
            tabAdapter.selectPosition(-1)
            val activity = editorHost as PhotoEditorActivity
            if (activity.editorContent != null) {
                val collageSettings = activity.collageSettings
                if (collageSettings != null) {
                    collageSettings.isColorMode = true
                    collageSettings.isImageMode = false
                    collageSettings.isPatternMode = false
                    collageSettings.isBlurMode = false
                    collageSettings.backgroundColor = selectedColor
                    collageSettings.applyBackground()
                    activity.collageSettings.colorPosition = colorPosition
                } else {
                    activity.initCollageSettings()
                }
            }
            clearColorSelection()
            return
        }
        if (id == ViewIds.editor_background_custom) {
            if (editorHost != null) {
                val activity = editorHost as PhotoEditorActivity
                if (activity.imageSelectHelper != null) {
                    // The picked image returns through onActivityResult under "key-select-paths".
                    SharedUtils.requestPermissionsOrRationale(activity, null, 5)
                }
            }
            // Whatever the permission outcome, the panel switches to the blur-style state: both
            // lists are hidden, the palette is deselected and the blur icon is selected. The tab
            // and page positions are copied into collageSettings.
            imageRecyclerView.visibility = GONE
            colorLayout.visibility = GONE
            if (this::colorAdapter.isInitialized) {
                // Guarded because a click can in principle arrive before colorAdapter exists.
                colorAdapter.setSelected(-1)
            }
            blurButton.isSelected = true
            setIconTint(blurButton, true)
            colorButton.isSelected = false
            setIconTint(colorButton, false)
            if (editorHost != null) {
                val collageSettings = (editorHost as PhotoEditorActivity).collageSettings
                if (collageSettings != null) {
                    collageSettings.selectPosition = selectPosition
                    collageSettings.pageSelectPosition = pageSelectPosition
                }
                return
            }
            return
        }
        // Toggles the blur controls. In both branches selectPosition becomes -1, the host gets
        // setBackgroundBlur(blurRadius) with the current radius, and isCustomImage is set true.
        if (id == ViewIds.editor_background_blur) {
            showColorPanel = false
            selectPosition = -1
            if (blurButton.isSelected) {
                blurButton.isSelected = false
                blurLayout.visibility = GONE
                setIconTint(blurButton, false)
            } else {
                blurButton.isSelected = true
                blurLayout.visibility = VISIBLE
                imageRecyclerView.visibility = GONE
                colorLayout.visibility = GONE
                colorButton.isSelected = false
                setIconTint(colorButton, false)
                setIconTint(blurButton, true)
            }
            if (editorHost != null) {
                val collageSettings = (editorHost as PhotoEditorActivity).collageSettings
                if (collageSettings != null) {
                    collageSettings.selectPosition = selectPosition
                    collageSettings.pageSelectPosition = pageSelectPosition
                }
                (editorHost as PhotoEditorActivity).setBackgroundBlur(blurRadius)
            }
            tabAdapter.selectPosition(selectPosition)
            isCustomImage = true
            clearColorSelection()
            return
        }
        // Both the custom-color button and its selected border open the popup, seeded with
        // colorAdjustment and the theme; picks come back through CallbackRouter(0, this).
        if (id == ViewIds.editor_background_custom_color || id == ViewIds.editor_background_custom_color_select_border) {
            val editorColorPopup = EditorColorPopup(activity, colorAdjustment, theme)
            editorColorPopup.colorPickCallback = CallbackRouter(0, this)
            editorColorPopup.showAtLocation(editorColorPopup.contentView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Updates the radius and label on every step, including programmatic ones. The host re-renders
     * only in onStopTrackingTouch, so a drag causes a single blur update.
     */
    final override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        blurRadius = progress
        blurValueText.text = "$progress"
    }

    final override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    final override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (editorHost != null) {
            (editorHost as PhotoEditorActivity).setBackgroundBlur(blurRadius)
        }
    }

    /**
     * Uses only the first returned path. It wraps the path as a "photo" PropItem, with the path in
     * both the first and last fields, and hands it to the provider, cast to PhotoEditorActivity.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val strings = data.getStringArrayListExtra("key-select-paths")
            if (strings != null && !strings.isEmpty()) {
                val path = strings[0]
                val propItem = PropItem(path, null, null, 0, null, "photo", path)
                if (imageSourceProvider != null) {
                    (imageSourceProvider as PhotoEditorActivity).applyCustomBackground(propItem)
                }
            }
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object {
        /**
         * Initial value of selectPosition; the arguments fallback in onViewCreated is -1 instead.
         */
        const val DEFAULT_SELECT_POSITION = 0

        @JvmStatic
        fun toggleVisibility(layout: LinearLayout) {
            if (layout.visibility == VISIBLE) {
                layout.visibility = GONE
            } else {
                layout.visibility = VISIBLE
            }
        }
    }
}
