package com.mireno.app.ui.screens.locationpicker

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
enum class LocationPickerMode(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int
) {
    ONBOARDING(
        titleResId = 2132018651,
        messageResId = 2132018640
    ),
    ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION(
        titleResId = 2132018653,
        messageResId = 2132018641
    ),
    ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION(
        titleResId = 2132018653,
        messageResId = 2132018642
    ),
    SWITCH_LOCATIONS(
        titleResId = 2132018650,
        messageResId = 2132018642
    ),
    PROFILE_SELECT_PRIMARY_LOCATION(
        titleResId = 2132018652,
        messageResId = 2132018642
    ),
}
