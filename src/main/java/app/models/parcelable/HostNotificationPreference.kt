/*
 * Parcelable copy of a host's notification preference, so it can be put into a Bundle or Intent;
 * id and icon are the only nullable fields.
 */
package app.models.parcelable

import android.os.Parcelable
import app.graphql.fragment.NotificationPreferenceFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class HostNotificationPreference(
    val id: String?,
    val name: String,
    val icon: String?,
    val notificationPlatformKey: String,
    val notificationType: String,
    val preferenceValue: Boolean,
    val relationId: String,
    val relationType: String
) : Parcelable {

    /**
     * Copies each field of the NotificationPreferenceFragment one to one, with no defaults or
     * conversions.
     */
    constructor(fragment: NotificationPreferenceFragment) : this(
        id = fragment.id,
        name = fragment.name,
        icon = fragment.icon,
        notificationPlatformKey = fragment.notificationPlatformKey,
        notificationType = fragment.notificationType,
        preferenceValue = fragment.preferenceValue,
        relationId = fragment.relationId,
        relationType = fragment.relationType
    )
}
