package supplier

/** Cloud AI suppliers; key names the supplier to the native key store. */
enum class AiSupplier {
    AliCloud,
    TencentCloud;

    val key: String get() = name
}
