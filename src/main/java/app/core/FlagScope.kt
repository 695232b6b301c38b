package app.core

/** Whose flags a [FeatureFlag] is evaluated for: FeatureFlagClient keeps one flag client per scope. */
enum class FlagScope {
    USER,
    COMPANY,
    ANONYMOUS
}
