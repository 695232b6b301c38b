/*
 * A VisitorDetailIntent case carrying a phone number that may be null.
 */
package app.visitor.detail

data class PhoneVisitorIntent(val phoneNumber: String?) : VisitorDetailIntent()
