/*
 * Holds app-wide flags and settings as delegated properties, each bound to a string key and a
 * default in settingsPreferences, so reading or assigning a property goes through its delegate.
 * defaultPreferences and serializer are not read here; they are exposed for LocationPreferences,
 * which builds per-location keys on them. The API environment is stored apart from the delegates:
 * setServer writes an enum name into the ConfigHolder's preferences and server2 reads the same key
 * back.
 */
package app.preferences

import android.content.SharedPreferences
import config.ConfigHolder
import environment.ApiEnvironment2 as Server
import serialization.Serializer

class AppPreferences(
    val defaultPreferences: SharedPreferences,
    val settingsPreferences: SharedPreferences,
    val serializer: Serializer
) {
    /**
     * The three asked* flags start false; markAskedLocationPermissions is the only setter of one
     * of them in this class.
     */
    var askedLocationPermissions by BooleanPreference(
        settingsPreferences, "pref_asked_location_permission", false)
    var askedBluetoothPermissions by BooleanPreference(
        settingsPreferences, "pref_asked_bluetooth_permissions", false)
    var askedNotificationPermissions by BooleanPreference(
        settingsPreferences, "pref_asked_notification_permissions", false)

    /**
     * Defaults to true, unlike the other flags, and isGeofencingEnabled returns its value
     * directly.
     */
    var autoSignInEnabled by BooleanPreference(
        settingsPreferences, "pref_auto_signin_enabled", true)
    var currentAccountIndex by IntPreference(
        settingsPreferences, "pref_current_account_index")
    var geofenceLocationId by StringPreference(
        settingsPreferences, "pref_geofence_location_id")
    /**
     * Declared val, so this class only reads it; any write must use the key through the
     * preferences object itself.
     */
    val hasReviewedApp by BooleanPreference(
        settingsPreferences, "pref_has_reviewed_app", false)
    var hasSeenAutoSignInNotificationOptions by BooleanPreference(
        settingsPreferences, "pref_has_seen_auto_sign_in_notification", false)
    var hasSeenFeatureWalkthrough by BooleanPreference(
        settingsPreferences, "pref_has_seen_feature_walkthrough", false)
    val hasSeenProfileEducationWalkthrough by BooleanPreference(
        settingsPreferences, "pref_has_seen_profile_education_walkthrough", false)
    val hasSeenMultiSelectPopover by BooleanPreference(
        settingsPreferences, "pref_has_seen_multi_select_popover", false)
    var hasSeenNewGroupToolTip by BooleanPreference(
        settingsPreferences, "pref_new_group_tooltip", false)
    val hasSeenReInvitePopup by BooleanPreference(
        settingsPreferences, "pref_has_seen_revinvite_popup", false)
    val hasSeenMapSearchTooltip by BooleanPreference(
        settingsPreferences, "pref_has_seen_map_search_tooltip", false)
    var hasSeenVirtualAssistant by BooleanPreference(
        settingsPreferences, "pref_has_seen_virtual_assistant", false)
    var passportEnabled by BooleanPreference(
        settingsPreferences, "pref_passport_enabled", false)
    /** Whether a door within about 3 m checks the user in during the doors scan (BleManager). */
    var isProximityEnabled by BooleanPreference(
        settingsPreferences, "pref_proximity_enabled", false)
    /**
     * Whether an office geofence's transitions start and stop the doors scan
     * (GeofenceTransitionsJobIntentService, the older geofence handler): the auto sign-in switch,
     * which GeofenceBroadcastReceiver reads at the same step.
     */
    fun isGeofencingEnabled() = autoSignInEnabled
    /**
     * setServer and server2 both reach the stored environment only through this holder's
     * preferences.
     */
    val server = ConfigHolder(settingsPreferences)

    fun markAskedLocationPermissions() {
        askedLocationPermissions = true
    }

    fun setServer(server: Server) {
        // The cast throws ClassCastException if the holder's preferences is not a
        // SharedPreferences; apply() updates memory at once and writes to disk in the background.
        val editor = (this.server.preferences as SharedPreferences).edit()
        editor.putString("pref_api_environment", server.name)
        editor.apply()
    }

    // Stored enum name; unknown or missing values fall back to PROD
    val server2: Server
        get() {
            val value = (server.preferences as SharedPreferences).getString("pref_api_environment", String())
            val constants: Array<Server>? = Server::class.java.enumConstants
            // enumConstants is null only for a non-enum class, so this branch cannot run while the
            // alias names an enum.
            if (constants == null
            ) {
                throw IllegalStateException(
                    "Got enumType ${Server::class.java} with null constants?!?"
                )
            } else {
                // Matching is exact and case-sensitive: stored "PROD" yields PROD, while "prod"
                // matches nothing and also falls back to PROD.
                return constants.firstOrNull { constant -> constant.name == value } ?: Server.PROD
            }
        }

}
