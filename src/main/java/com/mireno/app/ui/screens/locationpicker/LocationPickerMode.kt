/*
 * Lists the ways the location picker can be opened, each pairing a title with a message string
 * resource. Several modes share resources: both primary-location onboarding modes use the same
 * title, and three modes use the same message.
 */
package com.mireno.app.ui.screens.locationpicker

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * Kept through code shrinking, since the mode travels as a Serializable extra and argument by its
 * enum name.
 */
@Keep
enum class LocationPickerMode(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int
) {
    ONBOARDING(
        titleResId = R.string.location_picker_mode_title_res_id_2,
        messageResId = R.string.location_picker_mode_message_res_id
    ),
    ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION(
        titleResId = R.string.location_picker_mode_title_res_id_4,
        messageResId = R.string.location_picker_mode_message_res_id_2
    ),
    ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION(
        titleResId = R.string.location_picker_mode_title_res_id_4,
        messageResId = R.string.location_picker_mode_message_res_id_3
    ),
    SWITCH_LOCATIONS(
        titleResId = R.string.location_picker_mode_title_res_id,
        messageResId = R.string.location_picker_mode_message_res_id_3
    ),
    PROFILE_SELECT_PRIMARY_LOCATION(
        titleResId = R.string.location_picker_mode_title_res_id_3,
        messageResId = R.string.location_picker_mode_message_res_id_3
    ),
}
