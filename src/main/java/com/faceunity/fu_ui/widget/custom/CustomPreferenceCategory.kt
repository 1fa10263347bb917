/*
 * Renders a preference category with its own layout, and on each bind finds the title TextView
 * inside the item view and writes the category title into it.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import kotlin.jvm.internal.j_2
import sweet.selfie.beauty.camera.ar.R
import app.work.MultiHelper

class CustomPreferenceCategory(context: Context?, attrs: AttributeSet?) :
    PreferenceCategory(context!!, attrs) {

    init {
        layoutResource = R.layout.layout_custom_category // 你可以在这里设置自定义的布局文件
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.let { v ->
            val view = j_2.g(R.id.preference_title, v) as TextView?
            if (view == null) {
                val resourceName = v.resources.getResourceName(R.id.preference_title)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The TextView taken from MultiHelper's extra is the one that receives the title in
            // apply.
            return@let (MultiHelper(
                14,
                v as LinearLayout,
                view
            ).extra as TextView)
        }.apply {
            // 设置你的标题
            this.text = title
        }
    }
}
