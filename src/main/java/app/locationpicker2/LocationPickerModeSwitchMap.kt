package app.locationpicker2

import com.mireno.app.ui.screens.locationpicker.LocationPickerMode

/**
 * The branch LocationPickerViewModel.navigateByMode takes for each mode, by the mode's ordinal:
 * 1 a new user's primary location (mark it asked, select), 2 a returning user's primary location
 * (mark it asked, select unless a location is active), 3 the profile's primary location (mark it
 * asked, navigate back); the other modes (0) load and select.
 */
object LocationPickerModeSwitchMap {
    @JvmField
    val `$SwitchMap$com$envoy$app$ui$screens$locationpicker$LocationPickerMode`: IntArray =
        IntArray(LocationPickerMode.values().size).also {
            it[LocationPickerMode.ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION.ordinal] = 1
            it[LocationPickerMode.ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION.ordinal] = 2
            it[LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION.ordinal] = 3
        }
}
