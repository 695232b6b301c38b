package app.toolbar

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import com.mireno.app.ui.views.PhoneNumberInputLayout

/**
 * Formats the phone number field as the user types, for the country the picker shows
 * ([countryCode], an ISO region such as "US"), and tells [layout] that the number changed.
 * Its constructor loads the region's formatting rules, so it is built off the main thread
 * (see PhoneTextWatcherTask).
 */
class PhoneTextWatcher(
    private val layout: PhoneNumberInputLayout,
    countryCode: String,
) : PhoneNumberFormattingTextWatcher(countryCode) {

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        layout.onNumberChanged?.invoke()
    }
}
