package app.holder

import app.function.Action
import app.source.Source
import kotlin.jvm.internal.Lambda

/**
 * Keeps the lambda typed as an Action, paired with its index.
 */
class SourceHolder(source: Lambda<*>, val index: Int) : Source {
    val source: Action = source
}
