package app.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mireno.app.R

/**
 * The condition an automatic check-in depends on; the key of AutoSignInSettingsState.enablementMap.
 * [stringRes] describes it and [iconRes] leads to where the user can fulfil it.
 */
enum class AutoCheckInType(@StringRes val stringRes: Int, @DrawableRes val iconRes: Int) {
    EMPLOYEE_REGISTRATION_COMPLETED(R.string.str_complete_preregistration, R.drawable.chevron_right_02),
}
