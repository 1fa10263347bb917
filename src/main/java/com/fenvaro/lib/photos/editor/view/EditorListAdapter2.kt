/*
 * Backs a RecyclerView in one of four modes, fixed by which constructor is used and recorded in
 * `viewType`. The modes are category items, selected media thumbnails, carousel images and makeup
 * colour sub-options. `data` and `callback` are stored untyped and cast back to the mode's types
 * in getItemCount, onCreateViewHolder and onBindViewHolder. Those three methods all branch on the
 * mode rather than on RecyclerView's per-item view type, so every row in one adapter uses the same
 * layout.
 */
package com.fenvaro.lib.photos.editor.view

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.effect.data.CarouselData
import com.bumptech.glide.Glide
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectedItemClickListener
import com.faceunity.camera4.adapter.PanelItemViewHolder
import com.faceunity.fu_ui.adapter.EditorFilterViewHolder
import com.faceunity.fu_ui.view.PreViewUpdateCoroutine
import com.faceunity.fu_ui.view.beauty.MakeupOptionHandler
import com.fenvaro.camera.makeup.commonui.widget.circle.ColorfulCircleView
import app.editor.mode.EditMode
import circlecolor.CircleColors
import circlecolor.CircleStyle
import com.fenvaro.photos.util.DurationFormatter
import app.serial.MakeupItemBinding
import app.makeup.MakeupBase
import app.makeup.MakeupSubOption
import picker.adapter.ThumbViewHolder
import sweet.selfie.beauty.camera.ar.R

class EditorListAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One inflater serves all modes; it is either passed in or built from the given Context.
     */
    val inflater: LayoutInflater

    /**
     * Adapter的数据
     */
    @JvmField
    val data: Any?

    /**
     * 作为回调的对象
     */
    @JvmField
    val callback: Any?
    val viewType: Int

    /**
     * Mode 0: a possibly null category list, with the fragment as callback; onCreateViewHolder
     * also reads layout settings from that fragment.
     */
    constructor(fragment: CategoryFragment?, context: Context, selectedList: List<CategoryItem>?) {
        this.data = selectedList
        this.callback = fragment
        this.inflater = LayoutInflater.from(context)
        this.viewType = 0
    }

    /**
     * Mode 1: selected media items; the listener is stored as callback.
     */
    constructor(inflater: LayoutInflater, list: ArrayList<MediaItem>, callback: SelectedItemClickListener) {
        this.data = list
        this.callback = callback
        this.inflater = inflater
        this.viewType = 1
    }

    /**
     * Mode 2: carousel entries, each bound as an image resource.
     */
    constructor(context: Context, list: MutableList<CarouselData>, callback: PreViewUpdateCoroutine) {
        this.data = list
        this.callback = callback
        this.inflater = LayoutInflater.from(context)
        this.viewType = 2
    }

    /**
     * Mode 3: the rows are `makeupBase`'s subOptions rather than a list passed in.
     */
    constructor(context: Context, makeupBase: MakeupBase?, handler: MakeupOptionHandler) {
        this.data = makeupBase
        this.callback = handler
        this.inflater = LayoutInflater.from(context)
        this.viewType = 3
    }

    /**
     * Only mode 0 tolerates null data and then reports 0 rows. Mode 3 counts subOptions, and modes
     * 1 and 2 cast data to a non-null list.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> (data as List<*>?)?.size ?: 0
        3 -> (data as MakeupBase).subOptions.size
        else -> (data as List<*>).size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as EditorCategoryViewHolder
                val item = (data as List<*>)[position] as CategoryItem?
                try {
                    // Any exception while binding a category is logged and swallowed, so that row
                    // stays unbound instead of the list crashing.
                    EditorCategoryViewHolder.bind(holder, item)
                } catch (e: Exception) {
                    Log.e("CategoryMainFragment", "resources not found", e)
                }
            }
            1 -> {
                holder as ThumbViewHolder
                // The position is stored as the row's tag, and the holder itself is registered as
                // the click listener.
                holder.itemView.tag = position
                val item = (data as ArrayList<MediaItem>)[position]
                holder.itemView.setOnClickListener(holder)
                val durationView = holder.durationView
                val thumbView = holder.thumbView
                // Videos show their formatted duration, while other items hide the duration view.
                // Both load the thumbnail with Glide from getLoadPath().
                if (item is VideoItem) {
                    durationView.visibility = View.VISIBLE
                    durationView.setText(DurationFormatter.formatDuration(item.duration))
                    Glide.with(thumbView).load(item.getLoadPath()).into(thumbView)
                } else {
                    durationView.visibility = View.GONE
                    Glide.with(thumbView).load(item.getLoadPath()).into(thumbView)
                }
            }
            2 -> {
                holder as PanelItemViewHolder
                val model = data as MutableList<CarouselData>
                val item = model[position]
                // Only the image resource is set; nothing else in the carousel binding is touched.
                val carouselItemBinding = holder.itemBinder
                (carouselItemBinding.image as AppCompatImageView).setImageResource(item.imgRes)
            }
            else -> {
                holder as EditorFilterViewHolder
                // Starts as GONE and becomes 0, which equals View.VISIBLE, only for the currently
                // selected sub-option.
                var i = View.GONE
                val item = (data as MakeupBase).subOptions[position] as MakeupSubOption
                val colorList = (item.colorList as List<Int>).toIntArray()
                val binding = holder.binding
                // The number of colours picks the circle style, and unused slots are passed as 0.
                // For example, two colours give DOUBLE with the last two slots 0. Sizes outside
                // 1..4 set no fill, so a recycled view keeps its previous colours.
                when (colorList.size) {
                    1 -> {
                        (binding.iconView as ColorfulCircleView).setCircleFillColor(
                            CircleColors(colorList[0], 0, 0, 0, CircleStyle.SINGLE)
                        )
                    }
                    2 -> {
                        (binding.iconView as ColorfulCircleView).setCircleFillColor(
                            CircleColors(
                                colorList[0], colorList[1], 0, 0, CircleStyle.DOUBLE
                            )
                        )
                    }
                    3 -> {
                        (binding.iconView as ColorfulCircleView).setCircleFillColor(
                            CircleColors(
                                colorList[0],
                                colorList[1],
                                colorList[2],
                                0,
                                CircleStyle.TRIPLE
                            )
                        )

                    }
                    4 -> {
                        (binding.iconView as ColorfulCircleView).setCircleFillColor(
                            CircleColors(
                                colorList[0],
                                colorList[1],
                                colorList[2],
                                colorList[3],
                                CircleStyle.QUADRUPLE
                            )
                        )

                    }
                }

                // Selection is decided by equals() against the subOption of the MakeupBase held by
                // the holder's editorView.
                if (item == (holder.editorView.data as MakeupBase).subOption) i = 0

                (binding.checkedIndicator as AppCompatImageView).visibility = i
            }
        }
    }


    /**
     * viewTypeParam is ignored; the adapter's own mode decides which layout and holder are built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTypeParam: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val fragment = callback as CategoryFragment
            // The fragment's newMultiple flag chooses between the multiple-item and single-item
            // category layouts.
            val view: View = if (fragment.newMultiple) inflater.inflate(
                R.layout.editor_category_multiple_item, parent, false
            ) else {
                inflater.inflate(R.layout.editor_category_item, parent, false)
            }
            val activity = fragment.editorHost as PhotoEditorActivity
            // The fragment's itemWidth replaces the layout width in Poster or Splicing edit mode,
            // or when newMultiple is set. Otherwise the width from the layout file is kept.
            if (activity.editMode == EditMode.Poster || activity.editMode == EditMode.Splicing || fragment.newMultiple) view.layoutParams.width =
                fragment.itemWidth

            EditorCategoryViewHolder(fragment, view)
        }
        1 -> {
            val view = inflater.inflate(R.layout.cgallery_selected_item, parent, false)
            // The adapter is handed to the holder along with the inflated view.
            ThumbViewHolder(this, view)
        }
        2 -> {

            val view = inflater.inflate(R.layout.carouse_item_imagview, parent, false)
            PanelItemViewHolder(this, view)
        }
        else -> {
            val rootView = inflater.inflate(R.layout.layout_makeup_sub_item, parent, false)

            // Both child views are required. If either lookup returns null, a NullPointerException
            // naming that id's resource name is thrown, and the indicator is checked before the
            // icon.
            val rootId = kotlin.jvm.internal.j_2.g(R.id.iv_makeup_checked_indicator, rootView) as AppCompatImageView?
            if (rootId != null) {
                val rootId2 = kotlin.jvm.internal.j_2.g(R.id.iv_makeup_icon, rootView) as ColorfulCircleView?
                if (rootId2 != null) {
                    // The binding bundles the root FrameLayout, the checked indicator and the
                    // colour icon that onBindViewHolder updates.
                    val binding = MakeupItemBinding(rootView as FrameLayout, rootId, rootId2, 13)
                    EditorFilterViewHolder(this, binding)
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            rootView.getResources().getResourceName(R.id.iv_makeup_icon)
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rootView.getResources().getResourceName(
                            R.id.iv_makeup_checked_indicator
                        )
                    )
                )
            }
        }
    }


}
