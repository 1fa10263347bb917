package app.effect.data

/** The feature a home carousel banner opens. */
enum class BannerKind {
    TOUCHSCREEN,
    BACKGROUND,
    FACEWARP
}
