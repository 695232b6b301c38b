package app.shared

/** The analytics events that touchless sign-in reports, as the app's tracker implements them. */
interface AnalyticsTrackerInterface {

    fun trackTouchlessEntryCreated(
        inviteId: String?, completedPreregistration: Boolean, entryId: String?,
        entryLocationId: String?, inviteDate: String?, entryDate: String?,
        inviteFlowName: String?, presenceRequired: Boolean
    )
}
