package adapter

import android.content.Context
import callback.SlideItemCallback

/**
 * The makeup slide list's adapter, with the constructor MakeupSlideControlView calls; the view
 * never sets it on its list, so its rows are not known from the code.
 */
class MakeupSlideAdapter(val context: Context, val callback: SlideItemCallback)
