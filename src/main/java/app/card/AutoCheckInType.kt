package app.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * The condition an automatic check-in depends on; the key of AutoSignInSettingsState.enablementMap.
 * [stringRes] describes it and [iconRes] leads to where the user can fulfil it. The order is the
 * one SettingsEventHandler reads by ordinal to open each condition's setting: the app's details
 * (its permissions), the location settings, the scanning settings, the connectivity panel, and
 * the registration, which closes the settings for the home.
 */
enum class AutoCheckInType(@StringRes val stringRes: Int, @DrawableRes val iconRes: Int) {
    LOCATION_PERMISSION(R.string.auto_check_in_location_permission, R.drawable.chevron_right_02),
    LOCATION_SERVICES(R.string.auto_check_in_location_services, R.drawable.chevron_right_02),
    BLUETOOTH_SCANNING(R.string.auto_check_in_bluetooth_scanning, R.drawable.chevron_right_02),

    /** LOCATION_ACCURACY, WIFI_SCANNING and BLUETOOTH are not checked here, so no row shows them. */
    LOCATION_ACCURACY(R.string.auto_check_in_location_accuracy, R.drawable.chevron_right_02),
    WIFI_SCANNING(R.string.auto_check_in_wifi_scanning, R.drawable.chevron_right_02),
    BLUETOOTH(R.string.auto_check_in_bluetooth, R.drawable.chevron_right_02),
    NETWORK(R.string.auto_check_in_network, R.drawable.chevron_right_02),
    EMPLOYEE_REGISTRATION_COMPLETED(R.string.auto_check_in_registration, R.drawable.chevron_right_02),
}
