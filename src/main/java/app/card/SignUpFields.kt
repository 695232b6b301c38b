/*
 * Holds the three sign-up inputs and checks them in a fixed order. It returns the string resource
 * of the first field that fails, or null when all three pass.
 */
package app.card

import com.mireno.app.R
import androidx.annotation.StringRes
import app.core.PhoneRegionResolver
import app.geofence.db.StringUtils
import app.models.convert.NameUtils

class SignUpFields(val fullName: String, val phoneNumber: String, val company: String) {

    /**
     * The name is checked first, then the phone, then the company, so at most one error is
     * returned. For example, a single-word name returns FIELD_FULL_NAME_ERROR even when the phone
     * is also invalid. A phone passes when the resolver finds a country code for it.
     */
    @StringRes
    fun validate(phoneNumberValidator: PhoneRegionResolver): Int? {
        val invalidNameError = if (!NameUtils.isMultiWordName(fullName)) {
            R.string.FIELD_FULL_NAME_ERROR
        } else {
            val invalidPhoneNumberError = if (phoneNumberValidator.getCountryCode(phoneNumber) == null)
                R.string.FIELD_PHONE_ERROR
            else null

            invalidPhoneNumberError ?: if (StringUtils.isBlank(this.company)) R.string.FIELD_COMPANY_ERROR
            else null
        }
        return invalidNameError
    }

    public override fun equals(that: Any?): Boolean {
        if (this === that) return true
        if (that !is SignUpFields) return false
        if (this.fullName != that.fullName) return false
        if (this.phoneNumber != that.phoneNumber) return false
        if (this.company != that.company) return false
        return true
    }

    public override fun hashCode(): Int {
        // This gives the same value as the usual 31-based fold over fullName, phoneNumber and
        // company; the terms are just written in a different order.
        return this.company.hashCode() + (this.fullName.hashCode() * 31 + this.phoneNumber.hashCode()) * 31
    }

    public override fun toString(): String {
        return "SignUpFields(fullName=" + this.fullName + ", phoneNumber=" + this.phoneNumber + ", company=" + this.company + ")"
    }
}
