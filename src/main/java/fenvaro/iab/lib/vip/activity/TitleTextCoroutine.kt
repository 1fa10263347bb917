/*
 * Sets the title from the intent's title extra, falling back to the app label loaded off the main
 * thread.
 */
package fenvaro.iab.lib.vip.activity

import android.content.Intent
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun titleTextCoroutine(
    tvTitle: TextView,
    intent: Intent,
    binding: KuxunVipBillingActivity
) {
    tvTitle.text = intent.getStringExtra("title") ?: withContext(Dispatchers.Default){
       appLabelCoroutine(binding)
    }
}
