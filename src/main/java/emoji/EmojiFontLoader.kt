package emoji

import android.content.Context

/** emoji2's background font loader under the app's name: it loads the emoji font for this context. */
class EmojiFontLoader(val context: Context)
