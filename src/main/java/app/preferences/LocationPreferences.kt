/*
 * Keeps per-location flags and counters in defaultPreferences, suffixing every key with the
 * location ID so each location has its own independent set. Each property is a delegate;
 * recentDeliveryRecipients stores an object through the shared serializer.
 */
package app.preferences

import com.mireno.data.core.models.RecentDeliveryRecipients

class LocationPreferences(appPreferences: AppPreferences, locationID: String) {
    var askedPrimaryLocation by BooleanPreference(
        appPreferences.defaultPreferences,
        "pref_asked_primary_location-$locationID",
        false
    )
    var askedProfilePhoto by BooleanPreference(
        appPreferences.defaultPreferences,
        "pref_asked_profile_photo-$locationID",
        false
    )
    var activeLocationId by StringPreference(
        appPreferences.defaultPreferences,
        "pref_active_location_id-$locationID"
    )
    /**
     * Built with the no-argument constructor and configured afterwards, so preferences and
     * prefName must both be set before the property is first read or written.
     */
    var lastAskedForReview by IntPreference().apply {
        preferences = appPreferences.defaultPreferences
        prefName = "pref_last_asked_for_review-$locationID"
    }
    /**
     * Needs the RecentDeliveryRecipients class and the serializer to turn the stored value back
     * into an object; it is read-only here.
     */
    val recentDeliveryRecipients by ObjectPreference(
        appPreferences.defaultPreferences, "pref_recent_delivery_recipients-$locationID",
        RecentDeliveryRecipients::class,
        appPreferences.serializer,
    )
    /**
     * Read-only in this class.
     */
    val numberOfRegistrations by IntPreference(
        appPreferences.defaultPreferences,
        "pref_number_of_registrations-$locationID"
    )
    var numberOfSessions by IntPreference(appPreferences.defaultPreferences, "pref_number_of_sessions-$locationID")
}
