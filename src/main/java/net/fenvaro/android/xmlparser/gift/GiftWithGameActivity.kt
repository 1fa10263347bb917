/*
 * Shows a vertically scrolling RecyclerView with a MultiTypeAdapter. The adapter's items are set
 * from f3_2.A, once at creation and only when it is non-null; otherwise the adapter keeps the
 * items it starts with.
 */
package net.fenvaro.android.xmlparser.gift

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.camera4.adapter.MultiTypeAdapter
import com.google.android.gms.internal.measurement.f3_2

/** The cross-promotion ("gift") apps loaded into f3_2.A, listed with the gift mode of MultiTypeAdapter. */
class GiftWithGameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = MultiTypeAdapter().apply { f3_2.A?.let { items = it } }
        setContentView(list)
    }
}
