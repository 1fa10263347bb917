package injection

import dagger.hilt.internal.GeneratedComponentManager

/** An application that owns the app-wide component; Hilt's entry-point lookups reach it through generatedComponent. */
interface ComponentProvider : GeneratedComponentManager<Any> {
    fun provideComponent(): Any

    override fun generatedComponent(): Any = provideComponent()
}
