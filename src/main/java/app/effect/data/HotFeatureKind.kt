package app.effect.data

/** The editor a hot-feature page's "try" opens. */
enum class HotFeatureKind {
    EDITOR,
    BEAUTY,
    COLLAGE,
    MOSAIC,
    ADJUST
}
