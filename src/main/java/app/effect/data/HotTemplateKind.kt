package app.effect.data

/** Which shop a home hot template opens. */
enum class HotTemplateKind {
    POSTER,
    SPLICING
}
