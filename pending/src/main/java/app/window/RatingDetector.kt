package app.window

import ratingconfig.RateDetectionConfigurations
import ratingconfig.SessionConfigurations
import java.util.concurrent.Executor

/**
 * Decides whether the rating dialog may be shown, based on the session and rate detection
 * configurations.
 */
class RatingDetector(
    private val rateDetectionConfigs: RateDetectionConfigurations,
    private val sessionConfigs: SessionConfigurations,
    private val executor: Executor,
) {

    /**
     * Stays null until a caller assigns a value.
     */
    var lastDetectionMicros: Long? = null

    //region Public methods

    fun canShowRatingDialog(): Boolean {
        // The session, the rate detection config and its detection flag must all be true; the
        // check stops at the first false.
        val enabled = sessionConfigs.isEnabled() && rateDetectionConfigs.isEnabled()

        return enabled && rateDetectionConfigs.detectionEnabled
    }

    //endregion
}
