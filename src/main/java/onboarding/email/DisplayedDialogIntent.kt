package onboarding.email

import app.onboarding2.Destination

/**
 * Event to notify the view model a dialog has been displayed.
 *
 * @param destination  The destination that triggered the dialog
 * @param emailAddress  The email address that triggered the dialog
 */
data class DisplayedDialogIntent(val destination: Destination, val emailAddress: String) :
    EmailEvent()
