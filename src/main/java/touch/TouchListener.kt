package touch

/** What a TouchFrameLayout can be given to hear its touches. */
interface TouchListener
