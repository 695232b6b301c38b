package app.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * Outcome of one automatic check-in attempt, as stored in the check-in attempts log
 * (CheckInAttemptLogEntity.result, saved by name). The log row shows [labelRes] with [iconRes].
 */
enum class AttemptLogItem(@StringRes val labelRes: Int, @DrawableRes val iconRes: Int) {
    SUCCESS(R.string.check_in_attempt_success, R.drawable.check_circle_green),
    FAILURE(R.string.check_in_attempt_failure, R.drawable.ic_error),
}
