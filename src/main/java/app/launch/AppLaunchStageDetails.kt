/*
 * Timing of one launch stage in microseconds; all times default to zero.
 */
package app.launch

data class AppLaunchStageDetails(
    var stageStartTimeStampMicro: Long = 0,
    var stageStartTimeMicro: Long = 0,
    var stageEndTimeMicro: Long = 0,
    val stageScreenName: String? = null
)
