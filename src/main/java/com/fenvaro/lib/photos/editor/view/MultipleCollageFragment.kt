/*
 * Builds the collage tool panel: a horizontal list of collage layouts, with an adapter that points
 * back at this fragment, and three fixed tabs whose icons and titles come from parallel arrays.
 * onCreate first takes the editor host and, through it, the editor's holder and collage settings.
 * onViewCreated then reads the selected layout and imageSize from the arguments and highlights
 * that layout in the adapter. It also asks a layout view model for the layouts for imageSize. The
 * border icon, value and padding arrays line up by index, so one border index selects matching
 * entries in all three.
 */
package com.fenvaro.lib.photos.editor.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editor.adapter.EditorLayoutAdapter
import adapter.LayoutItemListener
import app.editor.callbacks.EditorHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import app.editor.layer.CollageSettings
import layout.LayoutViewModel
import ratio.AspectRatio
import sweet.selfie.beauty.camera.ar.R
import app.editor.tab.TabItem2
import listener.BorderTabListener
import app.editor.host.EditorHost
class MultipleCollageFragment : Fragment(), LayoutItemListener, BorderTabListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var collageRecycler: RecyclerView

    lateinit var collageAdapter: EditorLayoutAdapter
    @JvmField var editorCallback: EditorHost? = null
    @JvmField var editorController: CollageSettings? = null
    @JvmField var editorDataSource: EditorHolder? = null
    @JvmField val layoutItems = ComponentList<Any?>()
    @JvmField val borderItems = ComponentList<Any?>()
    /**
     * Kept in step with layoutTitles. Both hold three entries, and onViewCreated reads
     * layoutTitles[index] for each icon, so adding to one needs an entry in the other.
     */
    val layoutIcons = intArrayOf(
        R.drawable.ic_layout_border_default,
        R.drawable.ic_layout_scale_1_1,
        R.drawable.ic_layout_edit
    )

    @JvmField val layoutTitles = intArrayOf(
        R.string.border_text,
        R.string.editor_aspectRatio,
        R.string.editor_layouts_senior_editor
    )

    /**
     * borderIcons, borderValues and borderPaddings each hold four entries that line up by index.
     * Index 0 is the no-border slot, with value 0 and padding 0.
     */
    @JvmField val borderIcons = intArrayOf(
        R.drawable.ic_layout_border_default,
        R.drawable.ic_layout_border_s,
        R.drawable.ic_layout_border_m,
        R.drawable.ic_layout_border_l
    )

    @JvmField val borderValues = intArrayOf(0, 20, 40, 60)
    /**
     * Index into borderIcons. With the default 1, the first tab starts with ic_layout_border_s.
     */
    @JvmField var borderSelectIndex = 1
    @JvmField var isEditorDark = false
    @JvmField val ratioModes = arrayOf(AspectRatio.OneToOne, AspectRatio.ThreeToFour)
    @JvmField var selectedLayout: TabItem2? = null
    @JvmField var isCollageReady = 0
    lateinit var borderPaddings: IntArray

    @JvmField var isCollageLoaded = false
    @JvmField val modeOne = 1
    @JvmField val modeTwo = 2
    /**
     * Default layout highlight. It is replaced by the layoutSelectPosition argument whenever
     * arguments are present, and that read falls back to 3.
     */
    @JvmField var layoutSelectPosition = 3
    /**
     * Passed to loadLayout. It keeps 2 only when there are no arguments, because Bundle.getInt
     * returns 0 for a missing imageSize key.
     */
    var imageSize = 2
    var currentTabIndex = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.editor_fragment_multiple_collage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        var bundle = arguments
        if (bundle != null) {
            // Falls back to 3 when the key is absent. The adapter selection below reads the same
            // key with the same default.
            layoutSelectPosition =
                bundle.getInt("layoutSelectPosition", 3)
        }

        val border = view.findViewById<LinearLayoutCompat>(R.id.editor_multiple_collage_border)
        val radio = view.findViewById<LinearLayoutCompat>(R.id.editor_multiple_collage_radio)
        val edit = view.findViewById<LinearLayoutCompat>(R.id.editor_multiple_collage_edit)
        collageRecycler = view.findViewById(R.id.editor_multiple_collage_recycler)
        // Built here, not at construction, because resources need the fragment attached. Entry 0
        // stays 0 to match the no-border slot.
        borderPaddings = intArrayOf(
            0,
            resources.getDimensionPixelOffset(R.dimen.editor_inner_border_3dp),
            resources.getDimensionPixelOffset(R.dimen.editor_inner_border_6dp),
            resources.getDimensionPixelOffset(R.dimen.editor_inner_border_9dp)
        )

        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(
                requireActivity(), RecyclerView.HORIZONTAL, false
            )

        collageRecycler.layoutManager = layoutManager
        // One bitmap request builder without transformations is handed to the adapter for its
        // thumbnails.
        val requestBuilder = Glide.with(this).asBitmap().apply(RequestOptions.noTransformation())
        val collageAdapter =
            EditorLayoutAdapter(requireContext(), requestBuilder, 1)
        collageRecycler.adapter = collageAdapter
        // The local adapter shadows the field. It is stored so that other members reach the same
        // instance, and host points the adapter back at this fragment.
        this.collageAdapter = collageAdapter
        this.collageAdapter.host = this
        val arguments = this.arguments
        if (arguments != null) {
            val selectPosition =
                arguments.getInt("layoutSelectPosition", 3)

            this.imageSize = arguments.getInt("imageSize")
            collageAdapter.updateSelection(selectPosition)
        }

        // The first tab shows the icon of the currently selected border
        layoutIcons.forEachIndexed { index, i ->
            val item = if (index == 0) TabItem2(borderIcons[borderSelectIndex]) else TabItem2(i)
            item.title = requireContext().getString(layoutTitles[index])
            item.isLayout = false
            // Tabs are keyed 0 to 2 in layoutItems, the same as their index in layoutIcons.
            layoutItems.put(index, item)
        }


        val viewModel =
            ViewModelProvider(this).get(LayoutViewModel::class.java)

        // Observed with the view's lifecycle owner, so results arrive only while the view exists,
        // and a recreated view registers a new observer.
        viewModel.loadLayout(imageSize).observe(viewLifecycleOwner, CallbackObserver(4, BorderStyleUpdater(this)))


    }


    /**
     * onCreate runs before onViewCreated, so the host references are in place before the view is
     * built. An EditorHost host is cast to PhotoEditorActivity, so the hosting activity must be
     * that class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is EditorHost) {
            editorCallback = activity as EditorHost
        }
        if (editorCallback != null) {
            val photoEditorActivity = editorCallback as PhotoEditorActivity
            editorDataSource = photoEditorActivity.editorHost
            editorController = photoEditorActivity.collageSettings
        }
    }

}
