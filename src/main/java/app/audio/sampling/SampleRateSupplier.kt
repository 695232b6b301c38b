package app.audio.sampling

/**
 * Supplies the sample rate ([kind] 0) or the warning message logged when the
 * provided sample rate had to be clamped to 0 ([kind] 1) or to 100 (any other kind).
 */
class SampleRateSupplier(val sampleRate: Float, val kind: Int) : () -> Any {

    /**
     * Return type is Any because kind 0 yields the Float rate and every other kind yields a
     * String.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> sampleRate
            1 -> "Sample rate value provided $sampleRate is below 0, setting it to 0."
            else -> "Sample rate value provided $sampleRate is above 100, setting it to 100."
        }

}
