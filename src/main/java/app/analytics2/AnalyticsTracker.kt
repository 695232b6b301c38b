/*
 * Builds and sends the app's analytics events. Each track* method names an event and its key/value
 * properties and passes them to a sendTrackEvent overload, which merges in the signed-in user's
 * ids and the active location id through addCommonProperties and then hands the map to
 * ConfigMapSyncer.saveConfig. setCurrentScreen keeps the last screen name in currentScreen,
 * reports the change to Segment and, when AnalyticsLogger is enabled, to LogRocket;
 * trackElementTapped falls back to that stored name, so it reflects whichever setCurrentScreen
 * call came before. identifyUser and resetUser set or clear the Segment user identity, and
 * logErrorEvent sends a record with a log priority through EventRegistry's source. The companion
 * starts Firebase Performance traces and builds property maps for the tracking methods.
 */
package app.analytics2

import analytics.TraceTimers
import com.google.firebase.perf.FirebasePerformance
import app.accounts.result.UserManager
import app.account.LocationManager2
import app.core.ConfigMapSyncer
import app.core4.AnalyticsLogger
import app.shared.AnalyticsTrackerInterface
import app.shared.VisitorsFilterButton
import logging.EventRegistry

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

import com.segment.analytics.Traits

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.logrocket.core.SDK

import java.util.Date

import timber.log.Timber

class AnalyticsTracker(
    private val sessionStore: UserManager,
    private val locationProvider: LocationManager2,
    private val userDataClient: ConfigMapSyncer,
    private val analyticsClient: EventRegistry
) : AnalyticsTrackerInterface {

    /**
     * The setter gets a different JVM name because the default one, setCurrentScreen(String),
     * would clash with the setCurrentScreen(screen: String) method below.
     */
    @set:JvmName("assignCurrentScreen")
    var currentScreen: String? = null

    /** The application context the Segment client belongs to. */
    val context: Context get() = userDataClient.application

    override fun trackTouchlessEntryCreated(
        inviteId: String?, completedPreregistration: Boolean, entryId: String?,
        entryLocationId: String?, inviteDate: String?, entryDate: String?,
        inviteFlowName: String?, presenceRequired: Boolean
    ) {
        sendTrackEvent(
            "Touchless Sign In - Touchless Entry Created",
            "invite_id" to inviteId, "completed_preregistration" to completedPreregistration,
            "entry_id" to entryId, "entry_location_id" to entryLocationId,
            "invite_date" to inviteDate, "entry_date" to entryDate,
            "invite_flow_name" to inviteFlowName, "presence_required" to presenceRequired
        )
    }

    fun trackMapSearchResultTapped(searchResultType: String) {
        sendTrackEvent(
            "Element Tapped",
            "element_identifier" to "map_search_result",
            "search_type" to searchResultType
        )
    }

    /**
     * Changes the caller's map in place. The verbose log is written before the common properties
     * are added, so it shows only the caller's own keys.
     */
    fun sendTrackEvent(event: String, properties: MutableMap<String, Any?>) {
        Timber.v("Analytics.track(%s, %s)", event, properties.toString())

        addCommonProperties(properties)
        userDataClient.saveConfig(event, properties)
    }

    /** An event with no properties of its own (the error popups' views). */
    fun track(event: String) = sendTrackEvent(event)

    /**
     * Copies the pairs into a new map before adding the common properties, so a caller pair under
     * a common key loses. For example, a "user_id" pair is replaced by the current user's id when
     * a user is signed in.
     */
    fun sendTrackEvent(event: String, vararg properties: Pair<String, Any?>) {
        Timber.v("Analytics.track(%s, %s)", event, properties.toMap().toString())

        val map = mutableMapOf<String, Any?>()
        map.putAll(properties)
        addCommonProperties(map)

        userDataClient.saveConfig(event, map)
    }

    /**
     * Returns null and sends nothing when no user is signed in; otherwise it sends the traits and
     * returns Unit, so callers can tell the two cases apart.
     */
    fun identifyUser(): Unit? {
        val user = sessionStore.currentUser

        return user?.let { user ->
            val activeLocation = locationProvider.findActiveLocation()
            // This is null when there is no active location, and then location_id is left out of
            // the traits.
            val locationId = activeLocation?.let { it.id }
            val hasPhoto = user.cachedAvatarUri != null

            val userId = user.id
            val fullName = user.fullName
            val email = user.email

            val traits = Traits()
            traits.putEmail(email)
            traits.putName(fullName)
            traits.putValue("user_id", userId)
            traits.putValue("displayName", fullName)
            traits.putValue("Has Photo", hasPhoto)

            user.companyId?.let { traits.putValue("company_id", it) }
            user.companyName?.let { traits.putValue("company_name", it) }
            // employeeId is stored as an Int, unlike addCommonProperties, which puts the value in
            // unchanged.
            user.employeeId?.let { traits.putValue("employee_id", it.toInt()) }
            locationId?.let { traits.putValue("location_id", it) }

            // The identify call runs on the analytics executor; it throws
            // "Either userId or some traits must be provided." when both are empty.
            Analytics.with(userDataClient.application).identify(userId, traits, null)
            Unit
        }
    }

    /**
     * from_screen carries the previous currentScreen, which is null on the first call. For
     * example, calling with "map" and then "schedule" sends from_screen "map" with the second
     * screen.
     */
    fun setCurrentScreen(screen: String) {
        val props = mutableMapOf<String, Any?>().apply {
            put("screen", screen)
            put("from_screen", currentScreen)
        }

        // This is updated before the event goes out, so any trackElementTapped call made later
        // without a screen reports this one.
        currentScreen = screen

        addCommonProperties(props)

        val screenProperties = ConfigMapSyncer.toPropertyMap(props)
        if (AnalyticsLogger.enabled) {
            // A LogRocket tagging failure is only logged, so the debug log and the Segment screen
            // call below still run.
            try {
                Timber.d("LOG_ROCKET_TAGGING_PAGE")
                SDK.tagPage(screen)
            } catch (e: Exception) {
                Timber.w("LOG_ROCKET_TAG_PAGE_ERROR %s", e)
            }
            AnalyticsLogger.log("screen set to: $screen", screenProperties)
        }

        // The Segment screen call runs whether or not AnalyticsLogger is enabled.
        val analytics = Analytics.with(userDataClient.application)
        val properties = Properties()
        properties.putAll(screenProperties)
        analytics.screen(screen, properties)
    }

    /**
     * When a user is signed in, company_id and employee_id are written even if their values are
     * null. location_id is written only when an active location exists. With neither a user nor a
     * location, the map is left unchanged.
     */
    fun addCommonProperties(props: MutableMap<String, Any?>) {
        val user = sessionStore.currentUser
        if (user != null) {
            props["user_id"] = user.id
            props["company_id"] = user.companyId
            props["employee_id"] = user.employeeId
        }

        val location = locationProvider.activeLocationId()

        if (location != null)
            props["location_id"] = location
    }

    fun resetUser() {
        // Removes the persisted traits and starts again from empty (anonymous) ones.
        Analytics.with(userDataClient.application).reset()
    }

    /**
     * A non-null throwable gives the record Log.ERROR and a null one gives Log.VERBOSE. The record
     * also carries the user/location details and the screen, if one is given.
     */
    fun logErrorEvent(
        eventName: String,
        screenObservable: String?,
        eventAttributes: MutableMap<String, Any>,
        throwable: Throwable?
    ) {
        val userDetails = mutableMapOf<String, Any?>()
        addCommonProperties(userDetails)

        // This writes into the caller's map, so the caller will see the user_details entry
        // afterwards.
        eventAttributes["user_details"] = userDetails

        screenObservable?.let { eventAttributes["screen"] = it }

        val priority: Int = if (throwable is Throwable) Log.ERROR else Log.VERBOSE

        val attributes = LinkedHashMap<String, Any?>()
        // Listener entries go in first, so eventAttributes overwrite any listener value under the
        // same key. The LinkedHashMap keeps that insertion order.
        analyticsClient.listeners.forEach { (key, value) -> attributes[key as String] = value }
        attributes.putAll(eventAttributes)
        // The tags are a fresh copy of the registry's keys.
        val tags = HashSet(analyticsClient.keys)
        analyticsClient.source.process(priority, eventName, attributes, tags)
    }

    /**
     * completed_preregistration is always true here. user_location_id is read from the location
     * provider when this is called, separately from the location_id that addCommonProperties adds.
     */
    fun trackCheckInComplete(inviteId: String?, inviteLocationId: String?, inviteFlowName: String?, presenceRequired: Boolean) {
        sendTrackEvent(
            "Touchless Sign In - Check in Process Complete",
            "invite_id" to inviteId, "completed_preregistration" to true,
            "user_location_id" to locationProvider.currentLocationId(),
            "invite_location_id" to inviteLocationId, "invite_flow_name" to inviteFlowName,
            "presence_required" to presenceRequired
        )
    }

    fun trackMapElementTapped(elementIdentifier: String?, elementValue: String?, fromScreenFilterMode: String?) {
        sendTrackEvent(
            "Element Tapped",
            "element_identifier" to elementIdentifier, "element_value" to elementValue,
            "screen" to "map", "from_screen_filter_mode" to fromScreenFilterMode
        )
    }

    /** A coworker was starred ([favorited] true) or unstarred on [screen]. */
    fun trackDirectoryFavorite(screen: String, favorited: Boolean) {
        sendTrackEvent(
            "Element Tapped",
            "element_identifier" to "favorite_employee",
            "element_value" to favorited.toString(),
            "screen" to screen
        )
    }

    fun trackMapFilterTapped(filterType: String?) {
        sendTrackEvent(
            "Element Tapped",
            "element_identifier" to "map_filter",
            "screen" to "map",
            "filter_type" to filterType
        )
    }

    fun trackSignOutButtonTapped(inviteId: String?, entryId: String?, entryLocationId: String?, entryDate: String?, visitorEntrySignOutAt: String?) {
        sendTrackEvent(
            "Touchless Sign In - Sign Out Button Tapped",
            "invite_id" to inviteId, "entry_id" to entryId,
            "entry_location_id" to entryLocationId, "entry_date" to entryDate,
            "visitor_entry_sign_out_at" to visitorEntrySignOutAt
        )
    }

    /**
     * A true signOut is recorded as "Sign Out" and false as "Cancel".
     */
    fun trackSignOutModalTapped(entryLocationId: String?, signOut: Boolean) {
        sendTrackEvent(
            "Touchless Sign In - Sign Out Modal Option Tapped",
            "entry_location_id" to entryLocationId,
            "sign_out_option_text" to if (signOut) "Sign Out" else "Cancel"
        )
    }

    fun trackSignInButtonTapped(inviteId: String?, completedPreregistration: Boolean, entryId: String?, entryLocationId: String?, inviteDate: String?, entryDate: String?, inviteFlowName: String?, presenceRequired: Boolean) {
        sendTrackEvent(
            "Touchless Sign In - Sign In Button Tapped",
            "invite_id" to inviteId, "completed_preregistration" to completedPreregistration,
            "entry_id" to entryId, "entry_location_id" to entryLocationId,
            "invite_date" to inviteDate, "entry_date" to entryDate,
            "invite_flow_name" to inviteFlowName, "presence_required" to presenceRequired
        )
    }

    fun trackSsoModalOpened(selectedAction: String?) {
        sendTrackEvent(
            "Email Step - SSO Modal Opened",
            "screen" to "register_email", "selected_action" to selectedAction
        )
    }

    fun trackQrViewfinderOpened(email: String?, detected: Boolean) {
        sendTrackEvent(
            "Email Step - QR Code Viewfinder Opened",
            "email" to email, "envoy_qr_code_detected" to detected
        )
    }

    fun trackEmailNextTapped(email: String) {
        sendTrackEvent(
            "Email Step - Next Button Tapped",
            "button_text" to "Next", "screen" to "register_email", "email" to email
        )
    }

    fun trackLocationPermissionSelected(buttonText: String?) {
        sendTrackEvent(
            "Onboarding Location Step - Location Permission Selected",
            "screen" to "location_permission", "button_text" to buttonText
        )
    }

    fun trackOfficeNavigationTapped(buttonText: String?) {
        sendTrackEvent("Office Page - Navigation Button Tapped", "button_text" to buttonText)
    }

    /**
     * When onSite is false, the activity key is still sent, with a null value.
     */
    fun trackEmployeeTapped(screen: String, onSite: Boolean) {
        sendTrackEvent(
            "Element Tapped",
            "element_identifier" to "employee", "screen" to screen,
            "activity" to if (onSite) "on_site" else null
        )
    }

    /**
     * element_label and element_value are added only when they are non-null. A null or empty
     * screen falls back to currentScreen, which can itself be null.
     */
    fun trackElementTapped(elementIdentifier: String, elementLabel: CharSequence?, elementValue: CharSequence?, screen: String?) {
        val props = mutableMapOf<String, Any?>()
        props["element_identifier"] = elementIdentifier
        elementLabel?.let { props["element_label"] = it }
        elementValue?.let { props["element_value"] = it }
        if (screen.isNullOrEmpty()) props["screen"] = currentScreen
        else props["screen"] = screen
        sendTrackEvent("Element Tapped", props)
    }

    /**
     * For example, the second button of a three-button enum gives button_index 1 and num_buttons
     * 3.
     */
    fun trackVisitorsFilterButtonTapped(buttonText: String?, button: VisitorsFilterButton, previousState: Boolean) {
        sendTrackEvent(
            "Visitors Filter Modal - Button Tapped",
            "button_text" to buttonText, "button_index" to button.ordinal,
            "num_buttons" to VisitorsFilterButton.values().size, "previous_state" to previousState,
            "screen" to "visitors_filter"
        )
    }

    fun trackDeskBooked(deskId: String, deskName: String, deskAmenities: String?, qrCode: Boolean) {
        sendTrackEvent(
            "Desk Booked",
            "desk_id" to deskId, "desk_name" to deskName,
            "desk_amenities" to deskAmenities, "qr_code" to qrCode,
            "screen" to "map"
        )
    }

    fun trackScheduleTapped(days: Int, allDay: Boolean?) {
        sendTrackEvent(
            "Element Tapped", "element_identifier" to "schedule", "days_scheduled" to days,
            "is_all_day" to allDay, "screen" to "schedule"
        )
    }

    fun trackEmployeeFavorite(screen: String?, favorite: Boolean) {
        sendTrackEvent(
            "Workplace Groups - Employee Favorite",
            "screen" to screen,
            "employee_action" to if (favorite) "favorite_employee" else "unfavorite_employee"
        )
    }

    fun trackPushNotificationOpened(action: String?) {
        sendTrackEvent("Push Notification Opened", "campaign_name" to "auto_sign_in", "action" to action)
    }

    /**
     * cardId reaches the event only as delivery_id, and only when cardType is "DELIVERY".
     */
    fun trackOfficeCardTapped(index: Int, numberCardsShown: Int, cardType: String, cardId: String) {
        sendTrackEvent(
            "Office Page - Card Tapped",
            buildDeskProperties(
                cardType, cardId,
                "card_type" to cardType,
                "card_index" to index, "number_cards_shown" to numberCardsShown
            )
        )
    }

    companion object {
        /**
         * Starts the performance trace [traceName] (with [attributes] on it) and keeps it in
         * TraceTimers with its start time, for the screen to log once its load finishes.
         */
        @JvmStatic
        fun track(traceName: String, attributes: Map<String, String>?) {
            val trace = FirebasePerformance.getInstance().newTrace(traceName)
            attributes?.forEach { (key, value) -> trace.putAttribute(key, value) }
            trace.start()
            TraceTimers.timers[traceName] = System.currentTimeMillis() to trace
        }

        /**
         * The "DELIVERY" comparison is case-sensitive. delivery_id is set after the pairs are
         * copied, so it overrides a delivery_id pair. For any other type, only the pairs are
         * returned.
         */
        fun buildDeskProperties(type: String, id: String, vararg pairs: Pair<String, Any?>): MutableMap<String, Any?> {
            val properties = mutableMapOf<String, Any?>().apply {
                putAll(pairs)
            }

            if (type == "DELIVERY") {
                properties["delivery_id"] = id
            }
            return properties
        }

        /**
         * A null map gives an empty array. Otherwise the pairs follow the map's iteration order,
         * and the result can be spread with * into the vararg sendTrackEvent.
         */
        fun Map<String, Any?>?.toPropertyArray(): Array<Pair<String, Any?>> {
            val result: List<Pair<String, Any?>> = if (this != null) {
                val list = ArrayList<Pair<String, Any?>>(this.size)
                for (entry in this) {
                    list.add(entry.key to entry.value)
                }
                list
            } else {
                emptyList()
            }
            return result.toTypedArray()
        }
    }
}
