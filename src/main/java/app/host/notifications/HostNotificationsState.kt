/*
 * Immutable snapshot of the notifications screen, updated through copy(). The defaults are
 * QueryType.BASE, an empty list, and null contact fields and error; @Parcelize supplies the
 * Parcelable implementation.
 */
package app.host.notifications

import android.os.Parcelable
import app.card.StateError
import app.models.parcelable.HostNotificationPreference
import kotlinx.parcelize.Parcelize

@Parcelize
data class HostNotificationsState(
    val type: QueryType = QueryType.BASE,
    val preferenceList: List<HostNotificationPreference> = emptyList(),
    val email: String? = null,
    val companyName: String? = null,
    val phoneNumber: String? = null,
    val error: StateError? = null
) : Parcelable
