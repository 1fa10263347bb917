/*
 * Turns a tap on a makeup category row into opening that category's editing panel in the owning
 * fragment. The tap finds the row's position, gets its MakeupClassBean through the adapter, and
 * stores it as the fragment's selected makeup. On the first tap the panel is built from a stub and
 * cached in makeupPanel, and later taps reuse it while it is set, only changing its title and
 * swapping the adapters and visibilities of its two lists. The STICK key gets a colour list plus a
 * LipstickAdapter list. Other categories share makeupAdapter and may show a sub-option list taken
 * from the category or from its chosen style.
 */
package com.faceunity.fu_ui.adapter

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.makeup.MakeupClassBean
import app.support.MultiHolder
import com.fenvaro.lib.photos.editor.view.EditorListAdapter2
import com.faceunity.fu_ui.view.ShowStateEmitCoroutine
import com.faceunity.fu_ui.view.beauty.SpacingItemDecoration
import com.faceunity.fu_ui.widget.CenterLayoutManager
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

class CategoryViewHolder(
    @JvmField val adapter: SkinBeautyAdapter,
    view: View
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view), View.OnClickListener {

    @JvmField val binding = MultiHolder.bindSkinItem(view)

    /**
     * Registers the holder as the click listener for the whole row view, so a tap anywhere on the
     * row reaches onClick.
     */
    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // absoluteAdapterPosition is NO_POSITION while the row is being removed or before layout,
        // so the tap is dropped; without a listener the tap also does nothing.
        val adapterPosition = absoluteAdapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val listener = adapter.listener ?: return

        // The cast assumes the row holds a MakeupClassBean; any other item would throw
        // ClassCastException.
        val item = adapter.e(adapterPosition) as MakeupClassBean

        listener.fragment.apply {
            selectedMakeup = item
            // The makeup panel is inflated from its stub on first use
            if (makeupPanel == null) {
                // A ViewStub can be inflated only once because it removes itself from its parent,
                // so this must run only while makeupPanel is null.
                val inflate = viewBinding.beautyMakeupLayoutStub.inflate()
                val bottomMakeupBack =
                    inflate.findViewById<AppCompatImageButton>(R.id.beauty_bottom_makeup_back)
                val centerMakeupRecycler =
                    inflate.findViewById<RecyclerView>(R.id.beauty_center_makeup_recycler)
                val centerMakeupSubRecycler =
                    inflate.findViewById<RecyclerView>(R.id.beauty_center_makeup_sub_recycler)
                val centerMakeupTitle =
                    inflate.findViewById<AppCompatTextView>(R.id.beauty_center_makeup_title)
                // Every required child is checked, and the first missing one is named in the
                // exception, in the order back button, centre list, sub list, title.
                if (bottomMakeupBack == null || centerMakeupRecycler == null || centerMakeupSubRecycler == null || centerMakeupTitle == null) {
                    val missingId = when {
                        bottomMakeupBack == null -> R.id.beauty_bottom_makeup_back
                        centerMakeupRecycler == null -> R.id.beauty_center_makeup_recycler
                        centerMakeupSubRecycler == null -> R.id.beauty_center_makeup_sub_recycler
                        else -> R.id.beauty_center_makeup_title
                    }
                    throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingId)}")
                }
                // The later first to fifth casts follow this constructor order: root, back button,
                // main list, sub list, title.
                makeupPanel = MultiHolder(
                    inflate as ConstraintLayout,
                    bottomMakeupBack,
                    centerMakeupRecycler,
                    centerMakeupSubRecycler,
                    centerMakeupTitle,
                    6
                )
                (makeupPanel?.first as View?)?.isActivated = isEditing
                (makeupPanel?.third as RecyclerView?)?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (makeupPanel?.third as RecyclerView?)?.setHasFixedSize(true)
                // Spacing falls back to zero without a context. For example, a 4 px dimension
                // gives the main list decorations of 4, 12 and 12, and the sub list 4, 0 and 0.
                val spaces = context?.resources?.getDimensionPixelOffset(R.dimen.light_makeup_item_decoration) ?: 0
                (makeupPanel?.third as RecyclerView?)?.addItemDecoration(
                    SpacingItemDecoration(spaces, spaces * 3, spaces * 3)
                )

                (makeupPanel?.fourth as RecyclerView?)?.layoutManager =
                    CenterLayoutManager(requireContext()).apply {
                        // The offset is half the item width, so 120 px items give an offset of 60.
                        scrollOffset =
                            resources.getDimensionPixelOffset(R.dimen.beauty_view_item_width) / 2
                    }
                (makeupPanel?.fourth as RecyclerView?)?.addItemDecoration(
                    SpacingItemDecoration(spaces, 0, 0)
                )

                (makeupPanel?.second as AppCompatImageButton?)?.setOnClickListener(this)
            }
            (makeupPanel?.fifth as AppCompatTextView?)?.text = item.title
            // For STICK the sub list and the title exclude each other: the list shows once a style
            // is chosen, and the title shows otherwise.
            if (item.key == "STICK") {
                (makeupPanel?.fourth as RecyclerView?)?.visibility =
                    if (item.style != null) View.VISIBLE else View.GONE

                (makeupPanel?.fifth as AppCompatTextView?)?.visibility =
                    if (item.style == null) View.VISIBLE else View.GONE

                // The colour adapter is created once and reused across taps, then refilled with
                // this category's options.
                if (makeupColorAdapter == null) {
                    makeupColorAdapter = MakeupItemAdapter(requireContext(), makeupItemListener)
                }
                makeupColorAdapter?.apply {
                    // indexOfFirst gives -1 when no option matches, and null options also map to
                    // -1, so nothing is marked. With options keyed a, b, c and style b, position 1
                    // is selected.
                    val index = item.options?.indexOfFirst { it.key == item.style?.key }
                    selectedPosition = index ?: -1
                    submitList(item.options)
                    // Later colour selections write their style into this category.
                    currentItem = item
                }
                (makeupPanel?.fourth as RecyclerView?)?.adapter = makeupColorAdapter
                (makeupPanel?.third as RecyclerView?)?.adapter =
                    LipstickAdapter(requireContext(), item, tickListener)
            } else {
                // The adapter is reassigned only when it differs, because setting an adapter makes
                // RecyclerView drop and rebind every row. The shared makeupAdapter is then handed
                // the tapped category.
                if ((makeupPanel?.third as RecyclerView?)?.adapter !== makeupAdapter) {
                    (makeupPanel?.third as RecyclerView?)?.adapter = makeupAdapter
                }
                makeupAdapter.setCategory(item)

                // Sub options come from the category itself first, then from its chosen style.
                // With neither, the sub list is cleared and the title is shown.
                if (item.hasSubOptions() && item.subOptions.isNotEmpty()) {
                    (makeupPanel?.fourth as RecyclerView?)?.adapter =
                        EditorListAdapter2(requireContext(), item, tickListener)
                    (makeupPanel?.fifth as AppCompatTextView?)?.visibility =
                        if (item.style == null) View.VISIBLE else View.GONE
                    (makeupPanel?.fourth as RecyclerView?)?.visibility =
                        if (item.style != null) View.VISIBLE else View.GONE
                } else if (item.style?.hasSubOptions() == true && item.style?.subOptions?.isNotEmpty() == true) {
                    // The !! follows a condition that has just found style non-null with sub
                    // options.
                    val category = item.style!!
                    (makeupPanel?.fourth as RecyclerView?)?.adapter =
                        EditorListAdapter2(requireContext(), category, tickListener)
                    (makeupPanel?.fifth as AppCompatTextView?)?.visibility = View.GONE
                    (makeupPanel?.fourth as RecyclerView?)?.visibility = View.VISIBLE
                } else {
                    (makeupPanel?.fourth as RecyclerView?)?.adapter = null
                    (makeupPanel?.fifth as AppCompatTextView?)?.visibility = View.VISIBLE
                }
            }
            // INVISIBLE keeps the category group's space in the layout while the panel is shown.
            // The seek bar's visibility is then recomputed for the new state.
            viewBinding.beautyCategoryGroup.visibility = View.INVISIBLE
            (makeupPanel?.first as View?)?.visibility = View.VISIBLE
            updateSeekBarVisibility()
            val model = viewModel
            // The launch runs on the view model's scope, so the emission is tied to the view
            // model's lifetime, not this holder's.
            model.viewModelScope.launch {
                ShowStateEmitCoroutine(model, true)()
            }
        }
    }
}
