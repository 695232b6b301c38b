/*
 * The parcelable UI state of the sent-log dialog. Its type selects the effect the fragment runs,
 * and all defaults together give an empty BASE state.
 */
package app.parcel2

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.RecipientListModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipientSentLogState(
    val type: RecipientSentLogType = RecipientSentLogType.BASE,
    val recipient: RecipientListModel? = null,
    val recipientEmail: String? = null,
    val recipientPhoneNumber: String? = null,
    val copyValue: String? = null,
    val error: StateError? = null,
) : Parcelable
