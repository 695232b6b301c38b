package app.core

/** The app's feature flags, as the graph hands them out (FeatureFlagClient is the implementation). */
interface FeatureFlagProvider {
    /** True when [flag] is on for the signed-in user's scope. */
    fun isEnabled(flag: FeatureFlag): Boolean
}
