package app.syratix.recipients

import android.os.Parcelable
import androidx.annotation.StringRes
import com.mireno.data.core.models.DeliveryRecipient
import app.card.StateError
import kotlinx.parcelize.Parcelize

/**
 * Represents the set of UI states for the recipient selector sheet
 */
@Parcelize
data class RecipientSelectorState(
        val type: RecipientSelectorPhase = RecipientSelectorPhase.BASE,
        @StringRes val titleResId: Int? = null,
        val capitalize: Boolean = false,
        val recipientResultsList: List<DeliveryRecipient>? = null,
        val recipient: DeliveryRecipient? = null,
        val carrier: String? = null,
        val carrierId: String? = null,
        val error: StateError? = null,
) : Parcelable
