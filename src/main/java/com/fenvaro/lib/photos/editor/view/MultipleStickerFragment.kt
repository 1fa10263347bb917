/*
 * Shows a horizontal row of three entries, each built from the same position in stickerIcons and
 * stickerLabels. onCreate runs before onViewCreated, so the host link and editorHolder are
 * resolved before any view exists. onViewCreated then builds the items and binds them to an
 * EditorMultiTypeAdapter with a shared Glide request builder.
 */
package com.fenvaro.lib.photos.editor.view

import editor.adapter.EditorMultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.lib.photos.editor.PhotoEditorActivity
import app.editor.callbacks.EditorHolder
import app.editor.host.EditorHost
import model.StickerItemData
import sweet.selfie.beauty.camera.ar.R

class MultipleStickerFragment : Fragment() {

    /**
     * Non-null only when the host activity implements EditorHost.
     */
    var callback: EditorHost? = null
    @JvmField var editorHolder: EditorHolder? = null
    
    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stickerRecycler: RecyclerView
    
    var stickerAdapter: EditorMultiTypeAdapter? = null
    
    /**
     * Refilled on every onViewCreated, and the clear keeps a recreated view from doubling the
     * entries.
     */
    val stickerItems = ArrayList<StickerItemData>()

    val stickerIcons = intArrayOf(
        R.drawable.pe_ic_sticker,
        R.drawable.pe_ic_text,
        R.drawable.pe_ic_draw
    )

    val stickerLabels = intArrayOf(
        R.string.fenvaro_stickers,
        R.string.fenvaro_text,
        R.string.imageDraw
    )

    val stickerTypes = intArrayOf(
        0, 1, 2
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.editor_fragment_multiple_sticker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stickerRecycler = view.findViewById(R.id.editor_multiple_sticker_recycler)
        stickerItems.clear()
        // The loop runs over stickerIcons.indices, so stickerLabels must be at least as long.
        for (i in stickerIcons.indices) {
            val type = stickerTypes[i]
            val icon = stickerIcons[i]
            val label = stickerLabels[i]
            stickerItems.add(
                StickerItemData(
                    icon,
                    label
                )
            )
        }
        // noTransformation turns off Glide's default transformations for every image the adapter
        // loads through this builder.
        val requestBuilder = Glide.with(this)
            .asDrawable()
            .apply(RequestOptions.noTransformation())
        stickerRecycler.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.HORIZONTAL,
            false
        )
        stickerAdapter = EditorMultiTypeAdapter(requireContext(), requestBuilder, stickerItems)
        stickerRecycler.adapter = stickerAdapter
        // Passes this fragment to the adapter as the click target.
        stickerAdapter?.titleKey = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        // callback stays null when the host is not an EditorHost, and editorHolder then stays null
        // too.
        if (hostActivity is EditorHost) {
            callback = hostActivity
        }
        callback?.let {
            // The cast requires the EditorHost host to be a PhotoEditorActivity, and any other
            // implementation throws ClassCastException.
            editorHolder = (it as PhotoEditorActivity).editorHolder
        }
    }
}
