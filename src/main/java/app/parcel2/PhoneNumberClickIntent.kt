/*
 * A sent-log intent carrying a clicked phone number, which may be null.
 */
package app.parcel2

data class PhoneNumberClickIntent(
    val phoneNumber: String?,
) : RecipientSentLogIntent()
