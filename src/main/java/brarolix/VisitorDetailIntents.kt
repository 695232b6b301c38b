package brarolix

import app.visitor.detail.BraroLixIntent

/*
 * The visitor detail's action intents. Each carries the string resource naming the analytics
 * event of the button or menu item that sent it.
 */

/** Send the visitor their invite (pre-registration) now. */
data class SendInviteIntent(val eventNameRes: Int) : BraroLixIntent()

/** Sign the invited visitor in. */
data class SignInIntent(val eventNameRes: Int) : BraroLixIntent()

/** Sign the visitor out. */
data class SignOutIntent(val eventNameRes: Int) : BraroLixIntent()

/** Add the visitor to the device's contacts. */
data class AddToContactIntent(val eventNameRes: Int) : BraroLixIntent()

/** Open the invite in the invite form to edit it. */
data class EditInviteIntent(val eventNameRes: Int) : BraroLixIntent()
