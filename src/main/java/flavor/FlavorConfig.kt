package flavor

/** Build flavour: the domestic (mainland China) build uses the regional CDN. This is the global build. */
object FlavorConfig {
    const val isDomestic = false
}
