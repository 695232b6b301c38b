package app.card

import androidx.annotation.StringRes
import com.mireno.app.R

/** Why an automatic check-in condition failed, with the text explaining it; NONE (no text) when it did not. */
enum class AutoCheckInFailure(@StringRes val stringRes: Int) {
    NONE(R.string.empty),
    EMPLOYEE_REGISTRATION_INCOMPLETE(R.string.str_complete_preregistration),
    EMPLOYEE_REGISTRATION_NOT_APPROVED(R.string.not_approved),
    EMPLOYEE_REGISTRATION_LOAD_FAILURE(R.string.auto_sign_in_error_title),
}
