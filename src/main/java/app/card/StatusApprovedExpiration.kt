package app.card

import com.mireno.app.R
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Domain model for Approved Check-Ins which are nearing expiration.
 */
@Parcelize
data class StatusApprovedExpiration @JvmOverloads constructor(
    override val chipText: Int = R.string.visitor_check_in_denied_label,
    override val chipBackgroundColor: Int = R.color.light_orange_bg,
    override val chipTextColor: Int = R.color.light_orange_bg_text,
    override val primaryText: Int = R.string.visitor_info_signed_in_string,
    override val positiveButtonText: Int? = R.string.visitor_check_in_denied_positive_button_text,
    override var expiryDate: Date? = null
) : DateCard<Int?>(
    positiveButtonText = positiveButtonText,
    expiryDate = expiryDate
)
