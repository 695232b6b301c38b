/*
 * Lists the ways the map screen can be entered. Each entry sets the same four boolean flags, so
 * callers can read a flag instead of matching on the entry. MapNavigationArguments carries one of
 * these entries, and DEFAULT is its fallback.
 */
package com.mireno.app.ui.screens.maps

import androidx.annotation.Keep

@Keep
enum class MapEntryType(val isCheckInTapped: Boolean, val isNotification: Boolean, val editMode: Boolean, private val isModal: Boolean) {
    SCHEDULE_DETAIL_EDIT(isCheckInTapped = false, isNotification = false, editMode = true, isModal = false),
    HOME_EDIT(isCheckInTapped = false, isNotification = false, editMode = true, isModal = false),
    VIEW_PASS_EDIT(isCheckInTapped = false, isNotification = false, editMode = true, isModal = false),
    DEEP_LINK_EDIT(isCheckInTapped = false, isNotification = false, editMode = true, isModal = false),
    SCHEDULE_DETAIL_CHECK_IN(isCheckInTapped = true, isNotification = false, editMode = true, isModal = false),
    HOME_CHECK_IN(isCheckInTapped = true, isNotification = false, editMode = true, isModal = false),
    VIEW_PASS_CHECK_IN(isCheckInTapped = true, isNotification = false, editMode = true, isModal = false),
    /**
     * This is the one notification entry with editMode false; NOTIFICATION_VIEW keeps it true.
     */
    NOTIFICATION_CHECK_IN(isCheckInTapped = false, isNotification = true, editMode = false, isModal = false),
    NOTIFICATION_VIEW(isCheckInTapped = false, isNotification = true, editMode = true, isModal = false),
    SCHEDULE_DETAIL_VIEW(isCheckInTapped = false, isNotification = false, editMode = true, isModal = false),
    HOME_COWORKER_VIEW(isCheckInTapped = false, isNotification = false, editMode = true, isModal = false),
    VIEW_PASS_VIEW(isCheckInTapped = false, isNotification = false, editMode = true, isModal = false),
    /**
     * Every flag is false here, so a caller that never sets an entry type gets no check-in,
     * notification or edit behaviour.
     */
    DEFAULT(isCheckInTapped = false, isNotification = false, editMode = false, isModal = false);

    companion object

}
