package app.card

import com.mireno.app.R
import kotlinx.parcelize.Parcelize

/**
 * [DateCard] for the New status
 */
@Parcelize
data class StatusNew @JvmOverloads constructor(
    override val chipText: Int = R.string.visitor_check_in_denied_label,
    override val chipBackgroundColor: Int = R.color.light_blue_bg,
    override val chipTextColor: Int = R.color.light_blue_bg_text,
    override val primaryText: Int = R.string.visitor_waiting_status_title,
    override val positiveButtonText: Int? = R.string.visitor_waiting_positive_button_text
) : DateCard<Int?>(
    positiveButtonText = positiveButtonText
)
