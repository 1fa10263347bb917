package provider

/** Whether a feature is switched on. */
interface FeatureToggle {
    fun isEnabled(): Boolean
}
