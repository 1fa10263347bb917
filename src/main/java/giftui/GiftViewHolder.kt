/*
 * Finds the row's four views once and handles clicks on the row. A click looks up the row's
 * ExitRateAdInfo in the adapter's items, stores a per-package boolean through f3_2.z, asks the
 * adapter to rebind that row, and then opens the info's link.
 */
package giftui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.ExitRateAdInfo
import com.faceunity.camera4.adapter.MultiTypeAdapter
import com.google.android.gms.internal.measurement.f3_2
import sweet.selfie.beauty.camera.ar.R

/** A gift-list row; a click marks the app seen (its badge goes) and opens its store page. */
class GiftViewHolder(private val adapter: MultiTypeAdapter, view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    @JvmField val iconView: ImageView = view.findViewById(R.id.gift_icon)
    @JvmField val titleView: TextView = view.findViewById(R.id.gift_title)
    @JvmField val descriptionView: TextView = view.findViewById(R.id.gift_description)
    @JvmField val badgeView: View = view.findViewById(R.id.gift_badge)

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val position = bindingAdapterPosition
        // A row being removed, or not yet laid out, reports NO_POSITION, and the click is ignored.
        if (position == RecyclerView.NO_POSITION) return
        // The cast requires this row's item to be an ExitRateAdInfo; any other type throws
        // ClassCastException.
        val info = adapter.items[position] as ExitRateAdInfo
        // For package "a.b" the key is "gift_clicked_a.b". When z is null the safe calls skip the
        // write, but the row still rebinds and the link still opens.
        f3_2.z?.edit()?.putBoolean("gift_clicked_" + info.packageName, true)?.apply()
        // Rebinding lets the adapter's bind code read the flag just stored.
        adapter.notifyItemChanged(position)
        try {
            // If no installed app can view the link, the exception is swallowed, and the click
            // only marks the app as seen.
            v.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.link)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
