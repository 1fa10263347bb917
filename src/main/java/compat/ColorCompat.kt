/*
 * Exposes ContextCompat.getColor as a true Java static method through JvmStatic.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
