package app.profile.userinfo

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize

/**
 * The change-user-info screen's state. [requestKey] says what is edited (1234 the full name,
 * 1235 the phone number); [isInputValid] enables the submit button.
 */
@Parcelize
data class ChangeUserInfoState(
    val type: ChangeUserInfoType = ChangeUserInfoType.BASE,
    val fullName: String? = null,
    val phoneNumber: String? = null,
    val requestKey: Int? = null,
    /** The phone field's country: the stored number's, else the device's. */
    val phoneNumberCountryCode: String? = null,
    val isInputValid: Boolean = false,
    val error: StateError? = null,
) : Parcelable
