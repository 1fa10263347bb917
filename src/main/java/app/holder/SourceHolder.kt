/*
 * Pairs an Action with an index and serves as a DialogListener.
 */
package app.holder

import app.function.Action
import listener.DialogListener

class SourceHolder(source: Action, val index: Int) : DialogListener {
    val source: Action = source
}
