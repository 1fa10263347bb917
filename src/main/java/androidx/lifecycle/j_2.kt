package androidx.lifecycle

import android.app.Activity
import androidx.recyclerview.widget.x0_2
import kotlinx.coroutines.flow.FlowCollector

// R8-merged flow collector: kind 6 rebuilds an activity's menu when the VIP state changes, kind 11 hands a list to its adapter.
class j_2(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            6 -> (target as Activity).invalidateOptionsMenu()
            11 -> (target as x0_2).submitList(value as List<*>?)
        }
    }
}
