package brarolix

import app.visitor.detail.VisitorDetailIntent

/*
 * The visitor detail's action intents. Each carries the string resource naming the analytics
 * event of the button or menu item that sent it.
 */

/** Send the visitor their invite (pre-registration) now. */
data class SendInviteIntent(val eventNameRes: Int) : VisitorDetailIntent()

/** Sign the invited visitor in. */
data class SignInIntent(val eventNameRes: Int) : VisitorDetailIntent()

/** Sign the visitor out. */
data class SignOutIntent(val eventNameRes: Int) : VisitorDetailIntent()

/** Add the visitor to the device's contacts. */
data class AddToContactIntent(val eventNameRes: Int) : VisitorDetailIntent()

/** Open the invite in the invite form to edit it. */
data class EditInviteIntent(val eventNameRes: Int) : VisitorDetailIntent()
