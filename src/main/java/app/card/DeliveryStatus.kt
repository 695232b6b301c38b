package app.card

import androidx.annotation.DrawableRes
import com.mireno.app.R

/**
 * How a message reached one recipient of a sent log (from the channel's status); the row shows
 * [iconRes] beside the recipient. Parcelled by name.
 */
enum class DeliveryStatus(@DrawableRes val iconRes: Int) {
    SUCCESS(R.drawable.ic_envoy_check_circle),
    FAILURE(R.drawable.ic_error),
    QUEUED(R.drawable.ic_document_pending),
    NONE(R.drawable.ic_document_pending),
}
