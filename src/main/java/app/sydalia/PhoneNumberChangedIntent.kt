package app.sydalia

/**
 * The phone number field changed
 *
 * @param phone the phone number
 */
internal data class PhoneNumberChangedIntent(val phone: String) : InviteVisitorEvent()
